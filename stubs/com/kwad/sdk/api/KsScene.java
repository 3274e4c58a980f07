package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad request (the Kuaishou SDK is not served): the position id the ads are made for. */
public class KsScene {

    final long posId;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
