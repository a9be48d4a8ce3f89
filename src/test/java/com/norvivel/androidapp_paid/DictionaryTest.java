package com.norvivel.androidapp_paid;

import static com.norvivel.androidapp_paid.AppTestSupport.count;
import static com.norvivel.androidapp_paid.AppTestSupport.startMain;
import static com.norvivel.androidapp_paid.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
    @Test
    public void typingShowsMatchingWordsOfThePickedLanguage() throws Exception {
        MainActivity activity = startMain(3);
        EditText search = activity.findViewById(R.id.searchText);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        search.setText("ha");
        waitFor(() -> count(list) == 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("hallo", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
    }
}
