package tech.norvifen.imagepicker.widget.subsamplingview;

import android.net.Uri;

/** Stand-in for subsampling-scale-image-view's ImageSource (imnjh ImagePicker's copy): an image file or Uri. */
public final class ImageSource {
    final Uri uri;

    private ImageSource(Uri uri) {
        this.uri = uri;
    }

    /** A Uri, or a plain file path. */
    public static ImageSource uri(String uri) {
        return new ImageSource(uri.contains("://") ? Uri.parse(uri) : Uri.fromFile(new java.io.File(uri)));
    }
}
