// Plain stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a splash ad (the project only bids with it).
package com.kwad.sdk.api;

public class KsSplashScreenAd extends KsAd {
    KsSplashScreenAd(KsScene scene) {
        super(scene);
    }
}
