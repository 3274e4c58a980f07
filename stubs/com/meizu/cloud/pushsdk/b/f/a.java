package com.meizu.cloud.pushsdk.b.f;

/** Stand-in for the Meizu push SDK's internal progress value (obfuscated; not served): bytes done of a total. */
public class a {
  public final long currentBytes;
  public final long totalBytes;

  public a(long currentBytes, long totalBytes) {
    this.currentBytes = currentBytes;
    this.totalBytes = totalBytes;
  }
}
