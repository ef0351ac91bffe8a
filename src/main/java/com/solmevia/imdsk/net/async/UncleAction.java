/*
 * Builds and sends the app's backend requests: most public methods copy their arguments, or fields
 * of a bean, into a RequestParams under the keys the server expects. Each then resolves a UrlPools
 * endpoint through one of the inherited URL helpers and passes both to an inherited send method
 * (unclePost, uncleGet, unclePut or unclePostTest), usually together with a response class. The
 * parsed result comes back typed as Object, so callers cast it to the class named in that call,
 * and failures surface as HttpException. The upload methods and downloadFile instead hand the
 * request to xUtils' x.http() and return before it completes; uploads report progress and outcome
 * through an OnUploadListener. State used across methods includes the inherited mContext and the
 * user-agent flag that requestH5 switches on and off around its single request.
 */
package com.solmevia.imdsk.net.async;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.entity.AddLocationBean;
import com.solmevia.imdsk.entity.HomeInfo;
import com.solmevia.imdsk.entity.callback.CallbackAjaxRequestBean;
import com.solmevia.imdsk.entity.global.UncleUserInfo;
import com.solmevia.imdsk.entity.message.MessageContentBean;
import com.solmevia.imdsk.entity.net.AuthNetBean;
import com.solmevia.imdsk.entity.net.CommentAddBean;
import com.solmevia.imdsk.entity.net.LocationBean;
import com.solmevia.imdsk.entity.net.PayBean;
import com.solmevia.imdsk.entity.net.PerfectInfo;
import com.solmevia.imdsk.entity.net.PostdataBean;
import com.solmevia.imdsk.entity.net.RequestBean;
import com.solmevia.imdsk.entity.net.TagSelectBean;
import com.solmevia.imdsk.entity.net.TrendsPublishBean;
import com.solmevia.imdsk.entity.net.VowAddBean;
import com.solmevia.imdsk.entity.net.VowAddressBean;
import com.solmevia.imdsk.intf.OnUploadListener;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.http.RequestParams;
import com.solmevia.imdsk.net.rong_response.GetRongTokenResponse;
import com.solmevia.imdsk.net.uncle_response.BaseResponse;
import com.solmevia.imdsk.net.uncle_response.auth.AuthAddResponse;
import com.solmevia.imdsk.net.uncle_response.auth.AuthOtherTypeResponse;
import com.solmevia.imdsk.net.uncle_response.chat.ChatCleanUnreadResponse;
import com.solmevia.imdsk.net.uncle_response.chat.ChatDetailResponse;
import com.solmevia.imdsk.net.uncle_response.chat.ChatHelloChooseResponse;
import com.solmevia.imdsk.net.uncle_response.chat.ChatListResponse;
import com.solmevia.imdsk.net.uncle_response.chat.EmoticonDownloadAddressResponse;
import com.solmevia.imdsk.net.uncle_response.chat.HelloResponse;
import com.solmevia.imdsk.net.uncle_response.chat.SendChatResponse;
import com.solmevia.imdsk.net.uncle_response.home.FocusAddResponse;
import com.solmevia.imdsk.net.uncle_response.home.HomeResponse;
import com.solmevia.imdsk.net.uncle_response.home.PeopleHomeResponse;
import com.solmevia.imdsk.net.uncle_response.home.PeopleHomeSelfResponse;
import com.solmevia.imdsk.net.uncle_response.home.SearchUserResponse;
import com.solmevia.imdsk.net.uncle_response.home.SettingResponse;
import com.solmevia.imdsk.net.uncle_response.home.WeixinLookResponse;
import com.solmevia.imdsk.net.uncle_response.information.AlbumInfoResponse;
import com.solmevia.imdsk.net.uncle_response.information.GetBlackListResponse;
import com.solmevia.imdsk.net.uncle_response.information.GetCityListResponse;
import com.solmevia.imdsk.net.uncle_response.information.GetLocationResponse;
import com.solmevia.imdsk.net.uncle_response.information.GetMyLikeListResponse;
import com.solmevia.imdsk.net.uncle_response.information.GetUserInfoResponse;
import com.solmevia.imdsk.net.uncle_response.information.GiftListResponse;
import com.solmevia.imdsk.net.uncle_response.information.MessageListResponse;
import com.solmevia.imdsk.net.uncle_response.information.MyVisitResponse;
import com.solmevia.imdsk.net.uncle_response.information.UpdateHomeInfoResponse;
import com.solmevia.imdsk.net.uncle_response.login.CheckUnclekonTokenResponse;
import com.solmevia.imdsk.net.uncle_response.login.GetPhoneCodeResponse;
import com.solmevia.imdsk.net.uncle_response.login.LoginCodeResponse;
import com.solmevia.imdsk.net.uncle_response.login.LoginPasswordResponse;
import com.solmevia.imdsk.net.uncle_response.login.LoginResponse;
import com.solmevia.imdsk.net.uncle_response.login.RevokeInitResponse;
import com.solmevia.imdsk.net.uncle_response.pay.AliPayOrdersResponse;
import com.solmevia.imdsk.net.uncle_response.pay.JudgeCostGoldResponse;
import com.solmevia.imdsk.net.uncle_response.pay.PayGoldResponse;
import com.solmevia.imdsk.net.uncle_response.pay.WeixinPayOrdersResponse;
import com.solmevia.imdsk.net.uncle_response.register.RegisterResponse;
import com.solmevia.imdsk.net.uncle_response.tag.TagListResponse;
import com.solmevia.imdsk.net.uncle_response.tag.TagRecommendResponse;
import com.solmevia.imdsk.net.uncle_response.tag.TagSelectResponse;
import com.solmevia.imdsk.net.uncle_response.trends.GetTrendsListResponse;
import com.solmevia.imdsk.net.uncle_response.trends.HomeTrendsListResponse;
import com.solmevia.imdsk.net.uncle_response.trends.TrendsInfoResponse;
import com.solmevia.imdsk.net.uncle_response.trends.TrendsLimitResponse;
import com.solmevia.imdsk.net.uncle_response.trends.TrendsPublishResponse;
import com.solmevia.imdsk.net.uncle_response.upload.GetOssStsTokenResponse;
import com.solmevia.imdsk.net.uncle_response.upload.UploadConfigResponse;
import com.solmevia.imdsk.net.uncle_response.upload.UploadMoreResponse;
import com.solmevia.imdsk.net.uncle_response.upload.UploadResponse;
import com.solmevia.imdsk.net.uncle_response.vow.VowAddResponse;
import com.solmevia.imdsk.net.uncle_response.vow.VowDeleteResponse;
import com.solmevia.imdsk.net.uncle_response.vow.VowEditOrDeleteAddressResponse;
import com.solmevia.imdsk.net.uncle_response.vow.VowFinishResponse;
import com.solmevia.imdsk.net.uncle_response.vow.VowGetAddressResponse;
import com.solmevia.imdsk.net.uncle_response.vow.VowGiftLinkResponse;
import com.solmevia.imdsk.net.uncle_response.vow.VowGiftListResponse;
import com.solmevia.imdsk.net.uncle_response.vow.VowInfoResponse;
import com.solmevia.imdsk.net.uncle_response.vow.VowJudgeResponse;
import com.solmevia.imdsk.net.uncle_response.vow.VowListResponse;
import com.solmevia.imdsk.net.uncle_response.vow.VowMyJoinResponse;
import com.solmevia.imdsk.net.uncle_response.vow.VowMyListResponse;
import com.solmevia.imdsk.net.uncle_response.vow.VowPutAddressResponse;
import com.solmevia.imdsk.util.GlobalUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.xutils.x;

import pers.genda.util.AppInfoUtil;
import pers.genda.util.CLog;
import pers.genda.util.SpUtils;
import pers.genda.util.StreamUtil;

/**
 * Every request method returns Object rather than a typed response, so the response class passed
 * to the send method is the only record of what the caller should cast to. The endpoint helpers
 * getURL, getUrlSetToken and getUrlWithNoneToken, the send methods and the JSON parser jsonToBean
 * are inherited from BaseHttpAction.
 */
public class UncleAction extends BaseHttpAction {


    /**
     * Log tag shared by every CLog and Log call in this class, including those inside the
     * anonymous upload and download callbacks, so all their output can be filtered under one name.
     */
    private static final String TAG = "UncleAction";

    /**
     * Passes the context to BaseHttpAction. The methods here read it back as mContext to get the
     * app version for version_id, to open the bundled location asset and to read the stored user
     * id in crashLog.
     */
    public UncleAction(Context context) {
        super(context);
    }


    /**
     * 检查token 是否有效
     *
     * @param userid
     * @param market
     * @return
     * @throws HttpException
     */
    public Object CheckUnclekonToken(String userid, String market) throws HttpException {
        String uri = getURL(UrlPools.URL_CHECK_TOKEN);
        RequestParams params = new RequestParams();
        params.add("userid", userid);
        params.add("market", market);
        // version_id carries whatever AppInfoUtil.getVersionName returns for mContext, so the
        // token check sends the installed build's version along with userid and market.
        params.add("version_id", AppInfoUtil.getVersionName(mContext));
        return unclePost(uri, params, CheckUnclekonTokenResponse.class);
    }
    /**
     * 撤销验证码流程初始化
     */
    public Object revokeInit() throws HttpException {
        CLog.d(TAG, "...  v2 revoke init");
        String uri = getURL(UrlPools.URL_REVOKE_INIT);

        // No body parameters are needed, so null is passed in place of a RequestParams; the
        // parameterless calls in this class follow the same convention.
        return unclePost(uri, null, RevokeInitResponse.class);
    }
    /**
     * 通过手机获取验证码
     *
     * @param phoneNumber
     * @return
     * @throws HttpException
     */
    public Object getPhoneCode(String phoneNumber, int type) throws HttpException {
        String uri = UrlPools.URL_GET_PHONE_CODE;
        RequestParams params = new RequestParams();
        // The type code picks the purpose string sent to the server. A type that matches none of
        // the three cases adds no "type" key at all, while mobile is added in every case.
        switch (type){
            case UrlPools.TYPE_GET_CODE_LOGIN:     //登录
                params.add("type", "login");
                break;
            case UrlPools.TYPE_GET_CODE_REGISTER:  //注册
                params.add("type", "reg");
                break;
            case UrlPools.TYPE_GET_CODE_FORGET:   //撤销验证
                params.add("type", "");
                break;
        }
        params.add("mobile", phoneNumber);
        return unclePost(uri, params, GetPhoneCodeResponse.class);
    }

