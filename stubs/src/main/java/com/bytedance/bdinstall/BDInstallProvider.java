/*
 * Stand-in for the install SDK's com.bytedance.bdinstall.BDInstallProvider: started by the system with the app (declared in the manifest), before any init: it keeps the app
 * context so that BDInstall.getInstallInfo can load install info before BDInstall.init. It serves
 * no data.
 */
package com.bytedance.bdinstall;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class BDInstallProvider extends ContentProvider {
    private static volatile Context sAppContext;

    static Context getAppContext() {
        return sAppContext;
    }

    @Override
    public boolean onCreate() {
        sAppContext = getContext().getApplicationContext();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
