/*
 * Robolectric tests of the hand alphabet grid on MainActivity's second tab, and of reading the
 * bundled hand_alphabet property list. A tap on a letter starts ShowHandSignActivity with the
 * HandSign as a parcel, and that activity loads the sign's image. A language change clears the
 * selection and shows that language's letters, or none. The grid counts are asserted without
 * waiting, so the letters are expected as soon as the tab is selected.
 */
package com.norvivel.androidapp_paid;

import static com.norvivel.androidapp_paid.AppTestSupport.count;
import static com.norvivel.androidapp_paid.AppTestSupport.row;
import static com.norvivel.androidapp_paid.AppTestSupport.pickLanguage;
import static com.norvivel.androidapp_paid.AppTestSupport.purchase;
import static com.norvivel.androidapp_paid.AppTestSupport.startMainController;
import static com.norvivel.androidapp_paid.AppTestSupport.tap;
import static com.norvivel.androidapp_paid.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.PropertyListParser;
import com.google.android.material.tabs.TabLayout;
import com.norvivel.androidapp_paid.models.HandSign;
import com.norvivel.androidapp_paid.models.Language;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HandAlphabetTest {
    /**
     * Selecting the tab at index 1 shows the hand alphabet; the grid is looked up after that.
     */
    private static RecyclerView openTab(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        return main.findViewById(R.id.recyclerViewHand);
    }

    @Test
    public void theTabShowsTheLettersAndATapShowsTheSign() throws Exception {
        purchase();
        MainActivity main = startMainController(1).get();
        RecyclerView grid = openTab(main);
        assertEquals(3, count(grid));
        assertEquals("A", row(grid, 0));
        assertEquals("C", row(grid, 2));
        tap(grid, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowHandSignActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built from the intent that was started, and the test waits for the sign
        // image to be loaded into the ImageView.
        ShowHandSignActivity shown = Robolectric.buildActivity(ShowHandSignActivity.class, intent).setup().get();
        ImageView image = shown.findViewById(R.id.imageView);
        waitFor(() -> image.getDrawable() != null);
        assertEquals("B", ((HandSign) intent.getParcelableExtra("handSign")).letter);
    }

    @Test
    public void anotherLanguageShowsItsLettersOrNone() throws Exception {
        purchase();
        ActivityController<MainActivity> controller = startMainController(1);
        RecyclerView grid = openTab(controller.get());
        tap(grid, 0);
        // A tap marks row 0 as selected. Posting language 3 must clear that selection, which the
        // next wait checks.
        assertEquals(true, grid.findViewHolderForAdapterPosition(0).itemView.isSelected());
        pickLanguage(3);
        BusProvider.get().post(Language.getLanguageByIdent("3"));
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null && !grid.findViewHolderForAdapterPosition(0).itemView.isSelected());
        controller.pause().resume();
        assertEquals(3, count(grid));
        // In language 3 the second letter shows its phonetic in brackets: "Ä [AE]".
        assertEquals("Ä [AE]", row(grid, 1));
        // Language 5 has no letters, so after the resume the grid is empty.
        pickLanguage(5);
        controller.pause().resume();
        assertEquals(0, count(grid));
    }

    @Test
    public void theShippedLettersReadTheirPhonetics() throws Exception {
        // Entries 0, 3 and 6 of the parsed array cover three cases: a letter whose phonetic is the
        // same as the letter, one with empty phonetics belonging to language 2, and one whose
        // phonetic differs.
        NSArray signs = (NSArray) PropertyListParser.parse(RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.hand_alphabet));
        HandSign same = HandSign.form((NSDictionary) signs.objectAtIndex(0));
        HandSign without = HandSign.form((NSDictionary) signs.objectAtIndex(3));
        HandSign other = HandSign.form((NSDictionary) signs.objectAtIndex(6));
        assertEquals("A", same.getWithPhonetic());
        // With empty phonetics, getWithPhonetic gives the bare letter, "A".
        assertEquals("", without.phonetics);
        assertEquals("A", without.getWithPhonetic());
        assertEquals(2, without.langId);
        assertEquals("Ä [AE]", other.getWithPhonetic());
        // getResId must resolve to a drawable that exists among the app's resources.
        assertNotNull(RuntimeEnvironment.getApplication().getResources().getDrawable(other.getResId(RuntimeEnvironment.getApplication())));
    }
}