    /**
     * 注册
     *
     * @param phone
     * @param code
     * @return
     * @throws HttpException
     */
    public Object register(String phone, String code) throws HttpException {
        String uri = UrlPools.URL_REGISTER;
        RequestParams params = new RequestParams();
        params.add("", phone);
        params.add("", code);
        return unclePost(uri, params, RegisterResponse.class);
    }
    /**
     * 注册流程选择头像
     */
    public Object registerPickAvatar(String token,String nickName,String result) throws HttpException {
        RequestParams params = new RequestParams();
        params.add("nickname",nickName);
        params.add("api_response",result);
        // The registration-step calls receive the token as an argument and place it in the URL
        // with getUrlSetToken instead of using getURL. The nickname and the avatar result string
        // travel as body fields, the result under the key api_response.
        return unclePost(getUrlSetToken(UrlPools.URL_REGISTER_PICK_AVATER,token),params,BaseResponse.class);
    }

    /**
     * 注册流程过渡
     */

    public Object registerTransition(String token) throws HttpException{
        // Posts no parameters, so the token embedded in the URL is the only input this step sends.
        return unclePost(getUrlSetToken(UrlPools.URL_REGISTER_TRANSITION,token),null,BaseResponse.class);
    }

    /**
     * 注册流程上传照片或视频
     */
    public Object registerVideo(String token,String type,String result) throws HttpException{
        RequestParams params = new RequestParams();
        // type is forwarded unchanged, and result goes under api_response, the same key
        // registerPickAvatar uses for its result.
        params.add("type",type);
        params.add("api_response",result);
        return unclePost(getUrlSetToken(UrlPools.URL_REGISTER_VIDEO,token),params,BaseResponse.class);
    }
    /**
     * 注册流程 打开权限
     */
    public Object registerOpenPermission(String token) throws HttpException {
        // Like registerTransition, this sends only the token embedded in the URL.
        return unclePost(getUrlSetToken(UrlPools.URL_REGISTER_OPEN_PERMISSION,token),null,BaseResponse.class);
    }


    /**
     * 手机验证码登录
     *
     * @param phone
     * @param code
     * @return
     * @throws HttpException
     */
    public Object loginCode(String phone, String code) throws HttpException {
        String uri = UrlPools.URL_LOGIN_CODE;
        RequestParams params = new RequestParams();
        params.add("", phone);
        params.add("", code);
        return unclePost(uri, params, LoginCodeResponse.class);
    }

    /**
     * 账号密码登录
     *
     * @param userName
     * @param password
     * @return
     * @throws HttpException
     */
    public Object loginPassword(String userName, String password) throws HttpException {
        String uri = UrlPools.URL_LOGIN_PASSWORD;
        RequestParams params = new RequestParams();
        // The credentials go as two plain form fields, username and password. Unlike loginPhone,
        // no version_id is attached.
        params.add("username", userName);
        params.add("password", password);
        return unclePost(uri, params, LoginPasswordResponse.class);
    }

    /**
     * 手机普通登录
     *
     * @param phone
     * @param psw
     * @return
     * @throws HttpException
     */
    public Object loginPhone(String phone, String psw) throws HttpException {
        // The endpoint is built with getUrlWithNoneToken, and version_id is added after the
        // credentials so the server receives the app version with the login.
        String uri = getUrlWithNoneToken(UrlPools.URL_LOGIN_PHONE);
        RequestParams params = new RequestParams();
        params.add("username", phone);
        params.add("password", psw);
        params.add("version_id", AppInfoUtil.getVersionName(mContext));
        return unclePost(uri, params, LoginResponse.class);
    }

    /**
     * 微信登录
     * @param code
     * @return
     * @throws HttpException
     */
    public Object loginWeixin(String code,String deviceId,int type) throws HttpException{
        String uri = getUrlSetToken(UrlPools.URL_WEIXIN_REGISTER_OR_LOGIN,"");
        RequestParams params = new RequestParams();
        params.add("device_id",deviceId);
        // One argument, code, serves both login styles. WEIXIN_LOGIN_TYPE_TOKEN sends it as
        // refresh_token and WEIXIN_LOGIN_TYPE_CODE sends it as code. Any other type sends neither
        // key, leaving only device_id and version_id.
        switch (type){
            case UrlPools.WEIXIN_LOGIN_TYPE_TOKEN:
                params.add("refresh_token",code);
                break;
            case UrlPools.WEIXIN_LOGIN_TYPE_CODE:
                params.add("code",code);
                break;
        }
        params.add("version_id", AppInfoUtil.getVersionName(mContext));
        // This login goes through unclePostTest rather than unclePost, and it parses into the same
        // LoginResponse class that loginPhone uses.
        return unclePostTest(uri, params, LoginResponse.class);
    }

    //融云 token 获取
    public Object getRongToken(String token) throws HttpException {
        // The caller supplies the token, which getUrlSetToken embeds in the URL; no body
        // parameters are sent.
        String uri = getUrlSetToken(UrlPools.URL_RONG_GET_TOKEN, token);
        return unclePost(uri, null, GetRongTokenResponse.class);
    }

    /**
     * 获取用户个人信息
     *
     * @param userID
     * @return
     * @throws HttpException
     */
    public Object getUserInfo(String userID, String lng, String lat) throws HttpException {
        String uri = getURL(UrlPools.URL_GET_USER_INFO);
        RequestParams params = new RequestParams();
        params.add("userid", userID);
        // lng and lat are checked separately. A caller with only one coordinate, say lng "116.4"
        // and an empty lat, sends lng alone. userid is always sent.
        if (!TextUtils.isEmpty(lng)) {
            params.add("lng", lng);
        }
        if (!TextUtils.isEmpty(lat)) {
            params.add("lat", lat);
        }
        return unclePost(uri, params, GetUserInfoResponse.class);
    }

    /***
     * 获取黑名单列表
     * @param userID
     * @return
     * @throws HttpException
     */
    public Object getBlackList(String userID) throws HttpException {
        String uri = UrlPools.URL_GET_BLACK_LIST;
        RequestParams params = new RequestParams();
        params.add("", userID);
        // getBlackList, getMyLikeList and getCityList are the calls here that go through uncleGet
        // rather than unclePost.
        return uncleGet(uri, params, GetBlackListResponse.class);
    }

    /***
     * 获取喜欢嘅list
     * @param userID
     * @return
     * @throws HttpException
     */
    public Object getMyLikeList(String userID) throws HttpException {
        String uri = UrlPools.URL_GET_MY_LIKE;
        RequestParams params = new RequestParams();
        params.add("", userID);
        return uncleGet(uri, params, GetMyLikeListResponse.class);
    }


    /**
     * 更新用户信息
     *
     * @return
     * @throws HttpException
     */
    public Object updateUserInfo(PerfectInfo perfectInfo, String token) throws HttpException {
        // The token comes from the caller and is embedded by getUrlSetToken rather than coming
        // from getURL.
        String uri = getUrlSetToken(UrlPools.URL_UPDATE_USER_INFO, token);
        RequestParams params = new RequestParams();
        params.add("uid", perfectInfo.getUid());
        // step is included only when isPerfectInfo() is true. getStep() + "" turns the number into
        // its decimal text, so step 2 is sent as "2".
        if (perfectInfo.isPerfectInfo()) {
            params.add("step", perfectInfo.getStep() + "");
        }
        // The remaining fields are added whatever their values, so a field the bean leaves unset
        // is still passed to params.add. getSkip() is converted to text the same way as step.
        params.add("birthday", perfectInfo.getBirthday());
        params.add("weixin", perfectInfo.getWeixin());

        params.add("city", perfectInfo.getCityResponse());
        params.add("video", perfectInfo.getVideoId());
        params.add("head_pic", perfectInfo.getHeadPic());
        params.add("cover", perfectInfo.getCover());
        params.add("gif", perfectInfo.getGif());
        params.add("nickname", perfectInfo.getNickName());
        params.add("skip", perfectInfo.getSkip() + "");

        params.add("lng", perfectInfo.getLng());
        params.add("lat", perfectInfo.getLat());
        // This is the only method in the class sent through unclePut, and it parses into
        // LoginResponse like the login calls.
        return unclePut(uri, params, LoginResponse.class);
    }


    /**
     * 加入黑名单
     *
     * @param userid
     * @return
     * @throws HttpException
     */
    public Object blackAdd(String userid) throws HttpException {
        RequestParams params = new RequestParams();
        params.add("userid", userid);
        // blackAdd and blackRemove differ only in the endpoint. Both send the target user id under
        // userid and parse into BaseResponse.
        return unclePost(getURL(UrlPools.URL_BLACK_ADD), params, BaseResponse.class);
    }


    /**
     * 移出黑名单
     *
     * @param userId
     * @return
     * @throws HttpException
     */
    public Object blackRemove(String userId) throws HttpException {
        RequestParams params = new RequestParams();
        params.add("userid", userId);
        return unclePost(getURL(UrlPools.URL_BLACK_REMOVE), params, BaseResponse.class);
    }


    /**
     * 获取热门城市列表
     *
     * @param token
     * @return
     * @throws HttpException
     */
    public Object getCityList(String token) throws HttpException {
        // getUrlWithNoneToken builds the endpoint, and the token travels as a request parameter
        // instead. It is taken from the argument or, when that is null or empty, from
        // GlobalUtils.getToken().
        String uri = getUrlWithNoneToken(UrlPools.URL_GET_CITY);
        RequestParams params = new RequestParams();
        if (TextUtils.isEmpty(token)) {
            params.add("token", GlobalUtils.getToken());
        } else {
            params.add("token", token);
        }

        // only_hot is sent as the fixed value "1" on every call, regardless of the token branch
        // above.
        params.add("only_hot", "1");
        return uncleGet(uri, params, GetCityListResponse.class);
    }


    /**
     * 微信支付订单
     *
     * @param payBean
     * @return
     * @throws HttpException
     */
    public Object weixinPayOrders(PayBean payBean) throws HttpException {
        // The token is taken from the PayBean and embedded with getUrlSetToken, whereas
        // getAliPayOrder builds its URL with getURL and uses no token from the bean.
        String uri = getUrlSetToken(UrlPools.URL_WEIXIN_PAY_ORDERS, payBean.getToken());
        RequestParams params = new RequestParams();
        // String concatenation means a null description is sent as the text "null" rather than
        // omitted.
        params.add("description", payBean.getDescription() + "");
        if (!TextUtils.isEmpty(payBean.getAttach())) {
            params.add("attach", payBean.getAttach());
        }
        // A wish id or wish join id of 0 means none, and its key is omitted. A payment with
        // wish_id 12 and wish_join_id 0 therefore sends only wish_id=12.
        if (payBean.getWish_join_id() != 0) {
            params.add("wish_join_id", payBean.getWish_join_id() + "");
        }
        if (payBean.getWish_id() != 0) {
            params.add("wish_id", payBean.getWish_id() + "");
        }

        // thank is added unconditionally here, while getAliPayOrder adds it only when it is
        // non-empty.
        params.add("thank",payBean.getThank());
        return unclePost(uri, params, WeixinPayOrdersResponse.class);
    }


