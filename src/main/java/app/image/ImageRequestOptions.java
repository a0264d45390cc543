package app.image;

import com.bumptech.glide.request.RequestOptions;

/** Glide request options of the photo grids. */
public final class ImageRequestOptions {
    private ImageRequestOptions() {
    }

    /** Glide's defaults. */
    public static RequestOptions defaultOptions() {
        return new RequestOptions();
    }

    /** Scaled to fill the cell, cropping the overflow. */
    public static RequestOptions centerCrop() {
        return RequestOptions.centerCropTransform();
    }
}
