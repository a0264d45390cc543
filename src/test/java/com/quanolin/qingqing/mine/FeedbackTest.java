package com.quanolin.qingqing.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.community.ui.MineFragment;
import app.util.UserHelper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanolin.qingqing.Person;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.feedback.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ApiServer;

/** Feedback: the form starts with the sign-in name as the contact and sends text, types and contact. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class FeedbackTest extends MineTestBase {

    @Test
    public void feedbackIsSentWithTheContact() {
        UserHelper.setLoginName("mine@example.com");
        MineFragment mine = openMineTab();
        FeedBackActivity form = tapToOpen(mine.getActivity(), entry(mine.bottomRecycler, mine.getString(R.string.feedback)));
        assertEquals("", form.contentEdit.getText().toString());
        assertEquals("mine@example.com", form.contactEdit.getText().toString());

        Person.type(form.contentEdit, "The scale shows no fat");
        Person.click(form.typeOptionTwo);
        Person.click(form.deviceInfoLayout);
        Person.click(form.submitButton);
        settle(2);
        JsonObject sent = JsonParser.parseString(ApiServer.feedback().get(0)).getAsJsonObject();
        assertEquals("The scale shows no fat", sent.get("content").getAsString());
        assertEquals("mine@example.com", sent.get("email").getAsString());
        assertEquals(2, sent.getAsJsonArray("types").get(0).getAsInt());
        assertTrue(form.isFinishing());
    }
}
