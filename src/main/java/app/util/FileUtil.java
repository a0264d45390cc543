package app.util;

import java.io.File;

/** File-system helpers for the cache size and the downloaded report PDFs. */
public final class FileUtil {
    private FileUtil() {
    }

    /** Total size in bytes of the files under dir (0 for a missing dir); a plain file gives its length. */
    public static long getFolderSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** Renames the file at path to newName in the same folder, replacing a file of that name. */
    public static boolean moveFile(String path, String newName) {
        File source = new File(path);
        File target = new File(source.getParentFile(), newName);
        if (target.exists() && !target.delete()) {
            return false;
        }
        return source.renameTo(target);
    }

    public static boolean fileExists(File file) {
        return file != null && file.isFile();
    }
}
