/*
 * Stand-in for the id library's com.ixtavio.cmn.ids.tool.LocalIdTool: the local id is a random id made on first use and kept in this app's preferences.
 */
package com.ixtavio.cmn.ids.tool;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class LocalIdTool {

    public static synchronized String getLocalId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("cmn_ids", Context.MODE_PRIVATE);
        String id = prefs.getString("local_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("local_id", id).apply();
        }
        return id;
    }
}
