/*
 * Robolectric tests of MainActivity at start. With language 1 it shows four tabs with custom title
 * views, the toolbar says "Dictionary" and nothing else is started. With -1 the language picker
 * opens and the stored langIdent reads 0.
 */
package com.norvivel.androidapp_paid;

import static com.norvivel.androidapp_paid.AppTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The tabs use custom views, so the title is read from the tabText TextView inside each one,
     * not from the tab's own text.
     */
    private static String tabText(TabLayout tabs, int i) {
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tabText)).getText().toString();
    }

    @Test
    public void startsWithFourTabsAndTheFirstTitle() throws Exception {
        MainActivity activity = startMain(1);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Dictionary", tabText(tabs, 0));
        assertEquals("Hand alphabet", tabText(tabs, 1));
        assertEquals("Favourites", tabText(tabs, 2));
        assertEquals("Baby signs", tabText(tabs, 3));
        assertEquals("Dictionary", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void firstStartOpensTheLanguagePicker() throws Exception {
        MainActivity activity = startMain(-1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectLanguage.class.getName(), started.getComponent().getClassName());
        // After a first start, langIdent reads 0 rather than the -1 default, so a value has been
        // stored.
        assertEquals(0, activity.getSharedPreferences("com.norvivel", 0).getInt("langIdent", -1));
    }
}
