package app.image;

import transform.CornerTransform;
import transform.CropTransform;

import picture.engine.ImageLoader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quanolin.qingqing.R;

import androidx.annotation.NonNull;

import picture.utils.ContextUtils;

/**
 * 使用 Glide 加载图片的工具类
 */
public class GlideImageLoader implements ImageLoader {

    public static GlideImageLoader instance;

    /**
     * Creates one shared loader on first use; later calls return the same object.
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
        // Every load returns without a request when the context belongs to a finishing or
        // destroyed Activity, since Glide.with rejects a destroyed Activity.
        if (!ContextUtils.isContextValid(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).W();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).Y();
    }

    /**
     * 圆角图片
     */
    @Override
    public void loadRoundedImage(@NonNull Context context, @NonNull String url,
                                 @NonNull ImageView imageView) {
        if (!ContextUtils.isContextValid(context)) {
            return;
        }
        // Loaded at 180 by 180, then cropped and given 8-pixel corners in that order.
        Glide.with(context).x()
                .load(url)
                .override(180, 180)
                .I0(0.5f)
                .R0(new CropTransform(), new CornerTransform(8))
                .y0(R.mipmap.img_icon_avatar_small)
                .into(imageView);
    }

    @Override
    public void loadResizedImage(Context context, ImageView imageView, String url, int width,
                                 int height) {
        if (!ContextUtils.isContextValid(context)) {
            return;
        }
        Glide.with(context).load(url).override(width, height).into(imageView);
    }

    @Override
    public void loadAvatar(@NonNull Context context, @NonNull String url,
                           @NonNull ImageView imageView) {
        if (!ContextUtils.isContextValid(context)) {
            return;
        }

        // Avatars are requested at 200 by 200.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .e()
                .y0(R.mipmap.img_icon_avatar_small)
                .into(imageView);
    }
}
