// Plain stand-in for the Vivo ad SDK (com.vivo.mobilead): the video events of an ad.
package com.vivo.mobilead.unified.base.callback;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface MediaListener {
    void onVideoPlay();

    void onVideoPause();

    void onVideoError(VivoAdError vivoAdError);

    void onVideoStart();

    void onVideoCompletion();

    void onVideoCached();
}
