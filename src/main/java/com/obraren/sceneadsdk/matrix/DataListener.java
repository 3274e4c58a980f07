/*
 * Receives a peer app's package name and extra text: onData after an activity launch,
 * onDataChanged after a provider insert.
 */
package com.obraren.sceneadsdk.matrix;

import androidx.annotation.Nullable;

/**
 * 数据监听
 */
public interface DataListener {

    void onData(@Nullable String matrix, @Nullable String extraInfo);

    void onDataChanged(@Nullable String matrix, @Nullable String extraInfo);
}
