/*
 * An immutable wrapper of a source type string. AdWorker builds one for each configuration item
 * and hands it to the loader factories.
 */
package com.obraren.sceneadsdk.adcore.ad.source;

/** An ad network that serves ad positions, by its type name in the position configuration. */
public class AdSource {

    private final String sourceType;

    public AdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }
}
