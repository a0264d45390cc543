/*
 * Shows an article's picture URLs as fixed-size squares: one large square when there is a single
 * picture, grid squares otherwise. It reports the tapped index to an optional listener. Sizes are
 * computed from the screen width in each constructor call and kept in static fields shared by all
 * instances. ArticleAdapter creates one per row and swaps its list through setPhotos.
 */
package com.quanolin.qingqing.activity.community.adapter;

import app.util.AvatarLoader;
import app.util.DensityUtils;
import app.util.ScreenUtil;
import app.util.ViewClickUtils;

import binding.BindView;
import binding.ViewBinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.qingqing.R;

import java.util.ArrayList;
import java.util.List;

public class MsgPhotoAdapter extends RecyclerView.Adapter<MsgPhotoAdapter.MsgPhotoViewHolder> {

    /**
     * Static, so every instance reads the values from the most recent constructor call.
     */
    public static int gridItemSize;
    public static int singleItemSize;

    public Context context;
    public LayoutInflater inflater;

    public List<String> photos;
    public ItemClickListener itemClickListener;

    public MsgPhotoAdapter(Context context) {
        this.context   = context;
        this.inflater  = LayoutInflater.from(context);
        this.photos    = new ArrayList<>();
        initSizes();
    }

    public List<String> getPhotos() {
        return photos;
    }

    public final void initSizes() {
        int screenWidth = ScreenUtil.getScreenWidth();
        int rightPadding = DensityUtils.dp2px(16.0f);
        int maxSpace = DensityUtils.dp2px(7.0f);
        // Three grid squares fit after taking 16dp and 7dp off each side; a single picture takes
        // half the width after 16dp off each side. If dp2px gives 48 and 21 on a 1080px screen,
        // grid = (1080 − 138) / 3 = 314 and single = (1080 − 96) / 2 = 492.
        gridItemSize = (screenWidth - (rightPadding + maxSpace) * 2) / 3;
        singleItemSize = (screenWidth - rightPadding * 2) / 2;
    }

    @Override
    public void onBindViewHolder(MsgPhotoViewHolder holder, int position) {
        MsgPhotoViewHolder msgPhotoViewHolder = holder;
        // The cast needs the image view to be the row's root view, since only the root gets
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) msgPhotoViewHolder.imageView.getLayoutParams();
        // The size depends on the whole list: one photo gets the large square, and two or more get
        // the grid square.
        if (getItemCount() == 1) {
            params.height = singleItemSize;
            params.width  = singleItemSize;
        } else {
            params.height = gridItemSize;
            params.width  = gridItemSize;
        }
        msgPhotoViewHolder.imageView.setLayoutParams(params);

        // The image is loaded at the computed pixel size.
        AvatarLoader.loadImage(photos.get(position),
                msgPhotoViewHolder.imageView,
                params.width, params.height);

        // The position is the one captured at bind time, while the listener is read at click time,
        // so a listener set later still fires.
        ViewClickUtils.setClickListener(msgPhotoViewHolder.imageView, v -> {
            if (null != itemClickListener) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public MsgPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MsgPhotoViewHolder(inflater.inflate(R.layout.item_article_img_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public static class MsgPhotoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon_photo)
        public ImageView imageView;

        public MsgPhotoViewHolder(View itemView) {
            super(itemView);
            ViewBinder.bind(this, itemView);
        }
    }


    public interface ItemClickListener {
        void onItemClick(int pos);
    }

    /**
     * Stores the list itself without notifying; the caller refreshes the adapter, as
     * ArticleAdapter does with notifyDataSetChanged.
     */
    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }
}