    /**
     * 阿里获取支付宝订单
     *
     * @param payBean
     * @return
     * @throws HttpException
     */
    public Object getAliPayOrder(PayBean payBean) throws HttpException {
        String uri = getURL(UrlPools.URL_ALI_PAY_ORDERS);
        RequestParams params = new RequestParams();
        // subject is forced to text with + "", and attach, the two wish ids and thank are each
        // added only when set, so fields the bean leaves empty or 0 never reach the request.
        params.add("subject", payBean.getSubject() + "");
        if (!TextUtils.isEmpty(payBean.getAttach())) {
            params.add("attach", payBean.getAttach());
        }
        if (payBean.getWish_id() != 0) {
            params.add("wish_id", payBean.getWish_id() + "");
        }
        if (payBean.getWish_join_id() != 0) {
            params.add("wish_join_id", payBean.getWish_join_id() + "");
        }
        if (!TextUtils.isEmpty(payBean.getThank())) {
            params.add("thank", payBean.getThank() );
        }
        return unclePost(uri, params, AliPayOrdersResponse.class);
    }


    /**
     * 用户退出
     *
     * @return
     * @throws HttpException
     */
    public Object UserLogout() throws HttpException {
        String uri = getURL(UrlPools.URL_LOGOUT);
        // Sends no parameters and parses the reply into LoginResponse.
        return unclePost(uri, null, LoginResponse.class);
    }


    /**
     * 提交 step=1
     *
     * @return
     * @throws HttpException
     */
    public Object userChangePerfectStep() throws HttpException {
        String uri = getURL(UrlPools.URL_LOGOUT);
        RequestParams params = new RequestParams();
        params.add("step", "1");
        return unclePost(uri, params, LoginResponse.class);
    }

    /**
     * 更新step
     *
     * @param step
     * @return
     * @throws HttpException
     */
    public Object userChangePerfectStep(int step) throws HttpException {
        String uri = getURL(UrlPools.URL_CHANGE_STEP);
        RequestParams params = new RequestParams();
        // The int step is sent as decimal text, so 3 becomes "3". The reply is a BaseResponse, not
        // the LoginResponse the no-argument overload uses.
        params.add("step", step + "");
        return unclePost(uri, params, BaseResponse.class);
    }


    /**
     * 首页列表 Home
     *
     * @return
     * @throws HttpException
     */
    public Object getHomeInfo(HomeInfo homeInfo) throws HttpException {
        String uri = getURL(UrlPools.URL_HOME);
        RequestParams params = new RequestParams();
        // Each optional filter (lng, lat, selectid, tagid, cityid) is added only when non-empty,
        // so a request with no filters carries just is_switch, page and distance.
        if (!TextUtils.isEmpty(homeInfo.getLng())) {
            params.add("lng", homeInfo.getLng());
        }
        if (!TextUtils.isEmpty(homeInfo.getLat())) {
            params.add("lat", homeInfo.getLat());
        }

        if (!TextUtils.isEmpty(homeInfo.getSelectid())) {
            params.add("selectid", homeInfo.getSelectid());
        }
        if (!TextUtils.isEmpty(homeInfo.getTagid())) {
            params.add("tagid", homeInfo.getTagid());
        }
        if (!TextUtils.isEmpty(homeInfo.getCityid())) {
            params.add("cityid", homeInfo.getCityid());
        }
        // whole is a presence flag: true sends whole=1 and false sends nothing, never whole=0.
        if (homeInfo.isWhole()) {
            params.add("whole", "1");
        }

        // These three values are always sent, converted to text with + "", so page 1 and distance
        // 0 go as "1" and "0".
        params.add("is_switch", homeInfo.getIs_switch() + "");
        params.add("page", homeInfo.getPage() + "");
        params.add("distance", homeInfo.getDistance() + "");
        return unclePost(uri, params, HomeResponse.class);
    }

    /**
     * 记录聊天表情包分享
     */
    public Object getModuleShareChat(String emoticonPackageID) throws HttpException {
        RequestParams params = new RequestParams();
        // share_type is fixed to chat. The package id goes under group_id, the same key that
        // getEmoticonDownloadAddress and emojiPackageShare use.
        params.add("share_type", "chat");
        params.add("group_id", emoticonPackageID);
        return unclePost(getURL(UrlPools.URL_MODULE_SHARE), params, BaseResponse.class);
    }

    /**
     * 获取表情包文件
     */
    public Object getEmoticonDownloadAddress(String groupId) throws HttpException {
        RequestParams params = new RequestParams();
        params.add("group_id", groupId);
        // Only the group id is sent. The reply parses into EmoticonDownloadAddressResponse rather
        // than BaseResponse.
        return unclePost(getURL(UrlPools.URL_CHAT_EMOTICON_PACKAGE_DOWNLOAD), params, EmoticonDownloadAddressResponse.class);
    }


    /**
     * 获取用户的动态列表
     */
    public Object getTrendsUserList(String userId, int page) throws HttpException {
        // getTrendsUserList, getTrendsCityList and getTrendsFocusList share URL_GET_TRENDS_LIST
        // and GetTrendsListResponse. This one selects a single user's list by to_uid, while the
        // other two send is_focus instead.
        String uri = getURL(UrlPools.URL_GET_TRENDS_LIST);
        RequestParams params = new RequestParams();
        params.add("to_uid", userId);
        params.add("page", page + "");
        return unclePost(uri, params, GetTrendsListResponse.class);
    }

    /**
     * 获取身边动态
     */
    public Object getTrendsCityList(int page) throws HttpException {
        String uri = getURL(UrlPools.URL_GET_TRENDS_LIST);
        RequestParams params = new RequestParams();
        // is_focus is the only difference from getTrendsFocusList, which sends "1". No to_uid is
        // sent by either.
        params.add("is_focus", "0");
        params.add("page", page + "");
        return unclePost(uri, params, GetTrendsListResponse.class);
    }

    /**
     * 获取关注动态
     */
    public Object getTrendsFocusList(int page) throws HttpException {
        String uri = getURL(UrlPools.URL_GET_TRENDS_LIST);
        RequestParams params = new RequestParams();
        params.add("is_focus", "1");
        params.add("page", page + "");
        return unclePost(uri, params, GetTrendsListResponse.class);
    }

    /**
     * 动态发布
     *
     * @param trendsPublishBean
     * @return
     * @throws HttpException
     */
    public Object trendsPublish(TrendsPublishBean trendsPublishBean) throws HttpException {
        String uri = getURL(UrlPools.URL_TRENDS_PUBLISH);
        RequestParams params = new RequestParams();
        // Every field of the bean is optional and is added only when non-empty. A bean with only
        // content set sends content alone, and a bean with every field empty posts an empty
        // parameter set.
        if (!TextUtils.isEmpty(trendsPublishBean.getContent()))
            params.add("content", trendsPublishBean.getContent());
        if (!TextUtils.isEmpty(trendsPublishBean.getLink()))
            params.add("link", trendsPublishBean.getLink());
        if (!TextUtils.isEmpty(trendsPublishBean.getCover()))
            params.add("cover", trendsPublishBean.getCover());
        if (!TextUtils.isEmpty(trendsPublishBean.getLng()))
            params.add("lng", trendsPublishBean.getLng());
        if (!TextUtils.isEmpty(trendsPublishBean.getLat()))
            params.add("lat", trendsPublishBean.getLat());
        if (!TextUtils.isEmpty(trendsPublishBean.getAddress()))
            params.add("address", trendsPublishBean.getAddress());
        if (!TextUtils.isEmpty(trendsPublishBean.getTags()))
            params.add("tags", trendsPublishBean.getTags());

        return unclePost(uri, params, TrendsPublishResponse.class);
    }


    /**
     * 动态详情
     */
    public Object getTrendsInfo(String obj_id,String toUid) throws HttpException {
        String uri = getURL(UrlPools.URL_TRENDS_INFO);
        RequestParams params = new RequestParams();
        // obj_id and to_uid are both sent as given, with no empty check.
        params.add("obj_id", obj_id);
        params.add("to_uid", toUid);
        return unclePost(uri, params, TrendsInfoResponse.class);
    }

    /**
     * 删除动态
     */
    public Object trendsDelete(String obj_id,String userId) throws HttpException {
        RequestParams params = new RequestParams();
        // Deletion names both the trend id and the user id; albumDelete uses the same two keys.
        params.add("obj_id", obj_id);
        params.add("to_uid", userId);
        return unclePost(getURL(UrlPools.URL_TRENDS_DELETE), params, BaseResponse.class);
    }

    /**
     * 动态限制 权限
     */
    public Object trendsLimit() throws HttpException {
        // Sends no parameters and parses the reply into TrendsLimitResponse.
        return unclePost(getURL(UrlPools.URL_TRENDS_LIMLIT), null, TrendsLimitResponse.class);
    }


    /**
     * * Title: peopleHome
     * 首页 TA
     */
    public Object peopleHome(String userID) throws HttpException {
        String uri = getURL(UrlPools.URL_PEOPLE_HOME);
        // A null or empty userID posts with null params instead of an empty userid field; any
        // other value is sent under userid.
        if (TextUtils.isEmpty(userID)) {
            return unclePost(uri, null, PeopleHomeResponse.class);
        } else {
            RequestParams params = new RequestParams();
            params.add("userid", userID);
            return unclePost(uri, params, PeopleHomeResponse.class);
        }
    }


    /**
     * * Title: peopleHome
     * 个人中心
     */
    public Object peopleHomeSelf() throws HttpException {
        String uri = getURL(UrlPools.URL_PEOPLE_HOME_SELF);

        // Takes no user id at all, unlike peopleHome, and parses into PeopleHomeSelfResponse.
        return unclePost(uri, null, PeopleHomeSelfResponse.class);
    }


