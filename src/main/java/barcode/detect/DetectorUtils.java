/*
 * Finds rectangular start and stop patterns in a binarised image and returns up to eight corner
 * points per candidate. detect gets the black matrix and calls findCandidates, retrying once on a
 * rotated clone if nothing was found. findCandidates walks down the image calling scanPatternRow,
 * which finds pattern A and then looks for pattern B from A's top-right corner. findPatternCorners
 * locates each pattern by probing rows with findEdgeRun, which matches runs in one row to the
 * pattern by calling patternVariance. One counters array per findPatternCorners call is reused by
 * every findEdgeRun it makes.
 */
package barcode.detect;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Finds the corner points of start and stop patterns in a bit matrix.
 */
public final class DetectorUtils {
    /**
     * Slots in the eight-point result for the corners findPatternCorners returns (top start, top
     * end, bottom start, bottom end). A fills 0, 4, 1, 5 and B fills 6, 2, 7, 3, so slots 4 and 2
     * are the top ends of A and B, and slots 1 and 3 lie on their bottom rows.
     */
    public static final int[] ROW_OFFSETS_A = {0, 4, 1, 5};
    public static final int[] ROW_OFFSETS_B = {6, 2, 7, 3};
    /**
     * A row continues a pattern only if both ends moved by fewer than MIN_QUIET_ZONE pixels.
     * MAX_SCAN_GAP bounds the misses tolerated below it, and STEP_SIZE is both the first probe's
     * row stride and the gap left below earlier candidates.
     */
    public static final int MIN_QUIET_ZONE = 5;
    public static final int MAX_SCAN_GAP = 25;
    public static final int STEP_SIZE = 5;

    /**
     * Run widths in modules, alternating colours starting with the pixel colour for which get() is
     * true. A spans 17 modules and B spans 18.
     */
    public static final int[] PATTERN_A = {8, 1, 1, 1, 1, 1, 1, 3};
    public static final int[] PATTERN_B = {7, 1, 1, 3, 1, 1, 1, 2, 1};

    /**
     * A single run may differ from its expected width by at most 0.8 module, and the summed
     * difference per pixel must stay under 0.42.
     */
    public static final float MAX_INDIVIDUAL_VARIANCE = 0.8f;
    public static final float MAX_AVG_VARIANCE = 0.42f;

    public static final int MIN_SKIP = 3;

    /**
     * Minimum distance in rows between a pattern's top and bottom corners; shorter finds are
     * discarded.
     */
    public static final int MAX_MISS_COUNT = 10;

    /**
     * points needs at least offsets.length entries; null entries overwrite whatever the slot held.
     */
    public static void placePoints(ResultPoint[] result, ResultPoint[] points, int[] offsets) {
        for (int i = 0; i < offsets.length; i++) {
            result[offsets[i]] = points[i];
        }
    }

    /**
     * If the first pass finds nothing, it retries on a rotate180() clone. The result carries
     * whichever matrix produced the returned points.
     */
    public static DetectionResult detect(
            BinaryBitmap image,
            Map<DecodeHintType, ?> hints,
            boolean isPure)
            throws NotFoundException {
        // NotFoundException from getBlackMatrix propagates to the caller; the retry rotates a
        // clone, so the bitmap's own matrix is not turned.
        BitMatrix image2 = image.getBlackMatrix();
        List<ResultPoint[]> points = findCandidates(isPure, image2);
        if (points.isEmpty()) {
            image2 = image2.clone();
            image2.rotate180();
            points = findCandidates(isPure, image2);
        }
        return new DetectionResult(image2, points);
    }

