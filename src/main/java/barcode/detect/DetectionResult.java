package barcode.detect;

import g4.t_2;

import m4.b_2;

import java.util.List;

/**
 * Holds the bit matrix that was searched and the point sets found in it.
 */
public final class DetectionResult {

    public final b_2 bits;
    public final List<t_2[]> points;

    /**
     * Both values are stored as given, so callers share the same list and point arrays.
     */
    public DetectionResult(b_2 bits, List<t_2[]> points) {
        this.bits = bits;
        this.points = points;
    }

    /**
     * @return {@link #bits}
     */
    public b_2 getBits() {
        return bits;
    }

    /**
     * @return {@link #points}
     */
    public List<t_2[]> getPoints() {
        return points;
    }
}
