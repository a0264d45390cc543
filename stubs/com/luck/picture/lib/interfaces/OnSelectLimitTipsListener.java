package com.luck.picture.lib.interfaces;

import android.content.Context;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.LocalMedia;

/** Stand-in for PictureSelector's OnSelectLimitTipsListener: true when the app showed its own limit tip. */
public interface OnSelectLimitTipsListener {

    boolean onSelectLimitTips(Context context, LocalMedia media, SelectorConfig config, int limitType);
}
