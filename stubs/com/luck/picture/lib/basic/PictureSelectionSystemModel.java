package com.luck.picture.lib.basic;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/** Stand-in for PictureSelector's PictureSelectionSystemModel: a pick from the system's document picker. */
public class PictureSelectionSystemModel {
    private final PictureSelector selector;
    private final SelectorConfig config;

    PictureSelectionSystemModel(PictureSelector selector, SelectorConfig config) {
        this.selector = selector;
        this.config = config;
    }

    public PictureSelectionSystemModel setCompressEngine(CompressFileEngine engine) {
        config.compressEngine = engine;
        return this;
    }

    /** With a crop engine, a single picked image is cropped. */
    public PictureSelectionSystemModel setCropEngine(CropFileEngine engine) {
        config.cropEngine = engine;
        return this;
    }

    public PictureSelectionSystemModel setSandboxFileEngine(UriToFileTransformEngine engine) {
        config.sandboxEngine = engine;
        return this;
    }

    /** The system picker has no camera tile of the library's; nothing to switch. */
    public PictureSelectionSystemModel isDisplayCamera(boolean isDisplayCamera) {
        return this;
    }

    /** Media chosen before; the result is these followed by the new picks. */
    public PictureSelectionSystemModel setSelectedData(List<LocalMedia> selected) {
        config.selectedResult.clear();
        if (selected != null) {
            config.selectedResult.addAll(selected);
        }
        return this;
    }

    public void forSystemResultActivity(int requestCode) {
        selector.start(config, requestCode);
    }

    public void forSystemResultActivity(ActivityResultLauncher<Intent> launcher) {
        selector.start(config, launcher);
    }
}