    /**
     * 资料发生变化Title: changeName
     */
    public Object changeName(String nickName) throws HttpException {
        RequestParams params = new RequestParams();
        params.add("nickname", nickName);
        // changeName posts only nickname to URL_HOME_INFO, the same endpoint that updateHomeInfo
        // uses for the whole profile. Both parse into UpdateHomeInfoResponse.
        return unclePost(getURL(UrlPools.URL_HOME_INFO), params, UpdateHomeInfoResponse.class);
    }

    /**
     * 更新个人资料
     *
     * @param mUncleUserInfo
     * @return
     * @throws HttpException
     */
    public Object updateHomeInfo(UncleUserInfo mUncleUserInfo) throws HttpException {
        RequestParams params = new RequestParams();
        // A null user info still posts, with an empty RequestParams rather than null. Otherwise
        // all nine fields are added without empty checks.
        if (mUncleUserInfo != null) {

            params.add("nickname", mUncleUserInfo.getName());
            params.add("video", mUncleUserInfo.getVideoPath());
            params.add("cover", mUncleUserInfo.getVideoCover());
            params.add("gif", mUncleUserInfo.getVideoGif());
            params.add("head_pic", mUncleUserInfo.getPortraitUri());
            params.add("birthday", mUncleUserInfo.getBirthday());
            params.add("show_age", mUncleUserInfo.getShow_age());
            params.add("emotion", mUncleUserInfo.getEmotion());
            params.add("introduce", mUncleUserInfo.getIntroduce());
        }

        return unclePost(getURL(UrlPools.URL_HOME_INFO), params, UpdateHomeInfoResponse.class);
    }

    /**
     * 关闭主页视频
     */
    public Object closeVideo(boolean isOpen) throws HttpException {
        RequestParams params = new RequestParams();

        // The boolean becomes "1" for true and "0" for false under video_show_home, so the same
        // call handles both states.
        if (isOpen) {
            params.add("video_show_home", "1");
        } else {
            params.add("video_show_home", "0");
        }
        return unclePost(getURL(UrlPools.URL_HOME_CLOSE_VIDEO), params, BaseResponse.class);
    }

    /***
     * * Title: getVisitMyLookList
     * 我看过TA
     */
    public Object getVisitMyLookList(int page) throws HttpException {
        RequestParams params = new RequestParams();

        params.add("page", page + "");
        // getVisitMyLookList and getVisitLookMeList differ only in endpoint. Both send the int
        // page as text and parse into MyVisitResponse, the class the two focus list calls also
        // use.
        return unclePost(getURL(UrlPools.URL_HOME_VISIT_MY_LOOK), params, MyVisitResponse.class);
    }

    /***
     * * Title: getVisitLookMeList
     * TA看过我
     */
    public Object getVisitLookMeList(int page) throws HttpException {
        RequestParams params = new RequestParams();

        params.add("page", page + "");
        return unclePost(getURL(UrlPools.URL_HOME_VISIT_LOOK_ME), params, MyVisitResponse.class);

    }


    /**
     * 个人主页动态列表
     */
    public Object homeTrendsList(String to_uid, int page) throws HttpException {
        RequestParams params = new RequestParams();
        params.add("to_uid", to_uid);
        params.add("page", page + "");
        // This sends the same to_uid and page keys as getTrendsUserList but reads from
        // URL_HOME_TRENDS_LIST and parses into HomeTrendsListResponse.
        return unclePost(getURL(UrlPools.URL_HOME_TRENDS_LIST), params, HomeTrendsListResponse.class);
    }

    public Object homeIntroduceClick(String to_uid) throws HttpException {
        RequestParams params = new RequestParams();
        params.add("to_uid", to_uid);
        // Posts only to_uid and parses into BaseResponse.
        return unclePost(getURL(UrlPools.URL_HOME_INTRODUCE_CLICK), params, BaseResponse.class);
    }

    /**
     * 获得vow首页判断信息
     */
    public Object getJudgeVowHome() throws HttpException {
        String uri = getURL(UrlPools.URL_VOW_HOME);
        // Takes no arguments and parses the reply into VowJudgeResponse.
        return unclePost(uri, null, VowJudgeResponse.class);
    }

    /**
     * 获取礼物列表
     */
    public Object getVowGiftList(int page) throws HttpException {
        String uri = getURL(UrlPools.URL_VOW_GIFT_LIST);
        RequestParams params = new RequestParams();
        // The page number is the only parameter, sent as its decimal text.
        params.add("page", page + "");
        return unclePost(uri, params, VowGiftListResponse.class);
    }

    /**
     * 获取收货地址
     */
    public Object getVowAddress() throws HttpException {
        String uri = getURL(UrlPools.URL_VOW_ADDRESS);
        // Sends no parameters; the stored address comes back in VowGetAddressResponse.
        return unclePost(uri, null, VowGetAddressResponse.class);
    }

    /**
     * 添加收货地址
     */
    public Object putVowAddress(VowAddressBean vowAddressBean) throws HttpException {
        String uri = getURL(UrlPools.URL_VOW_ADD_ADDRESS);
        RequestParams params = new RequestParams();

        // The three region ids are numbers turned into text with + "". getResult() fills the
        // address field and getPhone() fills mobile. There is no obj_id, which is what separates
        // this from editVowAddress.
        params.add("province_id", vowAddressBean.getProvinceId() + "");
        params.add("city_id", vowAddressBean.getCityId() + "");
        params.add("area_id", vowAddressBean.getAreaId() + "");
        params.add("address", vowAddressBean.getResult());
        params.add("name", vowAddressBean.getName());
        params.add("mobile", vowAddressBean.getPhone());
        return unclePost(uri, params, VowPutAddressResponse.class);
    }

    /**
     * Vow修改收货地址
     */
    public Object editVowAddress(VowAddressBean vowAddressBean) throws HttpException {
        String uri = getURL(UrlPools.URL_VOW_EDIT_ADDRESS);
        RequestParams params = new RequestParams();
        // Sends the same fields as putVowAddress plus obj_id, which names the address to change.
        // Edit and delete both parse into VowEditOrDeleteAddressResponse.
        params.add("obj_id", vowAddressBean.getObj_id() + "");
        params.add("province_id", vowAddressBean.getProvinceId() + "");
        params.add("city_id", vowAddressBean.getCityId() + "");
        params.add("area_id", vowAddressBean.getAreaId() + "");
        params.add("address", vowAddressBean.getResult());
        params.add("name", vowAddressBean.getName());
        params.add("mobile", vowAddressBean.getPhone());
        return unclePost(uri, params, VowEditOrDeleteAddressResponse.class);
    }

    /**
     * Vow删除收货地址
     */
    public Object deleteVowAddress(int obj_id) throws HttpException {
        String uri = getURL(UrlPools.URL_VOW_DELETE_ADDRESS);
        RequestParams params = new RequestParams();
        // Only the address id is needed; the int is sent as its decimal text.
        params.add("obj_id", obj_id + "");

        return unclePost(uri, params, VowEditOrDeleteAddressResponse.class);
    }

    /**
     * 新增Vow
     */
    public Object addVow(VowAddBean vowAddBean) throws HttpException {
        String uri = getURL(UrlPools.URL_VOW_ADD);
        RequestParams params = new RequestParams();
        // gift_id, address_id and is_video are numbers sent as text, and note and link go
        // unchecked, while price and cover are added only when non-empty.
        params.add("gift_id", vowAddBean.getGiftId() + "");
        params.add("address_id", vowAddBean.getAddressId() + "");
        params.add("note", vowAddBean.getNote());
        params.add("link", vowAddBean.getLink());
        params.add("is_video", vowAddBean.getIsVideo() + "");
        if (!TextUtils.isEmpty(vowAddBean.getPrice())) {
            params.add("price", vowAddBean.getPrice());
        }
        if(!TextUtils.isEmpty(vowAddBean.getCover())){
            params.add("cover", vowAddBean.getCover());
        }
        return unclePost(uri, params, VowAddResponse.class);
    }

    /***
     * 删除vow
     */
    public Object deleteVow(int vowId) throws HttpException {
        String uri = getURL(UrlPools.URL_VOW_DELETE);
        RequestParams params = new RequestParams();
        // The vow id goes under obj_id, the same key getVowInfo uses, whereas vowFinish sends it
        // as wish_id.
        params.add("obj_id", vowId + "");

        return unclePost(uri, params, VowDeleteResponse.class);
    }

    /**
     * Vow获取Link
     */
    public Object getVowGiftLink(String link, String note) throws HttpException {
        String uri = getURL(UrlPools.URL_VOW_GIFT_LINK);
        RequestParams params = new RequestParams();
        // Both link and note are sent as given, with no empty checks, and the reply parses into
        // VowGiftLinkResponse.
        params.add("link", link);
        params.add("note", note);
        return unclePost(uri, params, VowGiftLinkResponse.class);
    }

    /**
     * Vow获取Vow列表
     */
    public Object getVowList(int page) throws HttpException {
        String uri = getURL(UrlPools.URL_VOW_LIST);
        RequestParams params = new RequestParams();
        // getVowList, getMyVowList and getVowMyJoinList send only page and differ in endpoint and
        // response class.
        params.add("page", page + "");
        return unclePost(uri, params, VowListResponse.class);
    }

    /**
     * Vow获取我的列表
     */
    public Object getMyVowList(int page) throws HttpException {
        String uri = getURL(UrlPools.URL_VOW_MY_LIST);
        RequestParams params = new RequestParams();
        params.add("page", page + "");
        return unclePost(uri, params, VowMyListResponse.class);
    }

    /**
     * Vow获取我的join列表
     */
    public Object getVowMyJoinList(int page) throws HttpException {
        String uri = getURL(UrlPools.URL_VOW_MY_JOIN_LIST);
        RequestParams params = new RequestParams();
        params.add("page", page + "");
        return unclePost(uri, params, VowMyJoinResponse.class);
    }


    /**
     * Vow wish详情
     */
    public Object getVowInfo(int vowId) throws HttpException {
        String uri = getURL(UrlPools.URL_VOW_INFO);
        RequestParams params = new RequestParams();
        params.add("obj_id", vowId + "");
        return unclePost(uri, params, VowInfoResponse.class);
    }

    /**
     * Vow完结vow
     */
    public Object vowFinish(int vowId, int joinId, String thank) throws HttpException {
        String uri = getURL(UrlPools.URL_VOW_FINISH);
        RequestParams params = new RequestParams();
        // vowId goes under wish_id and joinId under join_uid, both as decimal text. thank is added
        // without an empty check.
        params.add("wish_id", vowId + "");
        params.add("join_uid", joinId + "");
        params.add("thank",thank);
        return unclePost(uri, params, VowFinishResponse.class);
    }

