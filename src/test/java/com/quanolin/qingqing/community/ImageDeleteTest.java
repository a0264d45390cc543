/*
 * Opens the picture pager of a post being written on two local image files, deletes the first
 * through the title bar and its confirm dialog, and checks what the screen hands back.
 * openTwoAndDeleteTheFirst does the shared steps. The tests then leave by the back view or by the
 * back key, and both must finish with RESULT_OK and a result list holding only the second picture.
 * idle advances the main looper by one second after each step so the dialog and the pager can
 * update.
 */
package com.quanolin.qingqing.community;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.quanolin.qingqing.Person;
import com.quanolin.qingqing.activity.community.ImageDeleteActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The picture pager of a post being written: deleting one of two pictures leaves the other. */
@RunWith(RobolectricTestRunner.class)
public class ImageDeleteTest {

    /**
     * The picture expected to remain, compared against the returned list.
     */
    private static final Uri SECOND = Uri.parse("src/main/res/drawable/back_icon.png");

    /** Opens the pager on two pictures and deletes the first through the title bar's delete. */
    private static ImageDeleteActivity openTwoAndDeleteTheFirst() {
        ArrayList<Uri> images = new ArrayList<>(Arrays.asList(Uri.parse("src/main/res/mipmap/pic_logo_icon.png"),
                SECOND));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDeleteActivity.class)
                .putExtra(ImageDeleteActivity.EXTRA_IMAGES, images);
        ImageDeleteActivity screen = Robolectric.buildActivity(ImageDeleteActivity.class, intent).setup().get();
        idle();
        // The title counts the current picture over the total, so 1/2 is the first of two.
        assertEquals("1/2", screen.mTitle.getText().toString());

        Person.click(screen.mTitleRightImg);
        idle();
        // The delete only happens after the dialog's positive button is pressed.
        Person.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        return screen;
    }

    @Test
    public void deletingOneOfTwoPicturesLeavesOne() {
        // Makes Robolectric require that every started activity be declared in the manifest.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ImageDeleteActivity screen = openTwoAndDeleteTheFirst();
        // After the delete, the title reads 1/1 and the adapter holds one page.
        assertEquals("1/1", screen.mTitle.getText().toString());
        assertEquals(1, screen.mViewPager.getAdapter().getCount());

        Person.click(screen.mBack);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        ArrayList<?> left = (ArrayList<?>) shadowOf(screen).getResultIntent().getSerializableExtra("result");
        // The list under result must hold only SECOND.
        assertEquals(Arrays.asList(SECOND), left);
    }

    @Test
    public void backKeyAfterDeletingReturnsTheRemainingPictures() {
        ImageDeleteActivity screen = openTwoAndDeleteTheFirst();

        // The back key must give the same result as the back view.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        ArrayList<?> left = (ArrayList<?>) shadowOf(screen).getResultIntent().getSerializableExtra("result");
        assertEquals(Arrays.asList(SECOND), left);
    }

    private static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
