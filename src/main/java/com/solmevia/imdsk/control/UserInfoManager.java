/*
 * Keeps the signed-in user's profile, like list, black list and conversation list in a local
 * database. Each list is fetched from the server the first time and read from its table after
 * that. init creates the shared instance, and openDB must run before the other calls, because it
 * opens the DB and starts the worker HandlerThread that most public methods post onto. Per-list
 * sync flags, saved through SpUtils under "getAllUserInfoState", decide whether a getter reads the
 * table or goes to the network. Saving a server result drops the old table, saves the rows and
 * then records the flag. Results reach callers through ResultCallback, which reposts success and
 * error onto the main thread.
 */
package com.solmevia.imdsk.control;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.db.DB;
import com.solmevia.imdsk.db.TableBlack;
import com.solmevia.imdsk.db.TableConversationList;
import com.solmevia.imdsk.db.TableMyLike;
import com.solmevia.imdsk.db.TableUser;
import com.solmevia.imdsk.entity.global.UncleUserInfo;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.ErrorResponse;
import com.solmevia.imdsk.net.uncle_response.information.GetBlackListResponse;
import com.solmevia.imdsk.net.uncle_response.information.GetMyLikeListResponse;
import com.solmevia.imdsk.net.uncle_response.information.GetUserInfoResponse;
import com.solmevia.imdsk.net.uncle_response.information.VisitorResponse;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import pers.genda.util.AppInfoUtil;
import pers.genda.util.CLog;
import pers.genda.util.SpUtils;

public class UserInfoManager {
    private static final String TAG = "UserInfoManager";
    private final Context mContext;
    private static UserInfoManager sInstance;
    /**
     * Sync flag codes. Each one is kept in mSyncStateList as its decimal string, so
     * SYNC_BLACK_LIST is stored as "3".
     */
    private static final int SYNC_USER_INFO = 1;
    private static final int SYNC_MY_LIKE = 2;
    private static final int SYNC_BLACK_LIST = 3;
    private static final int SYNC_CONVERSATION_LIST = 4;
    /**
     * Equal to the number of flag kinds. getAllUserInfo compares only the list size against it,
     * which works because syncSuccess never adds the same code twice.
     */
    private static final int ALL = 4;

    /**
     * Codes of the lists already synced. openDB replaces this list from SpUtils, syncSuccess
     * appends to it and persists it, and clearDBDatabase empties it.
     */
    private List<String> mSyncStateList = new ArrayList<>();

    private UncleAction mUncleAction;
    /**
     * Static so that the static nested ResultCallback can post to it. Each new UserInfoManager
     * replaces it with a fresh main-looper handler.
     */
    static Handler sHandler;//回调到主线程
    private DB mDB;
    private HandlerThread mWorkThread;
    private Handler mWorkHandler;

    /**
     * Only stores the context and builds the network helper. The DB and the worker thread are not
     * created until openDB.
     */
    public UserInfoManager(Context context) {
        mContext = context;
        sHandler = new Handler(Looper.getMainLooper());
        mUncleAction = new UncleAction(mContext);
    }

    /**
     * Replaces any earlier instance. getInstance returns null until this has run.
     */
    public static void init(Context context) {
        CLog.d(TAG, "...    UserInfoManager init ");
        sInstance = new UserInfoManager(context);
    }

    public static UserInfoManager getInstance() {
        return sInstance;
    }

    public DB getDB() {
        return mDB;
    }


    /**
     * 初始化数据库和工作线程
     * SharedPreferences  用来保存同步标志位
     * DB               sqlite database
     *
     */
    public void openDB() {
        CLog.d(TAG, "...   UserInfoManager openDB");
        // A new worker thread is started only when no initialized DB is held, so a second openDB
        // on an open DB starts no extra thread.
        if (mDB == null || !mDB.isInitialized()) {//db 未初始化
            mDB = DB.getInstance().init();
            mWorkThread = new HandlerThread(TAG);
            mWorkThread.start();
            mWorkHandler = new Handler(mWorkThread.getLooper());
        }

        // The flags are reloaded on every call, even when the DB was already open.
        mSyncStateList = SpUtils.getStrListValue(mContext, "getAllUserInfoState");
    }

