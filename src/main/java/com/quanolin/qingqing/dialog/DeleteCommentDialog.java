/*
 * Shows a bottom sheet with cancel and delete buttons. Either button closes it, and only delete
 * reaches OnDeleteClickListener, which can be set after construction because it is read at tap
 * time.
 */
package com.quanolin.qingqing.dialog;

import app.util.ViewClickUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.quanolin.qingqing.R;

/**
 * 社区帖子删除弹窗
 */

public class DeleteCommentDialog extends CustomBottomSheetDialog{

    private OnDeleteClickListener mOnDeleteClickListener;

    public DeleteCommentDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    private DeleteCommentDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
        init(context);
    }

    private DeleteCommentDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Runs after the super constructor so the layout is set on this dialog before findViewById
     * looks up the two buttons.
     */
    private void init(Context context) {
        setContentView(R.layout.delete_comment_dialog);
        TextView cancelBtn = findViewById(R.id.btnCancel);
        TextView deleteBtn = findViewById(R.id.btnDelete);

        ViewClickUtils.setClickListener(cancelBtn, view -> dismiss());
        // Dismisses first and then notifies; with a null listener the tap just closes the sheet.
        ViewClickUtils.setClickListener(deleteBtn, (v) -> {
            dismiss();
            if(null != mOnDeleteClickListener){
                mOnDeleteClickListener.onDeleteClick();
            }
        });
    }


    /**
     * Returns this so the listener can be chained onto the constructor before show().
     */
    public DeleteCommentDialog setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        mOnDeleteClickListener = onDeleteClickListener;
        return this;
    }


    public interface OnDeleteClickListener{
        void onDeleteClick();
    }
}
