/*
 * Finds every group of three QR finder patterns in a binary image, not just one best group. detect
 * scans rows for five alternating black and white runs and hands each candidate to the inherited
 * handlePossibleCenter. It then calls findTriples, which sorts the collected centers by module
 * size and keeps the triples whose module sizes agree and whose corners form a near right
 * isosceles triangle. Each kept triple is put in corner order and wrapped in a FinderPatternInfo.
 */
package qrcode;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.detector.FinderPattern;
import com.google.zxing.qrcode.detector.FinderPatternFinder;
import com.google.zxing.qrcode.detector.FinderPatternInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class FinderPatternDetector extends FinderPatternFinder {

  /**
   * Bounds for the length of the triangle's legs, counted in modules
   */
  public static final float MAX_ANGLE =180.0F;
  public static final float MIN_ANGLE = 9.0F;

  /**
   * Module sizes of two patterns are too far apart when the absolute difference
   * exceeds this and the relative difference reaches MODULE_SIZE_RATIO_TOLERANCE
   */
  public static final float MODULE_SIZE_DIFF_TOLERANCE = 0.5f;

  public static final float MODULE_SIZE_RATIO_TOLERANCE = 0.05f;

  /**
   * Shared zero-length result array, returned instead of allocating a new one.
   */
  public static final FinderPatternInfo[] EMPTY_RESULTS = new FinderPatternInfo[0];

  public FinderPatternDetector(BitMatrix image) {
    super(image);
  }

  public FinderPatternDetector(BitMatrix image, ResultPointCallback resultPointCallback) {
    super(image, resultPointCallback);
  }

  /**
   * TRY_HARDER counts only by being present, and its value is never read. NotFoundException comes
   * from findTriples when fewer than three candidates or no valid triple are found.
   */
  public FinderPatternInfo[] detect(Map<DecodeHintType, ?> hints) throws NotFoundException {
    boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
    BitMatrix image = getImage();
    int maxI = image.getHeight();
    int maxJ = image.getWidth();
    // Scan every <iSkip> rows.

    int iSkip = (3 * maxI) / 388;
    // Integer division example: a 1000-row image gives 3000 / 388 = 7, so rows 6, 13, 20 and so on
    // are scanned. A 300-row image gives 2, which is raised to 3, and TRY_HARDER also forces 3.
    if (iSkip < 3 || tryHarder) {
        iSkip = 3;
    }

    // Run lengths of the current black, white, black, white, black sequence. The index equals
    // currentState, so even indices are black runs and odd indices are white runs.
    int[] stateCount = new int[5];
    for (int i = iSkip - 1; i < maxI; i += iSkip) {
        // Get a row of black/white values
        clearCounts(stateCount);
        int currentState = 0;
        // A black pixel after a white run moves to the next black run. A white pixel after a black
        // run moves to the next white run, unless the fifth run has just ended.
        for (int j = 0; j < maxJ; j++) {
            if (image.get(j, i)) {
                // Black pixel
                if ((currentState & 1) == 1) { // Counting white pixels
                    currentState++;
                }
                stateCount[currentState]++;
            } else { // White pixel
                if ((currentState & 1) == 0) { // Counting black pixels
                    if (currentState == 4) { // A winner?
                      if (foundPatternCross(stateCount)) { // Yes
                          // j is the first white pixel after the fifth run, which is the right end
                          // of the candidate.
                          boolean confirmed = handlePossibleCenter(stateCount, i, j);
                          if (confirmed) {
                              clearCounts(stateCount); // Start counting again
                              currentState = 0;
                          } else {
                              shiftCounts2(stateCount); // Fake out as being in the middle of the pattern
                              currentState  = 3; // One more white module before started over
                          }
                      } else { // No, shift counts back by two
                          // shiftCounts2 moves runs 2 to 4 down to 0 to 2 and opens run 3 for this
                          // white pixel. A pattern that begins at the old third run can then still
                          // match instead of being thrown away.
                          shiftCounts2(stateCount);
                          currentState  = 3;
                      }
                    } else {
                        stateCount[++currentState]++;
                    }
                } else {
                    // Counting white pixels
                    stateCount[currentState]++;
                }
            }
        }
        // A pattern that touches the right edge has no trailing white pixel, so it is tested here
        // with maxJ as its end.
        if (foundPatternCross(stateCount)) {
            handlePossibleCenter(stateCount, i, maxJ);
        }
    }
    // 查找所有finder中，符合条件的finderpattern，这些finderpattern可以组成QR code
    FinderPattern[][] patternInfo = findTriples();

    List<FinderPatternInfo> results = new ArrayList<>();
    
    for (FinderPattern[] info : patternInfo) {
    		// Triples from the three-candidate shortcut in findTriples arrive unordered. Ordering
    		// them here lets FinderPatternInfo read slots 0 to 2 as bottom-left, top-left and
    		// top-right.
    		ResultPoint.orderBestPatterns(info);
        results.add(new FinderPatternInfo(info));
    }
    if (results.isEmpty()) {
      return EMPTY_RESULTS;
    }
     return results.toArray(new FinderPatternInfo[results.size()]);
  }
  

  /**
   *  查找可组成QR code的3个finder pattern组合。
   */
    public final FinderPattern[][] findTriples() throws NotFoundException {
        // With exactly three candidates they are returned without any size or shape check. With
        // more, every combination of three is tested.
        List<FinderPattern> possibleCenters = getPossibleCenters();
        int size = possibleCenters.size();
        
        if (size < 3) {
            // Couldn't find enough finder patterns
            throw NotFoundException.getNotFoundInstance();
        }

        if(size == 3){
            // 如果只有3个finder pattern,直接使用默认组合
            FinderPattern p0 = possibleCenters.get(0);
            FinderPattern p1 = possibleCenters.get(1);
            FinderPattern p2 = possibleCenters.get(2);
            return new FinderPattern[][]{{p0,p1,p2}};
        }
        
        // Largest module first, which the early breaks on module size depend on.
        Collections.sort(possibleCenters, new ModuleSizeComparator());
        List<FinderPattern[]> resultTriples =  new ArrayList<FinderPattern[]>();
        /*
         * Sorted by module size, largest first.
         */
        for (int i = 0; i < size - 2; i++) {
            FinderPattern center1 = possibleCenters.get(i);
            if(center1 == null){
                continue;
            }

            // j stops one short of the end and k starts after j, so each triple uses three
            // distinct candidates in sorted order.
            for (int j = i + 1; j < size - 1; j++) {
            	FinderPattern center2 = possibleCenters.get(j);
                if(center2 == null){
                    continue;
                }
                float vModSize12 = (center1.getEstimatedModuleSize() - center2.getEstimatedModuleSize())
                        / Math.min(center1.getEstimatedModuleSize(), center2.getEstimatedModuleSize());
                // The loop breaks only when both limits fail. For sizes 10 and 9.4 the absolute
                // gap is 0.6 and the ratio is 0.6 / 9.4 ≈ 0.064, so the loop breaks. For sizes 4
                // and 3.6 the gap is 0.4, so the pair is kept even though the ratio is 0.11.
                float vModSize12A = Math.abs(center1.getEstimatedModuleSize() - center2.getEstimatedModuleSize());

                // The list is sorted, so once module sizes differ too much, later patterns differ even more.
                if (vModSize12A > MODULE_SIZE_DIFF_TOLERANCE && vModSize12 >= MODULE_SIZE_RATIO_TOLERANCE) {
                    break;
                }
                for (int k = j + 1; k < size; k++) {
                    FinderPattern center3 = possibleCenters.get(k);
                    if(center3 == null){
                        continue;
                    }

                    float vModSize23 = (center2.getEstimatedModuleSize() - center3.getEstimatedModuleSize())
                            / Math.min(center2.getEstimatedModuleSize(), center3.getEstimatedModuleSize());
                    float vModSize23A = Math.abs(center2.getEstimatedModuleSize() - center3.getEstimatedModuleSize());
                    // Same test between center2 and center3. Later k only have smaller module
                    // sizes, so the inner loop can stop.
                    if (vModSize23A > MODULE_SIZE_DIFF_TOLERANCE &&  vModSize23 >= MODULE_SIZE_RATIO_TOLERANCE) {
                        break;
                    }

                   FinderPattern[] testList = {center1, center2,  center3};

                    // sort pattern triangle to bottomleft,topleft,topright pattern
                    ResultPoint.orderBestPatterns(testList);
                    	FinderPatternInfo info = new FinderPatternInfo(testList);
                    // dA and dB are the two legs that meet at the top-left corner, and dC runs
                    // from top-right to bottom-left as the hypotenuse.
                    float dA = ResultPoint.distance(info.getTopLeft(), info.getBottomLeft());
                    float dC = ResultPoint.distance(info.getTopRight(), info.getBottomLeft());
                    float dB = ResultPoint.distance(info.getTopLeft(), info.getTopRight());

                    // 两条直角边的平均长度(以模块计)是否在[9,180]之间
                    float vTan = (dA + dB) / (center1.getEstimatedModuleSize() * 2.0f);

                    // This uses center1's module size, the largest of the three. Example: legs of
                    // 210 px each with a module of 7 give 420 / 14 = 30 modules, which lies inside
                    // [9, 180].
                    if (vTan > MAX_ANGLE || vTan < MIN_ANGLE)
                        continue;
                    
                    // The legs must be within 10% of each other. 100 and 108 give 0.08 and are
                    // kept, while 100 and 112 give 0.12 and are rejected.
                    if (Math.abs((dA - dB) / Math.min(dA, dB)) >= 0.1f)
                        continue;
                    
                    // the hypotenuse dC must be within 10% of its expected length
                    float vHypot = (float) Math.sqrt(dA * dA + dB * dB);
                    // Example: legs of 100 give an expected 141.4, and dC = 150 differs by 8.6 /
                    // 141.4 ≈ 0.061, so the triple is kept.
                    if (Math.abs((dC - vHypot) / Math.min(dC, vHypot)) >= 0.1f)
                        continue;
                    
                 
                    // Stored already in bottom-left, top-left, top-right order.
                    resultTriples.add(testList);

                }
            }
        }
        
        // At least four candidates existed, but none formed an acceptable triple.
        if (resultTriples.isEmpty()) {
            throw NotFoundException.getNotFoundInstance();
        }

        return resultTriples.toArray(new FinderPattern[resultTriples.size()][]);
    }
  

  
  /**
   * Returns -1 when center1 has the larger module size, so sorting gives descending order, and
   * equal sizes compare as 0.
   */
  public static final class ModuleSizeComparator
      implements Serializable, Comparator<FinderPattern> {

    @Override
    public int compare(FinderPattern center1, FinderPattern center2) {
      double value = center2.getEstimatedModuleSize() - center1.getEstimatedModuleSize();
      return value < 0.0 ? -1 : value > 0.0 ? 1 : 0;
    }
  }

}
