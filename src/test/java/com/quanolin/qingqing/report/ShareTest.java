package com.quanolin.qingqing.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.quanolin.qingqing.Person;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.weighing.ReportActivity;
import com.quanolin.qingqing.activity.weighing.ShareActivity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;
import com.quanolin.share.VTSocialActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Sharing the report as a picture: the channel grid, saving to the gallery and a share channel. */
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
    public void reportPictureIsSavedAndSharedThroughAChannel() throws Exception {
        Gallery gallery = Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY).get();
        ReportEntity report = upload(0, 22, 70, 22);
        ReportActivity r = launch(ReportActivity.class, new Intent().putExtra("report", report));
        Person.click(r.shareIv);
        settle(1);
        Dialog sheet = ShadowDialog.getLatestDialog();
        Person.click(sheet.findViewById(R.id.id_3bd));
        settle(1);
        // The picture: the report's header above the whole scrolled content.
        Intent next = shadowOf(r).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        Bitmap image = BitmapFactory.decodeFile(next.getStringExtra(ShareActivity.EXTRA_SHARE_IMG_FILE));
        assertEquals(r.scrollView.getWidth(), image.getWidth());
        assertTrue(image.getHeight() > r.scrollView.getChildAt(0).getHeight());

        ShareActivity a = launch(ShareActivity.class, next);
        Person.assertUsable(a.previewImage);
        // No messenger app is installed: Twitter (shared through the system) and Save remain.
        int count = a.shareList.getAdapter().getItemCount();
        assertEquals(2, count);
        Person.click(a.shareList.getLayoutManager().findViewByPosition(count - 1));
        assertTrue(a.saved);
        assertEquals(1, gallery.added.size());
        assertTrue(gallery.added.get(0).getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".JPG"));

        Person.click(a.shareList.getLayoutManager().findViewByPosition(0));
        assertEquals(VTSocialActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
