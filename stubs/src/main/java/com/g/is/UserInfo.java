/*
 * Replacement for the analytics report engine's UserInfo (com.g.is): the user fields read from the game's user
 * JSON (isTravel, userId, gender, createTime), through Gson. Empty or malformed JSON gives null.
 */
package com.g.is;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class UserInfo {
    private String isTravel;
    private String userId;
    private String gender;
    private String createTime;

    public static UserInfo fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, UserInfo.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public String getIsTravel() {
        return isTravel;
    }

    public String getUserId() {
        return userId;
    }

    public String getGender() {
        return gender;
    }

    public String getCreateTime() {
        return createTime;
    }
}