    /**
     * Returns candidates in the order found. With tryHarder false it stops after the first.
     * Otherwise the next scan starts at B's top-end corner, or A's when B is missing. After a miss
     * the search restarts at column 0, STEP_SIZE rows below the lowest recorded bottom corner, and
     * two misses in a row end it.
     */
    public static List<ResultPoint[]> findCandidates(boolean tryHarder, BitMatrix image2) {
        List<ResultPoint[]> points = new ArrayList<>();
        int row = 0;
        int skip = 0;
        boolean found = false;
        while (row < image2.getHeight()) {
            ResultPoint[] centers = scanPatternRow(image2, row, skip);
            // Each pattern comes back with all four corners or none, so empty slots 0 (A) and 3
            // (B) mean neither was found.
            if (centers[0] == null && centers[3] == null) {
                if (!found) {
                    break;
                }
                // continue below the lowest point found so far, from the left edge
                found = false;
                skip = 0;
                for (ResultPoint[] center : points) {
                    if (center[1] != null) {
                        // Example: bottoms at y 120 and 134 with row 60 give row 134, then 139
                        // after the step.
                        row = (int) Math.max(row, center[1].getY());
                    }
                    if (center[3] != null) {
                        row = Math.max(row, (int) center[3].getY());
                    }
                }
                row += STEP_SIZE;
                continue;
            }
            points.add(centers);
            if (!tryHarder) {
                break;
            }
            found = true;
            // keep searching to the right of this candidate
            if (centers[2] != null) {
                skip = (int) centers[2].getX();
                row = (int) centers[2].getY();
            } else {
                skip = (int) centers[4].getX();
                row = (int) centers[4].getY();
            }
        }
        return points;
    }

    /**
     * B is searched from A's top-end corner when A was found, otherwise from the same row and
     * column; unmatched slots stay null.
     */
    public static ResultPoint[] scanPatternRow(BitMatrix image, int row, int skip) {
        int height = image.getHeight();
        int width = image.getWidth();
        ResultPoint[] result = new ResultPoint[8];
        ResultPoint[] points = findPatternCorners(image, height, width, row, skip, PATTERN_A);
        placePoints(result, points, ROW_OFFSETS_A);
        if (result[4] != null) {
            skip = (int) result[4].getX();
            row = (int) result[4].getY();
        }
        points = findPatternCorners(image, height, width, row, skip, PATTERN_B);
        placePoints(result, points, ROW_OFFSETS_B);
        return result;
    }

    /**
     * Probes rows every STEP_SIZE from row down; on the first hit it climbs one row at a time
     * while the pattern still matches, to reach the top edge. It then follows the pattern down row
     * by row, starting each scan at the last matched start column.
     */
    public static ResultPoint[] findPatternCorners(BitMatrix image, int height, int width, int row, int skip, int[] pattern) {
        ResultPoint[] result = new ResultPoint[4];
        int startRun = row;
        boolean found = false;
        int[] counters = new int[pattern.length];
        while (startRun < height) {
            int[] edge = findEdgeRun(image, skip, startRun, width, false, pattern, counters);
            if (edge != null) {
                // move up while the pattern is still found in the row above
                int lastStart = startRun;
                while (lastStart > 0) {
                    int newRow = lastStart - 1;
                    int[] edge2 = findEdgeRun(image, skip, lastStart - 1, width, false, pattern, counters);
                    if (edge2 == null) {
                        break;
                    }
                    edge = edge2;
                    lastStart = newRow;
                }
                startRun = lastStart;
                result[0] = new ResultPoint(edge[0], lastStart);
                result[1] = new ResultPoint(edge[1], lastStart);
                found = true;
                break;
            }
            startRun += STEP_SIZE;
        }
        int stopRun = startRun + 1;
        if (found) {
            int maxSkips = 0;
            int[] edges = {(int) result[0].getX(), (int) result[1].getX()};
            while (stopRun < height) {
                int[] edge = findEdgeRun(image, edges[0], stopRun, width, false, pattern, counters);
                // A row is a miss if nothing matches or either end moved by MIN_QUIET_ZONE or
                // more; matched rows replace edges, so slow drift is followed.
                if (edge == null || (Math.abs(edges[0] - edge[0]) >= MIN_QUIET_ZONE || Math.abs(edges[1] - edge[1]) >= MIN_QUIET_ZONE)) {
                    // The check precedes the increment, so the loop breaks on the 27th consecutive
                    // miss, when maxSkips is 26.
                    if (maxSkips > MAX_SCAN_GAP) {
                        break;
                    }
                    maxSkips++;
                } else {
                    edges = edge;
                    maxSkips = 0;
                }
                stopRun++;
            }
            // Steps back to the last matched row: last match at 80, misses 81 to 106 and a break
            // at 107 with maxSkips 26 give 107 - 27 = 80; reaching height works the same way.
            stopRun -= maxSkips + 1;
            result[2] = new ResultPoint(edges[0], stopRun);
            result[3] = new ResultPoint(edges[1], stopRun);
        }
        // This also clears the result when nothing was found, as stopRun is then startRun + 1. A
        // top at 40 and bottom at 49 differ by 9 and are dropped; a bottom at 50 is kept.
        if (stopRun - startRun < MAX_MISS_COUNT) {
            Arrays.fill(result, null);
        }
        return result;
    }

