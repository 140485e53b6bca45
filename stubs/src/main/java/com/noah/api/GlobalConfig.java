// Plain stand-in for the Noah ad SDK (com.noah.api): the global config.
package com.noah.api;

public class GlobalConfig {
    public static class Builder {
        public GlobalConfig build() {
            return new GlobalConfig();
        }
    }
}
