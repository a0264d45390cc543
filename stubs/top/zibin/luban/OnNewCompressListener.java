package top.zibin.luban;

import java.io.File;

/** Stand-in for Luban's OnNewCompressListener; called on the main thread, once per source. */
public interface OnNewCompressListener {

    void onStart();

    void onSuccess(String source, File compressFile);

    void onError(String source, Throwable e);
}
