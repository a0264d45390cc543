package tech.norvifen.imagepicker.widget.subsamplingview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Stand-in for subsampling-scale-image-view's SubsamplingScaleImageView (imnjh ImagePicker's copy).
 * The image is decoded once, sampled down to at most twice the screen's size, and starts fitted
 * inside the view. Scales are view pixels per image pixel; the image is kept covering the view.
 * A drag pans; a double tap zooms to the double-tap scale at that point, or back to the fit; a
 * single tap is a click.
 */
public class SubsamplingScaleImageView extends ImageView {
    private final GestureDetector gestures;
    private OnImageEventListener listener;
    private float maxScale = 2f;
    private float doubleTapZoomScale = 1f;
    private float scale;
    private PointF center;
    private int sWidth;
    private int sHeight;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (center != null) {
                    PointF at = new PointF(center.x + (e.getX() - getWidth() / 2f) / scale,
                            center.y + (e.getY() - getHeight() / 2f) / scale);
                    setScaleAndCenter(scale > fitScale() * 1.01f ? fitScale() : doubleTapZoomScale, at);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (center != null) {
                    center.offset(dx / scale, dy / scale);
                    apply();
                }
                return true;
            }
        });
    }

    public void setOnImageEventListener(OnImageEventListener listener) {
        this.listener = listener;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setDoubleTapZoomScale(float doubleTapZoomScale) {
        this.doubleTapZoomScale = doubleTapZoomScale;
    }

    /** Shows the image; an unreadable one leaves the view empty and the listener uncalled. */
    public void setImage(ImageSource source) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(source, options);
        int max = 2 * Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        sWidth = options.outWidth;
        sHeight = options.outHeight;
        options.inJustDecodeBounds = false;
        for (options.inSampleSize = 1; Math.max(sWidth, sHeight) / options.inSampleSize > max; options.inSampleSize *= 2) {
            // Halve until it fits.
        }
        setImageBitmap(decode(source, options));
        if (getDrawable() != null) {
            scale = fitScale();
            center = new PointF(sWidth / 2f, sHeight / 2f);
            apply();
            if (listener != null) {
                listener.onImageReady(sWidth, sHeight);
            }
        }
    }

    /** Zooms to scale (limited to the fit and maxScale) with the image point center in the middle. */
    public void setScaleAndCenter(float scale, PointF center) {
        this.scale = scale;
        this.center = new PointF(center.x, center.y);
        apply();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (center != null && oldw == 0) {
            scale = fitScale();
        }
        apply();
    }

    private float fitScale() {
        return sWidth <= 0 || getWidth() == 0 ? 1f : Math.min((float) getWidth() / sWidth, (float) getHeight() / sHeight);
    }

    private void apply() {
        if (center == null || getDrawable() == null) {
            return;
        }
        scale = Math.max(Math.min(scale, Math.max(maxScale, fitScale())), fitScale());
        center.set(inside(center.x, getWidth(), sWidth), inside(center.y, getHeight(), sHeight));
        Matrix matrix = new Matrix();
        // The drawable's size is the decoded bitmap's, in display density.
        float toDrawable = scale * sWidth / getDrawable().getIntrinsicWidth();
        matrix.postScale(toDrawable, toDrawable);
        matrix.postTranslate(getWidth() / 2f - center.x * scale, getHeight() / 2f - center.y * scale);
        setImageMatrix(matrix);
    }

    /** A centre coordinate that keeps the image covering the view (or centred when smaller). */
    private float inside(float c, int view, int size) {
        float half = view / 2f / scale;
        return size * scale <= view ? size / 2f : Math.max(half, Math.min(size - half, c));
    }

    private android.graphics.Bitmap decode(ImageSource source, BitmapFactory.Options options) {
        try (InputStream in = "file".equals(source.uri.getScheme()) ? new java.io.FileInputStream(source.uri.getPath())
                : getContext().getContentResolver().openInputStream(source.uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        }
    }
}
