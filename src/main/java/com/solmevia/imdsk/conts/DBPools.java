/*
 * Holds the database name and the string names of its tables and columns: user, black list,
 * friend, conversation list, emoticon package and liked items. USER_ID is a column shared across
 * tables, and each later group belongs to one table. SQL built from these must use the string
 * values, which do not always match the constant names.
 */
package com.solmevia.imdsk.conts;

public class DBPools {
    /**
     * All the tables named below live in the database with this name.
     */
    public static final String UNCLEKON_DB_NAME = "unclekon_db";

    //表格类型
    public static final String TABLE_USER = "table_user";
    public static final String TABLE_BLACK_LIST = "table_black_list";
    public static final String TABLE_FRIEND = "table_friend";
    public static final String TABLE_CONVERSATION_LIST = "table_conversation_list";
    public static final String TABLE_EMOTICON_PACKAGE = "table_emoticon_package";
    public static final String TABLE_MY_LIKE = "table_my_like";

    //公用
    public static final String USER_ID = "user_id";

    //table_user专用
    public static final String USER_NAME = "user_name";
    /**
     * These user columns are stored as text names only; this class fixes no column types.
     */
    public static final String USER_PORTRAIT = "user_portrait";
    public static final String USER_LOCATION = "user_location";
    public static final String USER_BIRTHDAY = "user_birthday";
    public static final String USER_AUDIT = "user_audit";
    public static final String USER_LABEL = "user_label";
    public static final String USER_SIGNATURE = "user_signature";
    public static final String USER_EMAIL = "user_email";
    public static final String USER_SEX = "user_sex";

    //table_black_list专用
    public static final String BLACK_STATUS = "black_status";
    /**
     * BLACK_USER_ID names the blocked user, kept apart from the shared USER_ID column.
     */
    public static final String BLACK_TIMESTAMP = "black_timestamp";
    public static final String BLACK_USER_ID = "black_user_id";

    //table_friend专用
    public static final String FRIEND_STATUS = "friend_status";
    public static final String FRIEND_NAME = "friend_name";
    public static final String FRIEND_NAME_SPELLING = "friend_name_spelling";
    public static final String FRIEND_ID = "friend_id";
    public static final String FRIEND_REGION = "friend_region";
    public static final String FRIEND_SEX = "friend_sex";
    public static final String FRIEND_PORTRAIT_URI = "friend_portrait_uri";
    public static final String FRIEND_PHONE = "friend_phone";
    /**
     * The value is display_name, the only friend column without the friend_ prefix.
     */
    public static final String FRIEND_DISPLAY_NAME = "display_name";
    public static final String FRIEND_DISPLAY_NAME_SPELLING = "friend_display_name_spelling";

    //table_conversation_list专用
    public static final String CONVERSATION_TYPE = "conversation_type";
    /**
     * A conversation is keyed by its type together with its id.
     */
    public static final String CONVERSATION_ID = "conversation_id";

    //table_emoticon_package
    public static final String EMOTICON_PACKAGE_OBJ_ID = "emoticon_package_obj_id";
    public static final String EMOTICON_PACKAGE_TAB = "emoticon_package_tab";
    public static final String EMOTICON_PACKAGE_TITLE = "emoticon_package_title";
    /**
     * The value is emoticon_package_icon, without the word share that the constant's name carries.
     */
    public static final String EMOTICON_PACKAGE_SHARE_ICON = "emoticon_package_icon";
    public static final String EMOTICON_PACKAGE_INTRO = "emoticon_package_intro";
    public static final String EMOTICON_PACKAGE_IS_SHARE = "emoticon_package_is_share";

    //table_my_like
    public static final String MY_LIKE_ID = "my_like_id";
    /**
     * Liked items store an id and a name.
     */
    public static final String MY_LIKE_NAME = "my_like_name";
}
