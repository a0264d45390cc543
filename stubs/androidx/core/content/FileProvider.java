package androidx.core.content;

/** Stand-in for androidx FileProvider: the androidx name over the support-library 28 class (getUriForFile is inherited). */
public class FileProvider extends android.support.v4.content.FileProvider {
}
