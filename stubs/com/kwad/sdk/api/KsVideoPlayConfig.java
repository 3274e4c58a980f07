package com.kwad.sdk.api;

/** Stand-in for the Kuaishou video ad's play settings (the Kuaishou SDK is not served): the orientation. */
public class KsVideoPlayConfig {

    final boolean landscape;

    private KsVideoPlayConfig(boolean landscape) {
        this.landscape = landscape;
    }

    public static class Builder {
        private boolean landscape;

        public Builder showLandscape(boolean landscape) {
            this.landscape = landscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig(landscape);
        }
    }
}
