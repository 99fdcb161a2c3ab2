/*
 * Opens the terms of use in WebViewActivity, passing the page address as the "URL" extra; the
 * settings fragment's activity serves as the intent's context.
 */
package com.evbetor.voyse;

import android.content.Intent;
import android.view.View;

class TermsClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    TermsClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent webViewIntent = new Intent(fragment.activity, WebViewActivity.class);
        webViewIntent.putExtra("URL", "http://policies.example/terms.html");
        fragment.startActivity(webViewIntent);
    }
}
