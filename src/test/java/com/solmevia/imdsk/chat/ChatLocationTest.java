/*
 * Runs one location message through the chat from end to end. A fix simulated on the GPS provider
 * and a Geocoder shadow that returns a fixed address supply the place, and the plus panel opens
 * the picker for a result. The picker's result is then handed back to the chat by hand, and the
 * sent message is checked in the list, in what the send listener reports, and in the other user's
 * backend history. Tapping the message opens the place again, and with a map package installed the
 * navigate button starts a navi URI. The fix and the DeviceGeocoder.sPlaces static must both be
 * set before the picker opens.
 */
package com.solmevia.imdsk.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.activity.chat.ChatLocationActivity;
import com.solmevia.imdsk.view.activity.chat.ConversationChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Message;
import io.rong.message.LocationMessage;

/**
 * Job 50: the device's fix is picked on the location screen, sent in chat and opened again. The
 * map tiles and AMap's nearby search are servers out of reach.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = ChatLocationTest.DeviceGeocoder.class)
public class ChatLocationTest {

    /** The device's geocoding service: it knows the place at the fix. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * The list handed back for every lookup; it is null until the test assigns it, so a lookup
         * made before that gets null.
         */
        static List<Address> sPlaces;

        /**
         * Ignores the coordinates and maxResults and returns the same list object on every call.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return sPlaces;
        }
    }

    @Test
    public void locationIsSentAndOpened() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // These coordinates come back later, in the sent message's latitude and in the navi URI's
        // lat=31.2304&lon=121.4737.
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        // Gives the shadowed LocationManager this fix on the GPS provider, so the picker's
        // location request has a position to receive.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Address address = new Address(Locale.CHINA);
        // The street and number are joined into the address text "南京东路100号" checked on screen; the
        // feature name is the place name "和平饭店".
        address.setThoroughfare("南京东路");
        address.setSubThoroughfare("100号");
        address.setFeatureName("和平饭店");
        DeviceGeocoder.sPlaces = Collections.singletonList(address);

        String[] other = ChatDriver.other("13900050001", "老陈");
        String[] me = ChatDriver.login("13900050002");
        ChatDriver.start();
        ConversationChatActivity chat = AppDriver.chatWith(other[0]);
        View pane = chat.findViewById(R.id.fl_conversation_chat);
        // the kit reports every sent message to the screen's OnSendMessageListener, a location too
        List<String> reported = new ArrayList<>();
        // Keeps the screen's own listener so the wrapper can pass every call on to it; dropping it
        // would skip whatever the screen does on send.
        RongIM.OnSendMessageListener screen = ReflectionHelpers.getField(RongIM.getInstance(), "mSendMessageListener");
        RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
            @Override
            public Message onSend(Message message) {
                return screen.onSend(message);
            }

            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode errorCode) {
                // Records each reported message type; the assertion below expects exactly one
                // "RC:LBSMsg", so an extra report or an extra message fails it.
                reported.add(message.getObjectName());
                return screen.onSent(message, errorCode);
            }
        });
        AppDriver.findAny(pane, "+").performClick();
        ((View) AppDriver.findAny(pane, "定位").getParent()).performClick();
        // The picker launch is taken from the for-result queue; the next line removes the same
        // launch from the plain started queue, so later lookups of started screens don't return
        // it.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).getNextStartedActivity();
        Activity picker = AppDriver.open(pick.intent);
        assertTrue(picker instanceof ChatLocationActivity);
        // the device's fix arrives: the screen marks it on the map
        com.amap.api.maps2d.AMap map = ((com.amap.api.maps2d.MapView) picker.findViewById(R.id.view_gaode_map)).getMap();
        // Markers appear only once the fix has reached the picker, so OK is not pressed before
        // there is a place to send.
        AppDriver.waitFor(() -> !map.getMapScreenMarkers().isEmpty(), 50);
        picker.findViewById(R.id.tv_chat_location_ok).performClick();
        // Results are not delivered between screens here, so the picker's result code and intent
        // are passed to the chat directly.
        shadowOf(chat).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        ListView messages = AppDriver.findAny(pane, ListView.class);
        AppDriver.waitFor(() -> messages.getCount() == 1 && AppDriver.visibleTexts(chat).contains("和平饭店"), 50);
        LocationMessage sent = (LocationMessage) ((UIMessage) messages.getItemAtPosition(0)).getContent();
        // Compared with a tolerance of 1e-6 degrees, since latitude is a double.
        assertEquals(31.2304, sent.getLat(), 1e-6);
        assertTrue(AppDriver.visibleTexts(chat).contains("南京东路100号"));
        assertEquals(Collections.singletonList("RC:LBSMsg"), reported);
        // it reaches the other side's history once, though synced by the plugin and by onSent: a text sent after it lands after its syncs
        AppDriver.findAny(pane, EditText.class).setText("好的");
        AppDriver.findAny(pane, "发送").performClick();
        // Waiting for the later text to arrive means the location's syncs, made by the plugin and
        // by onSent, have already landed in the history.
        AppDriver.waitFor(() -> AppDriver.post("/v2/chat/detail", "token=" + other[1] + "&to_uid=" + me[0]).contains("好的"), 100);
        // Counts occurrences by splitting with limit -1, which keeps trailing empties: "a
        // RC:LBSMsg b" gives two parts, so a count of 1.
        assertEquals(1, AppDriver.post("/v2/chat/detail", "token=" + other[1] + "&to_uid=" + me[0]).split("RC:LBSMsg", -1).length - 1);

        ChatDriver.tap(messages.getChildAt(0).findViewById(R.id.tv_item_message_location_title));
        ChatLocationActivity shown = AppDriver.next(chat);
        assertEquals("和平饭店", ((TextView) shown.findViewById(R.id.tv_chat_location_name)).getText().toString());
        assertEquals("南京东路100号", ((TextView) shown.findViewById(R.id.tv_chat_location_address)).getText().toString());

        // with a map app on the device, 导航 hands the place to it
        android.content.pm.PackageInfo amap = new android.content.pm.PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // With a package of this name installed, the navigate chooser lists that map app as its
        // first entry.
        shadowOf(app.getPackageManager()).installPackage(amap);
        shown.findViewById(R.id.iv_chat_location_goto).performClick();
        ListView maps = ChatDriver.dialogWith("高德地图").findViewById(R.id.lv_popup_choose_map);
        // Clicks the chooser's first row through the adapter's own view, as a finger would.
        maps.performItemClick(maps.getAdapter().getView(0, null, maps), 0, 0);
        String navi = shadowOf(shown).getNextStartedActivity().getDataString();
        // The URI is the failure message, so a mismatch shows what was actually started.
        assertTrue(navi, navi.startsWith("androidamap://navi") && navi.contains("lat=31.2304&lon=121.4737"));
    }
}
