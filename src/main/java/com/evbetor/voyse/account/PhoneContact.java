/*
 * Holds one device contact's display name and the raw, un-normalized phone number that
 * ContactsLoadTask picked for it; the fragment reference is stored but not read here.
 */
package com.evbetor.voyse.account;

public class PhoneContact {
    final PhonebookFriendsFragment fragment;
    private String name;
    private String phone;

    public PhoneContact(PhonebookFriendsFragment fragment, String name, String phone) {
        this.fragment = fragment;
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
