/*
 * Hosts the app's four tabbed sections and routes the user's picks to detail screens. onCreate
 * sends users with no stored language to SelectLanguage. It then builds a PagerAdapter whose tabs
 * drive either a ViewPager (single pane) or a list container and a detail container (two pane,
 * when the layout has no pager). Tabs after the first stay locked until isPremiumPurchased reports
 * true. The activity listens on the shared bus between onStart and onStop, and in single-pane
 * layouts its subscribers open PlayWord or ShowHandSignActivity. The stored language is read back
 * in onResume and shown as the menu icon.
 */
package com.norvivel.androidapp_paid;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.tabs.TabLayout;
import com.norvivel.androidapp_paid.activities.BaseActivity;
import com.norvivel.androidapp_paid.adapters.PagerAdapter;
import com.norvivel.androidapp_paid.events.WordSelectedEvent;
import com.norvivel.androidapp_paid.fragments.BabySignsFragment;
import com.norvivel.androidapp_paid.fragments.DictionaryFragment;
import com.norvivel.androidapp_paid.fragments.FolderFragment;
import com.norvivel.androidapp_paid.fragments.HandAlphabetFragment;
import com.norvivel.androidapp_paid.fragments.PlayWordFragment;
import com.norvivel.androidapp_paid.fragments.ShowHandSignFragment;
import com.norvivel.androidapp_paid.models.Language;
import com.squareup.otto.Subscribe;

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    /**
     * Supplies the tab views, titles and fragments; the order of the addFragment calls fixes the
     * positions used below (0 dictionary, 1 hand alphabet, 2 favorites, 3 baby signs).
     */
    private PagerAdapter adapter;
    private BabySignsFragment babySignsFragment;
    private BillingClient billingClient;
    /**
     * Optional binding, so this is null on layouts without a detail container.
     */
    @BindView(R.id.detailContainer)
    FrameLayout detailContainer;
    private DictionaryFragment dictionaryFragment;
    private FolderFragment folderFragment;
    private HandAlphabetFragment handSignFragment;
    private MenuItem langMenu;
    /**
     * Set only in onResume once a positive langIdent is stored; until then it is null, so the menu
     * code checks it first.
     */
    private Language language;
    @BindView(R.id.listContainer)
    FrameLayout listContainer;
    private PlayWordFragment playWordFragment;
    private SharedPreferences prefs;
    private ShowHandSignFragment showHandSignFragment;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Optional binding; a non-null pager selects the single-pane paths throughout this class, and
     * null selects the two-pane paths.
     */
    @BindView(R.id.pager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Same preference file and langIdent key that SelectLanguage writes, which is how the
        // chosen language reaches this activity.
        this.prefs = getSharedPreferences("com.norvivel", MODE_PRIVATE);
        int langIdent = this.prefs.getInt("langIdent", -1);
        // Any value not above zero means no language was chosen: -1 when the key is absent, 0 once
        // this branch has stored it, so the picker opens on every launch until a positive ident is
        // saved.
        if (langIdent <= 0) {
            this.prefs.edit().putInt("langIdent", 0).commit();
            Intent intent = new Intent();
            intent.setClass(this, SelectLanguage.class);
            startActivity(intent);
        }
        // The built-in title is blanked so only the custom toolbarTitle view shows a title.
        this.toolbar.setTitle("");
        setSupportActionBar(this.toolbar);
        this.adapter = new PagerAdapter(getSupportFragmentManager(), this);
        this.adapter.addFragment(DictionaryFragment.class, R.string.WordSearchViewControllerTitle, R.drawable.ic_bookmark);
        this.adapter.addFragment(HandAlphabetFragment.class, R.string.HandAlphabetViewControllerTitle, R.drawable.ic_abc_block);
        this.adapter.addFragment(FolderFragment.class, R.string.FavoritesViewControllerTitle, R.drawable.ic_star);
        this.adapter.addFragment(BabySignsFragment.class, R.string.BabySignsViewControllerTitle, R.drawable.ic_baby);
        for (int i = 0; i < this.adapter.getCount(); i++) {
            // Each tab shows the adapter's custom view, and the tab's own LinearLayout wrapper
            // loses its padding so that view fills the tab.
            this.tabLayout.addTab(this.tabLayout.newTab().setCustomView(this.adapter.getTabView(i)));
            ((LinearLayout) this.tabLayout.getTabAt(i).getCustomView().getParent()).setPadding(0, 0, 0, 0);
        }
        if (this.viewPager != null) {
            this.viewPager.setAdapter(this.adapter);
            this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
            // With four pages, a limit of 3 keeps every page alive, so switching tabs never
            // rebuilds a fragment.
            this.viewPager.setOffscreenPageLimit(3);
        } else {
            // Two-pane layout: list on one side, detail on the other
            getSupportFragmentManager().beginTransaction().replace(R.id.listContainer, this.adapter.getItem(0)).commit();
            // The word player is the default detail for the first tab; the tab listener swaps in
            // ShowHandSignFragment when tab 1 is chosen.
            this.playWordFragment = new PlayWordFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.detailContainer, this.playWordFragment).commit();
        }
        // Selected before the listener is attached, so this first selection skips the listener's
        // work; the title is set directly at the end of onCreate instead.
        this.tabLayout.getTabAt(0).select();
        this.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the first tab is available without the premium purchase
                if (tab.getPosition() > 0 && !MainActivity.this.isPremiumPurchased()) {
                    // Example without premium: a swipe to page 2 selects tab 2, this posts a
                    // select of tab 0 after 500 ms, and that second call moves the pager back to
                    // 0. The dialog shows at once, and the early return leaves pager, detail and
                    // title as they were.
                    MainActivity.this.tabLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.this.tabLayout.getTabAt(0).select();
                        }
                    }, 500L);
                    MainActivity.this.showPurchaseDialog();
                    return;
                }
                if (MainActivity.this.viewPager != null) {
                    MainActivity.this.viewPager.setCurrentItem(tab.getPosition());
                } else {
                    // Two-pane path: the tab's fragment from the adapter replaces the list, and
                    // the detail fragments are created on first use and then reused.
                    MainActivity.this.getSupportFragmentManager().beginTransaction().replace(R.id.listContainer, MainActivity.this.adapter.getItem(tab.getPosition())).commit();
                    // Position 1 is the hand alphabet, whose detail pane shows a hand sign; every
                    // other tab uses the word player.
                    if (tab.getPosition() == 1) {
                        if (MainActivity.this.showHandSignFragment == null) {
                            MainActivity.this.showHandSignFragment = new ShowHandSignFragment();
                        }
                        MainActivity.this.getSupportFragmentManager().beginTransaction().replace(R.id.detailContainer, MainActivity.this.showHandSignFragment).commit();
                    } else {
                        if (MainActivity.this.playWordFragment == null) {
                            MainActivity.this.playWordFragment = new PlayWordFragment();
                        }
                        MainActivity.this.getSupportFragmentManager().beginTransaction().replace(R.id.detailContainer, MainActivity.this.playWordFragment).commit();
                    }
                    // The Tab object itself is posted so bus subscribers for Tab events can react
                    // to the switch; this happens only in two-pane layouts.
                    BusProvider.get().post(tab);
                }
                MainActivity.this.toolbarTitle.setText(MainActivity.this.adapter.getPageTitle(tab.getPosition()));
                // The selected state lets the custom view change its look; onTabUnselected clears
                // it again.
                tab.getCustomView().setSelected(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.d(MainActivity.TAG, "onTabUnselected() called with: tab = [" + tab + "]");
                tab.getCustomView().setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.d(MainActivity.TAG, "onTabReselected() called with: tab = [" + tab + "]");
            }
        });
        this.toolbarTitle.setText(this.adapter.getPageTitle(0));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated activity returns to the tab the user was on.
        outState.putInt("tabpos", this.tabLayout.getSelectedTabPosition());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt gives 0 when the key is missing, so the first tab is restored. This runs after
        // onCreate has attached the listener, so restoring a locked tab goes through the premium
        // check again.
        int tabPos = savedInstanceState.getInt("tabpos");
        TabLayout.Tab tab = this.tabLayout.getTabAt(tabPos);
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        this.langMenu = menu.findItem(R.id.action_language);
        // Either this method or onResume may run first; each sets the icon only if the other's
        // value is already there.
        if (this.language != null) {
            this.langMenu.setIcon(this.language.getIcon(this));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_language) {
            Intent intent = new Intent();
            intent.setClass(this, SelectLanguage.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribers receive events only between onStart and onStop; register and unregister must
        // stay paired or Otto rejects the second call.
        BusProvider.get().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.get().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume so a choice made in SelectLanguage takes effect on return;
        // for example, a stored 3 is looked up as the string "3".
        int langIdent = this.prefs.getInt("langIdent", -1);
        if (langIdent > 0) {
            this.language = Language.getLanguageByIdent(Integer.toString(langIdent));
            if (this.langMenu != null) {
                this.langMenu.setIcon(this.language.getIcon(this));
            }
        }
    }

    @Subscribe
    public void onHandSignSelected(HandSignSeletedEvent evt) {
        // In two-pane layouts no activity is started, because the detail pane is already on
        // screen.
        if (this.viewPager != null) {
            Intent intent = new Intent(this, ShowHandSignActivity.class);
            // The putExtra overload used here requires HandSign to be Parcelable or Serializable.
            intent.putExtra("handSign", evt.sign);
            startActivity(intent);
        }
    }

    @Subscribe
    public void onWordSelected(WordSelectedEvent evt) {
        // The keyboard is hidden in both layouts, before any navigation.
        hideKeyboard();
        if (this.viewPager != null) {
            Intent intent = new Intent();
            intent.setClass(this, PlayWord.class);
            // The language number travels as a string, the same form onResume uses for lookups by
            // ident.
            intent.putExtra("languageIdent", Integer.toString(evt.lang));
            intent.putExtra("wordIdent", evt.word.ident);
            intent.putExtra("word", evt.word.word);
            intent.putExtra("magnet", evt.word.magnet);
            startActivity(intent);
        }
    }
}
