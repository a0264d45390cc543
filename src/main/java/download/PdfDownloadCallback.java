package download;

/** Progress of one file download (see app.util.PdfDownloader); called on the download thread. */
public interface PdfDownloadCallback {
    void onStart();

    void onFailure(String errorMessage);

    /** Percent 0..100 (only when the size is known). */
    void onProgress(int percent);

    /** The file is complete at localPath. */
    void onFinish(String localPath);
}
