package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareMessengerGenericTemplateContent;
import com.facebook.share.model.ShareMessengerGenericTemplateElement;

/**
 * Stand-in for the Facebook SDK's MessageDialog: hands a card's title and link to the Messenger
 * app as text. Nothing opens when Messenger is missing.
 */
public class MessageDialog {
    public static void show(Activity activity, ShareContent content) {
        StringBuilder text = new StringBuilder();
        if (content instanceof ShareMessengerGenericTemplateContent) {
            ShareMessengerGenericTemplateElement e = ((ShareMessengerGenericTemplateContent) content).getGenericTemplateElement();
            if (e.getTitle() != null) text.append(e.getTitle());
            if (e.getButton() != null && e.getButton().getUrl() != null) text.append('\n').append(e.getButton().getUrl());
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_SEND).setPackage("com.facebook.orca")
                    .setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.toString()));
        } catch (Exception e) {
            // Messenger missing
        }
    }
}
