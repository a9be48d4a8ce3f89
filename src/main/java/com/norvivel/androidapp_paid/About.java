package com.norvivel.androidapp_paid;

import android.app.Activity;
import android.os.Bundle;
import android.text.util.Linkify;
import android.widget.TextView;

import com.norvivel.androidapp_paid.util.Dbg;

public class About extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Dbg.d("ABOUT", "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        TextView linkView = findViewById(R.id.linkText);
        // The mask must be set before setText, because links are found when the text is set.
        linkView.setAutoLinkMask(Linkify.WEB_URLS);
        linkView.setText(getString(R.string.infoTextLink));
        TextView mainView = findViewById(R.id.mainText);
        mainView.setText(getString(R.string.infoTextMain));
    }
}
