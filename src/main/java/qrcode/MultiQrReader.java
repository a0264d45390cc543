/*
 * Locates several QR codes in one bit matrix by combining FinderPatternDetector with the inherited
 * Detector logic. decode collects every plausible finder triple and runs each one through
 * processFinderPatternInfo to get a DetectorResult. Triples that fail are dropped, and an empty
 * array is returned when none succeed.
 */
package qrcode;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.qrcode.detector.Detector;
import com.google.zxing.qrcode.detector.FinderPatternInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Detects all QR codes in one image.
 */
public final class MultiQrReader extends Detector {

  public static final DetectorResult[] EMPTY_RESULTS = new DetectorResult[0];

  public MultiQrReader(BitMatrix image) {
    super(image);
  }


  public DetectorResult[] decode(Map<DecodeHintType, ?> hints) throws NotFoundException {
    BitMatrix image = getImage();
    List<DetectorResult> results = new ArrayList<>();
    // The hint value must be a ResultPointCallback, or this cast throws a ClassCastException.
    ResultPointCallback resultPointCallback =
        hints == null ? null : (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
    FinderPatternDetector finder = new FinderPatternDetector(image, resultPointCallback);
    // Throws NotFoundException when fewer than three candidates or no acceptable triple exist.
    FinderPatternInfo[] info = finder.detect(hints);
    if(info.length == 0)
      throw NotFoundException.getNotFoundInstance();
    for (FinderPatternInfo detectorResult : info) {
      // A ReaderException from one triple is skipped so the remaining triples are still processed.
      try {
        results.add(processFinderPatternInfo(detectorResult));
      } catch (ReaderException re) {
        // ignore and continue
      }
    }
    if (results.isEmpty()) {
      return EMPTY_RESULTS;
    }
    return results.toArray(new DetectorResult[results.size()]);
  }

}
