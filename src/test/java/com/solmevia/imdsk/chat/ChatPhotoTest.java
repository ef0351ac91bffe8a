/*
 * Sends a gallery photo in a chat and follows it to its upload. The photo file is created first,
 * so the selector opened from the chat's for-result intent shows exactly one item; picking it and
 * pressing next finishes the selector, and its result is passed back to the chat. The sent image
 * message must point at the local file and carry a JSON extra whose dskImageUrl serves the same
 * number of bytes. Tapping the image opens the pager at 1/1, and the camera item must start
 * TakePhotoActivity with type 35.
 */
package com.solmevia.imdsk.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.profile.ProfileDriver;
import com.solmevia.imdsk.view.activity.chat.ConversationChatActivity;
import com.solmevia.imdsk.view.activity.photo.MultiImageSelectorActivity;
import com.solmevia.imdsk.view.activity.photo.PhotoPagerActivity;
import com.solmevia.imdsk.view.activity.photo.TakePhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import io.rong.imkit.model.UIMessage;
import io.rong.message.ImageMessage;

/** Job 49: a photo from the gallery is sent in chat, uploaded to OSS, and opens in the photo pager. */
@RunWith(AppTestRunner.class)
public class ChatPhotoTest {

    @Test
    public void photoIsSentUploadedAndViewed() throws Exception {
        // Added before the selector opens; the grid's wait below expects this single file.
        File photo = ProfileDriver.addPhoto("beach.jpg", System.currentTimeMillis());
        String[] other = ChatDriver.other("13900049001", "小周");
        ChatDriver.login("13900049002");
        ChatDriver.start();
        ConversationChatActivity chat = AppDriver.chatWith(other[0]);
        View pane = chat.findViewById(R.id.fl_conversation_chat);
        // Waits until the title shows the other user's nickname, which comes from the backend,
        // before the plus panel is used.
        AppDriver.waitFor(() -> "小周".equals(((TextView) chat.findViewById(R.id.tv_chat_title)).getText().toString()), 50);

        AppDriver.findAny(pane, "+").performClick();
        ((View) AppDriver.findAny(pane, "照片").getParent()).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        // Removes the same launch from the plain started queue, so AppDriver.next later returns
        // the pager and not the selector.
        shadowOf(chat).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        Activity selector = AppDriver.open(pick.intent);
        GridView grid = selector.findViewById(R.id.gv_multi_image_selector);
        AppDriver.waitFor(() -> grid.getAdapter().getCount() == 1, 50);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        selector.findViewById(R.id.tv_image_selector_next).performClick();
        // Next must finish the selector; its result code and intent are read after that.
        assertTrue(selector.isFinishing());
        shadowOf(chat).receiveResult(pick.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());

        ListView messages = AppDriver.findAny(pane, ListView.class);
        // The message is not ready until it is an ImageMessage with a non-null extra, the JSON
        // that holds the upload address.
        AppDriver.waitFor(() -> messages.getCount() == 1 && ((UIMessage) messages.getItemAtPosition(0)).getContent() instanceof ImageMessage
                && ((ImageMessage) ((UIMessage) messages.getItemAtPosition(0)).getContent()).getExtra() != null, 50);
        ImageMessage sent = (ImageMessage) ((UIMessage) messages.getItemAtPosition(0)).getContent();
        // The message keeps the path of the picked file itself.
        assertEquals(photo.getAbsolutePath(), sent.getLocalUri().getPath());
        // the photo went to OSS under the address the message carries
        String url = JSON.parseObject(sent.getExtra()).getString("dskImageUrl");
        AppDriver.waitFor(() -> {
            try {
                // Only the byte length is compared with the file's length. A failed fetch counts
                // as not uploaded yet, so the wait keeps retrying until its limit.
                return ChatDriver.fetch(url).length == photo.length();
            } catch (Exception e) {
                return false;
            }
        }, 100);

        ChatDriver.tap(messages.getChildAt(0).findViewById(R.id.iv_item_message_image));
        PhotoPagerActivity pager = AppDriver.next(chat);
        // "1/1" means the pager opened on the first of one photo.
        AppDriver.waitFor(() -> "1/1".equals(((TextView) pager.findViewById(R.id.tv_photo_pager_index)).getText().toString()), 50);

        // 拍照 opens the camera screen (the camera itself is a device boundary)
        ((View) AppDriver.findAny(pane, "拍照").getParent()).performClick();
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(TakePhotoActivity.class.getName(), camera.getComponent().getClassName());
        // The default of 0 differs from 35, so a missing extra fails the check.
        assertEquals(35, camera.getIntExtra("take_picture_start_type", 0));
    }
}
