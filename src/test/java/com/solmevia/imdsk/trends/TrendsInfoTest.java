/*
 * Tests a trend's detail page from start to finish, checking each action on screen against what
 * the backend later returns for that trend. Backend data is seeded with send under other users
 * before the viewer logs in, so the page opens onto an existing tag and comment. Comment
 * assertions rely on creation order: 0 is 阿杰's "拍得真好", 1 "在哪拍的", 2 the secret one, 3 the reply, 4
 * the plain comment. Because the backend catches up asynchronously, checks poll trend() inside
 * waitFor, and each call sends a new detail request.
 */
package com.solmevia.imdsk.trends;

import static com.solmevia.imdsk.date.DateDriver.send;
import static com.solmevia.imdsk.date.DateDriver.shows;
import static com.solmevia.imdsk.date.DateDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solmevia.imdsk.AppDriver;
import com.solmevia.imdsk.AppTestRunner;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.date.DateDriver;
import com.solmevia.imdsk.profile.ProfileDriver;
import com.solmevia.imdsk.view.activity.h5.MeH5Activity;
import com.solmevia.imdsk.view.activity.trends.TrendsActivity;
import com.solmevia.imdsk.view.activity.trends.TrendsInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 45: a trend's page: like it, tap and add tags, comment (in secret, as a reply), delete, report. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h3000dp")     // a tall screen: the whole page is laid out, no scrolling
public class TrendsInfoTest {

    /** The trend with that text, opened from the list. */
    private static TrendsInfoActivity open(TrendsActivity trends, String text) {
        // Waits for the text to appear in the list before tapping it, so the tap hits a row that
        // is already laid out.
        shows(trends, text);
        ProfileDriver.tap(ProfileDriver.root(trends), text);
        // The returned page is whatever activity the list started, cast to TrendsInfoActivity by
        // the return type.
        return AppDriver.next(trends);
    }

    /** The trend as the backend keeps it, seen by that user. */
    private static JSONObject trend(String[] user, String id) {
        return send(user, "/v1/attention/detail", "obj_id=" + id).getJSONObject("data");
    }

    /** Writes and sends a comment; a sent one empties the box and shows in the list. */
    private static void comment(TrendsInfoActivity info, String text) {
        EditText box = info.findViewById(R.id.et_trends_info_comment);
        box.setText(text);
        tap(info.findViewById(R.id.tv_trends_info_send));
        // An empty comment is refused with a toast and nothing is added to the list, so only
        // non-empty text is waited on; callers check the toast themselves.
        if (!text.isEmpty()) {
            AppDriver.waitFor(() -> box.length() == 0
                    && AppDriver.visibleTexts(info.findViewById(R.id.rv_trends_info_comment)).contains(text), 100);
        }
    }

    private static View dialog() {
        return ProfileDriver.dialog();
    }

