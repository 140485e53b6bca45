// Plain stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): what every ad of the stand-in shares; the price
// comes from KsAdSDK.ecpm, and the bid win and exposure-failed notices are kept.
package com.kwad.sdk.api;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.HashMap;
import java.util.Map;

class KsAd {
    public final KsScene scene;
    public long[] bidEcpm;
    public AdExposureFailedReason exposureFailed;

    KsAd(KsScene scene) {
        this.scene = scene;
    }

    public int getECPM() {
        return KsAdSDK.ecpm;
    }

    public void setBidEcpm(long ecpm, long winEcpm) {
        bidEcpm = new long[]{ecpm, winEcpm};
    }

    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
        exposureFailed = reason;
    }

    public int getInteractionType() {
        return 0;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }
}
