/*
 * Robolectric tests of the PlayWord player. They cover the video URL built from the language and
 * word identifiers, the ordered flags of a word's translations and switching between them, the
 * play and replay button, the retry after an error, the message for a word without video, the
 * speed tabs that need a purchase, and the share and info menu items. Playback is checked through
 * Robolectric's ShadowVideoView of the VideoView that is the first child of SmartVideoView. The
 * tests call its prepared, completion and error listeners by hand.
 */
package com.norvivel.androidapp_paid;

import static com.norvivel.androidapp_paid.AppTestSupport.click;
import static com.norvivel.androidapp_paid.AppTestSupport.count;
import static com.norvivel.androidapp_paid.AppTestSupport.row;
import static com.norvivel.androidapp_paid.AppTestSupport.openPlayWord;
import static com.norvivel.androidapp_paid.AppTestSupport.search;
import static com.norvivel.androidapp_paid.AppTestSupport.startMain;
import static com.norvivel.androidapp_paid.AppTestSupport.tap;
import static com.norvivel.androidapp_paid.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norvivel.androidapp_paid.adapters.FlagsAdapter;
import com.norvivel.androidapp_paid.models.LangPair;
import com.norvivel.androidapp_paid.models.Language;
import com.norvivel.androidapp_paid.widgets.SmartVideoView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PlayWordTest {
    /**
     * The VideoView is child 0 of the SmartVideoView, and its shadow records the URI, the
     * listeners and the playback states.
     */
    private static ShadowVideoView video(PlayWord activity) {
        return shadowOf((VideoView) ((SmartVideoView) activity.findViewById(R.id.player)).getChildAt(0));
    }

    private static String text(PlayWord activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aTappedWordPlaysWithTheFlagsOfItsTranslations() throws Exception {
        MainActivity main = startMain(3);
        search(main, "hal", 1);
        tap(main.findViewById(R.id.recyclerView), 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        PlayWord activity = Robolectric.buildActivity(PlayWord.class, intent).setup().get();
        // The URL is built from the language and word identifiers: language "3" with word "301"
        // gives the path mp4/3/301.mp4.
        assertEquals("https://media.norvivel.com/video/mp4/3/301.mp4", video(activity).getVideoURIString());
        assertEquals("hallo", text(activity, R.id.title));
        RecyclerView flags = activity.findViewById(R.id.flagsRecyclerView);
        // Language 9 of the answer is unknown to the app and left out.
        waitFor(() -> count(flags) == 5);
        assertEquals("DEU", row(flags, 0, R.id.name));
        assertEquals("GBR", row(flags, 1, R.id.name));
        assertEquals("FIN", row(flags, 2, R.id.name));
        assertEquals("FRA", row(flags, 3, R.id.name));
        assertEquals("USA", row(flags, 4, R.id.name));
        // The first flag, the word's own language, starts selected.
        assertTrue(flags.findViewHolderForAdapterPosition(0).itemView.isSelected());
        // Playback is prepared first. Tapping the GBR flag then loads language 1's word 101, with
        // its title "hello" and its description.
        video(activity).getOnPreparedListener().onPrepared(null);
        flags.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("https://media.norvivel.com/video/mp4/1/101.mp4", video(activity).getVideoURIString());
        assertEquals("hello", text(activity, R.id.title));
        assertEquals("A wave of the open hand", text(activity, R.id.text));
        // The selection moves to the tapped flag, row 1, possibly after a rebind, so it is polled.
        waitFor(() -> flags.findViewHolderForAdapterPosition(1) != null && flags.findViewHolderForAdapterPosition(1).itemView.isSelected());
    }

    @Test
    public void flagsLoadedBeforeALanguageIsSelectedShowNoneSelected() throws Exception {
        // Opened with language "0". When flags are set by hand, the DEU row must not be marked
        // selected.
        PlayWord activity = openPlayWord("0", "301", "hallo", "m-hello");
        RecyclerView flags = activity.findViewById(R.id.flagsRecyclerView);
        ((FlagsAdapter) flags.getAdapter()).updateData(Arrays.asList(new LangPair(Language.getLanguageByIdent("3"), "301", "hallo", null)));
        assertEquals("DEU", row(flags, 0, R.id.name));
        assertFalse(flags.findViewHolderForAdapterPosition(0).itemView.isSelected());
    }

    @Test
    public void aLanguageWithoutSignsIsLeftOutOfTheFlags() throws Exception {
        // Word 304 brings four flags from DEU to USA: a language that has no sign for it is left
        // out.
        PlayWord activity = openPlayWord("3", "304", "danke", "m-thanks");
        RecyclerView flags = activity.findViewById(R.id.flagsRecyclerView);
        waitFor(() -> count(flags) == 4);
        assertEquals("DEU", row(flags, 0, R.id.name));
        assertEquals("USA", row(flags, 3, R.id.name));
    }

    @Test
    public void playbackStartsWhenPreparedAndReplaysAfterTheEnd() throws Exception {
        PlayWord activity = openPlayWord("1", "102", "house", "m-house");
        ShadowVideoView video = video(activity);
        // onPrepared must start playback and hide the play button, and onCompletion must show it
        // again.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        View play = activity.findViewById(R.id.buttonPlay);
        assertEquals(View.INVISIBLE, play.getVisibility());
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, play.getVisibility());
        ((VideoView) ((SmartVideoView) activity.findViewById(R.id.player)).getChildAt(0)).pause();
        click(play);
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(ShadowVideoView.PAUSE, video.getPrevVideoState());
    }

    @Test
    public void anErrorOffersARetryThatPlaysAgain() throws Exception {
        PlayWord activity = openPlayWord("1", "102", "house", "m-house");
        ShadowVideoView video = video(activity);
        // An error must show the standard error toast and a retry button.
        video.getOnErrorListener().onError(null, 1, 0);
        assertEquals(activity.getString(R.string.StandardErrorMessage), ShadowToast.getTextOfLatestToast());
        View retry = activity.findViewById(R.id.buttonRetry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        ((VideoView) ((SmartVideoView) activity.findViewById(R.id.player)).getChildAt(0)).setVideoURI(android.net.Uri.parse("none"));
        click(retry);
        assertEquals(View.INVISIBLE, retry.getVisibility());
        assertEquals("https://media.norvivel.com/video/mp4/1/102.mp4", video.getVideoURIString());
    }

    @Test
    public void aWordWithoutVideoSaysSoInRed() throws Exception {
        // A null word identifier means there is no video. The description shows the no-video text
        // in red and the play button is gone.
        PlayWord activity = openPlayWord("1", null, "help", "m-help");
        TextView text = activity.findViewById(R.id.text);
        assertEquals(activity.getString(R.string.PlayerDescriptionNoVideo), text.getText().toString());
        assertEquals(activity.getColor(R.color.ci_red), text.getCurrentTextColor());
        assertEquals(View.GONE, activity.findViewById(R.id.buttonPlay).getVisibility());
    }

    @Test
    public void unpaidSpeedsShowTheDialogAndReturnToFullSpeed() throws Exception {
        PlayWord activity = openPlayWord("1", "102", "house", "m-house");
        TabLayout speeds = activity.findViewById(R.id.tab_layout);
        // Four speed tabs run from 25% to 100%, with 100% at index 3 selected at the start.
        assertEquals(4, speeds.getTabCount());
        assertEquals("25%", speeds.getTabAt(0).getText().toString());
        assertEquals("100%", speeds.getTabAt(3).getText().toString());
        assertEquals(3, speeds.getSelectedTabPosition());
        // Without a purchase, choosing 25% opens the purchase dialog and the selection returns to
        // index 3.
        speeds.getTabAt(0).select();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, speeds.getSelectedTabPosition());
    }

    @Test
    public void paidSpeedsAreKept() throws Exception {
        AppTestSupport.purchase();
        PlayWord activity = openPlayWord("1", "102", "house", "m-house");
        TabLayout speeds = activity.findViewById(R.id.tab_layout);
        // After purchase() a slower speed stays selected and no dialog opens.
        speeds.getTabAt(1).select();
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(1, speeds.getSelectedTabPosition());
    }

    @Test
    public void shareSendsTheVideoLinkAndInfoOpensAbout() throws Exception {
        PlayWord activity = openPlayWord("3", "301", "hallo", "m-hello");
        shadowOf(activity).clickMenuItem(R.id.menu_item_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text links the word's web page, built from language 3's "de" code and the
        // magnet "m-hello".
        assertEquals("https://www.norvivel.com/de/m-hello", share.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(activity).clickMenuItem(R.id.info);
        assertEquals(About.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
