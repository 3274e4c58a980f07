package com.kwad.sdk.core.response.model;

/** Stand-in for the Kuaishou SDK's ad description (the Kuaishou SDK is not served): a type only. */
public class AdInfo {
}
