/*
 * Resolves a content, file or media-document Uri to a file-system path by reading the MediaStore
 * "_data" column. Also derives a MIME type from a file name's extension. getFilePath chooses the
 * lookup according to the kind of Uri and hands the queries to getDataColumn.
 */
package app.tweetcomposer;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;

public class MediaFileUtils {
    public static final String MEDIA_DOCUMENTS_AUTHORITY = "com.android.providers.media.documents";

    /**
     * Takes the text after the last dot: "a.tar.gz" gives "gz", a name with no dot gives "", and
     * null gives null.
     */
    public static String getExtension(String path) {
        if (path == null) {
            return null;
        }

        int extensionPos = path.lastIndexOf(".");
        if (extensionPos < 0) {
            return "";
        } else {
            return path.substring(extensionPos + 1);
        }
    }

    public static String getMimeType(File file) {
        String extension = getExtension(file.getName());
        // An empty extension falls back to the generic binary type, but an extension that
        // MimeTypeMap cannot map returns its null rather than the fallback.
        if (!TextUtils.isEmpty(extension)) {
            return MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(extension);
        }
        return "application/octet-stream";
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getFilePath(Context context, Uri uri) {
        // DocumentProvider
        if (isMediaDocument(uri)) {
            // Media documents are checked before the plain content scheme because their Uris also
            // use that scheme. The id must have the form "type:id": for "image:42" the query
            // becomes _id=42 in the external images table, while any other type returns null.
            final String docId = DocumentsContract.getDocumentId(uri);
            final String[] split = docId.split(":");
            final String type = split[0];

            if ("image".equals(type)) {
                final Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{
                        split[1]
                };

                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else if (isContentUri(uri)) {
            return getDataColumn(context, uri, null, null);
        } else if (isFileUri(uri)) {
            return uri.getPath();
        }

        return null;
    }

    public static boolean isContentUri(Uri uri) {
        return "content".equalsIgnoreCase(uri.getScheme());
    }

    public static boolean isFileUri(Uri uri) {
        return "file".equalsIgnoreCase(uri.getScheme());
    }


    public static boolean isMediaDocument(Uri uri) {
        return MEDIA_DOCUMENTS_AUTHORITY.equalsIgnoreCase(uri.getAuthority());
    }

    public static String getDataColumn(Context context, Uri uri, String selection,
                                        String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {
                column
        };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            // A null or empty result gives null, and the finally block closes the cursor even if
            // the column lookup throws.
            if (cursor != null && cursor.moveToFirst()) {
                final int columnIndex = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

}
