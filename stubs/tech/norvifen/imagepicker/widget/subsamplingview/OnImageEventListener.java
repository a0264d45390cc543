package tech.norvifen.imagepicker.widget.subsamplingview;

/** Stand-in for imnjh ImagePicker's image event listener of its SubsamplingScaleImageView. */
public interface OnImageEventListener {

    /** The image is shown; width and height are its own pixel size. */
    void onImageReady(int width, int height);
}
