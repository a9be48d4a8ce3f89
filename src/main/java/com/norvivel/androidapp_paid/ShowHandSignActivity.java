/*
 * Hosts a ShowHandSignFragment below a toolbar with an Up button, using the same toolbar layout
 * and BaseActivity.hostFragment as the word player.
 */
package com.norvivel.androidapp_paid;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.norvivel.androidapp_paid.activities.BaseActivity;
import com.norvivel.androidapp_paid.fragments.ShowHandSignFragment;

/**
 * Shows the hand sign of the intent's handSign extra, which ShowHandSignFragment reads.
 */
public class ShowHandSignActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens inside setContentView, so mToolbar is set only after this call and can
        // be passed on the next line.
        setContentView(R.layout.toolbar_activity);
        hostFragment(mToolbar, new ShowHandSignFragment(), savedInstanceState);
    }
}
