/*
 * Stores only the context and interval that every collector shares; the d type, the collected
 * string and its version all come from the subclass, and nothing here schedules the collection.
 */
package unnamed;

import android.content.Context;

import com.xiaomi.xmpush.thrift.d;

/** Collects one kind of device information, every {@code interval} seconds, as a typed and versioned string. */
public abstract class BaseCollector {
  protected final Context context;
  protected final int interval;

  public BaseCollector(Context context, int interval) {
    this.context = context;
    this.interval = interval;
  }

  public abstract d getInfoType();

  public abstract String getInfoString();

  public abstract int getVersion();
}
