package com.luck.picture.lib.config;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;

import java.util.ArrayList;

/**
 * Stand-in for PictureSelector's SelectorConfig: the settings of one picker request. The request
 * being started is {@link #current}, which the picker screen reads (the library keeps it static too).
 */
public class SelectorConfig {
    /** Selection modes. */
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    /** What the picker opens. */
    public static final int MODE_SYSTEM_GALLERY = 0;
    public static final int MODE_CAMERA = 1;

    public static SelectorConfig current;

    public int openMode;
    public int chooseMode;
    public int selectionMode = MULTIPLE;
    public int maxSelectNum = 9;
    public final ArrayList<LocalMedia> selectedResult = new ArrayList<>();
    public CompressFileEngine compressEngine;
    public CropFileEngine cropEngine;
    public UriToFileTransformEngine sandboxEngine;
    public OnSelectLimitTipsListener selectLimitTipsListener;

    public SelectorConfig(int openMode, int chooseMode) {
        this.openMode = openMode;
        this.chooseMode = chooseMode;
    }
}
