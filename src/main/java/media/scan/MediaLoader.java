/*
 * Builds picker items from the files directly inside one directory, without going through a media
 * index. loadMedia lists the plain files and drops any that fail the checks of the shared picker
 * config: choose mode, allowed mime types, the gif flag, non-zero size, duration bounds and an
 * optional custom filter. It then reads each survivor's dimensions and duration and fills a
 * LocalMedia. loadFolder runs that scan, sorts the result and wraps it in a single folder. Both
 * depend on PickerConfigManager already holding a config.
 */
package media.scan;

import selector.ChooseModes;
import selector.MimeTypes;
import selector.PickerConfig;
import selector.PickerConfigManager;

import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import filter.MediaFilter;

import java.io.File;
import java.io.FileFilter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import app.picture.util.MediaSorter;
import app.picture.util.MediaUtils;
import app.picture.util.PlatformChecks;
import app.picture.util.ValueConverter;
import media.MediaInfo;

public final class MediaLoader {

    
    /**
     * Returns null for an empty path but an empty list when the directory is missing, cannot be
     * listed or has no matching files, so callers must handle both.
     */
    public static ArrayList<LocalMedia> loadMedia(Context context, String path) {
        if (TextUtils.isEmpty(path)){
            return null;
        }
        ArrayList<LocalMedia> result = new ArrayList<>();
        File rootDirectory = new File(path);
        if (!rootDirectory.exists()) {
            return result;
        }
        // Lists only the top level; subdirectories are excluded and are never searched.
        File[] mediaFileArray = rootDirectory.listFiles(new FileFilter() {
             @Override
             public boolean accept(File pathname) {
                 return !pathname.isDirectory();
             }
        });
        if (mediaFileArray ==null) {
            return result;
        }
        // Every filter below reads this one shared config, so it must be set up before any scan.
        PickerConfig config = PickerConfigManager.getInstance().getConfig();
        // If MD5 is unavailable, ids fall back to the modification time in seconds, so two files
        // changed in the same second share an id.
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        for (File mediaFile : mediaFileArray) {
            String mimeType = MediaUtils.getMimeType(mediaFile.getAbsolutePath());
            boolean isMatch = false;
            if (config.chooseMode == ChooseModes.ofImage()) {
                isMatch = MimeTypes.isImage(mimeType);
            } else if (config.chooseMode == ChooseModes.ofVideo()) {
                isMatch = MimeTypes.isVideo(mimeType);
            } else {
                // any mode other than audio accepts every type
                isMatch = config.chooseMode != ChooseModes.ofAudio() || MimeTypes.isAudio(mimeType);
            }
            if (!isMatch) {
                continue;
            }
            List<String> mimeTypes = config.queryMimeTypes;
            // A null or empty list adds no restriction; otherwise the mime type must appear in it
            // exactly.
            if (mimeTypes !=null && mimeTypes.size()>0 && !config.queryMimeTypes.contains(mimeType)) {
                continue;
            }
                        
            if (!config.gifEnabled && MimeTypes.isGif(mimeType)) {
                continue;
            }
            long id;
                    
            String absolutePath = mediaFile.getAbsolutePath();
            long size = mediaFile.length();
            // Zero-length files are skipped before any metadata is read.
            if (size <=0) {
                continue;
            }
            // digest() also resets the MessageDigest, so each id depends only on that file's path;
            // the 128-bit hash is read as non-negative and longValue keeps its low 64 bits.
            if (md5 !=null) {
                md5.update(absolutePath.getBytes());
                id = new BigInteger(1, md5.digest()).longValue();
            } else {
                id = mediaFile.lastModified()/1000;
            }
            // Every file in one scan gets the same bucket id, taken from the directory name's
            // hash, so same-named directories in different places get the same bucket.
            long bucketId = ValueConverter.toLong(rootDirectory.getName().hashCode());
            // Milliseconds divided by 1000 give whole seconds, e.g. 5123 becomes 5.
            long lastModified = mediaFile.lastModified()/1000;
            int height;
            int width;
            long duration;
                    
            if (MimeTypes.isVideo(mimeType)) {
                MediaInfo info = MediaUtils.getVideoInfo(context, absolutePath);
                height = info.getHeight();
                width = info.getWidth();
                duration = info.getDuration();
            } else if (MimeTypes.isAudio(mimeType)) {
                MediaInfo info = MediaUtils.getAudioInfo(context, absolutePath);
                height = info.getHeight();
                width = info.getWidth();
                duration = info.getDuration();
            } else {
                MediaInfo info = MediaUtils.getImageInfo(context, absolutePath);
                height = info.getHeight();
                width = info.getWidth();
                duration = 0;
            }
            // For video and audio, a bound of 0 turns that check off, but a duration of 0 is
            // always rejected; e.g. with minDuration 1000, a duration of 500 is skipped. Images
            // keep duration 0 and skip this block.
            if (MimeTypes.isVideo(mimeType) || MimeTypes.isAudio(mimeType)) {
                if (config.minDuration > 0 && duration < config.minDuration) {
                    continue;
                }
                if (config.maxDuration > 0 && duration > config.maxDuration) {
                    continue;
                }
                if (duration == 0) {
                    continue;
                }
            }
            LocalMedia media = LocalMedia.a();
            media.t0(id);
            media.A0(absolutePath);
            media.C0(absolutePath);
            media.q0(mediaFile.getName());
            media.z0(rootDirectory.getName());
            media.o0(duration);
            media.c0(config.chooseMode);
            media.v0(mimeType);
            media.H0(width);
            media.s0(height);
            media.E0(size);
            media.Z(bucketId);
            media.n0(lastModified);
                    
            // The filter sees the fully filled item, and a true result drops it.
            MediaFilter filter = config.mediaFilter;
            if (filter !=null &&  filter.onFilter(media)) {
                continue;
            }
            if (PlatformChecks.isScopedStorage()) {
                media.D0(absolutePath);
            } else {
                media.D0(null);
            }
            result.add(media);
            
        }
        return result;
    }

    

    /**
     * Sorts the scanned items with MediaSorter and copies the first one's fields and the item
     * count into the folder as its cover. Returns null when the scan gives null or nothing.
     */
    public static LocalMediaFolder loadFolder(Context context, String path) {
        LocalMediaFolder folder = null;
        ArrayList<LocalMedia> result = loadMedia(context, path);
        if (result !=null && result.size()>0) {
            MediaSorter.sortMedia(result);
            LocalMedia cover = result.get(0);
            folder = new LocalMediaFolder();
            folder.o(cover.C());
            folder.m(cover.D());
            folder.n(cover.y());
            folder.j(cover.h());
            folder.p(result.size());
            folder.l(result);
        }
        return  folder;
    }

}
