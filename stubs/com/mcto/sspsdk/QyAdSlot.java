package com.mcto.sspsdk;

/** Stand-in for the iQiyi ad request (the iQiyi SDK is not served): the code id and the logo the splash shows. */
public class QyAdSlot {

    String codeId;
    int splashLogo;

    private QyAdSlot() {
    }

    public static Builder newQySplashAdSlot() {
        return new Builder();
    }

    public static class Builder {
        private final QyAdSlot slot = new QyAdSlot();

        public Builder supportPreRequest(boolean preRequest) {
            return this;
        }

        public Builder codeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder splashLogo(int splashLogo) {
            slot.splashLogo = splashLogo;
            return this;
        }

        public Builder timeout(int timeoutMillis) {
            return this;
        }

        public QyAdSlot build() {
            return slot;
        }
    }
}
