/*
 * Supplies banner pages: createView builds one ImageView per holder, and updateUI, which needs
 * createView to have run first, loads the item's picture into that same view.
 */
package app.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.util.AvatarLoader;
import com.quanolin.qingqing.widget.convenientbanner.holder.CBItemHolder;
import community.model.SocialAccount;

/** One community banner page: the advertisement's picture, cropped to fill the banner. */
public class BannerHolder implements CBItemHolder<SocialAccount> {
    /**
     * Created in createView and reused by each updateUI call of this holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, SocialAccount data) {
        AvatarLoader.loadImage(data.getPicture(), imageView);
    }
}
