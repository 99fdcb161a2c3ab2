/*
 * Receives the Parse users whose phone matched a normalized contact number, appends them to the
 * fragment's parseUsers and rebuilds the list. refreshList also runs on failure, so the plain
 * phonebook entries still appear and the progress bar is hidden.
 */
package com.evbetor.voyse.account;

import android.util.Log;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.List;

class PhonebookEntriesCallback extends FindCallback<ParseUser> {
    final ContactsLoadTask task;
    PhonebookEntriesCallback(ContactsLoadTask task) {
        // Call the parent constructor
        super();
        this.task = task;
    }

    @Override
    public void done(List<ParseUser> parseUsers, ParseException e) {
        if (e == null && parseUsers != null) {
            //Add the parse users to the list for later processing
            task.fragment.parseUsers.addAll(parseUsers);
            Log.i(task.fragment.logTag, "Retrieved " + task.fragment.parseUsers.size() + " " +
                    "phonebook entries on Parse");
            //Update the UI
            task.fragment.refreshList();
        } else {
            Log.e(task.fragment.logTag, e.toString());
            task.fragment.refreshList();
        }
    }
}
