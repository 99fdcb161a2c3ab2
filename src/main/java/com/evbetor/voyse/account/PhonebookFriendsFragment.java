package com.evbetor.voyse.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.evbetor.voyse.R;
import com.evbetor.voyse.utils.FriendListItem;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Phonebook tab. It lists device contacts, with contacts whose number matches a user record shown
 * first under their own header.
 */
public class PhonebookFriendsFragment extends Fragment {
    ParseUser currentUser = null;
    AddFriendsActivity activity = null;
    public final String logTag = "Add Phonebook Friends Fragment";
    View rootView = null;
    StickyListHeadersListView listView;
    ProgressBar progressBar;
    /**
     * Keyed by normalized number. A later contact with the same normalized number replaces an
     * earlier one.
     */
    HashMap<String, PhoneContact> contactsByNormalizedPhone = null;
    HashMap<String, String> normalizedPhoneByPhone = null;
    List<PhoneContact> phoneContacts = null;
    //A String list of numbers formatted using PhoneNumberFormatter.normalize()
    List<String> normalizedPhones = null;
    //A list of the current parse entries
    List<ParseUser> parseUsers = null;
    //A list of the ListItems that we will show in the listview
    ArrayList<FriendListItem> listItems = null;
    PhonebookAdapter adapter;
    /**
     * All collections are created here, before onCreateView starts ContactsLoadTask, because the
     * task writes into them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (AddFriendsActivity) getActivity();
        currentUser = activity.currentUser;
        phoneContacts = new ArrayList<PhoneContact>();
        normalizedPhones = new ArrayList<String>();
        parseUsers = new ArrayList<ParseUser>();
        contactsByNormalizedPhone = new HashMap<String, PhoneContact>();
        normalizedPhoneByPhone = new HashMap<String, String>();
        listItems = new ArrayList<FriendListItem>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_add_phone_contacts, container, false);

        listView = (StickyListHeadersListView) rootView.findViewById(R.id.phone_contact_list);
        progressBar = (ProgressBar) rootView.findViewById(R.id.contacts_progress);

        // The task appends to phoneContacts, and its callback appends to parseUsers, so a new view
        // starts them empty.
        phoneContacts.clear();
        normalizedPhones.clear();
        parseUsers.clear();
        loadPhoneContacts();
        return rootView;
    }

    public void loadPhoneContacts() {
        try {
            ContactsLoadTask contactsLoad = new ContactsLoadTask(this);
            contactsLoad.execute(0);
        } catch (Exception e) {
            Log.e(logTag, e.toString());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //Save the state of the users
        currentUser.saveInBackground();
    }

    public void refreshList() {
        // Callbacks can arrive after the fragment is detached. In that case the views are left
        // untouched.
        if (getActivity() != null) {
            listItems.clear();
            // Iterate through the parse entries and find matching phone contact names
            for (ParseUser parseUser : parseUsers) {
                //Add all the voyse users up top
                //Ensure that it is not the current user in the list
                if (!parseUser.getObjectId().contentEquals(ParseUser.getCurrentUser().getObjectId())) {
                    // This matches the user's stored "phone" value against normalized keys, so
                    // only numbers stored in normalized form will match. The current user is
                    // skipped just above.
                    PhoneContact contact = contactsByNormalizedPhone.get(parseUser.get("phone"));
                    if (contact != null) {
                        FriendListItem parseListItem = new FriendListItem(contact.getPhone(),
                                contact.getName(), 4, true);
                        parseListItem.setUser(parseUser);
                        listItems.add(parseListItem);
                    }
                }
            }
            // Every contact is added again as type 1, so a matched contact appears in both
            // sections. Adding all type 4 items first keeps each header section contiguous.
            for (PhoneContact contact : phoneContacts) {
                //Create a new listItem to add to the PhonebookAdapter
                FriendListItem listItem = new FriendListItem(contact.getPhone(),
                        contact.getName(), 1, false);
                //add the list item to the system phonebook entries
                listItems.add(listItem);

            }
            // Then add these to the adapter
            adapter =
                    new PhonebookAdapter(this, getActivity(), R.layout.add_friends_adapter,
                            listItems);
            // A new adapter is built on every refresh. adapter stays null until the first refresh,
            // and the other tabs check it for null.
            listView.setAdapter(adapter);
            progressBar.setVisibility(View.INVISIBLE);
            //set the Contacts List on Click Listener
            listView.setOnItemClickListener(new PhonebookItemClickListener(this));
        }
    }
}
