package tts;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the offline TTS models (the text model and the speech model of one speaker gender) from
 * the assets to the app's files directory, where the speech engine reads them. A model file that
 * is already there is kept; an asset missing from the app leaves its path without a file, and the
 * engine then synthesises online only.
 */
public class AssetModelCopier {
    private static final String TEXT_MODEL = "bd_etts_text.dat";
    private final String textModelPath;
    private final String speechModelPath;

    /** gender: "M" (male speaker) or "F" (female speaker). */
    public AssetModelCopier(Context context, String gender) throws IOException {
        File dir = new File(context.getFilesDir(), "baiduTTS");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        textModelPath = copy(context, dir, TEXT_MODEL);
        speechModelPath = copy(context, dir, "bd_etts_speech_" + ("M".equals(gender) ? "male" : "female") + ".dat");
    }

    private static String copy(Context context, File dir, String name) throws IOException {
        File target = new File(dir, name);
        if (target.isFile() || !exists(context, name)) {
            return target.getAbsolutePath();
        }
        File tmp = new File(dir, name + ".tmp");
        try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            tmp.delete();
            throw e;
        }
        if (!tmp.renameTo(target)) {
            tmp.delete();
            throw new IOException("cannot rename " + tmp + " to " + target);
        }
        return target.getAbsolutePath();
    }

    private static boolean exists(Context context, String name) throws IOException {
        String[] names = context.getAssets().list("");
        if (names != null) {
            for (String n : names) {
                if (n.equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getTextModelPath() {
        return textModelPath;
    }

    public String getSpeechModelPath() {
        return speechModelPath;
    }
}
