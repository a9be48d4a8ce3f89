/*
 * Reads hand-sign definitions from a raw property-list resource and groups them by language id.
 * The group for the language saved in preferences is shown in a grid. Tapping a sign posts a
 * HandSignSeletedEvent on the bus. A Language event clears the grid's selection. The fragment
 * stays registered on the bus from onViewCreated to onDestroyView.
 */
package com.norvivel.androidapp_paid.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListParser;
import com.norvivel.androidapp_paid.BusProvider;
import com.norvivel.androidapp_paid.HandSignSeletedEvent;
import com.norvivel.androidapp_paid.R;
import com.norvivel.androidapp_paid.adapters.HandSignAdapter;
import com.norvivel.androidapp_paid.models.HandSign;
import com.norvivel.androidapp_paid.models.Language;
import com.norvivel.androidapp_paid.util.GridSpacingItemDecoration;
import com.squareup.otto.Subscribe;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HandAlphabetFragment extends BaseFragment {

  private static final String TAG = "HandAlphabetFragment";

  @BindView(R.id.recyclerViewHand)
  RecyclerView mRecyclerView;
  private HandSignAdapter mAdapter;
  private LinearLayoutManager mLayoutManager;

  /**
   * Language id to its signs, in the order they appear in the resource.
   */
  private Map<Integer,List<HandSign>> mapping;

  /**
   * Language whose signs the current adapter shows; it starts at 0 until onResume reads the
   * preference.
   */
  private int lang;
  private SharedPreferences prefs;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_hand_alphabet, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    // Registered for the life of the view, like the other tabs.
    BusProvider.get().register(this);

    // The stream is closed by try-with-resources; any exception while parsing or casting entries
    // is caught and printed.
    try (InputStream in = getResources().openRawResource(R.raw.hand_alphabet)) {
      NSArray signArray = (NSArray) PropertyListParser.parse(in);
      mapping = new HashMap<>();
      for (NSObject nsObject: signArray.getArray()) {
        NSDictionary dict = (NSDictionary) nsObject;
        System.out.println(dict.entrySet());
        HandSign sign = HandSign.form(dict);
        List<HandSign> signs;
        // The first sign of a language creates that language's list; later signs are appended to
        // it.
        if(mapping.containsKey(sign.langId)){
          signs = mapping.get(sign.langId);
        }else{
          signs = new ArrayList<>();
          mapping.put(sign.langId,signs);
        }
        signs.add(sign);
      }
    }catch (Exception e){
      e.printStackTrace();
    }
    System.out.println("langs :" + mapping.size());
    for(Integer key: mapping.keySet()){
      System.out.println("lang :" + key + " =  " + mapping.get(key).size());
    }
    // The same preferences file that onResume reads "langIdent" from.
    prefs = getActivity().getSharedPreferences("com.norvivel", Context.MODE_PRIVATE);

    mRecyclerView.setHasFixedSize(true);
    // The same column count feeds both the grid and the spacing decoration, so the gaps line up
    // with the columns.
    int columns = getResources().getInteger(R.integer.column_count);
    mLayoutManager = new GridLayoutManager(getContext(), columns);
    mRecyclerView.setLayoutManager(mLayoutManager);
    int spacing = getResources().getDimensionPixelSize(R.dimen.spacing);
    mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(columns, spacing, true));
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    Log.d(TAG, "setUserVisibleHint() called with: isVisibleToUser = [" + isVisibleToUser + "]");
    if(isVisibleToUser){
      // Each time the tab becomes visible, the grid shows only if premium is purchased; otherwise
      // it is made invisible, which keeps its space in the layout.
      mRecyclerView.setVisibility(getBaseActivity().isPremiumPurchased() ? View.VISIBLE : View.INVISIBLE);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Gives -1 when no language has been saved.
    int langIdent = prefs.getInt("langIdent", -1);
    // Builds a new adapter when the saved language differs from the one shown or when no adapter
    // exists yet, such as on the first resume; otherwise the existing adapter and its selection
    // are kept.
    if(langIdent != lang || mRecyclerView.getAdapter() == null){
      lang = langIdent;
      mAdapter = new HandSignAdapter(mapping.get(lang));
      mAdapter.setOnItemClickListener(new HandSignAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
          // The item is looked up by position at click time from the current adapter.
          HandSign sign = mAdapter.getItem(position);
          BusProvider.get().post(new HandSignSeletedEvent(sign));
        }
      });
      mRecyclerView.setAdapter(mAdapter);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    BusProvider.get().unregister(this);
  }

  @Subscribe
  public void onLanguageChanged(Language language) {
    // Uses the adapter built in onResume to clear the highlighted sign.
    mAdapter.unselect();
  }
}
