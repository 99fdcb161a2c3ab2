/*
 * Reads the device contacts off the main thread and pairs each named contact with a phone number,
 * then asks Parse for users whose phone field matches any of the normalized numbers.
 * doInBackground fills four collections owned by the PhonebookFriendsFragment (phoneContacts,
 * normalizedPhones, contactsByNormalizedPhone and normalizedPhoneByPhone) and returns 0 on success
 * or 1 on failure. onPostExecute reads that flag on the main thread. On success the Parse results
 * go to PhonebookEntriesCallback, which rebuilds the fragment's list; on failure the progress bar
 * is hidden and a toast is shown. The fragment must have created those collections before execute
 * is called.
 */
package com.evbetor.voyse.account;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.evbetor.voyse.utils.PhoneNumberFormatter;
import com.parse.ParseQuery;
import com.parse.ParseUser;

/**
 * Of the three type arguments only the Integer result carries meaning, as a 0/1 status flag.
 */
class ContactsLoadTask extends AsyncTask<Integer, Integer, Integer> {
    final PhonebookFriendsFragment fragment;
    ContactsLoadTask(PhonebookFriendsFragment fragment) {
        // call the parent constructor
        super();
        this.fragment = fragment;
    }

    /**
     * Returns 0 once every contact row has been read, including when there are none, and 1 when
     * the contacts query returns null or anything throws during the read; the argument values are
     * never read.
     */
    @Override
    protected Integer doInBackground(Integer... args) {
        // Only the id and display name come from the contacts table; the phone numbers live in a
        // separate data table that is queried per contact below.
        String[] contactProjection = new String[] {
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME
        };

        String contactId, contactName;
        Cursor phones;
        // Sorting by display name means phoneContacts is filled in name order, which is the order
        // the phonebook section later shows them in.
        Cursor contactCursor =
                fragment.activity.getContentResolver()
                        .query(ContactsContract.Contacts.CONTENT_URI,
                                contactProjection, null, null,
                                ContactsContract.Contacts.DISPLAY_NAME);
        if (contactCursor == null) {
            return 1;
        } else {
            try {
                if (contactCursor.getCount() > 0) {
                    while (contactCursor.moveToNext()) {
                        contactId =
                                contactCursor.getString(contactCursor.
                                        getColumnIndex(ContactsContract.Contacts._ID));
                        contactName =
                                contactCursor.getString(contactCursor.
                                        getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        // Rows without an id or a name are skipped without any phone query.
                        if (contactId != null && contactName != null) {
                            // One query is run per contact, selecting phone rows whose CONTACT_ID
                            // equals this id; the id is passed as a selection argument rather than
                            // joined into the string.
                            phones = fragment.activity.getContentResolver()
                                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                            null,
                                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID +
                                                    " = ?",
                                            new String[]{contactId},
                                            null);
                            // A null cursor skips only this contact, and the outer loop moves on
                            // to the next one.
                            if (phones == null) {
                                continue;
                            }
                            // Process phones for the found contact
                            // Process multiple phones
                            String phone = null;
                            // Each pass overwrites phone, so only the last row's number is kept.
                            // For example, rows "555 0100" then "555 0199" keep "555 0199". A
                            // contact with no phone rows leaves phone null and is not added.
                            while (phones.moveToNext()) {
                                // Get phone number if it exists
                                phone = phones.getString(phones.
                                        getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            }
                            if (contactName != null && phone != null) {
                                PhoneContact contact = new PhoneContact(fragment,
                                        contactName, phone);
                                //Add the phoneContact to the temporary list
                                fragment.phoneContacts.add(contact);
                                // Parse is queried with the normalized form, and
                                // contactsByNormalizedPhone is keyed on it, so refreshList can map
                                // a Parse user's phone back to its contact. Two contacts whose
                                // numbers normalize the same leave only the later one in the map,
                                // while both stay in phoneContacts.
                                String normalizedPhone = PhoneNumberFormatter.normalize(phone);
                                fragment.normalizedPhones.add(normalizedPhone);
                                fragment.contactsByNormalizedPhone.put(normalizedPhone, contact);
                                fragment.normalizedPhoneByPhone.put(phone, normalizedPhone);
                            }
                            phones.close();
                        }
                    }
                }
                // Return success
                return 0;
            } catch (Exception e) {
                Log.e(fragment.logTag, e.toString());
                // Return failure
                return 1;
            } finally {
                // The finally block closes the contact cursor on both the success return and the
                // exception return.
                contactCursor.close();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // No progress updates are published
    }

    /**
     * Runs on the main thread. After a successful read the lookup uses normalizedPhones as
     * doInBackground filled it, which is empty if no numbers were read.
     */
    @Override
    protected void onPostExecute(Integer resultFlag) {
        // resultFlag is a boxed Integer, so comparing it with 0 unboxes it.
        if (resultFlag == 0) {
            // Instantiate a Parse Query for Users
            ParseQuery<ParseUser> query = ParseUser.getQuery();

            // Constrain on numbers
            query.whereContainedIn("phone", fragment.normalizedPhones);
            // Perform the query then process
            query.findInBackground(new PhonebookEntriesCallback(this));
        } else {
            // Failed getting contacts
            fragment.progressBar.setVisibility(View.INVISIBLE);
            Toast.makeText(fragment.activity, "Error Retrieving Contacts", Toast.LENGTH_SHORT).show();
        }
    }
}