    /**
     * 评论Add
     */
    public Object commentAdd(CommentAddBean commentAddBean) throws HttpException {
        String uri = getURL(UrlPools.URL_COMMENT_ADD);
        RequestParams params = new RequestParams();
        // module, object_id, to_uid, author_uid and content are always sent. is_secret and pid are
        // added only when non-empty, so a bean with neither set sends five keys.
        params.add("module", commentAddBean.getModule());
        params.add("object_id", commentAddBean.getObject_id());
        params.add("to_uid", commentAddBean.getToUid());
        params.add("author_uid", commentAddBean.getAuthorId());
        params.add("content", commentAddBean.getContent());
        if (!TextUtils.isEmpty(commentAddBean.getIs_secret())) {
            params.add("is_secret", commentAddBean.getIs_secret());
        }
        if (!TextUtils.isEmpty(commentAddBean.getPid())) {
            params.add("pid", commentAddBean.getPid());
        }
        return unclePost(uri, params, BaseResponse.class);
    }

    /**
     * 删除评论
     */
    public Object commentDelete(int obj_id, String module, String fromUid, String toUid) throws HttpException {
        String uri = getURL(UrlPools.URL_COMMENT_DELETE);
        RequestParams params = new RequestParams();
        // obj_id is an int converted to text, while module, from_uid and to_uid are sent as given.
        params.add("obj_id", obj_id + "");
        params.add("module", module);
        params.add("from_uid", fromUid);
        params.add("to_uid", toUid);
        return unclePost(uri, params, BaseResponse.class);
    }

    /**
     * 标签 点击统计
     */
    public Object tagClick(TagSelectBean tagSelectBean) throws HttpException {
        String uri = getURL(UrlPools.URL_TAG_CLICK);
        RequestParams params = new RequestParams();
        // The bean's type goes under module here, while tagSelect sends the same getter under
        // type. postClickTag reaches the same endpoint with module fixed to "1".
        params.add("obj_id", tagSelectBean.getObj_id());
        params.add("module", tagSelectBean.getType());
        params.add("tagid", tagSelectBean.getTagid());
        params.add("to_uid", tagSelectBean.getToUid());
        return unclePost(uri, params, BaseResponse.class);
    }

    /**
     * 清空标签历史记录
     */
    public Object tagHistoryClear() throws HttpException {
        String url = getURL(UrlPools.URL_TAG_HISTORY_CLEAR);
        // Sends no parameters and parses into BaseResponse.
        return unclePost(url, null, BaseResponse.class);
    }

    /**
     * 推荐
     */
    public Object tagRecommend(String link) throws HttpException {
        String url = getURL(UrlPools.URL_TAG_RECOMMEND);
        RequestParams params = new RequestParams();
        // link is the only parameter and is sent without an empty check.
        params.add("link", link);

        return unclePost(url, params, TagRecommendResponse.class);
    }

    /**
     * 标签列表
     */
    public Object tagList() throws HttpException {
        String url = getURL(UrlPools.URL_TAG_LIST);

        // Takes no arguments; the list comes back in TagListResponse.
        return unclePost(url, null, TagListResponse.class);
    }

    /**
     * Title: tagSelect
     */
    public Object tagSelect(TagSelectBean tagSelectBean) throws HttpException {

        RequestParams params = new RequestParams();
        // All fields are sent unchecked, including the positions pos_x and pos_y, and getClick()
        // is converted to text with + "". The reply is a TagSelectResponse, not BaseResponse.
        params.add("tagid", tagSelectBean.getTagid());
        params.add("tagname", tagSelectBean.getTagname());
        params.add("type", tagSelectBean.getType());
        params.add("object_id", tagSelectBean.getObj_id());
        params.add("to_uid", tagSelectBean.getToUid());
        params.add("pos_x", tagSelectBean.getPos_x());
        params.add("pos_y", tagSelectBean.getPos_y());
        params.add("click", tagSelectBean.getClick() + "");
        return unclePost(getURL(UrlPools.URL_TAG_SELECT), params, TagSelectResponse.class);
    }

    /**
     * Title: tagAddToSelf 添加标签到自己
     */
    public Object tagAddToSelf(String tagId) throws HttpException {
        RequestParams params = new RequestParams();
        // Only the tag id is sent; the server side identifies the user some other way than a
        // to_uid here.
        params.add("tagid", tagId);
        return unclePost(getURL(UrlPools.URL_TAG_ADD_TO_SELF), params, BaseResponse.class);
    }

    /**
     * 点赞接口
     */
    public Object zan(String module, String object_id, String toUid) throws HttpException {
        String url = getURL(UrlPools.URL_ZAN);
        RequestParams params = new RequestParams();
        // module, object_id and to_uid are forwarded as given, and the reply is a BaseResponse.
        params.add("module", module);
        params.add("object_id", object_id);
        params.add("to_uid", toUid);
        return unclePost(url, params, BaseResponse.class);
    }

    /**
     * 获取地址信息
     */
    public Object getLocation() throws HttpException {
        // No network call is made. The location data is read from the bundled asset named location
        // and parsed locally.
        InputStream in = null;
        try {
            in = mContext.getResources().getAssets().open("location");
        } catch (IOException e) {
            e.printStackTrace();
            // If the asset cannot be opened, the stack trace is printed and null is returned, so
            // callers must check for null before casting.
            return null;
        }
        // The whole stream becomes one string before parsing. A parse failure in jsonToBean
        // propagates as HttpException.
        String s = StreamUtil.streamToString(in);

        return jsonToBean(s, GetLocationResponse.class);
    }

    /**
     * 相册删除接口
     */
    public Object albumDelete(String obj_id,String userId) throws HttpException {
        String url = getURL(UrlPools.URL_ALBUM_DELETE);
        RequestParams params = new RequestParams();
        params.add("obj_id", obj_id);
        // to_uid travels with the album id, matching the keys trendsDelete uses.
        params.add("to_uid",userId);
        return unclePost(url, params, BaseResponse.class);
    }

    /**
     * 相册详情
     */
    public Object albumInfo(String obj_id,String toUid) throws HttpException {
        RequestParams params = new RequestParams();
        params.add("obj_id", obj_id);
        params.add("to_uid",toUid);
        // Uses the same two keys as albumDelete and parses into AlbumInfoResponse.
        return unclePost(getURL(UrlPools.URL_ALBUM_INFO), params, AlbumInfoResponse.class);
    }

    /**
     * 相册页面打开
     */
    public Object albumOpen() throws HttpException {
        // Sends no parameters and parses into BaseResponse.
        return unclePost(getURL(UrlPools.URL_ALBUM_OPEN), null, BaseResponse.class);
    }

    /**
     * 获取其他认证类型
     * @return
     */
    public Object authOtherType() throws HttpException{
        // Takes no arguments; the available types come back in AuthOtherTypeResponse.
        return unclePost(getURL(UrlPools.URL_AUTH_OTHER_TYPE), null, AuthOtherTypeResponse.class);
    }

    /**
     * 增加其他认证
     * @return
     */
    public Object authAdd(AuthNetBean authNetBean) throws HttpException{
        RequestParams requestParams=new RequestParams();
        requestParams.add("obj_id",authNetBean.getObj_id());
        // type is numeric and converted with + "", while obj_id, title and content are passed as
        // given.
        requestParams.add("type",authNetBean.getType()+"");
        requestParams.add("title",authNetBean.getTitle());
        requestParams.add("content",authNetBean.getContent());
        return unclePost(getURL(UrlPools.URL_AUTH_OTHER), requestParams, AuthAddResponse.class);
    }

    /**
     * 认证  开关
     * @return
     */
    public Object authSwitch(String obj_id) throws HttpException {
        RequestParams requestParams=new RequestParams();
        requestParams.add("obj_id",obj_id);
        // authSwitch and authDelete both send only obj_id and differ only in the endpoint.
        return unclePost(getURL(UrlPools.URL_AUTH_SWITCH), requestParams, BaseResponse.class);
    }

    /**
     * 删除认证
     * @return
     */
    public Object authDelete(String obj_id) throws HttpException {
        RequestParams requestParams=new RequestParams();
        requestParams.add("obj_id",obj_id);
        return unclePost(getURL(UrlPools.URL_AUTH_DELETE), requestParams, BaseResponse.class);
    }

    /**
     * 记录地址
     * @param addLocationBean
     * @return
     */
    public Object locationAdd(AddLocationBean addLocationBean) throws HttpException {
        RequestParams requestParams=new RequestParams();
        // A null bean posts an empty RequestParams. Otherwise all eight fields are added, with
        // locationType turned into text.
        if(addLocationBean!=null){
            requestParams.add("lng",addLocationBean.getLng());
            requestParams.add("lat",addLocationBean.getLat());
            requestParams.add("address",addLocationBean.getAddress());
            requestParams.add("country",addLocationBean.getCountry());
            requestParams.add("province",addLocationBean.getProvince());
            requestParams.add("city",addLocationBean.getCity());
            requestParams.add("area",addLocationBean.getArea());
            requestParams.add("locationType",addLocationBean.getLocationType()+"");
        }
        return unclePost(getURL(UrlPools.URL_LOCATION_ADD), requestParams, BaseResponse.class);
    }

    /**
     * 修改位置信息
     * @param locationBean
     * @return
     * @throws HttpException
     */
    public Object locationChange(LocationBean locationBean) throws HttpException {
        RequestParams requestParams=new RequestParams();
        if(locationBean!=null){
            requestParams.add("lng",locationBean.getLng());
            requestParams.add("lat",locationBean.getLat());
            // city is converted to text with + "", while lng and lat are passed as returned. A
            // null bean posts an empty RequestParams, as in locationAdd.
            requestParams.add("city",locationBean.getCity()+"");
        }
        return unclePost(getURL(UrlPools.URL_LOCATION_CHANGE), requestParams, BaseResponse.class);
    }


    /**
     * 聊天页面礼物列表
     * @return
     */
    public Object giftList() throws HttpException{
        // Takes no arguments; the list comes back in GiftListResponse.
        return unclePost(getURL(UrlPools.URL_GIFT_LIST), null, GiftListResponse.class);
    }

