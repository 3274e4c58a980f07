package com.bytedance.sdk.openadsdk;

/** Stand-in for Pangle's app-download listener (the Pangle SDK is not served); the stand-in's ads download nothing. */
public interface TTAppDownloadListener {
}
