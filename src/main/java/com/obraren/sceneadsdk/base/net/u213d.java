package com.obraren.sceneadsdk.base.net;

/** The obfuscated name under which some callers take a {@link BidResponseCallback}. */
public interface u213d<T> extends BidResponseCallback<T> {
}
