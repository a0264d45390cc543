package com.luck.picture.lib.interfaces;

/** Stand-in for PictureSelector's OnKeyValueResultCallbackListener: the result path made for one source. */
public interface OnKeyValueResultCallbackListener {

    void onCallback(String srcPath, String resultPath);
}
