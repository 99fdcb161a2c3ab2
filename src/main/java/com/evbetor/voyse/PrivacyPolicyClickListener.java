/*
 * Opens the privacy policy in WebViewActivity, passing the page address as the "URL" extra.
 */
package com.evbetor.voyse;

import android.content.Intent;
import android.view.View;

class PrivacyPolicyClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    PrivacyPolicyClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // fragment.activity is set in onCreateView and serves as the intent's context, so the
        // settings view must have been built.
        Intent webViewIntent = new Intent(fragment.activity, WebViewActivity.class);
        webViewIntent.putExtra("URL", "http://policies.example/privacy.html");
        fragment.startActivity(webViewIntent);
    }
}
