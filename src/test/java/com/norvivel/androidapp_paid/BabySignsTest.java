/*
 * Robolectric tests of the baby signs grid on MainActivity's fourth tab. The grid is shown only
 * after a purchase, loads words fifty at a time as it is scrolled, asks again for a page that
 * failed, keeps paging after a pause and resume, reloads for another language and opens PlayWord
 * on a tap. Each test sets the purchase state and the served words through AppTestSupport before
 * it starts the activity. Loading is asynchronous, so adapter counts are polled with waitFor
 * rather than asserted at once.
 */
package com.norvivel.androidapp_paid;

import static com.norvivel.androidapp_paid.AppTestSupport.count;
import static com.norvivel.androidapp_paid.AppTestSupport.failNextPage;
import static com.norvivel.androidapp_paid.AppTestSupport.row;
import static com.norvivel.androidapp_paid.AppTestSupport.loadShippedWords;
import static com.norvivel.androidapp_paid.AppTestSupport.loadWords;
import static com.norvivel.androidapp_paid.AppTestSupport.pickLanguage;
import static com.norvivel.androidapp_paid.AppTestSupport.purchase;
import static com.norvivel.androidapp_paid.AppTestSupport.scrollUntil;
import static com.norvivel.androidapp_paid.AppTestSupport.startMain;
import static com.norvivel.androidapp_paid.AppTestSupport.startMainController;
import static com.norvivel.androidapp_paid.AppTestSupport.tap;
import static com.norvivel.androidapp_paid.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvivel.androidapp_paid.models.Language;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BabySignsTest {
    /**
     * Runs after every test to put back the shipped word list, because several tests replace it
     * with loadWords and the next test would otherwise see their words.
     */
    @After
    public void shippedWords() throws Exception {
        loadShippedWords();
    }

    /**
     * Selecting the tab at index 3 makes the baby signs page current; the grid is looked up only
     * after that selection.
     */
    private static RecyclerView openTab(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        return main.findViewById(R.id.recyclerViewBaby);
    }

    @Test
    public void theTabListsTheBabySignsAndATapPlaysOne() throws Exception {
        purchase();
        MainActivity main = startMain(1);
        RecyclerView grid = openTab(main);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The shipped words hold three baby signs for language 1. The grid fills some time after
        // the tab opens, so the count is polled.
        waitFor(() -> count(grid) == 3);
        assertEquals("milk", row(grid, 0));
        assertEquals("sleep", row(grid, 2));
        // Tapping the third row, "sleep", must start PlayWord with that word's identifier "108" as
        // the wordIdent extra.
        tap(grid, 2);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayWord.class.getName(), intent.getComponent().getClassName());
        assertEquals("108", intent.getStringExtra("wordIdent"));
    }

    @Test
    public void scrollingLoadsThePagesUntilTheLast() throws Exception {
        purchase();
        // With 120 words in the CAT_BABYSIGNS category, the pages hold 50, 50 and 20 rows.
        // Scrolling to the last loaded row, 49 and then 99, is what triggers each next page.
        loadWords(1, 120, "CAT_BABYSIGNS");
        MainActivity main = startMain(1);
        RecyclerView grid = openTab(main);
        waitFor(() -> count(grid) == 50);
        grid.scrollToPosition(49);
        waitFor(() -> count(grid) == 100);
        grid.scrollToPosition(99);
        waitFor(() -> count(grid) == 120);
        // Past the last page nothing more is asked for, though the server now has more.
        loadWords(1, 200, "CAT_BABYSIGNS");
        grid.scrollToPosition(119);
        assertEquals("word119", row(grid, 119));
        // The pause gives time for any further page request, which should not happen, to arrive
        // before the count is checked again.
        Thread.sleep(300);
        assertEquals(120, count(grid));
    }

    @Test
    public void aFailedPageIsAskedForAgainOnTheNextScroll() throws Exception {
        purchase();
        loadWords(1, 200, "CAT_BABYSIGNS");
        MainActivity main = startMain(1);
        RecyclerView grid = openTab(main);
        waitFor(() -> count(grid) == 50);
        // The first failure is given status 503 and the later one status 0. Each time the words
        // are loaded again, and scrollUntil must reach the next hundred rows, which shows the
        // failed page was asked for again.
        failNextPage(grid, 503);
        loadWords(1, 200, "CAT_BABYSIGNS");
        scrollUntil(grid, 100);
        grid.scrollToPosition(50);
        // Row 50 holds "word050", so the page that was asked for again was added in order, without
        // a gap or a repeat at its start.
        assertEquals("word050", row(grid, 50));
        failNextPage(grid, 0);
        loadWords(1, 200, "CAT_BABYSIGNS");
        scrollUntil(grid, 150);
        grid.scrollToPosition(100);
        assertEquals("word100", row(grid, 100));
    }

    @Test
    public void afterAResumeScrollingLoadsTheNextPage() throws Exception {
        purchase();
        loadWords(1, 150, "CAT_BABYSIGNS");
        ActivityController<MainActivity> controller = startMainController(1);
        RecyclerView grid = openTab(controller.get());
        waitFor(() -> count(grid) == 50);
        grid.scrollToPosition(49);
        waitFor(() -> count(grid) == 100);
        // A pause and resume between pages must not stop paging: scrolling to row 99 afterwards
        // still brings in the third page, rows 100 to 149.
        controller.pause().resume();
        grid.scrollToPosition(99);
        waitFor(() -> count(grid) == 150);
        grid.scrollToPosition(100);
        assertEquals("word100", row(grid, 100));
    }

    @Test
    public void unpaidTheListStaysHidden() throws Exception {
        // No purchase() call here, so switching the pager to page 3 must leave the grid invisible.
        MainActivity main = startMain(1);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.recyclerViewBaby).getVisibility());
    }

    @Test
    public void anotherLanguageListsItsBabySigns() throws Exception {
        purchase();
        ActivityController<MainActivity> controller = startMainController(1);
        RecyclerView grid = openTab(controller.get());
        waitFor(() -> count(grid) == 3);
        // Picking language 3 and posting it on the bus switches the language. The row count is 3
        // in both languages, so the poll also waits for the German first row "Milch".
        pickLanguage(3);
        BusProvider.get().post(Language.getLanguageByIdent("3"));
        controller.pause().resume();
        waitFor(() -> count(grid) == 3 && "Milch".equals(row(grid, 0)));
        assertEquals("essen", row(grid, 2));
    }
}
