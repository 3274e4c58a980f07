package com.meizu.cloud.pushsdk.b.a;

/** Stand-in for the Meizu push SDK's internal answer types (obfuscated; not served): a string, or the raw answer. */
public enum e {
  STRING,
  OK_HTTP_RESPONSE
}
