/*
 * The fastjson model of the eCPM table: one list prices a source type and code id pair, the other
 * prices a position type. Both entry classes compare by the key they price. A sorted collection
 * therefore orders entries by key and treats two entries with the same key as equal, keeping one.
 */
package com.obraren.sceneadsdk.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * The ad server's eCPM table: an eCPM for a source's code id, and one for each position type where the source has
 * none. Entries are ordered by what they price, so a repeated entry counts once.
 */
public class EcpmConfig {
    @JSONField(name = "sourceEcpms")
    public List<SourceEcpm> sourceEcpms;
    @JSONField(name = "positionTypeEcpms")
    public List<PositionTypeEcpm> positionTypeEcpms;

    public static class SourceEcpm implements Comparable<SourceEcpm> {
        @JSONField(name = "sourceType")
        public String sourceType;
        @JSONField(name = "positionId")
        public String positionId;
        /**
         * Kept as the text the server sends, not as a number.
         */
        @JSONField(name = "ecpm")
        public String ecpm;

        @Override
        public int compareTo(SourceEcpm other) {
            // String.valueOf turns a null field into the text "null", so null keys compare without
            // a NullPointerException. Example: source A with id 2 sorts before source B with id 1,
            // because the source decides first.
            int bySource = String.valueOf(sourceType).compareTo(String.valueOf(other.sourceType));
            return bySource != 0 ? bySource : String.valueOf(positionId).compareTo(String.valueOf(other.positionId));
        }
    }

    public static class PositionTypeEcpm implements Comparable<PositionTypeEcpm> {
        @JSONField(name = "positionType")
        public int positionType;
        @JSONField(name = "ecpm")
        public String ecpm;

        @Override
        public int compareTo(PositionTypeEcpm other) {
            // Integer.compare avoids the overflow that subtracting two ints could cause.
            return Integer.compare(positionType, other.positionType);
        }
    }
}
