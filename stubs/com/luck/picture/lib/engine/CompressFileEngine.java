package com.luck.picture.lib.engine;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.util.ArrayList;

/** Stand-in for PictureSelector's CompressFileEngine: compresses the picked files. */
public interface CompressFileEngine {

    /** Calls back once per source with its key (file path, or the content Uri) and the result path (null on failure). */
    void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call);
}
