package com.meizu.cloud.pushsdk.b.c;

import com.meizu.cloud.pushsdk.b.g.u1544;

import java.io.IOException;

/** Stand-in for the Meizu push SDK's internal request body (obfuscated; not served): its length, type and bytes. */
public abstract class u1d03 {
  public abstract long ӊ() throws IOException;

  public abstract u132e ද();

  public abstract void ጮ(u1544 sink) throws IOException;
}
