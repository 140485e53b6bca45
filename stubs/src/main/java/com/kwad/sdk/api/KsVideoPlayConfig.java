// Plain stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the play settings handed to a show call.
package com.kwad.sdk.api;

public interface KsVideoPlayConfig {
    boolean isVideoSoundEnable();

    void setVideoSoundEnable(boolean enable);

    boolean isShowLandscape();

    void setShowLandscape(boolean landscape);

    String getShowScene();

    void setShowScene(String scene);

    boolean isSkipThirtySecond();

    void setSkipThirtySecond(boolean skip);
}
