package com.meizu.cloud.pushsdk.b.g;

import java.util.Arrays;

/**
 * Stand-in for the Meizu push SDK's internal byte buffer (not served; named for its use): in at the end, out at the
 * front.
 */
public class Buffer {
  private byte[] bytes = new byte[0];

  public Buffer write(byte[] data) {
    byte[] joined = Arrays.copyOf(bytes, bytes.length + data.length);
    System.arraycopy(data, 0, joined, bytes.length, data.length);
    bytes = joined;
    return this;
  }

  public long size() {
    return bytes.length;
  }

  public byte[] read(long byteCount) {
    byte[] head = Arrays.copyOf(bytes, (int) byteCount);
    bytes = Arrays.copyOfRange(bytes, (int) byteCount, bytes.length);
    return head;
  }
}
