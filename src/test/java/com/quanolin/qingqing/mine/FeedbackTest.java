/*
 * Drives the feedback form with a person's taps, starting from the Mine tab that MineTestBase
 * opens on a signed-in account. One test checks that the contact field starts with the saved login
 * name, and checks the JSON body the local ApiServer receives on submit. The other fills the photo
 * grid with nine picked images and deletes one from the preview dialog. It then checks that the
 * grid frees a tile and that the preview counter follows. Results between activities are passed by
 * hand, and settle runs the main looper between steps so posted work and requests finish.
 */
package com.quanolin.qingqing.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.community.ui.MineFragment;
import app.util.UserHelper;

import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.google.gson.JsonParser;
import com.quanolin.qingqing.Person;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.feedback.FeedBackActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/** Feedback: the form starts with the sign-in name as the contact and sends text, types and contact. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class FeedbackTest extends MineTestBase {

    @Test
    public void feedbackIsSentWithTheContact() {
        // Set before the form opens, because the contact field is expected to start with this
        // value.
        UserHelper.setLoginName("mine@example.com");
        MineFragment mine = openMineTab();
        FeedBackActivity form = tapToOpen(mine.getActivity(), entry(mine.bottomRecycler, mine.getString(R.string.feedback)));
        assertEquals("", form.contentEdit.getText().toString());
        assertEquals("mine@example.com", form.contactEdit.getText().toString());

        // Besides the text, the second type option and the device-info row are tapped, so the body
        // below must carry type 2 as the first entry of types.
        Person.type(form.contentEdit, "The scale shows no fat");
        Person.click(form.typeOptionTwo);
        Person.click(form.deviceInfoLayout);
        Person.click(form.submitButton);
        // Two seconds of looper clock, in twenty 100 ms steps, give the submit request time to
        // reach ApiServer.
        settle(2);
        // Index 0 is the first feedback body the server recorded, parsed as a JSON object.
        JsonObject sent = JsonParser.parseString(ApiServer.feedback().get(0)).getAsJsonObject();
        assertEquals("The scale shows no fat", sent.get("content").getAsString());
        assertEquals("mine@example.com", sent.get("email").getAsString());
        assertEquals(2, sent.getAsJsonArray("types").get(0).getAsInt());
        assertTrue(form.isFinishing());
    }

    @Test
    public void deletingOneOfNinePhotosBringsBackTheAddTileAndALaterPhotoOpensItself() throws Exception {
        MineFragment mine = openMineTab();
        FeedBackActivity form = tapToOpen(mine.getActivity(), entry(mine.bottomRecycler, mine.getString(R.string.feedback)));
        // Tapping the first tile opens a choice dialog, and picking its second item makes the form
        // start the picker for a result.
        Person.click(photo(form, 0));
        pickInDialog(1);
        // One ClipData stands for a multi-select answer: one item here plus eight added by the
        // loop (i from 1 to 8) gives 9 URIs.
        ClipData nine = ClipData.newRawUri("", Uri.fromFile(new File("src/main/res/drawable/feedback_photo_add.png")));
        for (int i = 1; i < 9; i++) {
            nine.addItem(new ClipData.Item(Uri.fromFile(new File("src/main/res/drawable/back_icon.png"))));
        }
        Intent picked = new Intent();
        picked.setClipData(nine);
        // The form's request is launched as a real picker activity so that the picker's own result
        // handling runs.
        Intent pickRequest = shadowOf(form).getNextStartedActivityForResult().intent;
        PictureSelectorTransparentActivity picker = launch(PictureSelectorTransparentActivity.class, pickRequest);
        settle(1);
        // The picker itself started an activity for a result, and that request is answered with
        // RESULT_OK and the nine-item clip.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        settle(2);
        // Whatever the picker set as its result goes back to the form under the form's original
        // request.
        shadowOf(form).receiveResult(pickRequest, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        settle(1);
        assertEquals(9, form.photoAdapter.getPhotos().size());

        // A filled photo opens the preview dialog, and index 2 of previewPart is its Delete
        // button.
        Person.click(photo(form, 0));
        settle(1);
        Dialog preview = ShadowDialog.getLatestDialog();
        Person.click(previewPart(preview, 2));
        preview.dismiss();
        settle(1);
        assertEquals(8, form.photoAdapter.getPhotos().size());
        // With eight photos left, position 8 sits right after them and must show a usable tile
        // again, the add tile.
        Person.assertUsable(photo(form, 8));
        Person.click(photo(form, 1));
        // The preview opened from position 1 titles itself one-based, out of the current count: 2
        // of 8.
        assertEquals("2/8", ((TextView) previewPart(ShadowDialog.getLatestDialog(), 0)).getText().toString());
    }

    /**
     * Scrolls first because findViewByPosition finds only laid-out views, and returns null if the
     * position still has none.
     */
    private static View photo(FeedBackActivity form, int position) {
        form.photoRecyclerView.scrollToPosition(position);
        settle(0);
        return form.photoRecyclerView.getLayoutManager().findViewByPosition(position);
    }

    /** The preview's title (0), picture (1) or Delete button (2). */
    private static View previewPart(Dialog preview, int index) {
        // Relies on the dialog's root layout holding the title, picture and Delete button as
        // direct children, in that order.
        return ((ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
    }
}
