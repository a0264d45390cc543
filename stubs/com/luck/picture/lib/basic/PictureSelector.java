package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * Stand-in for PictureSelector's PictureSelector: the picker's entry. The system gallery and the
 * camera run in {@link PictureSelectorTransparentActivity}, whose result holds the media
 * ({@link #obtainSelectorList}); the preview is a dialog.
 */
public final class PictureSelector {
    /** Extra of the result intent: an ArrayList of LocalMedia. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private final Context context;
    private final Fragment fragment;

    private PictureSelector(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public static PictureSelector create(Context context) {
        return new PictureSelector(context, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionSystemModel openSystemGallery(int chooseMode) {
        return new PictureSelectionSystemModel(this, new SelectorConfig(SelectorConfig.MODE_SYSTEM_GALLERY, chooseMode));
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(new SelectorConfig(SelectorConfig.MODE_SYSTEM_GALLERY, chooseMode));
    }

    public PictureSelectionCameraModel openCamera(int chooseMode) {
        return new PictureSelectionCameraModel(this, new SelectorConfig(SelectorConfig.MODE_CAMERA, chooseMode));
    }

    public PictureSelectionPreviewModel openPreview() {
        return new PictureSelectionPreviewModel(context);
    }

    /** The media of a picker result; empty when there is none. */
    @SuppressWarnings({"unchecked", "deprecation"})
    public static ArrayList<LocalMedia> obtainSelectorList(Intent data) {
        ArrayList<LocalMedia> list = data == null ? null
                : (ArrayList<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT_SELECTION);
        return list != null ? list : new ArrayList<>();
    }

    public static Intent putIntentResult(ArrayList<LocalMedia> data) {
        return new Intent().putExtra(EXTRA_RESULT_SELECTION, data);
    }

    /** Starts the picker for config; the result goes to the caller's onActivityResult(requestCode). */
    void start(SelectorConfig config, int requestCode) {
        SelectorConfig.current = config;
        Intent intent = new Intent(context, PictureSelectorTransparentActivity.class);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    void start(SelectorConfig config, ActivityResultLauncher<Intent> launcher) {
        SelectorConfig.current = config;
        launcher.launch(new Intent(context, PictureSelectorTransparentActivity.class));
    }
}
