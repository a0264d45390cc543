/*
 * Skin provider of type 0 that reads skins bundled under the assets folder "skins". getSkinPath
 * copies the named asset into the skin directory from SkinFiles and returns that file's path,
 * which the base class then loads.
 */
package skin;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import skinutil.SkinFiles;

/**
 * 使用asset目录下的皮肤资源
 */
public class AssetSkinLoader extends AbstractSkinResourceProvider {
    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getStringValueAt(Context context, String args, int resId) {
        return null;
    }

    @Override
    public String getSkinPath(Context context, String skinName) {
        // The copy runs again on each call and overwrites the cached file.
        return copyAssetToCache(context, skinName);
    }

    /**
     * The path is returned even when opening or copying throws, because the IOException is only
     * printed. Callers therefore check the file themselves, as getStringValue does with
     * fileExists.
     */
    public final String copyAssetToCache(Context context, String skinName) {
        String path = new File(SkinFiles.getSkinDir(context), skinName).getAbsolutePath();
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = context.getAssets().open("skins" + File.separator + skinName);
            outputStream = new FileOutputStream(path);
            byte[] buffer = new byte[1024];
            int temp = 0;
            // read returns -1 at end of stream. Only the count just read is written, because the
            // last chunk may be shorter than 1024 bytes.
            while ((temp = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, temp);
            }
            outputStream.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure closing the output still lets the
            // input be closed.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return path;
    }
}
