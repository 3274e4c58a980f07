/*
 * Extends the ZXing DetectorResult, which holds the sampled bit matrix and its corner points, with
 * three values fixed by the constructor: whether the symbol is compact, its number of data blocks
 * and its number of layers.
 */
package unnamed;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;

/**
 * <p>Detection result that also carries the layer count, the data block count and the compact flag.</p>
 */
public final class LayeredDetectorResult extends DetectorResult {

  private final boolean compact;

  private final int nbDatablocks;

  private final int nbLayers;


  public LayeredDetectorResult(BitMatrix bits,
                               ResultPoint[] points,
                               boolean compact,
                               int nbDatablocks,
                               int nbLayers) {
    super(bits, points);
    this.compact = compact;
    this.nbDatablocks = nbDatablocks;
    this.nbLayers = nbLayers;
  }
 
	public int getNbLayers() {
		return nbLayers;
	}

	
	public boolean isCompact() {
		return compact;
	}


public int getNbDatablocks() {
	return nbDatablocks;
}

}
