package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Stand-in for PictureSelector's LocalMedia: one picked file. The picker fills path (a content Uri
 * or a file path), realPath, and the sandbox, crop and compress copies its engines made.
 * Serializable (the library's is Parcelable) so result intents can carry it.
 */
public class LocalMedia implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Many of these fields have only setters in this stub, while the library's LocalMedia also has
     * getters for them, such as getRealPath, getSandboxPath, getCutPath, getWidth and getSize.
     */
    private long id;
    private long bucketId;
    private long duration;
    private long size;
    private long dateAddedTime;
    private int width;
    private int height;
    private int chooseModel;
    private String path;
    private String realPath;
    private String sandboxPath;
    private String cutPath;
    private String compressPath;
    private String fileName;
    private String parentFolderName;
    private String mimeType;

    public static LocalMedia create() {
        return new LocalMedia();
    }

    /** The newest copy: compressed, else cropped, else sandbox, else the original path. */
    public String getAvailablePath() {
        for (String p : new String[]{compressPath, cutPath, sandboxPath}) {
            if (p != null && !p.isEmpty()) {
                return p;
            }
        }
        return path;
    }

    public long getBucketId() {
        return bucketId;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public long getDateAddedTime() {
        return dateAddedTime;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getParentFolderName() {
        return parentFolderName;
    }

    public String getPath() {
        return path;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public void setChooseModel(int chooseModel) {
        this.chooseModel = chooseModel;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public void setDateAddedTime(long dateAddedTime) {
        this.dateAddedTime = dateAddedTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setParentFolderName(String parentFolderName) {
        this.parentFolderName = parentFolderName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public void setSandboxPath(String sandboxPath) {
        this.sandboxPath = sandboxPath;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
