package com.luck.picture.lib.basic;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.util.ArrayList;

/**
 * Stand-in for PictureSelector's PictureSelectionPreviewModel: shows media full screen in a dialog
 * with "n/total", the image (tap for the next one), and a Delete button.
 */
public class PictureSelectionPreviewModel {
    private final Context context;
    private ImageEngine imageEngine;
    private boolean hideDownload;
    private OnExternalPreviewEventListener listener;

    PictureSelectionPreviewModel(Context context) {
        this.context = context;
    }

    public PictureSelectionPreviewModel setImageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    public PictureSelectionPreviewModel setSelectorUIStyle(PictureSelectorStyle style) {
        return this;
    }

    /** When hidden, a long press does nothing; otherwise it goes to onLongPressDownload. */
    public PictureSelectionPreviewModel isHidePreviewDownload(boolean hide) {
        hideDownload = hide;
        return this;
    }

    /** The preview shows no video player. */
    public PictureSelectionPreviewModel isAutoVideoPlay(boolean autoPlay) {
        return this;
    }

    public PictureSelectionPreviewModel setExternalPreviewEventListener(OnExternalPreviewEventListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Shows a copy of list from position. Delete removes the shown item, reports its position in
     * the (shrinking) list to onPreviewDelete, and closes the dialog once the list is empty.
     */
    public void startActivityPreview(int position, boolean isDisplayDelete, ArrayList<LocalMedia> list) {
        ArrayList<LocalMedia> data = new ArrayList<>(list);
        if (data.isEmpty()) {
            return;
        }
        int[] index = {Math.max(0, Math.min(position, data.size() - 1))};
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        ImageView image = new ImageView(context);
        Button delete = new Button(context);
        delete.setText("Delete");
        Runnable show = () -> {
            title.setText((index[0] + 1) + "/" + data.size());
            if (imageEngine != null) {
                imageEngine.loadImage(context, data.get(index[0]).getAvailablePath(), image);
            }
        };
        image.setOnClickListener(v -> {
            index[0] = (index[0] + 1) % data.size();
            show.run();
        });
        image.setOnLongClickListener(v -> !hideDownload && listener != null
                && listener.onLongPressDownload(context, data.get(index[0])));
        delete.setOnClickListener(v -> {
            int at = index[0];
            data.remove(at);
            if (listener != null) {
                listener.onPreviewDelete(at);
            }
            if (data.isEmpty()) {
                dialog.dismiss();
            } else {
                index[0] = Math.min(at, data.size() - 1);
                show.run();
            }
        });
        root.addView(title);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        if (isDisplayDelete) {
            root.addView(delete);
        }
        dialog.setContentView(root);
        show.run();
        dialog.show();
    }
}
