/*
 * A single preview page that wraps one SubsamplingScaleImageView filling the frame and passes
 * images, the max scale and click listeners through to it. When the image reports it is ready,
 * tall images are zoomed so their width matches the screen width. The view is built as the view's
 * only child in each constructor, so callers can use getOriginImageView at once.
 */
package tech.norvifen.imagepicker.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tech.norvifen.imagepicker.widget.subsamplingview.ImageSource;
import tech.norvifen.imagepicker.widget.subsamplingview.OnImageEventListener;
import tech.norvifen.imagepicker.widget.subsamplingview.SubsamplingScaleImageView;

public class PicturePreviewPageView extends FrameLayout {

    /**
     * Images shorter than this many pixels are never treated as long.
     */
    private static final int LONG_IMAGE_MIN_HEIGHT = 1500;
    /**
     * Minimum height-to-width ratio, compared after integer division.
     */
    private static final int LONG_IMAGE_RATIO = 3;

    private SubsamplingScaleImageView imageView;

    public PicturePreviewPageView(Context context) {
        super(context);
        setupImageView(context);
    }

    public PicturePreviewPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupImageView(context);
    }

    public PicturePreviewPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupImageView(context);
    }

    private void setupImageView(Context context) {
        imageView = new SubsamplingScaleImageView(context);
        addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageView.setOnImageEventListener(new OnImageEventListener() {
            @Override
            public void onImageReady(int width, int height) {
                // Runs only after the image view knows the image size, so the zoom can use real
                // dimensions.
                applyLongImageZoom(imageView, width, height);
            }
        });
    }

    // Long images start zoomed to the screen width, anchored at the top
    private static void applyLongImageZoom(SubsamplingScaleImageView imageView,
            int width,
            int height) {
        // Example: a 1000x4000 image on a 1080-pixel-wide screen passes both checks, since 4000 ≥
        // 1500 and 4000/1000 = 4 ≥ 3. With integer division, 1000x2999 gives 2 and keeps its
        // default zoom.
        if (height < LONG_IMAGE_MIN_HEIGHT) return;
        if (height / width < LONG_IMAGE_RATIO) return;
        // For the 1000x4000 example, this gives 1080 / 1000 = 1.08.
        float scaleToFillScreen = (float) imageView.getResources().getDisplayMetrics().widthPixels / width;
        float startY = 0F;
        // Half the screen width, computed in int before widening, so 1080 gives 540.
        float startX = imageView.getResources().getDisplayMetrics().widthPixels / 2;
        imageView.setScaleAndCenter(scaleToFillScreen, new PointF(startX, startY));
        // The same scale is used for double-tap zoom, so a double tap returns to width-fit.
        imageView.setDoubleTapZoomScale(scaleToFillScreen);
    }

    //==============================================================================================
    // 对外接口
    //==============================================================================================

    public SubsamplingScaleImageView getOriginImageView() {
        return imageView;
    }

    public void setOriginImage(ImageSource image) {
        imageView.setImage(image);
    }

    public void setMaxScale(float maxScale) {
        imageView.setMaxScale(maxScale);
    }

    /**
     * Forwarded to the inner image view, because that view receives the touches and covers the
     * whole frame.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }
}
