// Plain stand-in for the Kuaishou ad SDK (com.kwad.sdk.core.response.model): the ad data model the project reads.
package com.kwad.sdk.core.response.model;

import java.util.List;

public class AdTemplate {
    public List<AdInfo> adInfoList;
}
