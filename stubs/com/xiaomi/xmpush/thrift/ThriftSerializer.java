package com.xiaomi.xmpush.thrift;

import com.xiaomi.push.thrift.StatsPayload;
import com.xiaomi.push.thrift.b;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Stand-in for the Xiaomi push SDK's thrift serializer (not served; named for its use): a stats payload to bytes. */
public final class ThriftSerializer {
  private ThriftSerializer() {
  }

  public static byte[] toBytes(StatsPayload payload) {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (DataOutputStream out = new DataOutputStream(bytes)) {
      // Uses DataOutputStream's layout, not a thrift protocol; a null string field becomes the
      // text null.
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
