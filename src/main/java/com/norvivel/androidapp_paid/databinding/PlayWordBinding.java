/*
 * Gives typed access to the views of the play_word layout: inflate builds the layout and hands the
 * root to bind, which looks up each required child by id and passes them, with the root, to the
 * private constructor. bind must run on a root that is a LinearLayout holding every looked-up id,
 * or it throws. The result holds the views it found and adds no other state. getRoot returns the
 * same root view that bind received.
 */
package com.norvivel.androidapp_paid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.norvivel.androidapp_paid.R;
import com.norvivel.androidapp_paid.widgets.SmartVideoView;

public final class PlayWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonPlay;

  @NonNull
  public final ImageButton buttonRetry;

  @NonNull
  public final RecyclerView flagsRecyclerView;

  @NonNull
  public final SmartVideoView player;

  /**
   * Not looked up by id: bind stores the root view itself here, so playerView and getRoot() return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout playerView;

  @NonNull
  public final LinearLayout tabBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private PlayWordBinding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonPlay,
      @NonNull ImageButton buttonRetry, @NonNull RecyclerView flagsRecyclerView,
      @NonNull SmartVideoView player, @NonNull LinearLayout playerView,
      @NonNull LinearLayout tabBar, @NonNull TabLayout tabLayout, @NonNull TextView text,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonPlay = buttonPlay;
    this.buttonRetry = buttonRetry;
    this.flagsRecyclerView = flagsRecyclerView;
    this.player = player;
    this.playerView = playerView;
    this.tabBar = tabBar;
    this.tabLayout = tabLayout;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters, then adds the
    // view itself; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.play_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayWordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its id before the lookup, so a break leaves id holding the first missing
    // view; for example, if tab_layout is absent, id is R.id.tab_layout when control reaches the
    // throw below.
    missingId: {
      id = R.id.buttonPlay;
      ImageButton buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.buttonRetry;
      ImageButton buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.flagsRecyclerView;
      RecyclerView flagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (flagsRecyclerView == null) {
        break missingId;
      }

      id = R.id.player;
      SmartVideoView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a root that is not a LinearLayout fails here
      // with a ClassCastException instead of the missing-view error.
      LinearLayout playerView = (LinearLayout) rootView;

      id = R.id.tab_bar;
      LinearLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PlayWordBinding((LinearLayout) rootView, buttonPlay, buttonRetry, flagsRecyclerView,
          player, playerView, tabBar, tabLayout, text, title);
    }
    // getResourceName gives the full package:type/entry name of the id, which goes into the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
