package com.evbetor.voyse.utils;

import com.parse.ParseUser;

/**
 * One row of the friend lists: a user (type 0, 2, 3 or 4, with the user's id) or a phonebook
 * contact (type 1, and type 4 when built from the phonebook, with the contact's number). No caller reads the last constructor argument back.
 */
public class FriendListItem
{
    private final String idOrPhone;
    private final String name;
    private final int type;
    private ParseUser user;

    public FriendListItem(String idOrPhone, String name, int type, boolean flag)
    {
        this.idOrPhone = idOrPhone;
        this.name = name;
        this.type = type;
    }

    public ParseUser getUser()
    {
        return user;
    }

    public void setUser(ParseUser user)
    {
        this.user = user;
    }

    public int getType()
    {
        return type;
    }

    public String getName()
    {
        return name;
    }

    public String getPhone()
    {
        return idOrPhone;
    }
}
