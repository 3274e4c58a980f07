/*
 * A mutable bean for one ad position's server configuration: the position id, a cache flag, and an
 * ordered list of PositionConfigItem entries. Each item describes one source with its type, ad
 * type, style, code id, property and app id. AdLoader reads an item's code id, property and ad
 * type when it is built.
 */
package com.obraren.sceneadsdk.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

/** The server's configuration of one ad position: the ad sources that serve it, in the order they are tried. */
public class PositionConfigBean {

    private String adPositionId;
    /**
     * Starts as an empty list, so a position with no sources yields an empty list rather than null
     * unless setAdConfig is given null.
     */
    private List<PositionConfigItem> adConfig = new ArrayList<>();
    /** Whether the configuration came from AdConfigStore's cache rather than the server. */
    private boolean cache;

    public String getAdPositionId() {
        return adPositionId;
    }

    public void setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(List<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    /**
     * One source of a position: the source's type, the ad type (which loader of the source), the style, the source's
     * code id, and the property (5: the price is bid for on the server before the ad loads); for a source that
     * names the app in its bid requests, the app's id with that network.
     */
    public static class PositionConfigItem {

        private String sourceType;
        /**
         * AdLoader keeps this as its position type.
         */
        private int adType;
        private int adStyle;
        /**
         * Becomes AdLoader's positionId: the source's own code id, not the app's position id.
         */
        private String adId;
        /**
         * AdLoader compares this with 5 to decide on server bidding mode; any other value loads
         * without a bid.
         */
        private int property;
        /**
         * Only sources that name the app in bid requests need it, so it may be null for others.
         */
        private String appId;

        public String getSourceType() {
            return sourceType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }
    }
}
