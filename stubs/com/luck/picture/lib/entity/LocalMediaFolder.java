package com.luck.picture.lib.entity;

import java.util.ArrayList;

/** Stand-in for PictureSelector's LocalMediaFolder: one album (folder) of media. */
public class LocalMediaFolder {
    /**
     * Only data and folderTotalNum can be read here; the library's folder also offers
     * getFolderName and getBucketId.
     */
    private long bucketId;
    private String folderName;
    private String firstImagePath;
    private String firstMimeType;
    private int folderTotalNum;
    private ArrayList<LocalMedia> data = new ArrayList<>();

    public ArrayList<LocalMedia> getData() {
        return data;
    }

    public int getFolderTotalNum() {
        return folderTotalNum;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public void setData(ArrayList<LocalMedia> data) {
        this.data = data;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public void setFirstMimeType(String firstMimeType) {
        this.firstMimeType = firstMimeType;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setFolderTotalNum(int folderTotalNum) {
        this.folderTotalNum = folderTotalNum;
    }
}
