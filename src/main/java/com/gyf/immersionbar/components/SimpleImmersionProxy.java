/*
 * Forwards a fragment's lifecycle and visibility callbacks so that the fragment's immersion-bar
 * setup runs only once it has been created, is visible to the user and reports the bar as enabled.
 * The fragment must itself implement SimpleImmersionOwner, and onDestroy drops both references so
 * that later callbacks do nothing.
 */
package com.gyf.immersionbar.components;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class SimpleImmersionProxy {

    private SimpleImmersionOwner owner;
    private Fragment fragment;
    private boolean created;

    public SimpleImmersionProxy(Fragment fragment) {
        this.fragment = fragment;
        // Any fragment that is not also the owner is rejected, because owner is the same object
        // cast to the interface.
        if (!(fragment instanceof SimpleImmersionOwner)) {
            throw new IllegalArgumentException("Fragment请实现SimpleImmersionOwner接口");
        }
        this.owner = (SimpleImmersionOwner) fragment;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        updateImmersionBar();
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        updateImmersionBar();
    }

    public void onDestroy() {
        fragment = null;
        owner = null;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        updateImmersionBar();
    }

    /**
     * Hidden maps to not visible, so hidden=true sets the hint to false.
     */
    public void onHiddenChanged(boolean hidden) {
        if (fragment != null) {
            fragment.setUserVisibleHint(!hidden);
        }
    }

    private void updateImmersionBar() {
        // The created flag blocks calls that arrive before onCreate, and the null check covers
        // calls made after onDestroy.
        if (fragment != null && created && fragment.getUserVisibleHint() && owner.immersionBarEnabled()) {
            owner.initImmersionBar();
        }
    }

}
