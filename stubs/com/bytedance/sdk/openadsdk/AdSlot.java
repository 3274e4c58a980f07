package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for Pangle's ad request (the Pangle SDK is not served): the code id, the number of ads, the express view
 * size and the bid token, from which the stand-in makes its ads. Only the members the code calls.
 */
public class AdSlot {

    final String codeId;
    final int adCount;
    final float expressWidth;
    final float expressHeight;
    final String bidAdm;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        adCount = builder.adCount;
        expressWidth = builder.expressWidth;
        expressHeight = builder.expressHeight;
        bidAdm = builder.bidAdm;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private float expressWidth;
        private float expressHeight;
        private String bidAdm;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        /** Width and height in dp of an express ad's view (a height of 0: as high as its content). */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressWidth = width;
            expressHeight = height;
            return this;
        }

        /** The ad a server-side bid won: the stand-in loads it under the slot's code id. */
        public Builder withBid(String adm) {
            bidAdm = adm;
            return this;
        }

        // settings the stand-in's ads do not depend on

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        /**
         * Pangle's AdSlot keeps the user id and media extra and sends them with the ad request for
         * its server-side reward check; this stub drops both, so no later code can read them back.
         */
        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder supportRenderControl() {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
