package barcode.detect;

import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;

import java.util.List;

/**
 * Holds the bit matrix that was searched and the point sets found in it.
 */
public final class DetectionResult {

    public final BitMatrix bits;
    public final List<ResultPoint[]> points;

    /**
     * Both values are stored as given, so callers share the same list and point arrays.
     */
    public DetectionResult(BitMatrix bits, List<ResultPoint[]> points) {
        this.bits = bits;
        this.points = points;
    }

    /**
     * @return {@link #bits}
     */
    public BitMatrix getBits() {
        return bits;
    }

    /**
     * @return {@link #points}
     */
    public List<ResultPoint[]> getPoints() {
        return points;
    }
}
