package unnamed;

import com.google.zxing.oned.UPCEANWriter;

/** Base of the EAN/UPC writers: zxing's UPCEANWriter, which renders {@code encode(String)}'s bars. */
public abstract class EanCodeWriter extends UPCEANWriter {
}
