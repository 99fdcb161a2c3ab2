package com.evbetor.voyse.utils;

/**
 * Receives a CircularSeekBar's changes. fromUser is true only for changes made by dragging the bar.
 */
public interface CircularSeekBarListener
{
    void onProgressChanged(CircularSeekBar seekBar, int progress, boolean fromUser);

    void onStartTracking(CircularSeekBar seekBar);

    void onStopTracking(CircularSeekBar seekBar);
}