    /**
     * 聊天界面发送礼物
     * @param giftId
     */
    public Object giftSend(String toUid,String giftId) throws HttpException{
        RequestParams requestParams=new RequestParams();
        requestParams.add("to_uid",toUid);
        requestParams.add("gift_id",giftId);
        // Sending a gift parses into PayGoldResponse, the same class that payGold and payAccount
        // use.
        return unclePost(getURL(UrlPools.URL_GIFT_SEND), requestParams, PayGoldResponse.class);
    }

    /**
     * 聊天列表
     * @param messageSendTime
     * @return
     */
    public Object chatList(long messageSendTime) throws HttpException{
        RequestParams requestParams=new RequestParams();
        // The long messageSendTime is sent under the key page as its decimal text; chatDetail does
        // the same with its sendTime.
        requestParams.add("page",messageSendTime+"");
        return unclePost(getURL(UrlPools.URL_CHAT_INDEX), requestParams, ChatListResponse.class);
    }

    public Object chatDeleteChatList(String toUid) throws HttpException{
        RequestParams requestParams=new RequestParams();
        // Only to_uid is sent; the reply is a BaseResponse.
        requestParams.add("to_uid",toUid);
        return unclePost(getURL(UrlPools.URL_CHAT_DELETE_LIST), requestParams, BaseResponse.class);
    }


    /**
     * 清除聊天未读数
     * @return
     */
    public Object chatCleanUnread() throws HttpException{
        // Sends no parameters and parses into ChatCleanUnreadResponse.
        return unclePost(getURL(UrlPools.URL_CHAT_CLEAN_UNREAD), null, ChatCleanUnreadResponse.class);
    }

    /**
     * 聊天详情
     * @return
     */
    public Object chatDetail(String toUid,long sendTime) throws HttpException{
        RequestParams requestParams=new RequestParams();
        requestParams.add("to_uid",toUid);
        // ""+sendTime gives the same decimal text as chatList's conversion, again under the key
        // page.
        requestParams.add("page",""+sendTime);
        return unclePost(getURL(UrlPools.URL_CHAT_DETAIL), requestParams, ChatDetailResponse.class);
    }
    public Object chatReceipt(String toUid) throws HttpException{
        RequestParams requestParams=new RequestParams();
        // Posts only to_uid and parses into BaseResponse.
        requestParams.add("to_uid",toUid);
        return unclePost(getURL(UrlPools.URL_CHAT_RECEIPT), requestParams, BaseResponse.class);
    }

    /**
     * 打招呼
     * @return
     */
    public Object sendHello(String uid) throws HttpException{
        String uri = getURL(UrlPools.URL_HELLO);
        RequestParams params = new RequestParams();
        // The target user id goes under to_uid, and the reply parses into HelloResponse.
        params.add("to_uid", uid);
        return unclePost(uri, params, HelloResponse.class);
    }

    /**
     * 聊天界面表情包分享
     * @param group_id
     * @return
     */
    public Object emojiPackageShare(String group_id) throws HttpException{
        RequestParams requestParams=new RequestParams();
        requestParams.add("group_id",group_id);
        // Unlike getModuleShareChat, this sends no share_type, only group_id, and it posts to a
        // separate endpoint.
        return unclePost(getURL(UrlPools.URL_CHAT_EMOTICON_PACKAGE_SHARE), requestParams, BaseResponse.class);
    }

    /**
     * 聊天
     * @param uid
     * @param content
     * @return
     */
    public Object sendChat(String uid, String content) throws HttpException{
        String uri = getURL(UrlPools.URL_SEND_CHAT);
        RequestParams params = new RequestParams();
        // to_uid and content are sent as given, with no empty check, and the reply parses into
        // SendChatResponse.
        params.add("to_uid", uid);
        params.add("content", content);
        return unclePost(uri, params, SendChatResponse.class);
    }

    /**
     * 聊天详情页面
     * @param to_uid
     * @return
     */
    public Object chatMemInfo(String to_uid) throws HttpException{
        RequestParams requestParams=new RequestParams();
        requestParams.add("to_uid",to_uid);
        // Only to_uid is sent, and the reply is parsed as a plain BaseResponse.
        return  unclePost(getURL(UrlPools.URL_CHAT_MEM_INFO), requestParams, BaseResponse.class);
    }

    /**
     * 消息列表
     * @param type
     * @param page
     * @return
     */
    public Object messageList(int type,int page) throws HttpException {
        RequestParams requestParams=new RequestParams();
        requestParams.add("page",page+"");
        String url="";
            // The type picks the endpoint: MESSAGE_SYSTEM_START_TYPE selects the system list and
            // MESSAGE_ZAN_START_TYPE the zan list. Both use the same page key and
            // MessageListResponse.
            switch (type){
                case ConstantPools.MESSAGE_SYSTEM_START_TYPE: // 系统消息
                    url=getURL(UrlPools.URL_MESSAGE_SYSTEM_LIST);
                    break;
                case ConstantPools.MESSAGE_ZAN_START_TYPE: // 点赞消息
                    url=getURL(UrlPools.URL_MESSAGE_ZAN_LIST);
                    break;
            }
        return unclePost(url, requestParams, MessageListResponse.class);
    }

    /**
     * 消息消除命令
     * @return
     */
    public Object messageClearList() throws HttpException{
        // Sends no parameters and parses into BaseResponse.
        return unclePost(getURL(UrlPools.URL_MESSAGE_CLEAR_LIST), null,BaseResponse.class);
    }


    /**
     * 同步到服务器
     * @return
     */
    public Object messageChatContentSync(MessageContentBean chatSyncBean) throws HttpException{
        RequestParams requestParams=new RequestParams();
        // msg_type is sent under the key classname, and the numeric send time as decimal text.
        // target_id, content and msg_uid go as given.
        requestParams.add("target_id",chatSyncBean.getTarget_id());
        requestParams.add("classname",chatSyncBean.getMsg_type());
        requestParams.add("content",chatSyncBean.getContent());
        requestParams.add("msg_uid",chatSyncBean.getMsg_uid());
        requestParams.add("send_time",chatSyncBean.getSend_time()+"");
        return unclePost(getURL(UrlPools.URL_MESSAGE_CHAT_CONTENT_SYNC), requestParams, BaseResponse.class);
    }

    /**
     * 关注和取消关注
     * @return
     */
    public Object focusAdd(String to_uid) throws HttpException{
        RequestParams requestParams=new RequestParams();
        // A single to_uid is the only parameter; the reply parses into FocusAddResponse.
        requestParams.add("to_uid",to_uid);
        return unclePost(getURL(UrlPools.URL_FOCUS_ADD), requestParams,FocusAddResponse.class);
    }

    /**
     * 我的关注
     * @return
     */
    public Object focusMyFocusList(int page) throws HttpException{
        RequestParams requestParams=new RequestParams();
        requestParams.add("page",page+"");
        // focusMyFocusList and focusFocusMeList differ only in the endpoint, and both reuse
        // MyVisitResponse from the visit lists.
        return unclePost(getURL(UrlPools.URL_FOCUS_MY_FOCUS_LIST), requestParams,MyVisitResponse.class);
    }

    /**
     * 关注我的
     * @return
     * @param page
     */
    public Object focusFocusMeList(int page) throws HttpException{
        RequestParams requestParams=new RequestParams();
        requestParams.add("page",page+"");
        return unclePost(getURL(UrlPools.URL_FOCUS_FOCUS_ME_LIST), requestParams,MyVisitResponse.class);
    }

    public Object homeInvite(String type,String toUid) throws HttpException{
        RequestParams requestParams=new RequestParams();
        // type and to_uid are both forwarded as given strings.
        requestParams.add("type",type);
        requestParams.add("to_uid",toUid);
        return unclePost(getURL(UrlPools.URL_HOME_INVITE), requestParams, BaseResponse.class);
    }

    /**
     * 添加微信
     * @return
     */
    public Object weixinAdd(String weixinMark,String weixinImage) throws HttpException{
        RequestParams requestParams=new RequestParams();
        // weixinMark goes under weixin and weixinImage under image.
        requestParams.add("weixin",weixinMark);
        requestParams.add("image",weixinImage);
        return unclePost(getURL(UrlPools.URL_WEIXIN_ADD), requestParams,BaseResponse.class);
    }

    /**
     * 微信查看
     * @param to_uid
     * @return
     */
    public Object weixinLook(String to_uid) throws HttpException{
        RequestParams requestParams=new RequestParams();
        requestParams.add("to_uid",to_uid);
        // Only to_uid is sent, and the reply parses into WeixinLookResponse.
        return unclePost(getURL(UrlPools.URL_WEIXIN_LOOK), requestParams, WeixinLookResponse.class);
    }
    /**
     * 金币支付
     * @param to_uid
     * @param type
     * @return
     */
    public Object payGold(String to_uid,int type) throws HttpException{

        RequestParams requestParams=new RequestParams();
        requestParams.add("to_uid",to_uid);
        // type is an int sent as text, so 2 becomes "2".
        requestParams.add("type",type+"");
        return unclePost(getURL(UrlPools.URL_PAY_GOLD), requestParams, PayGoldResponse.class);
    }

    /**
     * 选择不同的金币支付方式
     * @return
     */
    public Object payAccount(int subject) throws HttpException{
        RequestParams requestParams=new RequestParams();
        // subject is an int sent as decimal text, and the reply uses PayGoldResponse like payGold.
        requestParams.add("subject",subject+"");
        return unclePost(getURL(UrlPools.URL_PAY_ACCOUNT), requestParams, PayGoldResponse.class);
    }

    /**
     * 判断选择标签是否需要花费金币
     * @return
     */
    public Object homeJudgeCostSelectTag() throws HttpException {
        // Sends no parameters and parses into JudgeCostGoldResponse.
        return unclePost(getURL(UrlPools.URL_HOME_JUDGE_COST_SELECT_TAG), null, JudgeCostGoldResponse.class);
    }

    /**
     * 用户搜索
     * @param userid
     * @return
     */
    public Object searchUser(String userid) throws HttpException{
        RequestParams requestParams=new RequestParams();
        // The search value is sent under userid.
        requestParams.add("userid",userid);
        return unclePost(getURL(UrlPools.URL_SEARCH_MEMBER), requestParams, SearchUserResponse.class);
    }

    /**
     * 获取系统通知
     * @return
     */
    public Object homeSystem() throws HttpException{
        // Sends no parameters; the reply parses into SettingResponse.
        return unclePost(getURL(UrlPools.URL_HOME_SYSTEM), null, SettingResponse.class);
    }

