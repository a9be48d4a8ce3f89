/*
 * Searches the word dictionary for the text in a search box and lists the matches in pages.
 * onResume reads the language id, builds the Retrofit client and attaches a text watcher that
 * waits for a pause in typing before running the query from offset 0. Scrolling near the end runs
 * the same query again with the next offset. The scroll listener, the timer task and the network
 * callbacks share mOffset, isLoading and isLastPage. Clicks post a WordSelectedEvent, and language
 * events clear the list and paging state.
 */
package com.norvivel.androidapp_paid.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvivel.androidapp_paid.BabyWordInfo;
import com.norvivel.androidapp_paid.BusProvider;
import com.norvivel.androidapp_paid.PaginatedNew;
import com.norvivel.androidapp_paid.R;
import com.norvivel.androidapp_paid.SpreadTheSignsClient;
import com.norvivel.androidapp_paid.SpreadTheSignsClientLegacy;
import com.norvivel.androidapp_paid.adapters.OnWordSelectedListener;
import com.norvivel.androidapp_paid.adapters.WordListAdapter;
import com.norvivel.androidapp_paid.events.WordSelectedEvent;
import com.norvivel.androidapp_paid.models.Language;
import com.norvivel.androidapp_paid.util.PaginationScrollListener;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import com.squareup.otto.Subscribe;

import org.jetbrains.annotations.NotNull;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public class DictionaryFragment extends BaseFragment {
    @BindView(R.id.searchText)
    EditText searchText;
    private SpreadTheSignsClient service;
    /**
     * Stays -1 until onResume reads langIdent from preferences; requests and click events use the
     * value read there.
     */
    private int lang = -1;
    /**
     * Debounce timer: the watcher cancels and drops it on every change and makes a new one to
     * schedule the search, since a cancelled Timer takes no new tasks.
     */
    private Timer timer = new Timer();
    private TextWatcher watcher;
    private WordListAdapter mAdapter;
    /**
     * Pause in milliseconds that typing must leave before the search runs.
     */
    private final long DELAY = 750;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private SpreadTheSignsClientLegacy serviceOld;

    private int mOffset = 0;
    private boolean isLoading = false;
    private boolean isLastPage = false;

    private LinearLayoutManager mLayoutManager;
    private SharedPreferences prefs;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dictionary, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        BusProvider.get().register(this);

        prefs = getActivity().getSharedPreferences("com.norvivel", Context.MODE_PRIVATE);

        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                mOffset += 1;
                loadNextPage();
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        // Landscape rows are used unless the portaitOnly resource is true.
        boolean useLandscape = !getResources().getBoolean(R.bool.portaitOnly);
        mAdapter = new WordListAdapter(new OnWordSelectedListener() {
            @Override
            public void onWordClicked(View v, BabyWordInfo w, int position) {
                BusProvider.get().post(new WordSelectedEvent(lang, w.getWord()));
            }
        }, useLandscape);
        mRecyclerView.setAdapter(mAdapter);

        // The watcher is only added in onResume, so restoring the text here starts no search by
        // itself.
        if (savedInstanceState != null) {
            searchText.setText(savedInstanceState.getString("query"));
        }
    }

    private void loadNextPage() {
        // Reads the box at scroll time with mOffset already raised, so the next page follows the
        // current text.
        runQuery(searchText.getText().toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        lang = prefs.getInt("langIdent", -1);

        // The client is rebuilt on each resume; service is only set here, so queries rely on
        // onResume having run.
        final Moshi moshi = new Moshi.Builder()
                .addLast(new KotlinJsonAdapterFactory())
                .build();
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SpreadTheSignsClient.BASE_URL)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build();
        service = retrofit.create(SpreadTheSignsClient.class);
        serviceOld = retrofit.create(SpreadTheSignsClientLegacy.class);

        // A resume with the same view replaces the watcher of the last resume, so a keystroke
        // starts one search.
        searchText.removeTextChangedListener(watcher);
        searchText.addTextChangedListener(watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Cancelling drops a pending search: when typing "cat" quickly, the tasks from "c"
                // and "ca" never run and only the one for "cat" fires after DELAY.
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                    timer = null;
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {
                String query ="";
                try {
                    if(s!=null){
                        query= s.toString();
                    }
                } catch (Exception e) {

                }finally {
                    // A new Timer is needed because the old one was cancelled in onTextChanged.
                    if (timer == null)
                        timer = new Timer();
                    final String queryFinal = query;
                    // Debounce: run the search only after typing has paused
                    timer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {
                                    // Runs on the Timer's thread; resetting the offset makes the
                                    // reply replace the list with the new query's first page.
                                    mOffset= 0;
                                    runQuery(queryFinal);
                                }
                            }, DELAY);
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.get().unregister(this);
        // A search still waiting for the pause in typing is dropped with the view.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void runQuery(final String query) {
        // Asks for 100 items at page mOffset for the given language and text; the reply comes back
        // on the callback.
        service.searchWords(lang, 100, mOffset, query).enqueue(new Callback<PaginatedNew<BabyWordInfo>>() {

            @Override
            public void onResponse(@NotNull Call<PaginatedNew<BabyWordInfo>> call, @NotNull Response<PaginatedNew<BabyWordInfo>> response) {
                PaginatedNew<BabyWordInfo> pn = response.body();
                System.out.println("Response " + pn);
                // An error status comes without a body and counts as a failed request.
                if (pn == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // For example, pageLength 4 and pageIndex 3 marks the last page, after which the
                // scroll listener reads isLastPage as true.
                isLastPage = pn.pageIndex == pn.pageLength-1;
                isLoading = false;
                // Offset 0 means a new search or a first page, so the old results are cleared
                // before adding.
                if (mOffset == 0) {
                    mAdapter.clear();
                }
                try {
                    mAdapter.addDataset(response.body().data);
                } catch (Exception e) {
                    System.out.println(e);
                }
            }

            @Override
            public void onFailure(@NotNull Call<PaginatedNew<BabyWordInfo>> call, @NotNull Throwable t) {
                // The failed page is asked for again on the next scroll.
                if (isLoading && mOffset > 0) {
                    mOffset -= 1;
                }
                isLoading = false;
            }
        });
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The typed text is kept so onViewCreated can put it back after recreation.
        outState.putString("query", searchText.getText().toString());
    }

    @Subscribe
    public void onLanguageChanged(Language l) {
        // Clears the list and resets paging but starts no search; lang itself changes only when
        // onResume reads preferences again.
        mAdapter.unselect();
        mAdapter.clear();
        mOffset = 0;
        isLastPage = false;
        isLoading = false;
    }

}
