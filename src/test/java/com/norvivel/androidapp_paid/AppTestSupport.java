package com.norvivel.androidapp_paid;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import signapi.StubApiServer;

/** Starts the app as the host does, with the API stand-in running on this machine. */
public final class AppTestSupport {
    private static StubApiServer api;

    private AppTestSupport() {
    }

    public static synchronized StubApiServer api() throws IOException {
        if (api == null) {
            api = StubApiServer.startAt(SpreadTheSignsClient.BASE_URL);
        }
        return api;
    }

    public static void pickLanguage(int ident) {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.norvivel", Context.MODE_PRIVATE)
                .edit().putInt("langIdent", ident).commit();
    }

    public static void purchase() {
        ((App) RuntimeEnvironment.getApplication()).getBillingClient().recordPurchase(App.PREMIUM_SKU);
    }

    /** A new bus for each test, so no earlier test's screens get its events. */
    public static void newBus() {
        try {
            Field instance = BusProvider.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static MainActivity startMain(int langIdent) throws IOException {
        api();
        newBus();
        pickLanguage(langIdent);
        return Robolectric.setupActivity(MainActivity.class);
    }

    /** Runs the main looper until the condition holds, for answers that come from other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps the row at the position once the list has laid it out. */
    public static void tap(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
