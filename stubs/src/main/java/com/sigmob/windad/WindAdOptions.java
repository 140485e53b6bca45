// Plain stand-in for the Sigmob ad SDK (com.sigmob.windad): the start options.
package com.sigmob.windad;

public class WindAdOptions {
    public WindAdOptions(String appId, String appKey) {
    }
}
