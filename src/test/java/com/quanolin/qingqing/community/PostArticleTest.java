/*
 * Drives the post composer, MsgSendActivity, under Robolectric: a text post with a picked photo
 * that then shows in the community feed, deleting one of four photos from the preview, a
 * permission dialog that must not survive recreation, and a refused empty post. Photos arrive
 * through pick, which taps the add tile, chooses the album, follows the picker activity, answers
 * its gallery request and hands the picker's result back to the composer. requestFor drains
 * Robolectric's queue of for-result starts until one matches, so each pick reads its requests in
 * the order they were started.
 */
package com.quanolin.qingqing.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.article.ArticleListFragment;
import app.community.ui.CommunityFragment;

import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.quanolin.qingqing.Person;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.community.MsgSendActivity;
import com.quanolin.qingqing.app.App;
import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PostArticleTest extends CommunityTestBase {

    @Test
    public void postsTextWithAPickedPhotoAndTheFeedShowsIt() throws Exception {
        File photo = photo();
        // Granted up front so choosing the album goes straight to the picker; without it the
        // composer shows the permission dialog that
        // aPermissionDialogShownWhenTheScreenIsRecreatedCloses checks.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        CommunityFragment community = openCommunity();
        tap(community.sendIcon);
        MsgSendActivity send = follow(MsgSendActivity.class);

        pick(send, new Intent().setData(Uri.fromFile(photo)));
        // Picked media reach the adapter asynchronously, so the test polls rather than asserting
        // at once.
        waitFor(() -> send.photoAdapter.getMedias().size() == 1);
        Person.assertUsable(row(send.photoList, 0));

        Person.type(send.contentInput, "my first post");
        // "my first post" is 13 characters, so the counter reads 13 out of the 500 limit.
        assertEquals("13/500", send.counterText.getText().toString());
        tap(send.sendButton);
        waitFor(send::isFinishing);
        // The composer finishes with the created article as the parcelable extra "result"; one
        // picture proves the photo was uploaded with it.
        ArticleEntity article = shadowOf(send).getResultIntent().getParcelableExtra("result");
        assertEquals(1, article.getPictures().size());
        // Feeds the composer's result back to the community screen as if it had started the
        // composer itself, reusing the composer's own intent as the request.
        shadowOf(community.getActivity()).receiveResult(send.getIntent(), Activity.RESULT_OK, shadowOf(send).getResultIntent());
        // Pager item 1 is the list of all articles, the same page the other feed tests read.
        ArticleListFragment all = (ArticleListFragment) community.pagerAdapter.getItem(1);
        waitFor(() -> all.adapter != null && !all.adapter.getData().isEmpty());
        assertEquals("my first post", ((TextView) rowOf(all, article).findViewById(R.id.text_content)).getText().toString());
    }

    @Test
    public void deletingOneOfFourPhotosBringsBackTheAddTileAndALaterPhotoOpensItself() throws Exception {
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        CommunityFragment community = openCommunity();
        tap(community.sendIcon);
        MsgSendActivity send = follow(MsgSendActivity.class);
        // newRawUri supplies the first item and the loop adds three more (i = 1, 2, 3), four in
        // all.
        ClipData four = ClipData.newRawUri("", Uri.fromFile(photo()));
        for (int i = 1; i < 4; i++) {
            four.addItem(new ClipData.Item(Uri.fromFile(photo())));
        }
        Intent picked = new Intent();
        picked.setClipData(four);
        pick(send, picked);
        waitFor(() -> send.photoAdapter.getMedias().size() == 4);

        // Tapping a photo tile opens the preview dialog; its part 2 is the Delete button.
        tap(row(send.photoList, 0));
        Dialog preview = ShadowDialog.getLatestDialog();
        tap(previewPart(preview, 2));
        preview.dismiss();
        settle(0);
        assertEquals(3, send.photoAdapter.getMedias().size());
        // With three photos the add tile is back at position 3; row fails if that position is
        // missing.
        row(send.photoList, 3);

        tap(row(send.photoList, 1));
        // Tapping the second photo makes the preview open at that photo, so its title reads
        // position 2 of 3.
        assertEquals("2/3", ((TextView) previewPart(ShadowDialog.getLatestDialog(), 0)).getText().toString());
    }

    @Test
    public void aPermissionDialogShownWhenTheScreenIsRecreatedCloses() {
        // No CAMERA grant here, so choosing the album raises the permission dialog fragment tagged
        // "ProfileActivity".
        ActivityController<MsgSendActivity> screen = Robolectric.buildActivity(MsgSendActivity.class,
                new Intent(App.getInstance(), MsgSendActivity.class)).setup();
        settle(1);
        // With no photos yet, position 0 is the add tile.
        tap(row(screen.get().photoList, 0));
        tapItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 0);
        assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag("ProfileActivity"));
        screen.recreate();
        settle(1);
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("ProfileActivity"));
        // Tears the controller down so the recreated activity does not outlive the test.
        screen.pause().stop().destroy();
    }

    /** The preview's title (0), picture (1) or Delete button (2). */
    private static View previewPart(Dialog preview, int index) {
        // The dialog's content view holds a single layout whose children are, in order, title,
        // picture and Delete.
        return ((ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
    }

    private static File photo() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        // createTempFile already made an empty file, so without REPLACE_EXISTING the copy would
        // throw FileAlreadyExistsException.
        Files.copy(Paths.get("src/main/res/drawable/ic_add_photo.png"), photo.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return photo;
    }

    /** Chooses the album in the add tile's menu and answers the system picker with the given result. */
    private void pick(MsgSendActivity send, Intent picked) {
        // The add tile sits just after the picked photos, at index getMedias().size().
        tap(row(send.photoList, send.photoAdapter.getMedias().size()));
        tapItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 0);
        Intent pickRequest = requestFor(send, PictureSelectorTransparentActivity.class.getName());
        PictureSelectorTransparentActivity picker = follow(PictureSelectorTransparentActivity.class);
        Intent gallery = requestFor(picker, Intent.ACTION_GET_CONTENT);
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, picked);
        // The picker finishes only after processing the gallery answer, so its result intent is
        // read once it is finishing.
        waitFor(picker::isFinishing);
        shadowOf(send).receiveResult(pickRequest, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** The request an activity started for a result, found by its component or action. */
    private static Intent requestFor(Activity from, String componentOrAction) {
        // Each call to next removes one request from the queue, so requests before the match are
        // consumed and lost to later searches.
        for (Intent i = next(from); i != null; i = next(from)) {
            if (componentOrAction.equals(i.getAction())
                    || i.getComponent() != null && componentOrAction.equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError(componentOrAction + " not started");
    }

    private static Intent next(Activity from) {
        org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
        // Null once the queue is empty, which ends requestFor's loop.
        return r == null ? null : r.intent;
    }

    @Test
    public void anEmptyPostIsRefused() {
        // An empty intent gives a composer with no text and no photos.
        MsgSendActivity send = launch(MsgSendActivity.class, new Intent());
        tap(send.sendButton);
        assertEquals(send.getString(R.string.common_send_content_empty), ShadowToast.getTextOfLatestToast());
        // Still open, so nothing was posted.
        assertFalse(send.isFinishing());
    }
}
