package com.evbetor.voyse;

import android.view.View;

class MicButtonClickListener implements View.OnClickListener
{
    final RecordingListFragment fragment;

    MicButtonClickListener(RecordingListFragment rlf)
    {
        fragment = rlf;
    }

    @Override
    public void onClick(View v)
    {
        // Re-reads the activity on every click, then marks the mic button selected and sets
        // currentSection to 0 before the fragment change.
        fragment.mainActivity = (MainActivity)fragment.getActivity();
        fragment.mainActivity.drawerFragment.recordingsButton.setSelected(false);
        fragment.mainActivity.drawerFragment.micButton.setSelected(true);
        fragment.mainActivity.currentSection = 0;
        // update the main content by replacing fragments
        fragment.mainActivity.getSupportFragmentManager().beginTransaction().
                setCustomAnimations(R.anim.left_slide_in, R.anim.left_slide_out).
                replace(R.id.content_frame, fragment.mainActivity.recordFragment).
                commit();
    }
}
