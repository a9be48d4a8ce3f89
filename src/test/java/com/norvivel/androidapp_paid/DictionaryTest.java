/*
 * Robolectric tests of the dictionary search on MainActivity's first tab. Typed text lists the
 * matching words of the picked language, and results load in pages of 100 as the list is scrolled,
 * ending at a short last page. The tests also cover a failed page being asked for again, one
 * answer per query after a pause, results cleared by a language change, a tap opening PlayWord
 * with the word's extras, and the query kept across recreation. The last argument to search is the
 * row count each test then expects. loadWords with an empty category serves the dictionary words,
 * and the @After method restores the shipped ones.
 */
package com.norvivel.androidapp_paid;

import static com.norvivel.androidapp_paid.AppTestSupport.count;
import static com.norvivel.androidapp_paid.AppTestSupport.failNextPage;
import static com.norvivel.androidapp_paid.AppTestSupport.row;
import static com.norvivel.androidapp_paid.AppTestSupport.loadShippedWords;
import static com.norvivel.androidapp_paid.AppTestSupport.loadWords;
import static com.norvivel.androidapp_paid.AppTestSupport.pickLanguage;
import static com.norvivel.androidapp_paid.AppTestSupport.scrollUntil;
import static com.norvivel.androidapp_paid.AppTestSupport.search;
import static com.norvivel.androidapp_paid.AppTestSupport.startMain;
import static com.norvivel.androidapp_paid.AppTestSupport.startMainController;
import static com.norvivel.androidapp_paid.AppTestSupport.tap;
import static com.norvivel.androidapp_paid.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norvivel.androidapp_paid.models.Language;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
    @After
    public void shippedWords() throws Exception {
        loadShippedWords();
    }

    @Test
    public void typingShowsTheMatchingWordsOfThePickedLanguage() throws Exception {
        MainActivity activity = startMain(3);
        // Language 3 has two words starting with "ha". Searching "zzz" afterwards must empty the
        // list to zero rows.
        search(activity, "ha", 2);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals("hallo", row(list, 0));
        assertEquals("Haus", row(list, 1));
        search(activity, "zzz", 0);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilTheLast() throws Exception {
        // 250 matching words give pages of 100, 100 and 50. The short last page is what ends the
        // paging.
        loadWords(1, 250, "");
        MainActivity activity = startMain(1);
        search(activity, "word", 100);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.scrollToPosition(99);
        waitFor(() -> count(list) == 200);
        list.scrollToPosition(199);
        waitFor(() -> count(list) == 250);
        // Past the last page nothing more is asked for, though the server now has more.
        loadWords(1, 400, "");
        list.scrollToPosition(249);
        assertEquals("word249", row(list, 249));
        // The pause lets any further request arrive before the count is checked again.
        Thread.sleep(300);
        assertEquals(250, count(list));
    }

    @Test
    public void aFailedPageIsAskedForAgainOnTheNextScroll() throws Exception {
        // 350 words give enough pages for two failures to be followed in turn. Row 100 and row 200
        // each begin a page that failed once and was then asked for again.
        loadWords(1, 350, "");
        MainActivity activity = startMain(1);
        search(activity, "word", 100);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        failNextPage(list, 503);
        loadWords(1, 350, "");
        scrollUntil(list, 200);
        list.scrollToPosition(100);
        assertEquals("word100", row(list, 100));
        failNextPage(list, 0);
        loadWords(1, 350, "");
        scrollUntil(list, 300);
        list.scrollToPosition(200);
        assertEquals("word200", row(list, 200));
    }

    @Test
    public void afterAPauseAQueryIsAskedForOnce() throws Exception {
        ActivityController<MainActivity> controller = startMainController(3);
        controller.pause().resume();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        // A one-element array lets the anonymous observer increment a count; a captured local int
        // could not be changed.
        int[] answers = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                answers[0]++;
            }
        });
        // The observer is registered after the pause and resume, so only the inserts from this
        // search are counted.
        search(controller.get(), "ha", 2);
        // The sleep gives a second answer time to arrive, and idling the main looper runs any
        // insert it posted before the count is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one insert batch shows that the query was answered only once after the pause and
        // resume.
        assertEquals(1, answers[0]);
    }

    @Test
    public void anotherLanguageClearsTheResultsAndIsSearchedNext() throws Exception {
        ActivityController<MainActivity> controller = startMainController(3);
        search(controller.get(), "ha", 2);
        pickLanguage(1);
        BusProvider.get().post(Language.getLanguageByIdent("1"));
        // Posting the new language must empty the results at once, before any resume.
        assertEquals(0, count(controller.get().findViewById(R.id.recyclerView)));
        controller.pause().resume();
        // After the resume, "ho" is searched in language 1, whose first match is the English
        // "house".
        search(controller.get(), "ho", 2);
        assertEquals("house", row(controller.get().findViewById(R.id.recyclerView), 0));
    }

    @Test
    public void tappingAResultOpensThePlayer() throws Exception {
        MainActivity activity = startMain(3);
        search(activity, "hal", 1);
        tap(activity.findViewById(R.id.recyclerView), 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayWord.class.getName(), intent.getComponent().getClassName());
        // The extras carry the picked language "3", the word's identifier "301", its text and its
        // magnet, in the form PlayWord reads.
        assertEquals("3", intent.getStringExtra("languageIdent"));
        assertEquals("301", intent.getStringExtra("wordIdent"));
        assertEquals("hallo", intent.getStringExtra("word"));
        assertEquals("m-hello", intent.getStringExtra("magnet"));
    }

    @Test
    public void theQuerySurvivesARotation() throws Exception {
        ActivityController<MainActivity> controller = startMainController(3);
        search(controller.get(), "ha", 2);
        // recreate() destroys and rebuilds the activity the way a rotation does, and the search
        // field must still hold "ha".
        controller.recreate();
        assertEquals("ha", ((EditText) controller.get().findViewById(R.id.searchText)).getText().toString());
    }
}
