/*
 * Inflates or binds the favourites layout and returns typed references to its root, the included
 * folder header and the favourites list. Both inflate forms end in bind, which looks up each child
 * by id in order and builds the binding only when all of them are found.
 */
package com.norvivel.androidapp_paid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvivel.androidapp_paid.R;

/**
 * Typed references to the views of the fragment_favorites layout; folderHeader is the binding of
 * the included folder_header layout.
 */
public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FolderHeaderBinding folderHeader;

  @NonNull
  public final RecyclerView recyclerViewFavorites;

  private FragmentFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull FolderHeaderBinding folderHeader, @NonNull RecyclerView recyclerViewFavorites) {
    this.rootView = rootView;
    this.folderHeader = folderHeader;
    this.recyclerViewFavorites = recyclerViewFavorites;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added by hand afterwards, so the view passed to
    // bind is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block with id still holding the missing id, so
    // the single error path below can name it; a missing list, for example, produces a message
    // naming recyclerViewFavorites.
    missingId: {
      id = R.id.folderHeader;
      View folderHeader = ViewBindings.findChildViewById(rootView, id);
      if (folderHeader == null) {
        break missingId;
      }
      // The header's own children are checked here too; a header without its text view throws from
      // FolderHeaderBinding.bind.
      FolderHeaderBinding binding_folderHeader = FolderHeaderBinding.bind(folderHeader);

      id = R.id.recyclerViewFavorites;
      RecyclerView recyclerViewFavorites = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFavorites == null) {
        break missingId;
      }

      return new FragmentFavoritesBinding((LinearLayout) rootView, binding_folderHeader,
          recyclerViewFavorites);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
