/*
 * Nothing in this model can launch a picker: it keeps its SelectorConfig private and has no
 * forResult call, unlike the library's model, so the values its setters store reach no screen.
 */
package com.luck.picture.lib.basic;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.util.List;

/**
 * Stand-in for PictureSelector's PictureSelectionModel: the settings of the library's own gallery
 * screen. The stand-in has no such screen, so the switches that only shape it return unchanged.
 */
public class PictureSelectionModel {
    private final SelectorConfig config;

    PictureSelectionModel(SelectorConfig config) {
        this.config = config;
    }

    public PictureSelectionModel setSelectorUIStyle(PictureSelectorStyle style) {
        return this;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel setCompressEngine(CompressFileEngine engine) {
        config.compressEngine = engine;
        return this;
    }

    public PictureSelectionModel setSandboxFileEngine(UriToFileTransformEngine engine) {
        config.sandboxEngine = engine;
        return this;
    }

    public PictureSelectionModel setCropEngine(CropFileEngine engine) {
        config.cropEngine = engine;
        return this;
    }

    public PictureSelectionModel setSelectionMode(int selectionMode) {
        config.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        config.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel setSelectLimitTipsListener(OnSelectLimitTipsListener listener) {
        config.selectLimitTipsListener = listener;
        return this;
    }

    public PictureSelectionModel setSelectedData(List<LocalMedia> selected) {
        config.selectedResult.clear();
        if (selected != null) {
            config.selectedResult.addAll(selected);
        }
        return this;
    }

    public PictureSelectionModel isDisplayCamera(boolean isDisplayCamera) {
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean isPreviewImage) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        return this;
    }

    public PictureSelectionModel isPreviewZoomEffect(boolean isPreviewZoomEffect) {
        return this;
    }

    public PictureSelectionModel isMaxSelectEnabledMask(boolean isMaxSelectEnabledMask) {
        return this;
    }

    public PictureSelectionModel isDirectReturnSingle(boolean isDirectReturnSingle) {
        return this;
    }

    public PictureSelectionModel isOpenClickSound(boolean isOpenClickSound) {
        return this;
    }

    public PictureSelectionModel isFastSlidingSelect(boolean isFastSlidingSelect) {
        return this;
    }

    public PictureSelectionModel isWithSelectVideoImage(boolean isWithSelectVideoImage) {
        return this;
    }

    public PictureSelectionModel isPreviewFullScreenMode(boolean isFullScreenModel) {
        return this;
    }

    public PictureSelectionModel isSelectZoomAnim(boolean isSelectZoomAnim) {
        return this;
    }

    public PictureSelectionModel setImageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel isDisplayTimeAxis(boolean isDisplayTimeAxis) {
        return this;
    }
}
