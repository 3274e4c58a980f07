package com.obraren.sceneadsdk.base.common.ad;

/** Where the user came from to an ad or a reward: the entrance and the source. */
public class SceneAdPath {

    private String entrance;
    private String source;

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
}