    /**
     * 聊天 打招呼
     * @return
     */
    public Object getChatHelloChoose() throws HttpException{
        // Takes no arguments and parses into ChatHelloChooseResponse.
        return unclePost(getURL(UrlPools.URL_CHAT_HELLO_CHOOSE), null, ChatHelloChooseResponse.class);
    }
    /**
     * setChatHelloChoose and deleteChatHelloChoose each send one int obj_id as text and differ
     * only in the endpoint; addChatHelloChoose sends the new content instead.
     */
    public Object setChatHelloChoose(int obj_id) throws HttpException{
        RequestParams requestParams=new RequestParams();
        requestParams.add("obj_id",obj_id+"");
        return unclePost(getURL(UrlPools.URL_SET_CHAT_HELLO_CHOOSE), requestParams, BaseResponse.class);
    }
    public Object addChatHelloChoose(String content) throws HttpException{
        RequestParams requestParams=new RequestParams();
        requestParams.add("content",content);
        return unclePost(getURL(UrlPools.URL_ADD_CHAT_HELLO_CHOOSE), requestParams, BaseResponse.class);
    }
    public Object deleteChatHelloChoose(int obj_id) throws HttpException{
        RequestParams requestParams=new RequestParams();
        requestParams.add("obj_id",obj_id+"");
        return unclePost(getURL(UrlPools.URL_DELETE_CHAT_HELLO_CHOOSE), requestParams, BaseResponse.class);
    }

    //获取Token
    public Object getOssToken(String url) throws HttpException {
        // url is a path handed to getURL rather than a UrlPools constant chosen here, so the
        // caller decides which endpoint is used.
        return unclePost(getURL(url), null, GetOssStsTokenResponse.class);
    }

    public Object getOssToken(String url,String token) throws HttpException {
        // Same as the one-argument form, except that the caller's token is embedded through
        // getUrlSetToken.
        return unclePost(getUrlSetToken(url,token), null, GetOssStsTokenResponse.class);
    }

    //获取上传配置
    public Object getUpConfig(int type) throws HttpException {
        RequestParams params = new RequestParams();
        // The int type is sent as decimal text, and the reply parses into UploadConfigResponse.
        params.add("type", type + "");
        return unclePost(getURL(UrlPools.URL_UP_CONFIG), params, UploadConfigResponse.class);
    }


    /**
     * 崩溃日志
     */
    public Object crashLog(String log) throws HttpException {
        RequestParams params = new RequestParams();
        // to_uid is read from SpUtils under user_id with an empty default. The cast to String
        // expects the stored value to be a string.
        params.add("to_uid", (String) SpUtils.get("user_id", "", mContext));
        params.add("log", log);
        return unclePost(getURL(UrlPools.URL_CRASH_LOG), params, BaseResponse.class);
    }

    public Object postClickTag(String token, String obj_id, String toUid, String tagId) throws HttpException {
        String uri = getURL(UrlPools.URL_TAG_CLICK);
        RequestParams params = new RequestParams();
        // Unlike tagClick, the token travels as a body field, module is fixed to "1", and the
        // values come as separate strings rather than a TagSelectBean.
        params.add("token", token);
        params.add("module", "1");
        params.add("obj_id", obj_id);
        params.add("to_uid", toUid);
        params.add("tagid", tagId);
        return unclePost(uri, params, BaseResponse.class);
    }

    /**
     * 请求H5页面
     */
    public Object requestH5(String url, String key, String value) throws HttpException {
        // The user-agent interception flag is switched on only for this one call. The reset below
        // runs in a finally block, so it also runs when unclePost throws HttpException.
        setInterceptUserAgent(true);
        RequestParams params = new RequestParams();
        params.add(key, value);
        // result is declared before the try so it can be returned after the finally block has
        // reset the flag.
        Object result;
        try {
            // This is the only call here that uses the two-argument unclePost, with no response
            // class. It is also the only one that passes true as a second argument to getURL.
            result = unclePost(getURL(url, true), params);
        } finally {
            setInterceptUserAgent(false);
        }
        return result;
    }

    /**
     * 最大的网络请求
     *
     * @param url
     * @param postdataList
     * @param postKeyList
     * @param postValueList
     * @return
     * @throws HttpException
     */
    public Object requestNet(String url, List<PostdataBean> postdataList, List<String> postKeyList, List<String> postValueList, Class<?> cls) throws HttpException {
        // The first branch applies only when postdataList has entries and both key lists are null
        // or empty. Each PostdataBean contributes one key and value, in list order.
        if (postdataList != null && postdataList.size() > 0 && (postKeyList == null || postKeyList.size() == 0) && (postValueList == null || postValueList.size() == 0)) {
            RequestParams params = new RequestParams();
            for (int i = 0; i < postdataList.size(); i++) {
                params.add(postdataList.get(i).getKey(), postdataList.get(i).getValue());
            }
            return unclePost(getURL(url), params, cls);
        } else if ((postdataList == null || postdataList.size() == 0) && (postKeyList != null && postKeyList.size() > 0) && (postValueList != null && postValueList.size() > 0)) {
            RequestParams params = new RequestParams();
            for (int i = 0; i < postKeyList.size(); i++) {
                params.add(postKeyList.get(i), postValueList.get(i));
            }
            return unclePost(getURL(url), params, cls);
        } else {
            // Every other combination posts with null params. A non-empty postdataList together
            // with a non-empty postKeyList matches neither branch, so both sets are dropped, and
            // so is a non-empty postKeyList paired with an empty postValueList.
            return unclePost(getURL(url), null, cls);
        }
    }

    /**
     * These overloads fill the unused arguments with null and go through the five-argument
     * requestNet. The ones without a Class argument default to BaseResponse.class.
     */
    public Object requestNet(Class<?> cls, String url) throws HttpException {
        return requestNet(url, null, null, null, cls);
    }

    public Object requestNet(Class<?> cls, String url, List<PostdataBean> postdataList) throws HttpException {
        return requestNet(url, postdataList, null, null, cls);
    }

    public Object requestNet(Class<?> cls, String url, List<String> postKeyList, List<String> postValueList) throws HttpException {
        return requestNet(url, null, postKeyList, postValueList, cls);
    }

    public Object requestNet(String url) throws HttpException {
        return requestNet(url, null, null, null, BaseResponse.class);
    }

    public Object requestNet(String url, List<PostdataBean> postdataList) throws HttpException {
        return requestNet(url, postdataList, null, null, BaseResponse.class);
    }

    public Object requestNet(String url, List<String> postKeyList, List<String> postValueList) throws HttpException {
        return requestNet(url, null, postKeyList, postValueList, BaseResponse.class);
    }

    public Object requestCallback(String url, List<CallbackAjaxRequestBean.PostDataBean> postData) throws HttpException {
        String uri = getURL(url);
        // A null list posts null params, but an empty list posts an empty RequestParams, unlike
        // requestNet, which treats an empty postdataList like null.
        if (postData != null) {
            RequestParams params = new RequestParams();
            for (int i = 0; i < postData.size(); i++) {
                params.add(postData.get(i).getKey(), postData.get(i).getValue());
            }
            return unclePost(uri, params, BaseResponse.class);
        } else {
            return unclePost(uri, null, BaseResponse.class);
        }
    }


    public Object requestNet(RequestBean requestBean) throws HttpException {
        RequestParams params = new RequestParams();
        // getPost_data() must be non-null, since the loop calls size() on it; an empty list posts
        // an empty RequestParams. The reply is always parsed as BaseResponse.
        for (int i = 0; i < requestBean.getPost_data().size(); i++) {
            params.add(requestBean.getPost_data().get(i).getKey(), requestBean.getPost_data().get(i).getValue());
        }
        return unclePost(getURL(requestBean.getUrl()), params, BaseResponse.class);
    }

    public Object requestNet(RequestBean requestBean,List<String> postValue) throws HttpException {
        RequestParams params = new RequestParams();
        // Keys come from the bean's postkey list and values from postValue by position, so
        // postValue must be at least as long as getPostkey() or get(i) throws.
        for (int i = 0; i < requestBean.getPostkey().size(); i++) {
            params.add(requestBean.getPostkey().get(i), postValue.get(i));
        }
        return unclePost(getURL(requestBean.getUrl()), params, BaseResponse.class);
    }


    /**
     * Sends one file as a multipart upload with the caller's token in the URL and userid and type
     * as extra parameters. The method returns once xUtils has queued the request, and the outcome
     * reaches the listener later through listener.onFinished.
     */
    public void uploadFile(String token,String userID, String type, String filePath, final OnUploadListener listener) {
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(
                getUrlSetToken(UrlPools.URL_UPLOAD_FILE,token));
        params.setMultipart(true);
        // 60 * 1000 is 60000 milliseconds, so connecting may take up to one minute before the
        // request fails.
        params.setConnectTimeout(60 * 1000);
        // Sets xUtils' loading update span to 1000 milliseconds, which governs how often onLoading
        // is invoked while the body is sent.
        params.setLoadingUpdateMaxTimeSpan(1000);
        params.addParameter("userid", userID);
        params.addParameter("type", type);
        // The path is wrapped in a File without checking that it exists, and it becomes the
        // multipart part named file.
        params.addBodyParameter("file", new File(filePath));

        x.http().post(params, new org.xutils.common.Callback.ProgressCallback<String>() {
            // Both flags belong to this one callback instance, so each upload tracks its own
            // outcome. isSuccess marks a confirmed good upload, and isReported marks that
            // onSuccess or onError has already called the listener.
            private boolean isSuccess = false;
            private boolean isReported = false;

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                // onStarted and onLoading are forwarded to the listener unchanged, while onWaiting
                // is ignored.
                listener.onStarted();

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                listener.onLoading(total, current, isDownloading);
            }

            @SuppressWarnings("static-access")
            @Override
            public void onSuccess(String result) {
                CLog.e(TAG, "... aaaadsdsdasd  " + result);
                // isReported is set before parsing, so any response that reaches onSuccess, good
                // or bad, counts as reported.
                isReported = true;
                try {
                    // jsonToBean throws HttpException when the body cannot be parsed into
                    // UploadResponse. The catch below then hands the raw response text to the
                    // listener.
                    UploadResponse uploadResponse = jsonToBean(result, UploadResponse.class);
                    if (uploadResponse.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                        // Only a response whose ok equals UrlPools.UNCLE_SUCCESS_CODE counts as
                        // success, and the stored path from its data is passed as the third
                        // argument. isSuccess is set after the listener call returns.
                        listener.onFinished(true, uploadResponse, uploadResponse.getData().getPath());
                        isSuccess = true;
                    } else {
                        // A parsed response with any other ok value is passed back whole, with an
                        // empty path.
                        listener.onFinished(false, uploadResponse, "");
                    }
                } catch (HttpException e) {
                    e.printStackTrace();
                    Log.e(TAG, "onSuccess  onError: " + e.toString());
                    listener.onFinished(false, result, "");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: " + ex.toString());
                isReported = true;
                // A transport error passes its toString() text as the second argument, with an
                // empty path.
                listener.onFinished(false, ex.toString(), "");
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                Log.e(TAG, "onFinished: llllllllllll ");
                // xUtils calls onFinished last on every path: success, error and cancel. The
                // isSuccess check keeps a good upload from also being reported as a failure. After
                // onError, or after a response whose ok is not 1, the listener has already
                // received one failure call, so no second one is sent here.
                if (!isSuccess && !isReported) {
                    listener.onFinished(false, true, "");
                }
            }
        });
    }


