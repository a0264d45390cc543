package top.zibin.luban;

/** Stand-in for Luban's OnRenameListener: the file name of a compressed copy. */
public interface OnRenameListener {

    String rename(String filePath);
}
