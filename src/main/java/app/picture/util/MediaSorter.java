package app.picture.util;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.Collections;
import java.util.List;

/**
 * 媒体文件排序工具类
 *
 * 提供媒体文件和文件夹的排序功能
 * 支持按日期降序、按图片数量降序排序
 */
public class MediaSorter {

    /**
     * 按日期降序排序媒体文件
     * 日期较新的排在前面
     *
     * @param mediaList 媒体列表
     */
    public static void sortMedia(List<LocalMedia> mediaList) {
        // Sorts in place, so the list must be modifiable.
        Collections.sort(mediaList, MediaSorter::compareMediaByDate);
    }

    /**
     * 按图片数量降序排序文件夹列表
     * 图片数量多的排在前面
     *
     * @param folderList 文件夹列表
     */
    public static void sortFolders(List<LocalMediaFolder> folderList) {
        Collections.sort(folderList, MediaSorter::compareFolders);
    }

    /**
     * 比较两个媒体文件的日期
     * 返回负数表示 m1 更新，返回正数表示 m2 更新
     *
     * @param m1 第一个媒体文件
     * @param m2 第二个媒体文件
     * @return 比较结果
     */
    public static int compareMediaByDate(LocalMedia m1, LocalMedia m2) {
        long date1 = m1.getDateAddedTime();
        long date2 = m2.getDateAddedTime();
        // Arguments are swapped so the larger value sorts first; Long.compare avoids the overflow
        // that date2 - date1 could hit.
        return Long.compare(date2, date1);
    }

    /**
     * 比较两个文件夹的图片数量
     * 返回负数表示 f1 数量多，返回正数表示 f2 数量多
     *
     * @param f1 第一个文件夹
     * @param f2 第二个文件夹
     * @return 比较结果
     */
    public static int compareFolders(LocalMediaFolder f1, LocalMediaFolder f2) {
        // A null getData() on either side makes the pair compare equal.
        if (f1.getData() == null || f2.getData() == null) {
            return 0;
        }
        int count1 = f1.getFolderTotalNum();
        return Integer.compare(f2.getFolderTotalNum(), count1);
    }
}
