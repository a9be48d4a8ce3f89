package com.norvivel.androidapp_paid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import signapi.StubApiServer;

/** Starts the app as the host does, with the API stand-in running on this machine. */
public final class AppTestSupport {
    private static StubApiServer api;
    private static HttpServer failing;

    private AppTestSupport() {
    }

    public static synchronized StubApiServer api() throws IOException {
        if (api == null) {
            if (failing != null) {
                failing.stop(0);
                failing = null;
            }
            // The VM names itself as on a device, so Retrofit and OkHttp take their Android
            // platforms and answers reach the app on the main thread, as there.
            System.setProperty("java.vm.name", "Dalvik");
            api = StubApiServer.startAt(SpreadTheSignsClient.BASE_URL);
        }
        return api;
    }

    /**
     * Puts a server in the stand-in's place that answers every request with the status, or with
     * no answer at all for 0, until api() starts the stand-in again; then scrolls the list to its
     * end and waits until the next page has been asked for there.
     */
    public static void failNextPage(RecyclerView list, int status) throws IOException {
        AtomicInteger requests = new AtomicInteger();
        synchronized (AppTestSupport.class) {
            api().stop();
            api = null;
            failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(SpreadTheSignsClient.BASE_URL).getPort()), 0);
            failing.createContext("/", exchange -> {
                requests.incrementAndGet();
                if (status > 0) {
                    exchange.sendResponseHeaders(status, -1);
                }
                exchange.close();
            });
            failing.start();
        }
        list.scrollToPosition(count(list) - 1);
        waitFor(() -> requests.get() > 0);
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
        return startMainController(langIdent).get();
    }

    public static ActivityController<MainActivity> startMainController(int langIdent) throws IOException {
        api();
        newBus();
        pickLanguage(langIdent);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Opens the player as MainActivity does for a tapped word. */
    public static PlayWord openPlayWord(String languageIdent, String wordIdent, String word, String magnet) throws IOException {
        api();
        newBus();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayWord.class);
        intent.putExtra("languageIdent", languageIdent);
        intent.putExtra("wordIdent", wordIdent);
        intent.putExtra("word", word);
        intent.putExtra("magnet", magnet);
        return Robolectric.buildActivity(PlayWord.class, intent).setup().get();
    }

    /** Types a query and waits for the answer that the dictionary asks for after its pause. */
    public static void search(Activity activity, String query, int expected) {
        ((EditText) activity.findViewById(R.id.searchText)).setText(query);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> count(list) == expected);
    }

    /** A data file of the given number of words in one language and category. */
    public static void loadWords(int languageId, int words, String category) throws IOException {
        StringBuilder tsv = new StringBuilder();
        for (int i = 0; i < words; i++) {
            tsv.append(String.format("%d\t%d\tword%03d\tm%d\t%s\t\n", languageId, 1000 + i, i, i, category));
        }
        api().load(new ByteArrayInputStream(tsv.toString().getBytes(StandardCharsets.UTF_8)));
    }

    public static void loadShippedWords() throws IOException {
        api().load(StubApiServer.class.getResourceAsStream("words.tsv"));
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

    /** Clicks and runs what the click posts, as the debounced buttons re-enable themselves so. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the view with the id in the row at the position, once the row is laid out. */
    public static String row(RecyclerView list, int position, int id) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    public static String row(RecyclerView list, int position) {
        return row(list, position, R.id.textView);
    }

    /** Scrolls to the top and back to the end until the list holds the rows. */
    public static void scrollUntil(RecyclerView list, int rows) {
        int[] turn = {0};
        waitFor(() -> {
            list.scrollToPosition(turn[0]++ % 2 == 0 ? 0 : count(list) - 1);
            return count(list) == rows;
        });
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
