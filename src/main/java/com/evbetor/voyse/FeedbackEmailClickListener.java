/*
 * Builds a pre-addressed feedback email with a fixed subject and opens it through a chooser.
 */
package com.evbetor.voyse;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

//Let the user pick an email app to send feedback
class FeedbackEmailClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    FeedbackEmailClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // ACTION_SENDTO with a mailto URI limits the choices to mail apps, and createChooser shows
        // the picker on every tap instead of a saved default.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@app.example",
                null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Voyse Feedback");
        fragment.startActivity(Intent.createChooser(emailIntent, "Send email..."));
    }
}
