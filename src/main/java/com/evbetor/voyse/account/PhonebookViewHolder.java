/*
 * Caches a phonebook row's name, subtitle and indicator views so PhonebookAdapter.getView can
 * reuse them on recycled rows.
 */
package com.evbetor.voyse.account;

import android.widget.ImageView;
import android.widget.TextView;

class PhonebookViewHolder {
    TextView nameText;
    TextView subtitleText;
    ImageView indicator;
    final PhonebookAdapter adapter;
    PhonebookViewHolder(PhonebookAdapter adapter) {
        this.adapter = adapter;
    }
}
