/*
 * Shows the folders stored in the local database as a list, and lets the user open one to see its
 * favorites. Tapping a folder records the row's top and places a header strip over that row. The
 * header then slides to the top, and the list switches to that folder's favorites. Tapping the
 * header slides it back to the recorded spot and restores the folder list. One writable database,
 * opened in onViewCreated and closed in onDestroyView, serves every query. onResume always returns
 * the screen to a fresh folder list.
 */
package com.norvivel.androidapp_paid.fragments;

import android.animation.Animator;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.Interpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.norvivel.androidapp_paid.BusProvider;
import com.norvivel.androidapp_paid.R;
import com.norvivel.androidapp_paid.adapters.FavoriteCursorAdapter;
import com.norvivel.androidapp_paid.adapters.FolderCursorAdapter;
import com.norvivel.androidapp_paid.databinding.FragmentFavoritesBinding;
import com.norvivel.androidapp_paid.events.WordSelectedEvent;
import com.norvivel.androidapp_paid.models.Favorite;
import com.norvivel.androidapp_paid.models.Folder;
import com.norvivel.androidapp_paid.models.Word;
import com.norvivel.androidapp_paid.persist.CupboardSQLiteOpenHelper;
import com.norvivel.androidapp_paid.util.DividerItemDecoration;

import nl.littlerobots.cupboard.tools.provider.UriHelper;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;

