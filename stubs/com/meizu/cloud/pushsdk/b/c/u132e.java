package com.meizu.cloud.pushsdk.b.c;

/** Stand-in for the Meizu push SDK's internal media type of a body (obfuscated; not served): a type only. */
public final class u132e {
}
