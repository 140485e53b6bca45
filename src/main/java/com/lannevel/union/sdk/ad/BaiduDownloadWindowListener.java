/*
 * Receives the download-window, privacy, function and permission callbacks of an ExpressResponse
 * ad and ignores all of them, because every method body is empty. The wrapper passed to the
 * constructor is stored but never read.
 */
package com.lannevel.union.sdk.ad;

import com.baidu.mobads.sdk.api.ExpressResponse;

public final class BaiduDownloadWindowListener implements ExpressResponse.ExpressAdDownloadWindowListener {
    final FullScreenAdWrapper wrapper;

    public BaiduDownloadWindowListener(FullScreenAdWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void adDownloadWindowShow() {

    }

    @Override
    public void adDownloadWindowClose() {

    }

    @Override
    public void onADPrivacyClick() {

    }

    @Override
    public void onADFunctionClick() {

    }

    @Override
    public void onADPermissionShow() {

    }

    @Override
    public void onADPermissionClose() {

    }
}
