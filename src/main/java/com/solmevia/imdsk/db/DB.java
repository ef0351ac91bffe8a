/*
 * Keeps one xUtils DbManager behind a lazily created singleton, so the rest of the app can save,
 * list, check and drop entity tables through a single object. getInstance returns the shared DB,
 * and init must run before any data method, because until then mDbManager is null. init opens the
 * manager from mDaoConfig and sets a static flag, so repeated calls change nothing. unInit closes
 * the manager and clears the flag, so a later init opens it again. The data methods catch
 * DbException, print it, and then do nothing, return null or return false instead of throwing.
 */
package com.solmevia.imdsk.db;

import android.os.Environment;

import io.rong.common.RLog;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;
import org.xutils.x;

import pers.genda.util.CLog;

public class DB {

    /**数据库文件路径*/
    public final static String DB_FIEL_PATH = Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator + "unclekon.db";
    /**TAG*/
    private final static String TAG = "DB";
    /**是否初始化*/
    private static boolean sIsInitialized = false;
    /**数据库数据操作实体管理*/
    private DbManager mDbManager;
    /**常用属性配置*/
    private DbManager.DaoConfig mDaoConfig = new DbManager.DaoConfig()
            .setDbName("unclekon_db")
            .setTableCreateListener(new DbManager.TableCreateListener() {//表被创建
                // xUtils calls this when it creates a table for an entity class; here it only logs
                // the table name.
                @Override
                public void onTableCreated(DbManager db, TableEntity<?> table) {
                    CLog.e(TAG, table.getName() + "  表 被创建了");
                }
            })
            .setAllowTransaction(true)
            .setDbVersion(1)//每次更新版本都要递增  否则不会调用setDbUpgradeListener方法
            .setDbUpgradeListener(new DbManager.DbUpgradeListener() {//更新版本
                @Override
                public void onUpgrade(final DbManager db, int oldVersion, int newVersion) {
                    // Only logs, so no schema change or data migration happens on a version bump;
                    // any such work would have to go in this body.
                    CLog.e(TAG, "数据库更新 老版本号" + oldVersion + "//////新版本号" + newVersion);
                }
            })
            .setDbOpenListener(new DbManager.DbOpenListener() {//开启数据库
                @Override
                public void onDbOpened(DbManager db) {
                    // Runs on every open, so each opened manager uses write-ahead logging, which
                    // lets reads go on while a write is in progress.
                    db.getDatabase().enableWriteAheadLogging();//提高数据库的存取速度
                    CLog.e(TAG, "数据库已经开启");
                }
            });

    /**
     * Private, so the only instance is the one DBInstance creates.
     */
    private DB() {

    }

    /**
     * 单例的方式获取实例
     *
     * @return
     */
    public static DB getInstance() {
        // DBInstance is first loaded here, and the JVM runs class initialization only once, so
        // just one DB exists even if several threads call this first.
        return DBInstance.instance;
    }

    /**
     * 初始化
     *
     * @return
     */
    public DB init() {
        // A second call returns the same instance and keeps the manager that is already open
        // instead of asking xUtils for it again.
        if (sIsInitialized) {
            RLog.d(TAG, "DBManager has init");
            return DBInstance.instance;
        }
        mDbManager = x.getDb(mDaoConfig);
        sIsInitialized = true;
        return DBInstance.instance;
    }

    /**
     * 数据库操作
     *
     * @param entiy
     */
    public void save(Object entiy) {
        try {
            // A failure is only printed and the method returns normally, so callers cannot tell a
            // saved entity from a failed one.
            mDbManager.save(entiy);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除数据库
     */
    public void delectDB() {
        try {
            // Drops every table in this database, not just one.
            mDbManager.dropDb();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除表格
     *
     * @param tableClass
     */
    public void delectTable(Class<?> tableClass) {
        try {
            mDbManager.dropTable(tableClass);
        } catch (DbException e) {
            e.printStackTrace();
            CLog.d(TAG, "...   删除表异常 ");
        }
    }

    /**
     * 返回数据库单例
     *
     * @return
     */
    public DbManager getDbManager() {
        return mDbManager;
    }

    /**
     * 摧毁
     */
    public void unInit() {
        CLog.d(TAG, "...  DBManager unInit ");
        try {
            mDbManager.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The flag is cleared even when close throws, so the next init always requests a manager
        // again.
        sIsInitialized = false;
    }

    /**
     * 是否初始化
     *
     * @return
     */
    public boolean isInitialized() {
        return sIsInitialized;
    }

    /**
     * 遍历表
     *
     * @param table
     * @return
     */
    public List<?> getTableList(Class<?> table) {
        try {
            // On DbException this returns null, so callers must handle null as well as a list.
            return mDbManager.findAll(table);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 删除user表
     */
    public void dropTableUser() {
        try {
            // This method and the next three drop one fixed entity table each, which also removes
            // all of its rows.
            mDbManager.dropTable(TableUser.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除喜欢表
     */
    public void dropTableMyLike() {
        try {
            mDbManager.dropTable(TableMyLike.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除黑名单表
     */
    public void dropTableBlackList() {
        try {
            mDbManager.dropTable(TableBlack.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除会话表
     */
    public void dropTableConversationList() {
        try {
            mDbManager.dropTable(TableConversationList.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 喜欢表
     *
     * @return
     */
    public boolean hasTableMyLike() {
        // The four has* methods all delegate to hasTable with their entity class.
        return hasTable(TableMyLike.class);
    }

    /**
     * 表用户
     *
     * @return
     */
    public boolean hasTableUser() {
        return hasTable(TableUser.class);
    }

    /**
     * 黑名单表
     *
     * @return
     */
    public boolean hasTableBlackList() {
        return hasTable(TableBlack.class);
    }

    /**
     * 会话表
     *
     * @return
     */
    public boolean hasTableConversationList() {
        return hasTable(TableConversationList.class);
    }

    /**
     * 是否存在表
     *
     * @param className
     * @return
     */
    private boolean hasTable(Class<?> className) {
        try {
            // findFirst reads a single row, so the result means "has at least one row": an
            // existing but empty TableUser table gives false, and so does a DbException.
            if (mDbManager.selector(className).findFirst() != null) {
                return true;
            } else {
                CLog.d(TAG, "...  没有表 " + className.getSimpleName());
                return false;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 内部类实例化DB
     */
    private static class DBInstance {
        /**
         * Created when DBInstance is first touched, which happens only through getInstance or
         * init.
         */
        private static DB instance = new DB();
    }

}
