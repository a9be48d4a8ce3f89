package com.norvivel.androidapp_paid;

import static com.norvivel.androidapp_paid.AppTestSupport.purchase;
import static com.norvivel.androidapp_paid.AppTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private static String title(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    @Test
    public void nothingIsBoughtUntilAPurchaseIsRecorded() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertFalse(app.isPremiumPurchased());
        app.getBillingClient().recordPurchase(App.PREMIUM_SKU);
        assertTrue(app.isPremiumPurchased());
    }

    @Test
    public void unpaidPremiumTabsShowTheDialogAndReturnToTheFirstTab() throws Exception {
        MainActivity activity = startMain(1);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        for (int tab = 1; tab < 4; tab++) {
            tabs.getTabAt(tab).select();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(0, tabs.getSelectedTabPosition());
            assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
            assertEquals("Dictionary", title(activity));
        }
    }

    @Test
    public void buyingThroughTheDialogLeavesTheAppUnpaid() throws Exception {
        MainActivity activity = startMain(1);
        activity.showPurchaseDialog();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isPremiumPurchased());
    }

    @Test
    public void aRecordedPurchaseOpensThePremiumTabs() throws Exception {
        purchase();
        MainActivity activity = startMain(1);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        tabs.getTabAt(2).select();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("Favourites", title(activity));
        assertTrue(tabs.getTabAt(2).getCustomView().isSelected());
        assertFalse(tabs.getTabAt(0).getCustomView().isSelected());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
