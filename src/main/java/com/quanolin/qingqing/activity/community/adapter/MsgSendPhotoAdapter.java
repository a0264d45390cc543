/*
 * Shows the media chosen while composing a message as a grid of square tiles. An add tile follows
 * only while fewer than four are chosen. Taps on the add tile and on photos go to a
 * PhotoActionListener, attached only if one is set when the row binds. Callers fill the list
 * returned by getMedias, and removeMedia removes one entry and keeps the add tile in step. The
 * tile size is computed from the screen width in the constructor and read by each view holder.
 */
package com.quanolin.qingqing.activity.community.adapter;

import app.util.DensityUtils;
import app.util.ScreenUtil;
import app.util.ViewClickUtils;

import app.image.ImageRequestOptions;

import binding.BindView;
import binding.ViewBinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.quanolin.qingqing.R;

import java.util.ArrayList;

public class MsgSendPhotoAdapter extends RecyclerView.Adapter<MsgSendPhotoAdapter.MsgSendPhotoViewHolder> {
    /**
     * Static and set in the constructor, which runs before the adapter creates any holder, so
     * holders always read a computed value.
     */
    public static int itemSize;

    public final int TYPE_ADD   = 1;
    public final int TYPE_PHOTO = 2;

    public Context context;
    public LayoutInflater inflater;

    public ArrayList<LocalMedia> medias;
    public PhotoActionListener listener;

    public MsgSendPhotoAdapter(Context context) {
        this.context   = context;
        this.inflater  = LayoutInflater.from(context);
        // Three tiles fit after taking 16dp and 7dp off each side; with 48 and 21 px on a 1080px
        // screen, (1080 − 96 − 42) / 3 = 314.
        itemSize       = (ScreenUtil.getScreenWidth() - DensityUtils.dp2px(16.0f) * 2 - DensityUtils.dp2px(7.0f) * 2) / 3;
        this.medias    = new ArrayList<>();
    }

    public static int getItemSize() {
        return itemSize;
    }

    /**
     * Returns the list itself, so callers that add to it must notify the adapter.
     */
    public ArrayList<LocalMedia> getMedias() {
        return medias;
    }

    @Override
    public int getItemCount() {
        // Fewer than four media add one slot for the add tile: 2 media give 3 items, and 4 give 4.
        int count = medias.size();
        if (count < 4) {
            count = count + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // With four or more media every position is a photo. Otherwise the last position is the
        // add tile, e.g. with 2 media, position 2.
        if (medias.size() >= 4) {
            return TYPE_PHOTO;
        }
        if (position == getItemCount() - 1) {
            return TYPE_ADD;
        }
        return TYPE_PHOTO;
    }

    @Override
    public void onBindViewHolder(MsgSendPhotoViewHolder holder, final int position) {
        int type = getItemViewType(position);
        if (type == TYPE_ADD) {
            Glide.with(context)
                    .load(R.drawable.ic_add_photo)
                    .centerCrop()
                    .dontAnimate()
                    .into(holder.imageView);

            if (null != listener) {
                ViewClickUtils.setClickListener(holder.itemView, this::onAddClick);
            }
        } else if (type == TYPE_PHOTO) {
            // A photo position is always below medias.size(), since the add tile is the only row
            // past the media.
            Glide.with(context)
                    .load(medias.get(position).getAvailablePath())
                    .centerCrop()
                    .apply(ImageRequestOptions.centerCrop())
                    .into(holder.imageView);

            if (null != listener) {
                // Passes the row's position at the click, as removals shift later rows.
                ViewClickUtils.setClickListener(holder.itemView, view -> this.onPhotoClick(holder.getAdapterPosition(), view));
            }
        }
    }

    public final void onAddClick(View view) {
        listener.onAddClick();
    }

    public final void onPhotoClick(int position, View view) {
        listener.onPhotoClick(position);
    }

    @Override
    public MsgSendPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MsgSendPhotoViewHolder(inflater.inflate(R.layout.item_send_photo_grid, parent, false));
    }


    /**
     * An index at or past the end is ignored. The removed row is notified, and the add tile's
     * return when the count drops below four.
     */
    public void removeMedia(int index) {
        if (null == medias || index >= medias.size()) {
            return ;
        }
        medias.remove(index);
        notifyItemRemoved(index);
        // Going from 4 media to 3 brings the add tile back at position 3. For example, removing
        // index 1 of 4 notifies row 1 removed, then row 3 inserted. Going from 3 to 2, the
        // existing add tile just moves up.
        if (medias.size() == 3) {
            notifyItemInserted(3);
        }
    }

    public static class MsgSendPhotoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.send_photo)
        public ImageView imageView;

        public MsgSendPhotoViewHolder(View itemView) {
            super(itemView);
            ViewBinder.bind(this, itemView);
            // Each holder keeps the tile size that was current when its view was created.
            ViewGroup.MarginLayoutParams params =
                    (RecyclerView.LayoutParams) itemView.getLayoutParams();
            params.width  = getItemSize();
            params.height = getItemSize();
            itemView.setLayoutParams(params);
        }
    }

    public interface PhotoActionListener {
        void onAddClick();

        void onPhotoClick(int pos);
    }

    public void setListener(PhotoActionListener listener) {
        this.listener = listener;
    }
}
