package com.luck.picture.lib.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for PictureSelector's SandboxTransformUtils: copies picked media into app storage. */
public final class SandboxTransformUtils {
    private SandboxTransformUtils() {
    }

    /**
     * Copies url (a content Uri or a file path) to {@code <external files>/Sandbox/} and returns
     * the copy's path, or null when it cannot be read or written.
     */
    public static String copyPathToSandbox(Context context, String url, String mimeType) {
        Uri uri = url.startsWith("content:") ? Uri.parse(url) : Uri.fromFile(new File(url));
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), "Sandbox");
        int slash = mimeType == null ? -1 : mimeType.indexOf('/');
        String ext = slash < 0 ? "jpg" : mimeType.substring(slash + 1);
        File out = new File(dir, DateUtils.getCreateFileName("PS_") + "_" + Integer.toHexString(url.hashCode()) + "." + ext);
        dir.mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
