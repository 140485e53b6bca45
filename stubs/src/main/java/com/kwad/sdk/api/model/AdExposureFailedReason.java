// Plain stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): why an ad was not shown (the bid it lost to).
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
    public int winEcpm;
}
