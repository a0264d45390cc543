/*
 * Describes an image to share from one of four sources (bitmap, local file, resource id or http
 * URL) and can be written to a Parcel. Constructors record a type, but getType ignores that field
 * and recomputes it from the sources in a fixed order: URL, then an existing file, then a
 * resource, then a live bitmap, else UNKNOW. All the is* helpers go through getType.
 */
package com.quanolin.share.share;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class VTImage implements Parcelable {
    /**
     * Marks resId as unset; getType treats any other value, including 0, as a resource.
     */
    public static final int RES_NONE = -1;

    //bitmap  file/resId/url
    public ImageType type;
    public int resId = RES_NONE;
    public String url;
    public Bitmap bitmap;
    public File file;

    public VTImage() {

    }

    public VTImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        setType(ImageType.BITMAP);
    }

    /**
     * A path starting with "http" (https included) is stored as a URL and anything else as a file
     * path. An empty or null path leaves every source unset, so getType returns UNKNOW.
     */
    public VTImage(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            if (imagePath.startsWith("http")) {
                this.url = imagePath;
                setType(ImageType.NET);
            } else {
                file = new File(imagePath);
                setType(ImageType.LOCAL);
            }
        } else {
            Log.e("TAG", "VTImage: path is null ");
        }
    }

    public VTImage(File file) {
        this.file = file;
        setType(ImageType.LOCAL);
    }

    public VTImage(int resId) {
        this.resId = resId;
        setType(ImageType.RES);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * For example, with both url and file set, NET wins. A file that no longer exists on disk is
     * skipped, so the image can fall through to RES, BITMAP or UNKNOW.
     */
    public ImageType getType() {
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            return ImageType.NET;
        }
        if (file != null && file.exists()) {
            return ImageType.LOCAL;
        }
        if (resId != RES_NONE) {
            return ImageType.RES;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            return ImageType.BITMAP;
        }
        return ImageType.UNKNOW;
    }

    public String getFilePath() {
        if (file != null && file.exists()) {
            return file.getAbsolutePath();
        } else {
            return null;
        }
    }

    public String getUrl() {
        return url;
    }

    public int getResId() {
        return resId;
    }

    public boolean isBitmap() {
        return getType() == ImageType.BITMAP;
    }

    public boolean isLocal() {
        return getType() == ImageType.LOCAL;
    }

    public boolean isNet() {
        return getType() == ImageType.NET;
    }

    public boolean isRes() {
        return getType() == ImageType.RES;
    }

    public boolean isUnknown() {
        return getType() == ImageType.UNKNOW;
    }

    /**
     * Clears the other sources so that getType, which ranks them ahead of the bitmap, reports
     * BITMAP; the stored type field is left unchanged.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resId = RES_NONE;
        file = null;
        url = null;
    }

    public void setType(ImageType type) {
        this.type = type;
    }

    public enum ImageType {
        UNKNOW, BITMAP, LOCAL, NET, RES;

        public static ImageType[] getAll() {
            return new ImageType[]{UNKNOW, BITMAP, LOCAL, NET, RES};
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.bitmap, flags);
        dest.writeSerializable(this.file);
        dest.writeString(this.url);
        dest.writeInt(this.resId);
        // The type is written as its ordinal, with -1 for null. The Parcel constructor must read
        // the fields in this same order, and reordering the enum constants would change the
        // decoded types.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
    }

    public VTImage(Parcel in) {
        this.bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        this.file = (File) in.readSerializable();
        this.url = in.readString();
        this.resId = in.readInt();
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : ImageType.values()[tmpType];
    }

    public static final Creator<VTImage> CREATOR = new Creator<VTImage>() {
        @Override
        public VTImage createFromParcel(Parcel source) {
            return new VTImage(source);
        }

        @Override
        public VTImage[] newArray(int size) {
            return new VTImage[size];
        }
    };
}
