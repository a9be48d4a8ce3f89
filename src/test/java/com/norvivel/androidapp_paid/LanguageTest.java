/*
 * Robolectric tests of the language picker, SelectLanguage. On a first start the picker cannot be
 * left with back. It lists five languages in name order, and a tap stores langIdent in the
 * "com.norvivel" preferences and posts the Language on the Otto bus. The tests also cover the flag
 * on the main menu, a pick of the current language changing nothing, and the info item opening
 * About. The test object subscribes itself to the bus when the picker opens and collects every
 * posted Language in posted.
 */
package com.norvivel.androidapp_paid;

import static com.norvivel.androidapp_paid.AppTestSupport.startMain;
import static com.norvivel.androidapp_paid.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvivel.androidapp_paid.models.Language;
import com.norvivel.androidapp_paid.widgets.HomeUi;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    /**
     * Filled by onLanguage. JUnit makes a new instance for each test, so the list starts empty
     * every time.
     */
    private final List<Language> posted = new ArrayList<>();

    /**
     * Otto calls this for each Language posted while the test object is registered.
     */
    @Subscribe
    public void onLanguage(Language language) {
        posted.add(language);
    }

    private SelectLanguage openPicker(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectLanguage.class.getName(), intent.getComponent().getClassName());
        // Registered only once the picker is opened, so earlier posts are not collected.
        BusProvider.get().register(this);
        return Robolectric.buildActivity(SelectLanguage.class, intent).setup().get();
    }

    private static int langIdent(MainActivity main) {
        // Returns -1 when no language has been stored.
        return main.getSharedPreferences("com.norvivel", 0).getInt("langIdent", -1);
    }

    @Test
    public void firstStartPicksALanguageFromTheListInNameOrder() throws Exception {
        MainActivity main = startMain(-1);
        SelectLanguage picker = openPicker(main);
        // On a first start, back must be ignored: the picker is not finishing afterwards.
        picker.onBackPressed();
        assertFalse(picker.isFinishing());
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        assertEquals(5, list.getAdapter().getItemCount());
        // Position 4 is German Sign Language and position 0 is American Sign Language, which shows
        // the list is sorted by name. Tapping German stores ident 3 and posts the Language with
        // code "de".
        tap(list, 4);
        assertEquals("German Sign Language", ((HomeUi) list.getChildAt(4)).tvText.getText().toString());
        assertEquals("American Sign Language", ((HomeUi) list.getChildAt(0)).tvText.getText().toString());
        assertEquals(3, langIdent(main));
        assertEquals("de", posted.get(0).code);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void theMenuShowsTheFlagAndPicksAnotherLanguage() throws Exception {
        MainActivity main = startMain(1);
        MenuItem item = shadowOf(main).getOptionsMenu().findItem(R.id.action_language);
        // The menu icon for language 1 is created from the gbr flag drawable.
        assertEquals(R.drawable.gbr, shadowOf(item.getIcon()).getCreatedFromResId());
        shadowOf(main).clickMenuItem(R.id.action_language);
        SelectLanguage picker = openPicker(main);
        tap(picker.findViewById(R.id.recyclerView), 0);
        // Tapping position 0 stores ident 2 and posts exactly one Language.
        assertEquals(2, langIdent(main));
        assertEquals(1, posted.size());
    }

    @Test
    public void anUnchangedPickSavesAndPostsNothing() throws Exception {
        MainActivity main = startMain(1);
        shadowOf(main).clickMenuItem(R.id.action_language);
        SelectLanguage picker = openPicker(main);
        // Position 1 is language 1, the current one. Nothing is stored or posted, but the picker
        // still finishes.
        tap(picker.findViewById(R.id.recyclerView), 1);
        assertEquals(1, langIdent(main));
        assertTrue(posted.isEmpty());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void infoOpensAboutWithItsTexts() throws Exception {
        MainActivity main = startMain(-1);
        SelectLanguage picker = openPicker(main);
        shadowOf(picker).clickMenuItem(R.id.info);
        Intent intent = shadowOf(picker).getNextStartedActivity();
        About about = Robolectric.buildActivity(About.class, intent).setup().get();
        TextView link = about.findViewById(R.id.linkText);
        assertEquals(about.getString(R.string.infoTextLink), link.getText().toString());
        // The link text must carry exactly one URL span and LinkMovementMethod, so that the link
        // responds to taps.
        assertEquals(1, link.getUrls().length);
        assertTrue(link.getMovementMethod() instanceof LinkMovementMethod);
        assertEquals(about.getString(R.string.infoTextMain), ((TextView) about.findViewById(R.id.mainText)).getText().toString());
    }
}
