/*
 * Shows a list of languages and stores the tapped one under the langIdent preference that
 * MainActivity reads on resume. The choice is saved and posted on the shared bus only when it
 * differs from the stored value, and the screen then closes. The menu opens About. Back does
 * nothing, so tapping a language is the way out.
 */
package com.norvivel.androidapp_paid;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvivel.androidapp_paid.activities.BaseActivity;
import com.norvivel.androidapp_paid.adapters.LanguagesAdapter;
import com.norvivel.androidapp_paid.adapters.OnLanguageSelectedListener;
import com.norvivel.androidapp_paid.models.Language;

public class SelectLanguage extends BaseActivity {
    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Same preference file and key as MainActivity, so the stored choice is seen there.
     */
    private SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.language_list);
        this.prefs = getSharedPreferences("com.norvivel", MODE_PRIVATE);
        // A fixed size lets RecyclerView skip measuring itself again when the adapter contents
        // change.
        this.mRecyclerView.setHasFixedSize(true);
        this.mLayoutManager = new LinearLayoutManager(this);
        this.mRecyclerView.setLayoutManager(this.mLayoutManager);
        this.mRecyclerView.setAdapter(new LanguagesAdapter(new OnLanguageSelectedListener() {
            @Override
            public void onLanguageClicked(View view, Language language, int position) {
                // Store and announce the language only when it changed
                if (SelectLanguage.this.prefs.getInt("langIdent", -1) != language.getIdent()) {
                    // commit writes synchronously, so the value is stored before finish lets
                    // MainActivity resume and read it.
                    SelectLanguage.this.prefs.edit().putInt("langIdent", language.getIdent()).commit();
                    BusProvider.get().post(language);
                }
                SelectLanguage.this.finish();
            }
        }));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.play_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.info) {
            Intent intent = new Intent();
            intent.setClass(this, About.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Back is ignored so a language has to be picked
    @Override
    public void onBackPressed() {
    }
}
