/*
 * Drives the self-destruct countdown on the listen screen. Each tick writes the whole seconds left
 * into the countdown text, and the finish shows a last message and closes the ListenActivity.
 */
package com.evbetor.voyse;

import android.os.CountDownTimer;
import android.widget.TextView;

class CountdownTimerTask extends CountDownTimer
{
    final ListenActivity activity;
    TextView countdownText;

    CountdownTimerTask(ListenActivity activity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.countdownText = (TextView) activity.findViewById(R.id.countdown);
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        // Integer division drops the remainder, so 4999 ms left shows as 4.
        this.countdownText.setText("Voyse Message Will Self Destruct In: " + (millisUntilFinished / 1000));
    }

    @Override
    public void onFinish()
    {
        this.countdownText.setText("Boom!");
        this.activity.finish();
    }
}
