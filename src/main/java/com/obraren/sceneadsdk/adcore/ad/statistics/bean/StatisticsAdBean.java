/*
 * Holds one ad's statistics values as private fields read through getters; only the advertised app
 * and creative text fields have setters here. A field that is never assigned keeps Java's default
 * (null for strings, 0 for numbers, false for booleans), except where its declaration gives a
 * different start value.
 */
package com.obraren.sceneadsdk.adcore.ad.statistics.bean;

/**
 * What the ad statistics record of one ad: its position, source, strategy, advertiser, prices and timings. An unset
 * price or wait is -1; a source's requests are reported unless it says otherwise.
 */
public class StatisticsAdBean {

    /**
     * This field and the five after it are the only ones in this class with a setter.
     */
    private String adReflectionAbnormalClassName;
    private String adAppName;
    private String adAppDeveloperName;
    private String adAppPackageName;
    private String adDesc;
    private String adTitle;
    private String adPosId;
    private String adPosDbId;
    private String adPosName;
    private String vAdPosId;
    private String vAdPosName;
    private String positionId;
    private String adPositionTypeName;
    private String sourceId;
    private String placementId;
    private String mediation;
    private String mediationId;
    private String stgId;
    private String stgName;
    private String crowdId;
    private String adModule;
    private String adModuleName;
    private String sessionId;
    private String configResultMessage;
    private String cachePlacementId;
    private String cacheSourceId;
    private String currentPlacementId;
    private String currentSourceId;
    private String advertiser;
    private String adIcon;
    private String adImage;
    private String aderIds;
    private String adStyleName;
    private String adSdkVersionName;
    private String adpoolAdposId;
    /**
     * It starts non-null, unlike every other string here, so callers can use it without a null
     * check.
     */
    private String stgType = "";
    /**
     * The int fields start at 0, so a count or type that was never set reads the same as a real 0.
     */
    private int adPositionType;
    private int showLimit;
    private int loadMode;
    private int adType;
    private int adStyle;
    private int adMode;
    private int priority;
    private int weight;
    private int adSdkVersionCode;
    private int configResultCode;
    private int fillCount;
    private int unitRequestNum;
    private int unitRequestType;
    private int cachePlacementPriority;
    private int currentPlacementPriority;
    private int impressionType;
    private int impressionOrder;
    private int todayImpTimes;
    private int totalImpTimes;
    /**
     * ecpmLimit, adEcpm and adEcpmReveal start at 0, not -1, so an unset value among them cannot
     * be told apart from a real price of 0.
     */
    private double ecpmLimit;
    private double adEcpm;
    private double adEcpmReveal;
    /**
     * These four start at -1, so a not-set check compares against -1; a real price of 0 then stays
     * distinguishable from "no price".
     */
    private double adPoolCachePlacementEcpm = -1;
    private double winAdPoolCachePlacementEcpm = -1;
    private double cachePlacementEcpm = -1;
    private double currentPlacementEcpm = -1;
    /**
     * Boxed, so a missing value is null rather than a sentinel number.
     */
    private Double promotionPrdEcpm;
    /**
     * The long fields start at 0; stratifyBestWaiting below is the only one that starts at -1.
     */
    private long startRequestTime;
    private long finishRequestTime;
    private long adRequestTake;
    private long adImpressionTake;
    private long adClickTake;
    private long adCloseTake;
    private long adRewardCloseTake;
    private long adRewardTake;
    private long cacheTake;
    private long stratifyBestWaiting = -1;
    private boolean sourceRequestUpload = true;

    public String getAdReflectionAbnormalClassName() {
        return adReflectionAbnormalClassName;
    }

    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
    }

    public String getAdAppName() {
        return adAppName;
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
    }

    public String getAdAppDeveloperName() {
        return adAppDeveloperName;
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
    }

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public String getvAdPosId() {
        return vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    /**
     * positionId and adPosId are separate fields, and this class never derives either one from the
     * other.
     */
    public String getPositionId() {
        return positionId;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getMediation() {
        return mediation;
    }

    public String getMediationId() {
        return mediationId;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getConfigResultMessage() {
        return configResultMessage;
    }

    public String getCachePlacementId() {
        return cachePlacementId;
    }

    public String getCacheSourceId() {
        return cacheSourceId;
    }

    public String getCurrentPlacementId() {
        return currentPlacementId;
    }

    public String getCurrentSourceId() {
        return currentSourceId;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getAdIcon() {
        return adIcon;
    }

    public String getAdImage() {
        return adImage;
    }

    public String getAderIds() {
        return aderIds;
    }

    public String getAdStyleName() {
        return adStyleName;
    }

    public String getAdSdkVersionName() {
        return adSdkVersionName;
    }

    public String getAdpoolAdposId() {
        return adpoolAdposId;
    }

    /**
     * Never null here, because no code in this class assigns the field after its declaration.
     */
    public String getStgType() {
        return stgType;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public int getLoadMode() {
        return loadMode;
    }

    public int getAdType() {
        return adType;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getAdMode() {
        return adMode;
    }

    public int getPriority() {
        return priority;
    }

    public int getWeight() {
        return weight;
    }

    public int getAdSdkVersionCode() {
        return adSdkVersionCode;
    }

    public int getConfigResultCode() {
        return configResultCode;
    }

    public int getFillCount() {
        return fillCount;
    }

    public int getUnitRequestNum() {
        return unitRequestNum;
    }

    public int getUnitRequestType() {
        return unitRequestType;
    }

    public int getCachePlacementPriority() {
        return cachePlacementPriority;
    }

    public int getCurrentPlacementPriority() {
        return currentPlacementPriority;
    }

    public int getImpressionType() {
        return impressionType;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public int getTodayImpTimes() {
        return todayImpTimes;
    }

    public int getTotalImpTimes() {
        return totalImpTimes;
    }

    public double getEcpmLimit() {
        return ecpmLimit;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    public double getAdEcpmReveal() {
        return adEcpmReveal;
    }

    public double getAdPoolCachePlacementEcpm() {
        return adPoolCachePlacementEcpm;
    }

    public double getWinAdPoolCachePlacementEcpm() {
        return winAdPoolCachePlacementEcpm;
    }

    public double getCachePlacementEcpm() {
        return cachePlacementEcpm;
    }

    public double getCurrentPlacementEcpm() {
        return currentPlacementEcpm;
    }

    /**
     * May return null. Assigning the result to a double unboxes it and throws a
     * NullPointerException when it is null.
     */
    public Double getPromotionPrdEcpm() {
        return promotionPrdEcpm;
    }

    public long getStartRequestTime() {
        return startRequestTime;
    }

    public long getFinishRequestTime() {
        return finishRequestTime;
    }

    /**
     * Returns the stored value only; this class does not compute it from startRequestTime and
     * finishRequestTime.
     */
    public long getAdRequestTake() {
        return adRequestTake;
    }

    public long getAdImpressionTake() {
        return adImpressionTake;
    }

    public long getAdClickTake() {
        return adClickTake;
    }

    public long getAdCloseTake() {
        return adCloseTake;
    }

    public long getAdRewardCloseTake() {
        return adRewardCloseTake;
    }

    public long getAdRewardTake() {
        return adRewardTake;
    }

    public long getCacheTake() {
        return cacheTake;
    }

    /**
     * -1 means unset here, whereas the other long timings read 0 when unset.
     */
    public long getStratifyBestWaiting() {
        return stratifyBestWaiting;
    }

    public boolean isSourceRequestUpload() {
        return sourceRequestUpload;
    }
}
