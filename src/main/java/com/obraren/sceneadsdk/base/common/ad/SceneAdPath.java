/*
 * Serializable, so it can travel in an intent or bundle. Entrance and source are set by the
 * two-argument constructor or by setters. Path and channel have only setters here.
 */
package com.obraren.sceneadsdk.base.common.ad;

import java.io.Serializable;

/** Where the user came from to an ad or a reward: the entrance and the source (or a path and a channel). */
public class SceneAdPath implements Serializable {

    private String entrance;
    private String source;
    private String path;
    private String channel;

    /**
     * The no-argument constructor leaves every field null until its setter is called.
     */
    public SceneAdPath() {
    }

    public SceneAdPath(String entrance, String source) {
        this.entrance = entrance;
        this.source = source;
    }

    public String getEntrance() {
        return entrance;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
