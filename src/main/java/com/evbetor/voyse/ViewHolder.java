/*
 * Holds one recording row's views, kept in the row's tag by RecordingListAdapter.
 */
package com.evbetor.voyse;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder
{
    TextView nameText;
    TextView dateText;
    ImageView statusImage;
}
