/*
 * Builds a plain-text ACTION_SEND intent with a fixed subject and message, and starts it from the
 * settings fragment.
 */
package com.evbetor.voyse;

import android.content.Intent;
import android.view.View;

//Let the user pick an app to share Voyse with
class ShareClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    ShareClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Voyse");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Send me a voice message on Voyse!");
        // The chooser appears every time, even if a default app for sharing text has been set.
        fragment.startActivity(Intent.createChooser(shareIntent, "Share via..."));
    }
}
