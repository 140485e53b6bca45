/*
 * Forwards each content change, delivered on the given Handler, to InstallStore.onUriChanged with
 * the owning store and the changed Uri.
 */
package com.bytedance.bdinstall;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

class UriObserver extends ContentObserver {
    final InstallStore owner;

    UriObserver(InstallStore owner, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    @Override
    public void onChange(boolean z, Uri uri) {
        super.onChange(z);
        InstallStore.onUriChanged(this.owner, uri);
    }
}
