/*
 * Lets callers read the written bytes without the copy that toByteArray makes.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

/** A byte array stream that lets its buffer be read without a copy. */
public class ExposedByteArrayStream extends ByteArrayOutputStream {
  public ExposedByteArrayStream(int size) {
    super(size);
  }

  /**
   * The array's length is its capacity, so only the first size() bytes hold data.
   */
  public byte[] getBuffer() {
    return buf;
  }
}
