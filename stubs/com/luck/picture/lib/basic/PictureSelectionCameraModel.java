/*
 * Setters fill the SelectorConfig passed in with the selector and return this for chaining;
 * forResultActivity then hands that config to the selector's start, with a request code or a
 * launcher.
 */
package com.luck.picture.lib.basic;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;

/** Stand-in for PictureSelector's PictureSelectionCameraModel: one photo from the camera app. */
public class PictureSelectionCameraModel {
    private final PictureSelector selector;
    private final SelectorConfig config;

    PictureSelectionCameraModel(PictureSelector selector, SelectorConfig config) {
        this.selector = selector;
        this.config = config;
    }

    public PictureSelectionCameraModel setSelectionMode(int selectionMode) {
        config.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionCameraModel setCompressEngine(CompressFileEngine engine) {
        config.compressEngine = engine;
        return this;
    }

    public PictureSelectionCameraModel setCropEngine(CropFileEngine engine) {
        config.cropEngine = engine;
        return this;
    }

    public PictureSelectionCameraModel setSandboxFileEngine(UriToFileTransformEngine engine) {
        config.sandboxEngine = engine;
        return this;
    }

    /** Not used: the result is answered with the code given to forResultActivity. */
    public PictureSelectionCameraModel setRequestCode(int requestCode) {
        return this;
    }

    public void forResultActivity(int requestCode) {
        selector.start(config, requestCode);
    }

    public void forResultActivity(ActivityResultLauncher<Intent> launcher) {
        selector.start(config, launcher);
    }
}
