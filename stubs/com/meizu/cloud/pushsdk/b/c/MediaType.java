package com.meizu.cloud.pushsdk.b.c;

/** Stand-in for the Meizu push SDK's internal media type of a body (not served; named for its use): a type only. */
public final class MediaType {
}
