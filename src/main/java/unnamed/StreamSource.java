/*
 * Both methods may throw any Throwable, so callers must catch Throwable, not just IOException.
 */
package unnamed;

import java.io.InputStream;

/** A part of an HTTP body: its bytes as a stream, and their length. */
public abstract class StreamSource {
  protected abstract InputStream createInputStream() throws Throwable;

  protected abstract long contentLength() throws Throwable;
}
