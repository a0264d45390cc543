package com.quanolin.qingqing.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.quanolin.qingqing.activity.weighing.ShareActivity;
import com.quanolin.qingqing.app.App;
import com.quanolin.share.VTSocialActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sharing a report image: the channel grid, saving to the gallery and a share channel. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends ReportTestBase {

    /** The gallery (MediaStore): records the entries apps add. */
    public static class Gallery extends ContentProvider {
        final List<ContentValues> added = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            added.add(values);
            return ContentUris.withAppendedId(uri, added.size());
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 1;
        }
    }

    @Test
    public void imageIsSavedAndSharedThroughAChannel() throws Exception {
        Gallery gallery = Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY).get();
        File image = new File(App.getInstance().getFilesDir(), "report.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ShareActivity a = launch(ShareActivity.class, new Intent().putExtra(ShareActivity.EXTRA_SHARE_IMG_FILE, image.getPath()));
        // No messenger app is installed: Twitter (shared through the system) and Save remain.
        int count = a.shareList.getAdapter().getItemCount();
        assertEquals(2, count);
        a.shareList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        a.shareList.layout(0, 0, 1080, a.shareList.getMeasuredHeight());

        a.shareList.getLayoutManager().findViewByPosition(count - 1).performClick();
        assertTrue(a.saved);
        assertEquals(1, gallery.added.size());
        assertTrue(gallery.added.get(0).getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".JPG"));

        a.shareList.getLayoutManager().findViewByPosition(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VTSocialActivity.class.getName(), next.getComponent().getClassName());
    }
}
