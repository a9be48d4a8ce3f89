/*
 * Robolectric tests of favourites: saving a word from the player into a new folder, turning a
 * saved word off, the purchase dialog when unpaid, the favourites tab listing folders and their
 * words, renaming a folder with a long press, row recycling, and the content provider. The tests
 * write and read the app's database directly with Cupboard. They use a connection from
 * CupboardSQLiteOpenHelper that is kept in a static field and reopened when closed, and the @After
 * method closes it after each test. Whether the player shows a word as a favourite is read from
 * the tint of its menu icon through reflection.
 */
package com.norvivel.androidapp_paid;

import static com.norvivel.androidapp_paid.AppTestSupport.click;
import static com.norvivel.androidapp_paid.AppTestSupport.count;
import static com.norvivel.androidapp_paid.AppTestSupport.row;
import static com.norvivel.androidapp_paid.AppTestSupport.openPlayWord;
import static com.norvivel.androidapp_paid.AppTestSupport.purchase;
import static com.norvivel.androidapp_paid.AppTestSupport.startMain;
import static com.norvivel.androidapp_paid.AppTestSupport.tap;
import static com.norvivel.androidapp_paid.AppTestSupport.waitFor;
import static nl.qbusict.cupboard.CupboardFactory.cupboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norvivel.androidapp_paid.models.Favorite;
import com.norvivel.androidapp_paid.models.Folder;
import com.norvivel.androidapp_paid.persist.CupboardSQLiteOpenHelper;
import com.norvivel.androidapp_paid.persist.MyProvider;

import java.lang.reflect.Field;
import java.util.List;

