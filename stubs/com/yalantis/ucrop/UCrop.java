package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for uCrop (PictureSelector's fork). It has no crop screen: startEdit crops the centre of
 * the image to the options' aspect ratio at once, as if the user accepted the first frame, writes a
 * JPEG to the destination and hands RESULT_OK with EXTRA_OUTPUT_URI (or RESULT_ERROR with
 * EXTRA_ERROR) to the fragment's onActivityResult. Mime types in setSkipCropMimeType come back
 * uncropped.
 */
public class UCrop {
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    private final Uri source;
    private final Uri destination;
    private Options options = new Options();
    private UCropImageEngine engine;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    /**
     * The dataSource list is ignored and only source is cropped, whereas PictureSelector's uCrop
     * fork uses that list to crop several images one after another.
     */
    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    /** Without an engine the image is decoded with BitmapFactory. */
    public void setImageEngine(UCropImageEngine engine) {
        this.engine = engine;
    }

    /**
     * The result reaches fragment.onActivityResult by a direct call on the calling thread, before
     * startEdit returns unless the engine calls back later. uCrop instead starts UCropActivity for
     * a result, and the result arrives only after the user finishes cropping.
     */
    public void startEdit(Context context, Fragment fragment, int requestCode) {
        String type = null;
        try {
            type = context.getContentResolver().getType(source);
        } catch (RuntimeException e) {
            // No provider answers for this Uri; guessed from its name below.
        }
        type = type != null ? type : URLConnection.guessContentTypeFromName(source.toString());
        String[] skip = options.bundle.getStringArray("skipCropMimeType");
        if (skip != null && Arrays.asList(skip).contains(type)) {
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT_URI, source));
            return;
        }
        UCropImageEngine.OnCallbackListener<Bitmap> done = bitmap -> {
            Intent result = new Intent();
            try (OutputStream out = "file".equals(destination.getScheme()) ? new FileOutputStream(destination.getPath())
                    : context.getContentResolver().openOutputStream(destination)) {
                crop(bitmap).compress(Bitmap.CompressFormat.JPEG, 90, out);
                result.putExtra(EXTRA_OUTPUT_URI, destination);
            } catch (Exception e) {
                result.putExtra(EXTRA_ERROR, e);
            }
            fragment.onActivityResult(requestCode, result.hasExtra(EXTRA_ERROR) ? RESULT_ERROR : Activity.RESULT_OK, result);
        };
        if (engine != null) {
            // uCrop's largest bitmap: the screen's diagonal.
            int max = (int) Math.hypot(context.getResources().getDisplayMetrics().widthPixels,
                    context.getResources().getDisplayMetrics().heightPixels);
            engine.loadImage(context, source, max, max, done);
        } else {
            try (InputStream in = context.getContentResolver().openInputStream(source)) {
                done.onCall(BitmapFactory.decodeStream(in));
            } catch (Exception e) {
                done.onCall(null);
            }
        }
    }

    /** The largest centred part of bitmap with the options' aspect ratio (all of it without one). */
    private Bitmap crop(Bitmap bitmap) {
        float x = options.bundle.getFloat("aspectRatioX");
        float y = options.bundle.getFloat("aspectRatioY");
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cw = w;
        int ch = h;
        if (x > 0 && y > 0) {
            if (w * y > h * x) {
                cw = Math.round(h * x / y);
            } else {
                ch = Math.round(w * y / x);
            }
        }
        return Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
    }

    /** The crop's settings; only the aspect ratio and the skipped mime types change the result. */
    public static class Options {
        final Bundle bundle = new Bundle();

        public void withAspectRatio(float x, float y) {
            bundle.putFloat("aspectRatioX", x);
            bundle.putFloat("aspectRatioY", y);
        }

        public void setSkipCropMimeType(String... mimeTypes) {
            bundle.putStringArray("skipCropMimeType", mimeTypes);
        }

        public void setHideBottomControls(boolean hide) {
            bundle.putBoolean("hideBottomControls", hide);
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            bundle.putBoolean("freeStyleCrop", enabled);
        }

        public void setShowCropFrame(boolean show) {
            bundle.putBoolean("showCropFrame", show);
        }

        public void setShowCropGrid(boolean show) {
            bundle.putBoolean("showCropGrid", show);
        }

        public void setCircleDimmedLayer(boolean isCircle) {
            bundle.putBoolean("circleDimmedLayer", isCircle);
        }

        public void setCropOutputPathDir(String dir) {
            bundle.putString("cropOutputPathDir", dir);
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
            bundle.putBoolean("cropDragSmoothToCenter", smooth);
        }

        public void isUseCustomLoaderBitmap(boolean custom) {
            bundle.putBoolean("useCustomLoaderBitmap", custom);
        }

        public void isForbidCropGifWebp(boolean forbid) {
            bundle.putBoolean("forbidCropGifWebp", forbid);
        }

        public void isForbidSkipMultipleCrop(boolean forbid) {
            bundle.putBoolean("forbidSkipMultipleCrop", forbid);
        }

        public void setMaxScaleMultiplier(float multiplier) {
            bundle.putFloat("maxScaleMultiplier", multiplier);
        }

        public void isDarkStatusBarBlack(boolean dark) {
            bundle.putBoolean("darkStatusBarBlack", dark);
        }

        public void setStatusBarColor(int color) {
            bundle.putInt("statusBarColor", color);
        }

        public void setToolbarColor(int color) {
            bundle.putInt("toolbarColor", color);
        }

        public void setToolbarWidgetColor(int color) {
            bundle.putInt("toolbarWidgetColor", color);
        }
    }
}
