/*
 * Holds the exit dialog's A/B answer as plain fields filled from the server response. The answer
 * is one retain activity, with an image, title, text and target page, or null when the user's
 * group has none. ABTestManager keeps this object and reads a null retain activity as the plain
 * exit question.
 */
package com.quavafen.stepaward.business.net.bean;

/** The exit dialog's A/B answer: the activity it offers to keep the user (none for the plain exit question). */
public class ExitDialogConfigBean {

    /**
     * Null means no retain activity, which is exactly what ABTestManager.isEnabled checks.
     */
    private RetainActivitiesConfigBean retainActivitiesConfig;

    public RetainActivitiesConfigBean getRetainActivitiesConfig() {
        return retainActivitiesConfig;
    }

    public void setRetainActivitiesConfig(RetainActivitiesConfigBean retainActivitiesConfig) {
        this.retainActivitiesConfig = retainActivitiesConfig;
    }

    /** The activity: its image, title, text and the page it opens. */
    public static class RetainActivitiesConfigBean {

        /**
         * None of the four texts is checked here, so any of them may be null when the server
         * leaves it out.
         */
        private String imgUrl;
        private String jumpTitle;
        private String jumpContent;
        /**
         * The page the activity opens when the user accepts it.
         */
        private String jumpUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getJumpTitle() {
            return jumpTitle;
        }

        public void setJumpTitle(String jumpTitle) {
            this.jumpTitle = jumpTitle;
        }

        public String getJumpContent() {
            return jumpContent;
        }

        public void setJumpContent(String jumpContent) {
            this.jumpContent = jumpContent;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
