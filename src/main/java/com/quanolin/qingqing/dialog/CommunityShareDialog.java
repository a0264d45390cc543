/*
 * Builds a bottom-sheet grid of share targets plus one trailing action button chosen at
 * construction, and reports the tapped entry's type string. init builds the ShareBtnEntity rows,
 * drops those that SocialShareUtils reports unavailable, and appends WhatsApp when that app is
 * installed. It then adds the delete, save or report button selected by lastBtnType. ShareAdapter
 * renders the rows five to a line and forwards taps back to the dialog, which passes
 * entity.getType() to OnShareItemClickListener and closes.
 */
package com.quanolin.qingqing.dialog;

import app.util.AppInfo;
import app.util.ViewClickUtils;

import binding.BindView;
import binding.ViewBinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.qingqing.R;

import share.util.SocialShareUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 社区帖子分享弹窗
 */

public class CommunityShareDialog extends CustomBottomSheetDialog {

    /**
     * These values are returned through OnShareItemClickListener; REPORT is also the type given to
     * the trailing action button, whatever its label.
     */
    public static final String SHARE_FACEBOOK = "facebook";
    public static final String SHARE_INSTAGRAM = "instagram";
    public static final String SHARE_QQ = "qq";
    public static final String SHARE_Q_ZONE = "qZone";
    public static final String SHARE_TWITTER = "twitter";
    public static final String SHARE_WECHAT = "wechat";
    public static final String SHARE_MOMENTS = "moments";
    public static final String SHARE_WHATSAPP = "whatsapp";
    public static final String REPORT = "report";

    /**
     * These select which trailing button init appends; any other value appends none.
     */
    public static final int TYPE_DELETE = 0;
    public static final int TYPE_SAVE = 1;
    public static final int TYPE_REPORT = 2;

    private OnShareItemClickListener mOnShareItemClickListener;
    /**
     * init overwrites this from the constructor argument before it is read.
     */
    private int mLastBtnType = TYPE_DELETE;


    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LastBtnType {
    }

    public CommunityShareDialog(@NonNull Context context, @LastBtnType int lastBtnType) {
        super(context);
        init(context, lastBtnType);
    }

    public CommunityShareDialog(@NonNull Context context, @StyleRes int theme, @LastBtnType int lastBtnType) {
        super(context, theme);
        init(context, lastBtnType);
    }

    /**
     * The order of the steps sets the grid order: the filtered share targets first, then WhatsApp,
     * then the single action button last.
     */
    private void init(Context context, @LastBtnType int lastBtnType) {
        mLastBtnType = lastBtnType;
        setContentView(R.layout.community_share_dialog);
        List<ShareBtnEntity> shares = new ArrayList<>();
        // The third argument is the value later passed to SocialShareUtils.isPlatformAvailable in
        // the filter loop.
        shares.add(new ShareBtnEntity(R.string.string_494, R.drawable.drawable_1e5, 3, SHARE_WECHAT));
        shares.add(new ShareBtnEntity(R.string.string_488, R.drawable.drawable_1e7, 4, SHARE_MOMENTS));
        shares.add(new ShareBtnEntity(R.string.string_48a, R.drawable.drawable_1de, 1, SHARE_QQ));
        shares.add(new ShareBtnEntity(R.string.string_48b, R.drawable.drawable_1df, 2, SHARE_Q_ZONE));
        shares.add(new ShareBtnEntity(R.string.string_493, R.drawable.drawable_1e4, 9, SHARE_TWITTER));


        // Removal goes through the iterator so the list can shrink during the loop without a
        // ConcurrentModificationException.
        Iterator<ShareBtnEntity> iterator = shares.iterator();
        while (iterator.hasNext()) {
            ShareBtnEntity shareBtnEntity = iterator.next();
            if (!SocialShareUtils.isPlatformAvailable((shareBtnEntity).getSHARE_media())) {
                iterator.remove();
            }
        }

        // This entry is added after the filter, so it depends only on the package being installed,
        // not on SocialShareUtils.
        if (AppInfo.isAppInstalled("com.whatsapp")) {
            shares.add(new ShareBtnEntity(R.string.string_495, R.drawable.drawable_1e6, 10, SHARE_WHATSAPP));
        }

        // Each case uses a different label and icon but sets mIsShare to false; e.g. TYPE_SAVE
        // appends the save-labelled button and TYPE_REPORT the report one.
        switch (mLastBtnType) {
            case TYPE_DELETE:
                ShareBtnEntity deleteShareBtnEntity = new ShareBtnEntity(R.string.string_118, R.mipmap.mipmap_6, -1, REPORT);
                deleteShareBtnEntity.setShare(false);
                shares.add(deleteShareBtnEntity);
                break;
            case TYPE_SAVE:
                ShareBtnEntity saveShareBtnEntity = new ShareBtnEntity(R.string.string_48d, R.mipmap.mipmap_d7, -1, REPORT);
                saveShareBtnEntity.setShare(false);
                shares.add(saveShareBtnEntity);
                break;
            case TYPE_REPORT:
                ShareBtnEntity reportBtnEntity = new ShareBtnEntity(R.string.string_48c, R.mipmap.mipmap_a2, -1, REPORT);
                reportBtnEntity.setShare(false);
                shares.add(reportBtnEntity);
                break;
            default:
                break;
        }

        RecyclerView recyclerView = findViewById(R.id.rv_shares);
        ShareAdapter adapter = new ShareAdapter(context, shares);
        // The listener is set before setAdapter so that onBindViewHolder finds it when rows are
        // first bound.
        adapter.setOnBtnClickListener(new ShareAdapter.OnBtnClickListener() {
            @Override
            public void onBtnClick(ShareBtnEntity entity) {
                // Without a dialog listener a tap does nothing and the sheet stays open; with one,
                // the type is delivered first and the sheet is dismissed afterwards.
                if (null != mOnShareItemClickListener) {
                    mOnShareItemClickListener.onShareItemClick(entity.getType());
                    dismiss();
                }
            }
        });

        // Five columns, so six or more entries wrap onto a second row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        recyclerView.setAdapter(adapter);
    }


