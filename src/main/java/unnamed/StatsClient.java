/*
 * One shared instance collects packets under its own lock. send adds one packet, and getPayload
 * takes all pending packets at once, so each packet lands in exactly one payload.
 */
package unnamed;

import com.xiaomi.push.thrift.b;
import com.xiaomi.push.thrift.StatsPayload;

import java.util.ArrayList;
import java.util.List;

/** Keeps the push channel's stats packets until they are taken as one payload to upload. */
final class StatsClient {
  private static final StatsClient INSTANCE = new StatsClient();
  private final List<b> pending = new ArrayList<>();

  private StatsClient() {
  }

  static StatsClient getInstance() {
    return INSTANCE;
  }

  b newPacket() {
    return new b();
  }

  synchronized void send(b packet) {
    pending.add(packet);
  }

  synchronized StatsPayload getPayload() {
    // An empty queue gives null rather than an empty payload.
    if (pending.isEmpty()) {
      return null;
    }
    // The payload gets its own copy of the list, so the clear that follows does not empty it.
    StatsPayload payload = new StatsPayload(new ArrayList<>(pending));
    pending.clear();
    return payload;
  }
}
