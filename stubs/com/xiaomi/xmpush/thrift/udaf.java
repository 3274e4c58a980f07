package com.xiaomi.xmpush.thrift;

import com.xiaomi.push.thrift.b;
import com.xiaomi.push.thrift.c_2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Stand-in for the Xiaomi push SDK's thrift serializer (obfuscated; not served): a stats payload to bytes. */
public final class udaf {
  private udaf() {
  }

  public static byte[] ވ(c_2 payload) {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (DataOutputStream out = new DataOutputStream(bytes)) {
      out.writeInt(payload.events.size());
      for (b event : payload.events) {
        out.writeByte(event.chid);
        out.writeInt(event.type);
        out.writeInt(event.value);
        out.writeUTF(String.valueOf(event.connpt));
        out.writeInt(event.subvalue);
        out.writeUTF(String.valueOf(event.annotation));
        out.writeLong(event.time);
      }
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return bytes.toByteArray();
  }
}