    public CommunityShareDialog setOnShareItemClickListener(OnShareItemClickListener onShareItemClickListener) {
        mOnShareItemClickListener = onShareItemClickListener;
        return this;
    }

    public interface OnShareItemClickListener {
        void onShareItemClick(@ShareType String action);
    }

    /**
     * Holds one grid cell. Name and icon are resource ids passed to setText and setImageResource,
     * mSHARE_media is the value checked for availability, and mType is what the listener receives.
     */
    public static class ShareBtnEntity {
        private int mName;
        private int mIcon;
        private int mSHARE_media;
        private boolean mIsShare;
        private @ShareType
        String mType;

        public ShareBtnEntity(int name, int icon, int SHARE_media, String type) {
            mName = name;
            mIcon = icon;
            mSHARE_media = SHARE_media;
            // Every entry starts as a share target; init clears this only on the trailing action
            // button.
            mIsShare = true;
            mType = type;
        }


        public int getIcon() {
            return mIcon;
        }

        public int getName() {
            return mName;
        }

        public int getSHARE_media() {
            return mSHARE_media;
        }

        public String getType() {
            return mType;
        }

        public boolean isShare() {
            return mIsShare;
        }

        public void setIcon(int icon) {
            mIcon = icon;
        }

        public void setName(int name) {
            mName = name;
        }

        public void setSHARE_media(int SHARE_media) {
            mSHARE_media = SHARE_media;
        }

        public void setShare(boolean share) {
            mIsShare = share;
        }

        public void setType(String type) {
            mType = type;
        }
    }


    /**
     * Displays the list it is given without copying it, so the entity list built in init is the
     * adapter's data.
     */
    public static class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareHolder> {

        private List<ShareBtnEntity> mShareBtnEntities;
        private Context mContext;
        private LayoutInflater mInflater;

        private OnBtnClickListener mOnBtnClickListener;


        public interface OnBtnClickListener {
            void onBtnClick(ShareBtnEntity entity);
        }

        public ShareAdapter(Context context, List<ShareBtnEntity> shareBtnEntities) {
            mContext = context;
            mShareBtnEntities = shareBtnEntities;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return mShareBtnEntities.size();
        }

        public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
            mOnBtnClickListener = onBtnClickListener;
        }

        /**
         * Binds the click handler only when a listener exists at bind time; a listener set later
         * reaches only rows bound after that.
         */
        @Override
        public void onBindViewHolder(ShareHolder holder, int position) {
            ShareBtnEntity shareBtnEntity = mShareBtnEntities.get(position);
            holder.mName.setText(shareBtnEntity.getName());
            holder.mImage.setImageResource(shareBtnEntity.getIcon());
            if (null != mOnBtnClickListener) {
                ViewClickUtils.setClickListener(holder.itemView, v -> mOnBtnClickListener.onBtnClick(shareBtnEntity));
            }

        }

        @Override
        public ShareHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false so that the RecyclerView attaches the row itself.
            return new ShareHolder(mInflater.inflate(R.layout.community_share_dialog_b2, parent, false));
        }

        public static class ShareHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_icon)
            ImageView mImage;
            @BindView(R.id.item_name)
            TextView mName;

            public ShareHolder(View view) {
                super(view);
                ViewBinder.bind(this, view);
            }
        }
    }
}
