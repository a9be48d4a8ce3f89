/*
 * Shows a paged grid of baby signs for the language id stored in shared preferences under
 * langIdent. onViewCreated wires the grid, a Retrofit client and a scroll listener. onResume loads
 * the first page when the language changed or the list is empty, and each scroll near the end asks
 * for the next page. The scroll listener and the network callbacks share mOffset, isLoading and
 * isLastPage, and the callbacks set them back once a reply or failure arrives. Clicks post a
 * WordSelectedEvent on the bus, and language events reset the paging state.
 */
package com.norvivel.androidapp_paid.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvivel.androidapp_paid.BabyWordInfo;
import com.norvivel.androidapp_paid.BusProvider;
import com.norvivel.androidapp_paid.PaginatedNew;
import com.norvivel.androidapp_paid.R;
import com.norvivel.androidapp_paid.SpreadTheSignsClient;
import com.norvivel.androidapp_paid.adapters.BabySignAdapter;
import com.norvivel.androidapp_paid.adapters.OnWordSelectedListener;
import com.norvivel.androidapp_paid.events.WordSelectedEvent;
import com.norvivel.androidapp_paid.models.Language;
import com.norvivel.androidapp_paid.util.GridSpacingItemDecoration;
import com.norvivel.androidapp_paid.util.PaginationScrollListener;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public class BabySignsFragment extends BaseFragment {
    private static final String TAG = "BabySignsFragment";
    /**
     * Number of items asked for in every request, sent together with mOffset.
     */
    private static final int BUNCHSIZE = 50;
    private int lang;
    /**
     * Grows by one per extra load and goes back to 0 for a first page; a value of 0 makes the next
     * reply replace the list instead of appending to it.
     */
    private int mOffset = 0;
    @BindView(R.id.recyclerViewBaby)
    RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private BabySignAdapter mAdapter;
    private SharedPreferences prefs;
    private SpreadTheSignsClient service;

    /**
     * Set by loadMoreItems and cleared by both callbacks; the scroll listener reads it through
     * isLoading().
     */
    private boolean isLoading;
    private boolean isLastPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_baby_signs, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Registration lets onLanguageChanged receive events; it is undone in onDestroyView, so
        // each view gets one registration.
        BusProvider.get().register(this);

        final Moshi moshi = new Moshi.Builder()
                .addLast(new KotlinJsonAdapterFactory())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SpreadTheSignsClient.BASE_URL)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build();
        service = retrofit.create(SpreadTheSignsClient.class);

        // Same preferences file that DictionaryFragment reads; onResume takes the language id from
        // it.
        prefs = getActivity().getSharedPreferences("com.norvivel", Context.MODE_PRIVATE);

        mRecyclerView.setHasFixedSize(true);
        int spacing = getResources().getDimensionPixelSize(R.dimen.spacing);
        int columns = getResources().getInteger(R.integer.column_count);
        // Column count and spacing come from resources, so the grid can differ by screen
        // configuration; the same count goes to the layout manager below.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(columns, spacing, true));
        // The number of Columns
        mLayoutManager = new GridLayoutManager(getContext(), columns);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new BabySignAdapter(new OnWordSelectedListener() {
            @Override
            public void onWordClicked(View v, BabyWordInfo w, int position) {
                // lang is read at click time, so the event carries the language last loaded in
                // onResume.
                BusProvider.get().post(new WordSelectedEvent(lang, w.getWord()));
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is raised and the offset moved before the request, and the failure
                // callback steps the offset back.
                isLoading = true;
                mOffset += 1;
                loadNextPage();
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }

    private void loadNextPage() {
        getBabySigns(lang);
    }

    private void loadFirstPage() {
        mOffset = 0;
        getBabySigns(lang);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.get().unregister(this);
    }

    /**
     * The page comes from the mOffset field, not a parameter, so callers set the field first; the
     * reply arrives on the callback and updates the list and paging flags.
     */
    private void getBabySigns(int lang) {
        Log.d(TAG, "onLoadMore() fetch  called with: current_page = [" + mOffset + "]" + "  " + BUNCHSIZE);
        service.getBabySigns(lang, BUNCHSIZE, mOffset).enqueue(new Callback<PaginatedNew<BabyWordInfo>>() {
                                       @Override
                                       public void onResponse(Call<PaginatedNew<BabyWordInfo>> call, Response<PaginatedNew<BabyWordInfo>> response) {
                                           PaginatedNew<BabyWordInfo> pn = response.body();
                                           System.out.println("Response " + pn);
                                           // An error status comes without a body and counts as
                                           // a failed request.
                                           if (pn == null) {
                                               onFailure(call, new HttpException(response));
                                               return;
                                           }
                                           // Paging stops at the last page, pageIndex
                                           // pageLength - 1.
                                           isLastPage = pn.pageIndex == pn.pageLength - 1;
                                           isLoading = false;
                                           // A first page replaces the list and later pages are
                                           // appended; for example, after offsets 0, 1 and 2 the
                                           // adapter holds three bunches of up to 50.
                                           if (mOffset == 0) {
                                               mAdapter.clear();
                                           }
                                           // A failure while adding is only printed; the paging
                                           // flags were already updated above.
                                           try {
                                               mAdapter.addDataset(response.body().data);
                                           } catch (Exception e) {
                                               System.out.println(e);
                                           }
                                       }

                                       @Override
                                       public void onFailure(Call<PaginatedNew<BabyWordInfo>> call, Throwable t) {
                                           Log.d(TAG, "onFailure() called with: t = [" + t + "]");
                                           // The failed page is asked for again on the next
                                           // scroll.
                                           if (isLoading && mOffset > 0) {
                                               mOffset -= 1;
                                           }
                                           isLoading = false;
                                       }
                                   }
        );
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint() called with: isVisibleToUser = [" + isVisibleToUser + "]");
        if (isVisibleToUser) {
            // Visible only after the premium purchase; otherwise INVISIBLE keeps the grid's space
            // in the layout without showing it.
            mRecyclerView.setVisibility(getBaseActivity().isPremiumPurchased() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: BABY RESUME " + getBaseActivity().isPremiumPurchased());
        int langIdent = prefs.getInt("langIdent", -1);
        // Refetches from the first page only when the stored language changed or the list is
        // empty; otherwise the loaded items and the paging position stay. A missing key reads as
        // -1.
        if (langIdent != lang || mRecyclerView.getAdapter() == null || mRecyclerView.getAdapter().getItemCount() == 0) {
            // lang is stored first, so later clicks and next pages use the new id.
            this.lang = langIdent;
            loadFirstPage();
        }
    }

    /**
     * Only resets selection and paging; no request is made here, and the list is refetched by
     * onResume when the stored id differs from lang or the list is empty.
     */
    @Subscribe
    public void onLanguageChanged(Language l) {
        Log.d(TAG, "onLanguageChanged() called with: lang = [" + l + "]");
        mAdapter.unselect();
        isLoading = false;
        isLastPage = false;
        mOffset = 0;
    }
}
