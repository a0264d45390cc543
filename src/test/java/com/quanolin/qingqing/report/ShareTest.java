/*
 * Takes a report from ReportActivity's share sheet into ShareActivity and through its two
 * remaining channels. A button in the sheet makes ReportActivity write a picture file and start
 * ShareActivity with its path, and the test then launches ShareActivity from that intent. The save
 * tile is tapped twice, with the media store checked after each tap. Last, a Twitter activity is
 * registered with the package manager so that the first tile goes through VTSocialActivity, whose
 * outgoing send intent is checked.
 */
package com.quanolin.qingqing.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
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

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing the report as a picture: the channel grid, saving to the gallery and a share channel. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends ReportTestBase {

    @Test
    public void reportPictureIsSavedAndSharedThroughAChannel() throws Exception {
        ReportEntity report = upload(0, 22, 70, 22);
        ReportActivity r = launch(ReportActivity.class, new Intent().putExtra("report", report));
        Person.click(r.shareIv);
        settle(1);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Tapping this button in the sheet starts ShareActivity, as the intent check below
        // requires.
        Person.click(sheet.findViewById(R.id.id_3bd));
        settle(1);
        // The picture: the report's header above the whole scrolled content.
        Intent next = shadowOf(r).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        Bitmap image = BitmapFactory.decodeFile(next.getStringExtra(ShareActivity.EXTRA_SHARE_IMG_FILE));
        // The picture is as wide as the scroll view and taller than its content alone, which holds
        // only with the header stacked on top.
        assertEquals(r.scrollView.getWidth(), image.getWidth());
        assertTrue(image.getHeight() > r.scrollView.getChildAt(0).getHeight());

        ShareActivity a = launch(ShareActivity.class, next);
        Person.assertUsable(a.previewImage);
        // No messenger app is installed: Twitter (shared through the system) and Save remain.
        int count = a.shareList.getAdapter().getItemCount();
        assertEquals(2, count);
        // Save: a picture row in the host's media store holding the picture. A second tap shows the
        // same toast and, as the screen's code says, writes no second copy.
        for (int taps = 1; taps <= 2; taps++) {
            // Save is the last tile, at position count - 1 = 1.
            Person.click(a.shareList.getLayoutManager().findViewByPosition(count - 1));
            assertTrue(a.saved);
            // shownToastCount counts every toast so far, so it equals the tap number.
            assertEquals(taps, ShadowToast.shownToastCount());
            assertEquals(a.getString(R.string.save_ok), ShadowToast.getTextOfLatestToast());
            try (Cursor rows = a.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null)) {
                // Still exactly one row after the second tap, so the repeat wrote nothing new.
                assertEquals(1, rows.getCount());
                rows.moveToFirst();
                assertTrue(rows.getString(1).endsWith(".JPG"));
                Uri row = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.getLong(0));
                try (InputStream in = a.getContentResolver().openInputStream(row)) {
                    // The stored picture decodes to the same width as the one ReportActivity
                    // produced.
                    assertEquals(image.getWidth(), BitmapFactory.decodeStream(in).getWidth());
                }
            }
            Thread.sleep(1000); // the tile takes one tap in 0.8 s
        }

        // Twitter, with its app present: the composer hands it the report picture's content link.
        Intent send = new Intent(Intent.ACTION_SEND).setPackage("com.twitter.android").setType("image/jpeg");
        // A resolve result for this exact send intent makes the Twitter tile find an app to hand
        // to.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(send, twitterApp());
        Person.click(a.shareList.getLayoutManager().findViewByPosition(0));
        Intent social = shadowOf(a).getNextStartedActivity();
        assertEquals(VTSocialActivity.class.getName(), social.getComponent().getClassName());
        VTSocialActivity composer = launch(VTSocialActivity.class, social);
        // By the end of launch, the composer has already started the send intent, with no further
        // taps.
        Intent tweet = shadowOf(composer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, tweet.getAction());
        Uri link = tweet.getParcelableExtra(Intent.EXTRA_STREAM);
        // The link is a content: URI, and opening it through the resolver must give back the same
        // picture width.
        assertEquals("content", link.getScheme());
        try (InputStream in = a.getContentResolver().openInputStream(link)) {
            assertEquals(image.getWidth(), BitmapFactory.decodeStream(in).getWidth());
        }
    }

    /**
     * Only the package and activity name are set, which is enough for the package manager to
     * resolve the send intent.
     */
    private static ResolveInfo twitterApp() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.twitter.android";
        info.activityInfo.name = "com.twitter.composer.Compose";
        return info;
    }
}
