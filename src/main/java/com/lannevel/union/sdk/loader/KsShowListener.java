/*
 * A KsVideoPlayConfig that holds no state: setters ignore their values and getters always return
 * false, or null for the show scene, so sound, landscape and thirty-second skip all read as off.
 */
package com.lannevel.union.sdk.loader;

import com.kwad.sdk.api.KsVideoPlayConfig;

public final class KsShowListener implements KsVideoPlayConfig {

    @Override
    public final void setVideoSoundEnable(boolean z) {
    }

    @Override
    public final boolean isVideoSoundEnable() {
        return false;
    }

    @Override
    public final void setShowLandscape(boolean z) {
    }

    @Override
    public final boolean isShowLandscape() {
        return false;
    }

    @Override
    public final String getShowScene() {
        return null;
    }

    @Override
    public final void setShowScene(String s) {
    }

    @Override
    public final void setSkipThirtySecond(boolean z) {
    }

    @Override
    public final boolean isSkipThirtySecond() {
        return false;
    }
}
