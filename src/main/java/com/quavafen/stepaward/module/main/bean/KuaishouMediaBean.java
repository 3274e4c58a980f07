/*
 * A mutable bean with one boolean, false until its setter is called, and no other state.
 */
package com.quavafen.stepaward.module.main.bean;

/** Whether the app came through the Kuaishou media channel (the guide reward page may then be closed). */
public class KuaishouMediaBean {

    private boolean kuaishouMedia;

    public boolean isKuaishouMedia() {
        return kuaishouMedia;
    }

    public void setKuaishouMedia(boolean kuaishouMedia) {
        this.kuaishouMedia = kuaishouMedia;
    }
}