public class FolderFragment extends Fragment
  implements LoaderManager.LoaderCallbacks<Cursor> {

  /**
   * Turns a distance in pixels into an animation duration in milliseconds: a row whose top is 150
   * px gives a 300 ms slide.
   */
  public static final int FACTOR = 2;
  private FolderCursorAdapter mAdapter;
  private FavoriteCursorAdapter mAdapterFav;
  private LinearLayoutManager mLayoutManager;
  private SQLiteDatabase db;

  ViewGroup header;
  TextView headerText;
  RecyclerView mRecyclerView;
  public Uri u;
  private FragmentFavoritesBinding binding;
  /**
   * Top of the last tapped folder row, set in onFolderItemClicked and read when the header is
   * tapped; 0 means the first row, so no slide back is needed.
   */
  private int topBefore;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentFavoritesBinding.inflate(inflater);
    header = binding.folderHeader.getRoot();
    mRecyclerView = binding.recyclerViewFavorites;
    return binding.getRoot();
  }

  private Interpolator mInterpolator = new AnticipateOvershootInterpolator();


  @Override
  public void onViewCreated(final View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    db = new CupboardSQLiteOpenHelper(getContext()).getWritableDatabase();
    header.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The list is detached while the header slides down, so the header moves over an empty
        // area. The folder adapter returns and the header hides only when the animation ends.
        if (topBefore > 0) {
          mRecyclerView.setAdapter(null);
          // The return trip takes as long as the lift did: a top of 120 px gives 240 ms.
          header.animate().y(topBefore).setDuration(topBefore * FACTOR).setInterpolator(getInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
              mRecyclerView.setAdapter(mAdapter);
              header.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
          }).start();
        } else {
          // The first row sits at the top, so there is nothing to animate back over.
          mRecyclerView.setAdapter(mAdapter);
          header.setVisibility(View.GONE);
        }

      }
    });
    headerText = header.findViewById(R.id.textView);
    mRecyclerView.setHasFixedSize(true);
    mLayoutManager = new LinearLayoutManager(getContext());
    mRecyclerView.setLayoutManager(mLayoutManager);
    // A changed row keeps its holder, which holds the folder's edit state set on a long press.
    ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
    // Starts with no cursor; onResume supplies the folder cursor before the list is shown.
    mAdapter = new FolderCursorAdapter(getContext(), null);
    mAdapter.setListener(new FolderCursorAdapter.FolderItemClickedListener() {
      @Override
      public void onFolderItemClicked(View view, int position, Folder folder) {
        // Read before the list changes, since the header must later slide back to this row.
        topBefore = view.getTop();
        headerText.setText(folder.name);

        // Favorites whose folder column matches this folder's id, passed as a string selection
        // argument.
        Cursor fcursor = cupboard().withDatabase(db).query(Favorite.class).withSelection("folder = ? ",
          String.valueOf(folder._id)).getCursor();

        mAdapterFav.swapCursor(fcursor);
        // Puts the header exactly over the tapped row, so it appears to lift off it.
        header.setY(view.getY());
        if (position > 0) {
          // Slides up to y 0 over a time taken from the row's distance from the top; the favorites
          // adapter is attached only when the slide ends.
          header.animate().y(0).setDuration(view.getTop() * FACTOR).setInterpolator(mInterpolator).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
              mRecyclerView.setAdapter(mAdapterFav);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
          }).start();
          // Runs right after start(), while the animation is still running, so the list stays
          // empty until onAnimationEnd attaches the favorites.
          mRecyclerView.setAdapter(null);
        } else {
          mRecyclerView.setAdapter(mAdapterFav);
        }
        header.setVisibility(View.VISIBLE);

      }

      @Override
      public void onFolderButtonClicked(View view, int position, Folder folder) {
        // Writes the folder entity back by its id, then re-queries the whole folder table so the
        // list shows the stored values.
        final ContentValues values = cupboard().withEntity(Folder.class).toContentValues(folder);

        cupboard().withDatabase(db).update(Folder.class
          , values);
        Cursor cursor = cupboard().withDatabase(db).query(Folder.class).getCursor();
        mAdapter.swapCursor(cursor);
      }

      @Override
      public void onFolderLongClicked(View view, int position, Folder folder) {

        // Rebinds only this row; with change animations off it keeps the same holder.
        mAdapter.notifyItemChanged(position);
      }
    });
    mAdapterFav = new FavoriteCursorAdapter(getContext(), null, new FavoriteCursorAdapter.FavoriteItemClickedListener() {
      @Override
      public void onFavoriteItemClicked(View view, Favorite favorite) {
        // A missing magnet becomes an empty string before the Word is built.
        String magnet = favorite.magnet == null ? "" : favorite.magnet;
        System.out.println(" AAA " + favorite.language);
        // The language is stored as text and parsed to an int; nothing is posted when it is null,
        // and non-numeric text throws NumberFormatException.
        if (favorite.language != null)
          BusProvider.get().post(new WordSelectedEvent(Integer.parseInt(favorite.language), new Word(favorite.wordId, favorite.word, magnet)));

      }
    });
    getLoaderManager().initLoader(0, null, this);
  }

  /**
   * Returns a new interpolator on each call; the return slide uses this, while the lift reuses
   * mInterpolator.
   */
  private Interpolator getInterpolator() {
    return new AnticipateOvershootInterpolator();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each resume drops any open folder view, hides the header and reloads folders from the
    // database.
    header.setVisibility(View.GONE);

    Cursor cursor = cupboard().withDatabase(db).query(Folder.class).getCursor();
    mAdapter.swapCursor(cursor);

    mRecyclerView.setAdapter(mAdapter);

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The database is opened again by onViewCreated when the view is recreated.
    if (db != null)
      db.close();

  }


  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    // The Favorite provider URI serves only as the notification URI; the query reads Folder rows
    // straight from db.
    Uri uri = UriHelper.with("com.norvivel.androidapp_paid.provider").getUri(Favorite.class);
    return new CursorLoader(getContext(), uri, null, null, null, null) {
      private final ForceLoadContentObserver mObserver = new ForceLoadContentObserver();

      @Override
      public Cursor loadInBackground() {
        Cursor cursor = cupboard().withDatabase(db).query(Folder.class).getCursor();
        if (cursor != null) {
          // make sure the cursor window is filled
          cursor.getCount();
          // Content changes on this cursor force the loader to reload.
          cursor.registerContentObserver(mObserver);
        }
        // getUri() returns the Favorite URI given to the constructor, so notifications on that URI
        // also trigger a reload.
        cursor.setNotificationUri(getContext().getContentResolver(), getUri());
        return cursor;
      }

    };
  }

  @Override
  public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

  }

  @Override
  public void onLoaderReset(Loader<Cursor> loader) {
  }
}
