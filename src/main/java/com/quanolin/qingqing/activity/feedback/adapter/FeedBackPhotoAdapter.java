/*
 * Shows picked photos as square grid tiles, followed by one add tile while there are fewer than
 * nine. At nine the add tile drops out. The activity edits the list from getPhotos directly and
 * must notify afterwards, while removePhoto notifies on its own. Clicks go to the
 * OnPhotoActionListener, and tile size is computed in the constructor into a static that every
 * holder reads.
 */
package com.quanolin.qingqing.activity.feedback.adapter;

import app.util.ScreenUtil;
import app.util.DensityUtils;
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

public class FeedBackPhotoAdapter extends RecyclerView.Adapter<FeedBackPhotoAdapter.PhotoViewHolder> {

  public final int TYPE_ADD = 1;
  public final int TYPE_PHOTO = 2;

  public OnPhotoActionListener listener;
  public Context context;
  public LayoutInflater inflater;
  public ArrayList<LocalMedia> photos;
  /**
   * Static, so each new adapter overwrites the size used by all holders created afterwards.
   */
  public static int itemSize;

  public FeedBackPhotoAdapter(Context context) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    // 每行 3 张，减去两侧边距与两条间隔
    itemSize = (ScreenUtil.getScreenWidth()
      - 2 * DensityUtils.dp2px(28.0F)
      - 2 * DensityUtils.dp2px(12.0F)) / 3;
    this.photos = new ArrayList<>();
  }

  public ArrayList<LocalMedia> getPhotos() {
    return photos;
  }

  @Override
  public int getItemCount() {
    // For example, 4 photos give 5 items with the add tile at position 4, while 9 photos give 9
    // items and no add tile.
    int size = photos.size();
    // 最大9
    if (size >= 9) {
      return size;
    }
    return size + 1;
  }

  @Override
  public int getItemViewType(int position) {
    // Mirrors getItemCount, so at the limit the last position is a photo and not the add tile.
    if (photos.size() >= 9) {
      return TYPE_PHOTO;
    }
    if (position == (getItemCount() - 1)) {
      return TYPE_ADD;
    }
    return TYPE_PHOTO;
  }

  @Override
  public void onBindViewHolder(PhotoViewHolder holder, int position) {
    int itemViewType = getItemViewType(position);
    if (itemViewType == TYPE_ADD) {
      Glide.with(context)
        .load(R.drawable.feedback_photo_add)
        .centerCrop()
        .dontAnimate()
        .into(holder.imageView);
      // The listener is checked at bind time, so tiles bound before setOnPhotoActionListener get
      // no click handler until they are rebound.
      if (listener != null) {
        ViewClickUtils.setClickListener(holder.itemView, this::onAddClicked);
      }
    } else if (itemViewType == TYPE_PHOTO) {
      String path = photos.get(position).getAvailablePath();
      Glide.with(context)
        .load(path)
        .centerCrop()
        .apply(ImageRequestOptions.defaultOptions())
        .into(holder.imageView);

      if (listener != null) {
        // The row's current position is read at the click, as removals shift later rows.
        ViewClickUtils.setClickListener(holder.itemView, view -> onPhotoClicked(holder.getAdapterPosition(), view));
      }
    }
  }

  private void onAddClicked(View view) {
    listener.onAddClick();
  }

  private void onPhotoClicked(int position, View view) {
    listener.onPhotoClick(position);
  }

  @Override
  public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.item_feed_back_photo, parent, false);
    return new PhotoViewHolder(view);
  }

  public void removePhoto(int position) {
    // Positions at or past the end are ignored.
    if (photos != null && position < photos.size()) {
      photos.remove(position);
      notifyItemRemoved(position);
      // Dropping below the limit brings the add tile back at the end.
      if (photos.size() == 8) {
        notifyItemInserted(8);
      }
    }
  }

  public void setOnPhotoActionListener(OnPhotoActionListener listener) {
    this.listener = listener;
  }

  public interface OnPhotoActionListener {

    void onPhotoClick(int position);

    void onAddClick();
  }

  public static class PhotoViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image)
    public ImageView imageView;

    public PhotoViewHolder(View itemView) {
      super(itemView);
      ViewBinder.bind(this, itemView);
      // Forces each tile to an itemSize square, so an adapter must be built before any holder is
      // created.
      ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
      layoutParams.width = getItemSize();
      layoutParams.height = getItemSize();
      itemView.setLayoutParams(layoutParams);
    }
  }

  public static int getItemSize() {
    return itemSize;
  }
}