    /**
     * Uploads several files in one multipart request built with getURL, without userid or type
     * parameters. The server's list of stored paths comes back to the listener joined into one
     * string.
     */
    public void uploadFileMore(String[] filePathList, final OnUploadListener listener) {
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(
                getURL(UrlPools.URL_UPLOAD_MORE));
        params.setMultipart(true);
        params.setConnectTimeout(60 * 1000);
        params.setLoadingUpdateMaxTimeSpan(1000);

        if (filePathList != null) {
            for (int i = 0; i < filePathList.length; i++) {
                // Each path adds another part under the same name file[], in array order, so three
                // paths give three file[] parts. A null array adds none, and the request is still
                // sent.
                params.addBodyParameter("file[]", new File(filePathList[i]));
            }
        }
        // The null check sits in the loop condition, so a null array logs nothing instead of
        // throwing.
        for (int i = 0; filePathList != null && i < filePathList.length; i++) {
            Log.e(TAG, "uploadFileMore: " + filePathList[i]);
        }

        x.http().post(params, new org.xutils.common.Callback.ProgressCallback<String>() {
            private boolean isSuccess = false;
            private boolean isReported = false;

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                listener.onStarted();

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                listener.onLoading(total, current, isDownloading);
            }

            @SuppressWarnings("static-access")
            @Override
            public void onSuccess(String result) {
                CLog.e(TAG, "... aaaadsdsdasd  " + result);
                try {
                    UploadMoreResponse uploadMoreResponse = jsonToBean(result, UploadMoreResponse.class);
                    // On success the path list is joined with ";" and no trailing separator. Paths
                    // a.jpg, b.jpg and c.jpg give "a.jpg;b.jpg;c.jpg", a single path gives just
                    // that path, and an empty list gives an empty string.
                    if (uploadMoreResponse.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < uploadMoreResponse.getData().getPath().size(); i++) {
                            sb.append(uploadMoreResponse.getData().getPath().get(i));

                            if (i != uploadMoreResponse.getData().getPath().size() - 1) {
                                sb.append(";");
                            }
                        }
                        listener.onFinished(true, uploadMoreResponse, sb.toString());
                        // Unlike uploadFile, the success branch sets only isSuccess, and each
                        // failure branch sets isReported, so either flag silences the fallback in
                        // onFinished.
                        isSuccess = true;
                    } else {
                        isReported = true;
                        // A rejected response is passed back with a null third argument, where
                        // uploadFile passes an empty string.
                        listener.onFinished(false, uploadMoreResponse, null);
                    }
                } catch (HttpException e) {
                    e.printStackTrace();
                    isReported = true;
                    listener.onFinished(false, result, null);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: " + ex.toString());
                isReported = true;
                // The error text is passed as both the second and the third argument.
                listener.onFinished(false, ex.toString(), ex.toString());
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                Log.e(TAG, "onFinished: llllllllllll ");
                if (!isSuccess && !isReported) {
                    // As in uploadFile, a failure already reported by onSuccess or onError is not
                    // reported again; otherwise this call is sent, with "完成" as the second
                    // argument.
                    listener.onFinished(false, "完成", "");
                }
            }
        });
    }

    /**
     * Same request and callback handling as the array-only uploadFileMore, except that the
     * caller's token is embedded with getUrlSetToken and upType is sent as the up_type parameter.
     */
    public void uploadFileMore(String token,String[] filePathList,int upType, final OnUploadListener listener) {
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(
                getUrlSetToken(UrlPools.URL_UPLOAD_MORE,token));
        params.setMultipart(true);
        params.setConnectTimeout(60 * 1000);
        params.setLoadingUpdateMaxTimeSpan(1000);
        // upType is handed to addParameter as an int, without the + "" conversion that the
        // RequestParams-based calls use.
        params.addParameter("up_type",upType);

        if (filePathList != null) {
            for (int i = 0; i < filePathList.length; i++) {
                params.addBodyParameter("file[]", new File(filePathList[i]));
            }
        }
        for (int i = 0; filePathList != null && i < filePathList.length; i++) {
            Log.e(TAG, "uploadFileMore: " + filePathList[i]);
        }

        x.http().post(params, new org.xutils.common.Callback.ProgressCallback<String>() {
            private boolean isSuccess = false;
            private boolean isReported = false;

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                listener.onStarted();

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                listener.onLoading(total, current, isDownloading);
            }

            @SuppressWarnings("static-access")
            @Override
            public void onSuccess(String result) {
                CLog.e(TAG, "... aaaadsdsdasd  " + result);
                try {
                    UploadMoreResponse uploadMoreResponse = jsonToBean(result, UploadMoreResponse.class);
                    if (uploadMoreResponse.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                        StringBuilder sb = new StringBuilder();
                        // The stored paths are joined with ";" exactly as in the array-only
                        // overload, with no separator after the last one.
                        for (int i = 0; i < uploadMoreResponse.getData().getPath().size(); i++) {
                            sb.append(uploadMoreResponse.getData().getPath().get(i));
                            if (i != uploadMoreResponse.getData().getPath().size() - 1) {
                                sb.append(";");
                            }
                        }
                        listener.onFinished(true, uploadMoreResponse, sb.toString());
                        isSuccess = true;
                    } else {
                        isReported = true;
                        listener.onFinished(false, uploadMoreResponse, null);
                    }
                } catch (HttpException e) {
                    e.printStackTrace();
                    isReported = true;
                    listener.onFinished(false, result, null);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: " + ex.toString());
                isReported = true;
                listener.onFinished(false, ex.toString(), ex.toString());
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                Log.e(TAG, "onFinished: llllllllllll ");
                if (!isSuccess && !isReported) {
                    listener.onFinished(false, "完成", "");
                }
            }
        });
    }
    /**
     * Performs the same multipart file[] upload as uploadFileMore but returns xUtils' Cancelable
     * so the caller can abort. Cancelling leaves both flags false, so the listener gets the
     * fallback failure call from onFinished.
     */
    public org.xutils.common.Callback.Cancelable uploadFileMoreWithCancel(String token,String[] filePathList, final OnUploadListener listener) {
        org.xutils.http.RequestParams params;
        // A null or empty token falls back to getURL, and any other token is embedded with
        // getUrlSetToken.
        if(TextUtils.isEmpty(token)){
            params=new org.xutils.http.RequestParams(getURL(UrlPools.URL_UPLOAD_MORE));
        }else{
            params = new org.xutils.http.RequestParams(getUrlSetToken(UrlPools.URL_UPLOAD_MORE,token));
        }

        // No connect timeout or loading update span is set here, so xUtils' defaults apply, unlike
        // the other uploads, which set 60000 ms and 1000 ms.
        params.setMultipart(true);
        if (filePathList != null) {
            for (int i = 0; i < filePathList.length; i++) {
                params.addBodyParameter("file[]", new File(filePathList[i]));
            }
        }
        for (int i = 0; filePathList != null && i < filePathList.length; i++) {
            Log.e(TAG, "uploadFileMore: " + filePathList[i]);
        }

        org.xutils.common.Callback.Cancelable cancelable = x.http().post(params, new org.xutils.common.Callback.ProgressCallback<String>() {
            private boolean isSuccess = false;
            private boolean isReported = false;

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                listener.onStarted();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                listener.onLoading(total, current, isDownloading);
            }

            @SuppressWarnings("static-access")
            @Override
            public void onSuccess(String result) {
                CLog.e(TAG, "... upload on success result = " + result);
                try {
                    UploadMoreResponse uploadMoreResponse = jsonToBean(result, UploadMoreResponse.class);
                    if (uploadMoreResponse.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < uploadMoreResponse.getData().getPath().size(); i++) {
                            sb.append(uploadMoreResponse.getData().getPath().get(i));
                            if (i != uploadMoreResponse.getData().getPath().size() - 1) {
                                sb.append(";");
                            }
                        }
                        listener.onFinished(true, uploadMoreResponse, sb.toString());
                        isSuccess = true;
                    } else {
                        isReported = true;
                        listener.onFinished(false, uploadMoreResponse, null);
                    }
                } catch (HttpException e) {
                    e.printStackTrace();
                    isReported = true;
                    listener.onFinished(false, result, null);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: " + ex.toString());
                isReported = true;
                listener.onFinished(false, ex.toString(), ex.toString());
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                Log.e(TAG, "onFinished: llllllllllll ");
                if (!isSuccess && !isReported) {
                    listener.onFinished(false, "完成", "");
                }
            }
        });
        // The Cancelable is returned as soon as the request is queued, before any callback has
        // run.
        return cancelable;
    }

    /**
     * Downloads url into the file at path with an xUtils GET. It returns immediately and reports
     * nothing to the caller: it only logs the saved file's absolute path on success or prints the
     * stack trace on error.
     */
    public void downloadFile(String url, String path) {
        org.xutils.http.RequestParams requestParams = new org.xutils.http.RequestParams(url);
        // setSaveFilePath makes xUtils write the response body to path and hand the resulting File
        // to onSuccess.
        requestParams.setSaveFilePath(path);
        x.http().get(requestParams, new org.xutils.common.Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @SuppressWarnings("static-access")
            @Override
            public void onSuccess(File result) {
                CLog.d(TAG, "... [][][][]  " + result.getAbsolutePath());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                CLog.d(TAG, "...  [][][] load fail ");

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }


    public Object testDialogMultiple() throws HttpException {
        // Posts no parameters to URL_TEST_DIALOG_MULTIPLE and parses the reply into BaseResponse.
        return unclePost(getURL(UrlPools.URL_TEST_DIALOG_MULTIPLE), null, BaseResponse.class);
    }

}