    /**
     * 关闭数据库并停止工作线程
     */
    public void closeDB() {
        CLog.d(TAG, "...   UserInfoManager closeDB");
        // mDB is nulled after unInit, so the next openDB creates and initializes it again.
        if (mDB != null) {
            mDB.unInit();
            mDB = null;
        }

        if (mWorkThread != null) {
            // quit ends the looper, and runnables still queued are not run. mWorkHandler is
            // nulled, so the posting methods need openDB again before use.
            mWorkThread.quit();
            mWorkThread = null;
            mWorkHandler = null;
        }
    }


    ////////////////////////////               user info              ////////////////////////

    /**
     * user info data entity
     * 获取基本用户信息
     */
    public void getAllUserInfo() {
        // Both early returns happen on the caller's thread before anything is posted. Only the
        // user-info step runs in the posted task, so the other three flags must be set by their
        // own getters for the size check to ever pass.
        if (!AppInfoUtil.isNetworkConnected(mContext))
            return;
        if (mSyncStateList.size() == ALL) {
            return;
        }
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // When the flag is already set, no request is made.
                    if (!mSyncStateList.contains(SYNC_USER_INFO + "")) {//不存在
                        if (fetchUserInfoToTableFromService()) {//http get
                            CLog.d(TAG, "...   getAllUserInfo 同步 table user 成功 ");
                        } else {
                            CLog.d(TAG, "...   getAllUserInfo 同步 table user 失败 ");
                        }

                    } else {
                        CLog.d(TAG, "...  getAllUserInfo 已有 table user ");
                    }
                } catch (HttpException e) {
                    e.printStackTrace();
                    CLog.e(TAG, "...   handler thread start first login sync user info exception " + e.toString());
                }
            }

        });

    }

    //从服务器获取并插入数据库
    private boolean fetchUserInfoToTableFromService() throws HttpException {
        // A null user, meaning no session or a failed reply, makes saveUserInfoToTable return
        // false and leaves the flag unset.
        TableUser user = getUserInfoFromService();
        return saveUserInfoToTable(user);//同步插入数据库
    }

    //从服务器获取用户信息
    public TableUser getUserInfoFromService() throws HttpException {
        // Both the stored user id and the token must be non-empty; otherwise no request is sent
        // and null is returned.
        String user_id = (String) SpUtils.get("user_id", "", mContext);
        String token = (String) SpUtils.get("unclekon_token", "", mContext);
        if (!TextUtils.isEmpty(user_id) && !TextUtils.isEmpty(token)) {
            // A VisitorResponse means no profile is returned. Otherwise the request is sent a
            // second time, and that reply is read only if it is a user-info reply.
            if (mUncleAction.getUserInfo(user_id, "", "") instanceof VisitorResponse) {
                return null;
            } else {
                //get data from http response
                Object res = mUncleAction.getUserInfo(user_id, "", "");
                // A reply of any other type, or one whose ok code is not UNCLE_SUCCESS_CODE, falls
                // through to the null return.
                GetUserInfoResponse userInfoRes = res instanceof GetUserInfoResponse ? (GetUserInfoResponse) res : null;
                if (userInfoRes != null && userInfoRes.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                    GetUserInfoResponse.DataBean userInfo = userInfoRes.getData();
                    // The sex string is parsed to an int. The empty strings fill columns that this
                    // reply does not carry.
                    return new TableUser(user_id, Integer.parseInt(userInfo.getSex()), userInfo.getNickname(), userInfo.getHead_pic(), "", "", "", "", userInfo.getBirthday(), "");
                }
            }
        }
        return null;
    }

    //保存
    private boolean saveUserInfoToTable(TableUser user) {
        // The old table is dropped first, so only this one user row remains. getTableUserFromDB
        // depends on that because it takes the first row. The flag is set only after the save
        // call.
        if (user != null) {
            syncDeleteUserTable();
            mDB.save(user);
            syncUserInfoSuccess();
            return true;
        }
        return false;
    }

    /**
     * 从本地数据库获取当前用户
     */
    public TableUser getTableUserFromDB() {
        try {
            // Returns the first row, or null when the table is empty or the query throws
            // DbException.
            TableUser user = mDB.getDbManager().selector(TableUser.class).findFirst();
            if (user != null) {
                return user;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    //更新位置信息
    public void updataUserLocation(String location) {
        try {
            // Runs on the caller's thread. With no user row saved yet there is nothing to update.
            TableUser tableUser = mDB.getDbManager().findFirst(TableUser.class);
            if (tableUser != null) {
                tableUser.setUserLocation(location);
                mDB.getDbManager().update(tableUser, "user_location");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前用户信息 已同步则从本地数据库读取，否则从服务器获取
     */
    public void getCurrentUserInfo(final ResultCallback<TableUser> callback) {
        // Runs on the worker thread. The callback may be null, in which case results and failures
        // are simply dropped.
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                TableUser tableUser = null;
                // With the flag set, a missing row yields null. In that case onError is called.
                if (mSyncStateList.contains(SYNC_USER_INFO + "")) {//包含SYNC_USER_INFO  :  1
                    tableUser = getTableUserFromDB();//从本地数据库获取
                } else {
                    if (!AppInfoUtil.isNetworkConnected(mContext)) {
                        onCallBackFail(callback);
                        return;
                    }
                    try {
                        // A null result is passed to saveUserInfoToTable, which ignores it, and
                        // the null check below then reports onError.
                        tableUser = getUserInfoFromService();//从service获取 同步到本地数据库
                        saveUserInfoToTable(tableUser);
                    } catch (HttpException e) {
                        e.printStackTrace();
                        CLog.e(TAG, "...   getTableUser 从服务器获取数据异常 " + e.toString());
                        onCallBackFail(callback);
                        return;
                    }
                }

                if (tableUser != null) {
                    if (callback != null)
                        callback.onCallback(tableUser);
                } else {
                    onCallBackFail(callback);
                }
            }
        });
    }


    /**
     * 获取用户信息 通过用户id
     */
    public void getUserInfoById(final String userID, final ResultCallback<UncleUserInfo> callback) {
        // Runs on the worker thread with its own UncleAction. Any exception, including a reply
        // that is not a GetUserInfoResponse, is turned into onError. The callback is used without
        // a null check on success, so callers must pass one.
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    UncleUserInfo userInfo = null;
                    UncleAction uncleAction = new UncleAction(mContext);
                    // When the reply is not a success, onSuccess is still called, with a null
                    // result.
                    GetUserInfoResponse userResponse = (GetUserInfoResponse) uncleAction.getUserInfo(userID, "", "");//获取用户信息
                    if (userResponse != null && userResponse.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                        userInfo = new UncleUserInfo(Integer.parseInt(userResponse.getData().getSex()), userResponse.getData().getUserid(), userResponse.getData().getNickname(), userResponse.getData().getHead_pic(), userResponse.getData().getBirthday(), userResponse.getData().getVideo());
                    }
                    callback.onCallback(userInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    onCallBackFail(callback);
                }
            }
        });
    }

    /**
     * refresh rong user info cache by user id
     */
    public void refreshRongUserInfo(final String fromUserId) {
        // Fire and forget: a null result and any error are both ignored, and the RongIM cache is
        // updated only on success.
        getUserInfoById(fromUserId, new ResultCallback<UncleUserInfo>() {
            @Override
            public void onSuccess(UncleUserInfo result) {
                if (result != null)
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(fromUserId, result.getName(), Uri.parse(result.getPortraitUri())));
            }

            @Override
            public void onError(String errorStr) {

            }
        });
    }

    ////////////////////////////               my like list           ////////////////////////

    /**
     * my like list data entity
     */

    private boolean fetchMyLikeToTableFromService() throws HttpException {
        // Returns false when the service produced no rows, and the like flag then stays unset.
        List<TableMyLike> myLikeList = getMyLikeListFromService();
        return addMyLikeListToTable(myLikeList);
    }

    private List<TableMyLike> getMyLikeListFromService() throws HttpException {
        String userId = (String) SpUtils.get("user_id", "", mContext);
        List<TableMyLike> myLikeLists = new ArrayList<>();
        if (!TextUtils.isEmpty(userId)) {
            try {
                // Only the top-level fields of one reply are used, so a successful reply (code 1)
                // yields exactly one row. Every exception, including a failed request, is caught
                // here and never propagates.
                GetMyLikeListResponse res = (GetMyLikeListResponse) mUncleAction.getMyLikeList(userId);
                if (res != null) {
                    if (res.getCode() == 1)
                        myLikeLists.add(new TableMyLike(res.getUserID(), res.getUserName()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An empty list is turned into null, so callers treat "nothing fetched" and "fetch failed"
        // the same way.
        return (myLikeLists != null && myLikeLists.size() > 0) ? myLikeLists : null;
    }

    private boolean addMyLikeListToTable(List<TableMyLike> myLikeList) {
        // The table is replaced only when at least one row arrived; otherwise the existing rows
        // and the flag are left as they are.
        if (myLikeList != null && myLikeList.size() > 0) {
            syncDeleteMyLikeTable();
            mDB.save(myLikeList);
            syncMyLoveSuccess();// 记录同步完成的标志位
            return true;
        }
        return false;
    }

    /**
     * Appends a single row on the caller's thread, without dropping the table or touching the sync
     * flags.
     */
    public boolean addMyLikeToTable(TableMyLike myLike) {
        if (myLike != null) {
            mDB.save(myLike);
            return true;
        }
        return false;
    }

    private List<TableMyLike> getMyLikeListFromDB() {
        // Returns null when the table does not exist or the query fails.
        if (mDB.hasTableMyLike()) {
            try {
                return mDB.getDbManager().selector(TableMyLike.class).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取 my love 数据 如果数据库中已存在则从数据库中读取，如果没有则从服务器获取
     */
    public void getMyLikeList(final ResultCallback<List<TableMyLike>> callback) {
        // Follows the same flag-then-table-or-network path as getCurrentUserInfo, but here a fetch
        // that saves nothing is reported as onError.
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                List<TableMyLike> myLikeList = null;
                if (mSyncStateList.contains(SYNC_MY_LIKE + "")) {
                    myLikeList = getMyLikeListFromDB();
                } else {
                    if (!AppInfoUtil.isNetworkConnected(mContext)) {
                        onCallBackFail(callback);
                        return;
                    }
                    try {
                        myLikeList = getMyLikeListFromService();
                        if (!addMyLikeListToTable(myLikeList)) {
                            onCallBackFail(callback);
                            return;
                        }
                    } catch (HttpException e) {
                        e.printStackTrace();
                        onCallBackFail(callback);
                        return;
                    }
                }
                // A null or empty list read from the table produces no callback at all, not even an error.
                if (myLikeList != null && myLikeList.size() > 0)
                    if (callback != null)
                        callback.onCallback(myLikeList);
            }
        });
    }

    ////////////////////////////              conversation list       ////////////////////////

    private boolean addConversationListToTable(List<TableConversationList> conversationList) {
        // Only null is rejected. An empty list still drops the table, saves nothing and sets the
        // conversation flag.
        if (conversationList != null) {
            syncDeleteConversationListTable();
            mDB.save(conversationList);
            syncConversationListSuccess();
            return true;
        }
        return false;
    }

    /**
     * Returns null when the table is missing or the query throws.
     */
    private List<TableConversationList> getConversationListFromDB() {
        if (mDB.hasTableConversationList()) {
            try {
                return mDB.getDbManager().selector(TableConversationList.class).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 更改会话类型
     */
    public void changeConversationType(final String targetId, final int type, final ResultCallback<?> callback) {
        // Works as an upsert keyed on conversation_id: a new row is saved when none matches,
        // otherwise only the conversation_type column is updated. On success, onSuccess receives
        // null in both cases.
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    TableConversationList conversationList = mDB.getDbManager().selector(TableConversationList.class).where("conversation_id", "=", targetId).findFirst();
                    if (conversationList == null) {
                        Log.e(TAG, "run: hello 向数据库添加一个数据");
                        mDB.save(new TableConversationList(targetId, type));
                        if (callback != null)
                            callback.onCallback(null);
                    } else {
                        conversationList.setType(type);
                        mDB.getDbManager().update(conversationList, "conversation_type");
                        if (callback != null)
                            callback.onCallback(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onCallBackFail(callback);
                }
            }
        });

    }

    ////////////////////////////                    black list        ////////////////////////

    /**
     * my black list data entity 黑名单数据
     */

    private boolean fetchBlackListToTableFromService() throws HttpException {
        // False means no rows came back, and the black-list flag is then left unset.
        List<TableBlack> blackList = getBlackListFromService();
        return addBlackListToTable(blackList);
    }

    public List<TableBlack> getBlackListFromService() throws HttpException {
        String userId = (String) SpUtils.get("user_id", "", mContext);
        List<TableBlack> blackLists = new ArrayList<>();
        if (!TextUtils.isEmpty(userId)) {
            try {
                // A failed or mistyped reply is caught below and ends up as a null list.
                GetBlackListResponse res = (GetBlackListResponse) mUncleAction.getBlackList(userId);
                if (res != null) {
                    if (res.getOk() == UrlPools.UNCLE_SUCCESS_CODE)
                        for (GetBlackListResponse.ResultEntity result : res.getResult()) {
                            // Only the blocked user's id is stored; the other two columns are left
                            // null.
                            blackLists.add(new TableBlack(result.getUser().getId(), null, null));
                        }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An empty list becomes null, as in getMyLikeListFromService.
        return (blackLists != null && blackLists.size() > 0) ? blackLists : null;
    }

    private boolean addBlackListToTable(List<TableBlack> blackList) {
        // Replaces the whole table only when rows arrived, then records SYNC_BLACK_LIST.
        if (blackList != null && blackList.size() > 0) {
            syncDeleteBlackListTable();
            mDB.save(blackList);
            syncBlackListSuccess();
            return true;
        }
        return false;
    }

    /**
     * Adds one row on the caller's thread. The table is not cleared and the flags are not changed.
     */
    public boolean addBlackToTable(TableBlack black) {
        if (black != null) {
            mDB.save(black);
            return true;
        }
        return false;
    }

    /**
     * Returns null when the table is absent or the query fails.
     */
    private List<TableBlack> getBlackListFromDB() {
        if (mDB.hasTableBlackList()) {
            try {
                return mDB.getDbManager().selector(TableBlack.class).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 通过id获取黑名单对象
     */
    public TableBlack getBlackFromDB(String BlackId) {
        try {
            // Runs on the caller's thread and matches the first row whose black_user_id equals the
            // given id. It returns null when there is no match or a DbException occurs.
            TableBlack tableBlack = mDB.getDbManager().selector(TableBlack.class).where("black_user_id", "=", BlackId).findFirst();
            if (tableBlack != null) {
                return tableBlack;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 通过id删除黑名单
     */
    public void deleteBlackById(final String userID) {

        // The delete runs on the worker thread with no callback. The black-list flag is kept, so
        // later getBlackList calls still read only the table.
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                WhereBuilder b = WhereBuilder.b();
                b.and("black_user_id", "=", userID);
                try {
                    mDB.getDbManager().delete(TableBlack.class, b);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 获取 my black 数据 如果数据库中已存在则从数据库中读取，如果没有则从服务器获取
     */
    public void getBlackList(final ResultCallback<List<TableBlack>> callback) {
        // Same flow as getMyLikeList: the table when flagged, otherwise the network. A fetch that
        // saves nothing is reported as onError.
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                List<TableBlack> blackList = null;
                if (mSyncStateList.contains(SYNC_BLACK_LIST + "")) {
                    blackList = getBlackListFromDB();
                } else {
                    if (!AppInfoUtil.isNetworkConnected(mContext)) {
                        onCallBackFail(callback);
                        return;
                    }
                    try {
                        blackList = getBlackListFromService();
                        if (!addBlackListToTable(blackList)) {
                            onCallBackFail(callback);
                            return;
                        }
                    } catch (HttpException e) {
                        onCallBackFail(callback);
                        CLog.d(TAG, "getBlackList occurs HttpException e= " + e.toString());
                        return;
                    }
                }
                // Same rule: nothing is reported for a null or empty list read from the table.
                if (blackList != null && blackList.size() > 0) {
                    if (callback != null) {
                        callback.onCallback(blackList);
                    }
                }
            }
        });
    }

    ////////////////////////////        同步完成后标志位            ////////////////////////
    private void syncUserInfoSuccess() {
        // Each of these helpers records one flag code and logs it. The save methods call them only
        // after their rows are saved.
        syncSuccess(SYNC_USER_INFO);
        CLog.e(TAG, "...  同步 user info success ");
    }

    private void syncMyLoveSuccess() {
        syncSuccess(SYNC_MY_LIKE);
        CLog.e(TAG, "...  同步 my love success ");
    }

    private void syncBlackListSuccess() {
        syncSuccess(SYNC_BLACK_LIST);
        CLog.e(TAG, "...  同步 black list success ");
    }

    private void syncConversationListSuccess() {
        syncSuccess(SYNC_CONVERSATION_LIST);
        CLog.e(TAG, "...  同步 conversation list success ");
    }

    /**
     * Persists the whole list only when the code is new. For example, with ["1"] stored,
     * syncSuccess(3) saves ["1","3"], and a second syncSuccess(3) changes nothing.
     */
    private void syncSuccess(int type) {
        if (!mSyncStateList.contains(type + "")) {
            mSyncStateList.add(type + "");
            SpUtils.putStrListValue(mContext, "getAllUserInfoState", mSyncStateList);
        }
    }

    /////////////////////////////////////  清除数据库标志位 & 数据表结果操作        ////////////////////////////////////////////
    public void clearDBDatabase() {
        // Runs on the caller's thread. All four tables are dropped through DB.getInstance(), and
        // the flags are then cleared both in memory and in storage, so every getter fetches from
        // the server again.
        syncDeleteUserTable();
        syncDeleteMyLikeTable();
        syncDeleteBlackListTable();
        syncDeleteConversationListTable();
        mSyncStateList.clear();
        SpUtils.putStrListValue(mContext, "getAllUserInfoState", mSyncStateList);

    }

    /**
     * Each drop helper checks that its table exists before dropping it. They go through
     * DB.getInstance() rather than mDB.
     */
    private void syncDeleteUserTable() {
        if (DB.getInstance().hasTableUser()) {
            DB.getInstance().dropTableUser();
        }
    }

    private void syncDeleteMyLikeTable() {
        if (DB.getInstance().hasTableMyLike()) {
            DB.getInstance().dropTableMyLike();
        }
    }

    private void syncDeleteBlackListTable() {
        if (DB.getInstance().hasTableBlackList()) {
            DB.getInstance().dropTableBlackList();
        }
    }

    private void syncDeleteConversationListTable() {
        if (DB.getInstance().hasTableConversationList()) {
            DB.getInstance().dropTableConversationList();
        }
    }


    /**
     * 填充融云的用户信息缓存：先用本地数据库中的当前用户，再从服务器获取指定用户并更新
     */
    public void getUserInfoToRong(final String userId) {
        Log.e(TAG, "getUserInfoToRong: "+userId);
        // The id "rong" is skipped, and no lookup is made for it.
        if (TextUtils.equals(userId, "rong")) {
            return;
        }
        //快速加载 用户信息
        TableUser tableFromDB = getTableUserFromDB();
        if (tableFromDB != null) {
            UserInfo tmp = new UserInfo(tableFromDB.getUserId(), tableFromDB.getUserName(), Uri.parse(tableFromDB.getUserPortrait()));
            RongIM.getInstance().refreshUserInfoCache(tmp);
        }

        mWorkHandler.post(new Runnable() {
                              @Override
                              public void run() {
                                  try {
                                      UncleAction uncleAction = new UncleAction(mContext);

                                      // The first reply only gates the step: an ErrorResponse ends
                                      // the task. A second request's reply is then cast and used,
                                      // and any cast or null-data exception is caught inside.
                                      Object userInfo = uncleAction.getUserInfo(userId, "", "");
                                      if (userInfo instanceof ErrorResponse) {
                                          return;
                                      } else {
                                          try {
                                              GetUserInfoResponse userInfoRes = (GetUserInfoResponse) uncleAction.getUserInfo(userId, "", "");

                                              UserInfo tmp = new UserInfo(userInfoRes.getData().getUserid(), userInfoRes.getData().getNickname(), Uri.parse(userInfoRes.getData().getHead_pic()));
                                              //RongIM中填充数据，
                                              RongIM.getInstance().refreshUserInfoCache(tmp);
                                          } catch (Exception exception) {
                                              exception.printStackTrace();
                                          }
                                      }
                                  } catch (HttpException e) {
                                      e.printStackTrace();
                                  }
                              }
                          }
        );
    }

    /**
     * onCallback and onFail repost to sHandler, so onSuccess and onError always run on the main
     * thread. A UserInfoManager must have been constructed first so that sHandler is set.
     */
    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T result);

        public abstract void onError(String errorStr);

        public void onFail(final String errString) {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    onError(errString);
                }
            });
        }

        public void onCallback(final T t) {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    onSuccess(t);
                }
            });

        }
    }

    /**
     * Failures carry no message: onError always receives null from this path.
     */
    private void onCallBackFail(ResultCallback<?> callback) {
        if (callback != null) callback.onFail(null);
    }
}
