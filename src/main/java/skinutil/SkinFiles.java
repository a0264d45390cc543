package skinutil;

import android.content.Context;

import java.io.File;

/** Where skin packages are stored. */
public final class SkinFiles {
    private SkinFiles() {
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).isFile();
    }

    /** The skins directory in the app's cache, created when missing. */
    public static String getSkinDir(Context context) {
        File dir = new File(context.getCacheDir(), "skins");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
