package com.lannevel.adx.sdk.entity;

import com.google.gson.Gson;

/** The app user's ids, as the app hands them in JSON. */
public class UserInfo {
    public String userId;

    public static UserInfo fromJson(String json) {
        try {
            return new Gson().fromJson(json, UserInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