    /**
     * maxMissCount is used as the exclusive end column. Before scanning, the start moves left by
     * up to 3 pixels while get() is true there.
     */
    public static int[] findEdgeRun(BitMatrix image, int initialSkip, int row, int maxMissCount, boolean black, int[] pattern, int[] counters) {
        Arrays.fill(counters, 0, counters.length, 0);
        int currentSkip = 0;

        while (image.get(initialSkip, row)) {
            if (initialSkip <= 0) {
                break;
            }
            if (currentSkip++ >= MIN_SKIP) {
                break;
            }
            initialSkip--;
        }

        int endSkip = initialSkip;
        int counterPos = 0;
        int patternLength = pattern.length;
        // counters[counterPos] holds the current run; the first run counts pixels that differ from
        // black, and each colour change moves to the next counter.
        while (endSkip < maxMissCount) {
            boolean pixel = image.get(endSkip, row);
            if (pixel != black) {
                counters[counterPos]++;
            } else {
                // With the last counter complete, the window either matches or slides right by two
                // runs, so counters[0] keeps the colour of the pattern's first run; the pixel that
                // just changed colour starts slot length - 2.
                if (counterPos == patternLength - 1) {
                    if (patternVariance(counters, pattern, MAX_INDIVIDUAL_VARIANCE) < MAX_AVG_VARIANCE) {
                        // endSkip here is the first column after the pattern.
                        return new int[]{initialSkip, endSkip};
                    }
                    initialSkip += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, counterPos - 1);
                    counters[counterPos - 1] = 0;
                    counters[counterPos] = 0;
                    counterPos--;
                } else {
                    counterPos++;
                }
                counters[counterPos] = 1;
                black = !black;
            }
            endSkip++;
        }

        // A pattern reaching the end column has no closing colour change, so it is checked here;
        // this end is the last scanned column, not the column after it.
        if (counterPos == patternLength - 1
                && patternVariance(counters, pattern, MAX_INDIVIDUAL_VARIANCE) < MAX_AVG_VARIANCE) {
            return new int[]{initialSkip, endSkip - 1};
        }

        return null;
    }

    /**
     * Scores fit as pixels of deviation per pixel. It returns infinity if the runs total fewer
     * pixels than the pattern has modules, or any run is off by more than maxIndividualVariance
     * modules. For A with {17,2,2,2,2,2,2,5}, the total is 34, the unit 2 and the deviations 1 and
     * 1, giving 2/34 ≈ 0.06. A first run of 19 makes the unit about 2.12 and its deviation about
     * 2.06, over the limit of about 1.69, so the result is infinity.
     */
    public static float patternVariance(int[] counters, int[] pattern, float maxIndividualVariance) {
        // pattern must be at least as long as counters; callers here size counters from
        // pattern.length.
        int numCounters = counters.length;
        int total = 0;
        int patternLength = 0;
        int i = 0;
        while ((i < numCounters)) {
            total +=counters[i];
            patternLength += pattern[i];
            i++;
        }
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        }
        float unitBarWidth = (float) total / patternLength;
        maxIndividualVariance *= unitBarWidth;

        float totalVariance = 0.0f;
        for (i = (0); i < numCounters; i++) {
            int counter = counters[i];
            float scaledPattern = pattern[i] * unitBarWidth;
            float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / total;
    }
}
