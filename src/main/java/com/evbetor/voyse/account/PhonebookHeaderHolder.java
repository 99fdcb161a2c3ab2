/*
 * Caches the header TextView of a recycled section header for PhonebookAdapter.getHeaderView.
 */
package com.evbetor.voyse.account;

import android.widget.TextView;

class PhonebookHeaderHolder {
    TextView headerText;
    final PhonebookAdapter adapter;
    PhonebookHeaderHolder(PhonebookAdapter adapter) {
        this.adapter = adapter;
    }
}
