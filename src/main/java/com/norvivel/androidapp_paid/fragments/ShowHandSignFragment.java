/*
 * Shows one hand-sign image. It first loads the sign from the activity intent's "handSign" extra,
 * then loads each sign posted in a HandSignSeletedEvent. A Language event hides the image. Bus
 * registration lasts from onViewCreated until onDestroyView.
 */
package com.norvivel.androidapp_paid.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvivel.androidapp_paid.BusProvider;
import com.norvivel.androidapp_paid.HandSignSeletedEvent;
import com.norvivel.androidapp_paid.R;
import com.norvivel.androidapp_paid.models.HandSign;
import com.norvivel.androidapp_paid.models.Language;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

public class ShowHandSignFragment extends Fragment {

  @BindView(R.id.imageView)
  ImageView mImageView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_show_hand_sign,container,false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    BusProvider.get().register(this);
    FragmentActivity context = getActivity();
    // Registration has already happened, so the unregister in onDestroyView stays balanced even on
    // this early return.
    if(context == null)
      return;
    if(getActivity().getIntent().hasExtra("handSign")){
      HandSign sign = getActivity().getIntent().getParcelableExtra("handSign");
      int resId = sign.getResId(context);
      Picasso.with(context).load(resId).into(mImageView);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    BusProvider.get().unregister(this);
  }


  @Subscribe
  public void onHandSignSelected(HandSignSeletedEvent event) {
    // The drawable id is resolved through the sign; the image is made visible again because a
    // language change hides it.
    int resId = event.sign.getResId(getActivity());
    mImageView.setVisibility(View.VISIBLE);
    Picasso.with(getActivity()).load(resId).into(mImageView);
  }

  @Subscribe
  public void onLanguageChanged(Language language) {
    // INVISIBLE rather than GONE, so the layout keeps the image's space.
    mImageView.setVisibility(View.INVISIBLE);
  }
}
