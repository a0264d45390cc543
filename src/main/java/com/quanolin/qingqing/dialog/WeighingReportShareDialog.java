/*
 * Shows a bottom sheet with two share rows. A tap on either row passes that row's type string to
 * the registered listener and closes the sheet. With no listener, a tap does nothing and the sheet
 * stays open.
 */
package com.quanolin.qingqing.dialog;

import com.quanolin.qingqing.R;

import app.util.ViewClickUtils;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WeighingReportShareDialog extends CustomBottomSheetDialog {

    /**
     * Has no members and source retention, so it only marks the listener parameter. Nothing checks
     * at runtime that the string is one of the two constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {
    }

    /**
     * These are the only two values this class ever passes to the listener.
     */
    public static final String SHARE_TYPE_COMMUNITY = "shareCommunity";
    public static final String SHARE_TYPE_PICTURE = "sharePicture";

    private OnShareItemClickListener mOnShareItemClickListener;

    public WeighingReportShareDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {

        setContentView(R.layout.weighing_report_share_dialog);

        // Looked up by id after setContentView. The picture row sends SHARE_TYPE_PICTURE and the
        // community row sends SHARE_TYPE_COMMUNITY.
        LinearLayout layoutSharePicture = findViewById(R.id.id_3bd);
        LinearLayout layoutShareCommunity = findViewById(R.id.id_3bb);

        ViewClickUtils.setClickListener(layoutShareCommunity,
                view -> {
                    if (mOnShareItemClickListener != null) {
                        mOnShareItemClickListener.onShareItemClick(SHARE_TYPE_COMMUNITY);
                        dismiss();
                    }
                });

        ViewClickUtils.setClickListener(layoutSharePicture,
                view -> {
                    if (mOnShareItemClickListener != null) {
                        mOnShareItemClickListener.onShareItemClick(SHARE_TYPE_PICTURE);
                        dismiss();
                    }
                });

    }



    /**
     * Can be set after construction because the row handlers read the field at click time.
     */
    public WeighingReportShareDialog setOnShareItemClickListener(OnShareItemClickListener onShareItemClickListener) {
        mOnShareItemClickListener = onShareItemClickListener;
        return this;
    }
    

    public interface OnShareItemClickListener {
        void onShareItemClick(@ShareType String shareType);
    }
}