    @Test
    public void likesTagsCommentsRepliesInSecretDeletesAndReports() {
        String[] owner = DateDriver.user(), other = DateDriver.user();
        send(owner, "/v1/member/", "nickname=小林");
        send(other, "/v1/member/", "nickname=阿杰");
        String photo = ProfileDriver.putPhoto(owner, "trends", 0xdd8833).getJSONObject("data").getString("url");
        // The tags value holds one array for each photo, with each tag giving a title and a
        // position; here the single photo gets one tag, "夕阳".
        send(owner, "/v1/attention/add", "content=海边的日落&link=" + photo + "&tags=[[{\"title\":\"夕阳\",\"pos_x\":50,\"pos_y\":60}]]");
        // The owner has only one trend, so index 0 is that trend.
        JSONObject listed = send(owner, "/v1/attention/list", "to_uid=" + owner[0]).getJSONArray("list").getJSONObject(0);
        String id = listed.getString("obj_id");
        send(other, "/v1/comment/add", "module=1&object_id=" + id + "&content=拍得真好");
        // The viewer is a third user, neither the owner nor 阿杰, so replying to 阿杰 is allowed.
        String[] me = AppDriver.storeLogin(DateDriver.signed(DateDriver.user()));
        send(me, "/v1/member/", "nickname=我");
        TrendsInfoActivity info = open(DateDriver.trends(), "海边的日落");
        shows(info, "拍得真好");
        assertTrue(AppDriver.visibleTexts(info).containsAll(java.util.Arrays.asList("小林", "夕阳•0", "阿杰")));

        tap(info.findViewById(R.id.view_trends_info_top_zan));                   // like
        AppDriver.waitFor(() -> trend(owner, id).getIntValue("zan_num") == 1, 100);
        AppDriver.waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()), 100);
        // Tapping the tag updates the label at once, from "夕阳•0" to "夕阳 • 1", while the backend's
        // click count reaches 1 later.
        ProfileDriver.tap(ProfileDriver.root(info), "夕阳•0");                     // a tag's vote
        assertTrue(AppDriver.visibleTexts(info).contains("夕阳 • 1"));
        AppDriver.waitFor(() -> trend(owner, id).getJSONArray("tags").getJSONObject(0).getIntValue("click") == 1, 100);
        ProfileDriver.tap(ProfileDriver.root(info), "+ 添 加");                   // adding tags
        // Confirming with an empty input is refused before anything is sent.
        ProfileDriver.tap(dialog(), "确定");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog().findViewById(R.id.et_dialog_center_input)).setText("夕阳");   // one the trend has
        ProfileDriver.tap(dialog(), "确定");
        AppDriver.waitFor(() -> "已经有这个标签了".equals(ShadowToast.getTextOfLatestToast()), 100);
        ProfileDriver.tap(ProfileDriver.root(info), "+ 添 加");                   // one the backend knows
        ((EditText) dialog().findViewById(R.id.et_dialog_center_input)).setText("旅行");
        ProfileDriver.tap(dialog(), "确定");
        shows(info, "旅行 • 1");
        // The trend now holds two tags: the original "夕阳" and the newly added "旅行".
        assertEquals(2, trend(owner, id).getJSONArray("tags").size());

        comment(info, "");
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        comment(info, "在哪拍的");
        // Secret mode is shown through the comment box's hint.
        tap(info.findViewById(R.id.tv_trends_info_secret));                     // in secret
        assertEquals("您的评论将不会被公开", ((TextView) info.findViewById(R.id.et_trends_info_comment)).getHint().toString());
        comment(info, "可以加个微信吗");
        // Other users get the placeholder "悄悄话" at index 2, while the owner gets the real text.
        JSONArray seen = trend(other, id).getJSONArray("comment");           // others see it hidden
        assertEquals("悄悄话", seen.getJSONObject(2).getString("content"));
        assertEquals("可以加个微信吗", trend(owner, id).getJSONArray("comment").getJSONObject(2).getString("content"));

        // Tapping 阿杰's comment makes the next comment a reply to them.
        ProfileDriver.tap(ProfileDriver.root(info), "拍得真好");                   // a reply to 阿杰
        assertEquals("回复阿杰:", ((TextView) info.findViewById(R.id.et_trends_info_comment)).getHint().toString());
        comment(info, "同感");
        JSONObject reply = trend(owner, id).getJSONArray("comment").getJSONObject(3);
        assertEquals(other[0], reply.getString("to_uid"));
        comment(info, "风景真美");                                               // then a plain comment, not a reply
        // After the reply is sent, the reply target is cleared, so the next comment carries an
        // empty to_uid.
        assertEquals("", trend(owner, id).getJSONArray("comment").getJSONObject(4).getString("to_uid"));
        // Replying to one's own comment is refused with a toast.
        ProfileDriver.tap(ProfileDriver.root(info), "同感");                       // not to myself
        assertEquals("不能回复自己", ShadowToast.getTextOfLatestToast());

        View mine = AppDriver.find(ProfileDriver.root(info), TextView.class, t -> "在哪拍的".equals(t.getText().toString()));
        while (!mine.isLongClickable()) mine = (View) mine.getParent();
        mine.performLongClick();                                                 // delete my comment
        ProfileDriver.tap(dialog(), "确定");
        AppDriver.waitFor(() -> !trend(owner, id).getJSONArray("comment").toJSONString().contains("在哪拍的"), 100);

        tap(info.findViewById(R.id.rl_title_right));                             // report
        ProfileDriver.tap(dialog(), "举报");
        Activity report = AppDriver.next(info);
        assertTrue(report instanceof MeH5Activity);
    }

    @Test
    public void ownerDeletesATrendAndOneDeletedMeanwhileCannotBeOpened() {
        String[] me = AppDriver.storeLogin(DateDriver.signed(DateDriver.user()));
        send(me, "/v1/attention/add", "content=第一条动态");
        send(me, "/v1/attention/add", "content=第二条动态");
        TrendsActivity trends = DateDriver.trends();
        shows(trends, "第一条动态");
        // Index 1 is "第一条动态"; opening that text below leads to the "deleted" dialog.
        String first = send(me, "/v1/attention/list", "to_uid=" + me[0]).getJSONArray("list").getJSONObject(1).getString("obj_id");
        // The trend is deleted on the backend while the list still shows it.
        send(me, "/v1/attention/del", "obj_id=" + first);                        // from another device
        TrendsInfoActivity gone = open(trends, "第一条动态");
        AppDriver.waitFor(() -> ProfileDriver.dialogShows("动态已被删除"), 100);

        TrendsInfoActivity info = open(trends, "第二条动态");
        shows(info, "第二条动态");
        tap(info.findViewById(R.id.rl_title_right));
        ProfileDriver.tap(dialog(), "删除");
        assertTrue(ProfileDriver.dialogShows("确认删除此动态？"));
        ProfileDriver.tap(dialog(), "确定");
        // Confirming the delete closes the page; the list then drops the row, and the backend
        // returns no trends.
        AppDriver.waitFor(info::isFinishing, 100);
        AppDriver.waitFor(() -> !AppDriver.visibleTexts(trends).contains("第二条动态"), 100);
        assertEquals(0, send(me, "/v1/attention/list", "to_uid=" + me[0]).getJSONArray("list").size());
    }
}
