/*
 * Implements the picture selector's ImageEngine with Glide, through one lazily created shared
 * instance. Each load method first calls ActivityUtils.isContextValid and quietly skips the load
 * for a finishing or destroyed Activity. Otherwise it builds a Glide request for the URL into the
 * ImageView. The load variants differ only in target size, cropping, corner rounding and
 * placeholder. pauseRequests and resumeRequests pass straight to Glide's request manager for the
 * context and make no validity check.
 */
package app.image;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.luck.picture.lib.engine.ImageEngine;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quanolin.qingqing.R;

import androidx.annotation.NonNull;

/**
 * 使用 Glide 加载图片的工具类
 */
public class GlideImageLoader implements ImageEngine {

    public static GlideImageLoader instance;

    /**
     * The outer null test skips the lock once the instance exists. The inner test stops two
     * threads that both saw null from each creating an instance.
     */
    public static GlideImageLoader getInstance() {

        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }


    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView ImageView
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url,
                          @NonNull ImageView imageView) {
        if (!ActivityUtils.isContextValid(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    /**
     * 圆角图片
     */
    @Override
    public void loadAlbumCover(@NonNull Context context, @NonNull String url,
                                 @NonNull ImageView imageView) {
        if (!ActivityUtils.isContextValid(context)) {
            return;
        }
        // The Bitmap is decoded for a 180 by 180 target, then scaled by sizeMultiplier 0.5, so
        // roughly 90 by 90 pixels are loaded. CenterCrop runs before RoundedCorners, so the
        // 8-pixel radius rounds the cropped square rather than the original shape.
        Glide.with(context).asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.mipmap.img_icon_avatar_small)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int width,
                                 int height) {
        if (!ActivityUtils.isContextValid(context)) {
            return;
        }
        Glide.with(context).load(url).override(width, height).into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url,
                           @NonNull ImageView imageView) {
        if (!ActivityUtils.isContextValid(context)) {
            return;
        }

        // A fixed 200 by 200 target with center crop gives every grid cell a square thumbnail of
        // the same size, whatever the source's aspect ratio.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.mipmap.img_icon_avatar_small)
                .into(imageView);
    }
}
