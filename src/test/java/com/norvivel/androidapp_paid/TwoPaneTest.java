package com.norvivel.androidapp_paid;

import static com.norvivel.androidapp_paid.AppTestSupport.purchase;
import static com.norvivel.androidapp_paid.AppTestSupport.search;
import static com.norvivel.androidapp_paid.AppTestSupport.startMain;
import static com.norvivel.androidapp_paid.AppTestSupport.tap;
import static com.norvivel.androidapp_paid.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norvivel.androidapp_paid.fragments.DictionaryFragment;
import com.norvivel.androidapp_paid.fragments.HandAlphabetFragment;
import com.norvivel.androidapp_paid.fragments.PlayWordFragment;
import com.norvivel.androidapp_paid.fragments.ShowHandSignFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-w1024dp-h768dp-land")
public class TwoPaneTest {
    private static Fragment pane(MainActivity main, int id) {
        return main.getSupportFragmentManager().findFragmentById(id);
    }

    @Test
    public void aTappedResultPlaysBesideTheList() throws Exception {
        MainActivity main = startMain(3);
        assertNull(main.findViewById(R.id.pager));
        assertTrue(pane(main, R.id.listContainer) instanceof DictionaryFragment);
        assertTrue(pane(main, R.id.detailContainer) instanceof PlayWordFragment);
        View player = main.findViewById(R.id.playerView);
        assertEquals(View.INVISIBLE, player.getVisibility());
        View searchText = main.findViewById(R.id.searchText);
        searchText.requestFocus();
        InputMethodManager imm = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchText, 0);
        search(main, "hal", 1);
        tap(main.findViewById(R.id.recyclerView), 0);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(shadowOf(imm).isSoftInputVisible());
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals("hallo", ((TextView) main.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void theHandAlphabetShowsItsSignBesideTheGridAndTabsClearThePlayer() throws Exception {
        purchase();
        MainActivity main = startMain(1);
        search(main, "hello", 1);
        tap(main.findViewById(R.id.recyclerView), 0);
        View player = main.findViewById(R.id.playerView);
        assertEquals(View.VISIBLE, player.getVisibility());
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        assertEquals(View.INVISIBLE, player.getVisibility());
        waitFor(() -> pane(main, R.id.detailContainer) instanceof ShowHandSignFragment);
        assertTrue(pane(main, R.id.listContainer) instanceof HandAlphabetFragment);
        RecyclerView grid = main.findViewById(R.id.recyclerViewHand);
        tap(grid, 2);
        assertNull(shadowOf(main).getNextStartedActivity());
        ImageView sign = main.findViewById(R.id.imageView);
        waitFor(() -> sign.getDrawable() != null);
        assertEquals(View.VISIBLE, sign.getVisibility());
    }
}
