package com.nf4.data;

/** The user's key in the queue. */
public class UserInfo {
    public String userKey;
}
