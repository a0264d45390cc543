package com.luck.picture.lib.engine;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Stand-in for PictureSelector's CropFileEngine: starts cropping srcUri into destinationUri; the
 * result (extra UCrop.EXTRA_OUTPUT_URI) comes back to fragment's onActivityResult(requestCode).
 */
public interface CropFileEngine {

    void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource,
                     int requestCode);
}