import nl.littlerobots.cupboard.tools.provider.UriHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    /**
     * Shared by the tests in this class. close() runs after each test, so db() has to reopen it
     * when it finds it closed.
     */
    private static SQLiteDatabase db;

    private static SQLiteDatabase db() {
        // Reopens when the field is unset or when close() has closed the previous connection, so
        // every test gets an open writable database.
        if (db == null || !db.isOpen()) {
            db = new CupboardSQLiteOpenHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        }
        return db;
    }

    @After
    public void close() {
        db().close();
    }

    /**
     * Cupboard's put fills the folder's _id, which favorite() uses as the link and the provider
     * test compares against.
     */
    private static Folder folder(String name) {
        Folder folder = new Folder(name);
        cupboard().withDatabase(db()).put(folder);
        return folder;
    }

    /**
     * Stores one Favorite row that points at the given folder, so a test can start with the word
     * already saved.
     */
    private static void favorite(Folder folder, String language, String wordId, String word, String magnet) {
        Favorite favorite = new Favorite();
        favorite.folder = folder;
        favorite.language = language;
        favorite.wordId = wordId;
        favorite.word = word;
        favorite.magnet = magnet;
        cupboard().withDatabase(db()).put(favorite);
    }

    /** The colour that PlayWordFragment tinted the favourite icon with. */
    private static int favoriteTint(PlayWord activity) throws Exception {
        // Reads the private mTint field from the icon drawable's constant state by reflection, and
        // takes the colour for the default state. This depends on the drawable class declaring
        // that field.
        Drawable icon = shadowOf(activity).getOptionsMenu().findItem(R.id.favorite).getIcon();
        Field tint = icon.getConstantState().getClass().getDeclaredField("mTint");
        tint.setAccessible(true);
        return ((ColorStateList) tint.get(icon.getConstantState())).getDefaultColor();
    }

    @Test
    public void aWordIsStoredInANewFolderAndShownAsFavourite() throws Exception {
        purchase();
        PlayWord activity = openPlayWord("3", "301", "hallo", "m-hello");
        shadowOf(activity).clickMenuItem(R.id.favorite);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView folders = dialog.findViewById(R.id.folders);
        // The add button must place an editable row at position 0. The wait covers that row's
        // holder being laid out.
        dialog.findViewById(R.id.addButton).performClick();
        waitFor(() -> folders.findViewHolderForAdapterPosition(0) != null);
        View folderRow = folders.findViewHolderForAdapterPosition(0).itemView;
        EditText name = folderRow.findViewById(R.id.editText);
        assertEquals(View.VISIBLE, name.getVisibility());
        name.setText("Animals");
        folderRow.findViewById(R.id.okButton).performClick();
        assertEquals("Animals", row(folders, 0));
        // Tapping the named folder must save the favourite and close the dialog. The stored row
        // then carries the word, its identifier, its language, its magnet and the folder
        // "Animals".
        tap(folders, 0);
        assertFalse(dialog.isShowing());
        Favorite stored = cupboard().withDatabase(db()).query(Favorite.class).get();
        assertEquals("hallo", stored.word);
        assertEquals("301", stored.wordId);
        assertEquals("3", stored.language);
        assertEquals("m-hello", stored.magnet);
        assertEquals("Animals", cupboard().withDatabase(db()).get(Folder.class, stored.folder._id).name);
        // Orange marks a saved favourite. A fresh PlayWord for the same word must show orange too,
        // so the colour comes from the stored row and not from the first screen.
        assertEquals(activity.getColor(R.color.ci_orange), favoriteTint(activity));
        PlayWord again = openPlayWord("3", "301", "hallo", "m-hello");
        assertEquals(activity.getColor(R.color.ci_orange), favoriteTint(again));
    }

    @Test
    public void theFavouriteItemTogglesAStoredWordOff() throws Exception {
        purchase();
        // With the word already saved, the favourite item deletes it straight away: no row
        // remains, the tint becomes gray and no dialog opens.
        favorite(folder("Animals"), "3", "301", "hallo", "m-hello");
        PlayWord activity = openPlayWord("3", "301", "hallo", "m-hello");
        shadowOf(activity).clickMenuItem(R.id.favorite);
        assertNull(cupboard().withDatabase(db()).query(Favorite.class).get());
        assertEquals(activity.getColor(R.color.ci_gray), favoriteTint(activity));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void unpaidTheFavouriteItemShowsThePurchaseDialog() throws Exception {
        PlayWord activity = openPlayWord("3", "301", "hallo", "m-hello");
        shadowOf(activity).clickMenuItem(R.id.favorite);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The latest dialog is the purchase one: it has no folders list.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.folders));
    }

    @Test
    public void theFoldersTabListsAFoldersFavouritesAndOpensThem() throws Exception {
        purchase();
        // Two folders with one favourite each. The tab first lists the folders, and tapping "Food"
        // switches the same list to its single word under a visible header.
        favorite(folder("Animals"), "3", "303", "Pferd", "m-horse");
        Folder food = folder("Food");
        favorite(food, "3", "306", "Milch", "m-milk");
        MainActivity main = startMain(3);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        RecyclerView list = main.findViewById(R.id.recyclerViewFavorites);
        waitFor(() -> count(list) == 2);
        assertEquals("Food", row(list, 1));
        tap(list, 1);
        waitFor(() -> count(list) == 1);
        View header = main.findViewById(R.id.folderHeader);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("Food", ((TextView) header.findViewById(R.id.textView)).getText().toString());
        assertEquals("Milch", row(list, 0, android.R.id.text1));
        int[] headerAt = new int[2];
        int[] rowAt = new int[2];
        header.getLocationInWindow(headerAt);
        list.findViewHolderForAdapterPosition(0).itemView.getLocationInWindow(rowAt);
        // The header must have a height and the first row must start at or below the header's
        // bottom edge in window coordinates, so the row is not hidden under it.
        assertTrue(header.getHeight() > 0 && rowAt[1] >= headerAt[1] + header.getHeight());
        tap(list, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("306", intent.getStringExtra("wordIdent"));
        assertEquals("3", intent.getStringExtra("languageIdent"));
        assertEquals("m-milk", intent.getStringExtra("magnet"));
        // Clicking the header leaves the folder: the header goes away and both folders are listed
        // again.
        click(header);
        waitFor(() -> header.getVisibility() == View.GONE);
        assertEquals(2, count(list));
    }

    @Test
    public void aLongPressAndOkRenameAFolder() throws Exception {
        purchase();
        folder("Animals");
        MainActivity main = startMain(3);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        RecyclerView list = main.findViewById(R.id.recyclerViewFavorites);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // A long press must turn row 0 into an edit field. Confirming with OK renames the folder
        // both on screen and in the database.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.editText).getVisibility() == View.VISIBLE);
        View folderRow = list.findViewHolderForAdapterPosition(0).itemView;
        ((EditText) folderRow.findViewById(R.id.editText)).setText("Pets");
        folderRow.findViewById(R.id.okButton).performClick();
        assertEquals("Pets", row(list, 0));
        assertEquals("Pets", cupboard().withDatabase(db()).query(Folder.class).get().name);
    }

    @Test
    public void aLongPressedRowsHolderShowsOtherFoldersPlainOnceReused() throws Exception {
        purchase();
        // Thirty folders are more than the screen holds, so scrolling recycles the holder of the
        // row that was long pressed.
        for (int i = 0; i < 30; i++) {
            folder("Folder " + i);
        }
        MainActivity main = startMain(3);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        RecyclerView list = main.findViewById(R.id.recyclerViewFavorites);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        waitFor(() -> list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.editText).getVisibility() == View.VISIBLE);
        for (int i = 0; i < 10; i++) {
            list.scrollBy(0, 100);
        }
        // Row 0 has scrolled out, so its holder can be reused. None of the visible rows may still
        // show the edit field.
        assertTrue(list.findViewHolderForAdapterPosition(0) == null);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.editText).getVisibility());
        }
    }

    @Test
    public void theProviderReturnsTheStoredRows() throws Exception {
        Folder animals = folder("Animals");
        favorite(animals, "3", "303", "Pferd", "m-horse");
        // The rows are queried through the ContentResolver and mapped back with Cupboard, so the
        // provider must return the stored word and the _id of its folder.
        Cursor favorites = RuntimeEnvironment.getApplication().getContentResolver().query(Favorite.URI, null, null, null, null);
        List<Favorite> rows = cupboard().withCursor(favorites).list(Favorite.class);
        assertEquals(1, rows.size());
        assertEquals("Pferd", rows.get(0).word);
        assertEquals(animals._id, rows.get(0).folder._id);
        Cursor folders = RuntimeEnvironment.getApplication().getContentResolver()
                .query(UriHelper.with(MyProvider.AUTHORITY).getUri(Folder.class), null, null, null, null);
        assertEquals("Animals", cupboard().withCursor(folders).get(Folder.class).name);
    }
}
