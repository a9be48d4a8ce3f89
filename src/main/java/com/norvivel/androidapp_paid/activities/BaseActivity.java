/*
 * Base for the app's activities. It binds annotated views whenever a layout is set, places a
 * screen's single fragment under its toolbar, and hides the soft keyboard. It also reaches the
 * App's billing client to check or buy the premium purchase. Activities must call setContentView
 * before hostFragment, since the toolbar they pass comes from that binding.
 */
package com.norvivel.androidapp_paid.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.android.billingclient.api.BillingClient;
import com.norvivel.androidapp_paid.App;
import com.norvivel.androidapp_paid.R;

public class BaseActivity extends AppCompatActivity {
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding after every layout is set means a subclass's @BindView fields are filled as soon
        // as setContentView returns.
        ButterKnife.bind(this);
    }

    /** Shows the toolbar as action bar with Up, and the fragment below it unless it is restored. */
    protected void hostFragment(Toolbar toolbar, Fragment fragment, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // After recreation the fragment manager restores the earlier fragment into the container
        // itself, and adding the new one too would stack two copies.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    public boolean isPremiumPurchased() {
        return ((App) getApplication()).isPremiumPurchased();
    }

    public void showPurchaseDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.purchase_title)
                .setMessage(R.string.purchase_message)
                .setPositiveButton(R.string.purchase_buy, (dialog, which) -> {
                    BillingClient billingClient = ((App) getApplication()).getBillingClient();
                    // Any response other than OK shows a long toast; the dialog has already closed
                    // by then.
                    if (billingClient.launchBillingFlow(this, App.PREMIUM_SKU) != BillingClient.BillingResponseCode.OK) {
                        Toast.makeText(this, R.string.purchase_failed, Toast.LENGTH_LONG).show();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
