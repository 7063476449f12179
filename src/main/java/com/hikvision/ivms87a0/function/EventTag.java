/*
 * Holds only public static final String constants and no logic. Nearly every value is the same
 * text as its constant's name, and no two values are equal. Each is a compile-time constant, so
 * the Java compiler copies the literal into every class that uses it, and a changed value takes
 * effect there only after those classes are recompiled.
 */
package com.hikvision.ivms87a0.function;

/**
 * Comparing these strings with equals matches on exact, case-sensitive text. Referring to the
 * constant rather than retyping its value keeps both sides of a comparison in step.
 */
public class EventTag {
    public static final String TAG_COMMENT_CHULI="TAG_COMMENT_CHULI";

	public static final String TAG_TUI_SONG_DIANJI = "TAG_TUI_SONG_DIANJI";

    public static final String FINISH_ACT = "FINISH_ACT";

    public static final String RETURN_ACTIVITY_FINISH = "RETURN_ACTIVITY_FINISH";

    public static final String TAG_RandomDetailAct_FINISH = "TAG_RandomDetailAct_FINISH";

    public static final String TAG_STORE_PIC_CLICK = "TAG_STORE_PIC_CLICK";

    
    public static final String TAG_STORE_MODE_MOD = "TAG_STORE_MODE_MOD";
    
    public static final String TAG_STORE_BAOJINGLIANDONG = "TAG_STORE_BAOJINGLIANDONG";
    
    public static final String TAG_STORE_MODE_ADD = "TAG_STORE_MODE_ADD";
    
    public static final String TAG_STORE_MODE_CHANGED = "TAG_STORE_MODE_CHANGED";

    public static final String TAG_STORE_MODE_COMMIT = "TAG_STORE_MODE_COMMIT";
    
    public static final String TAG_STORE_TREE_SELECT = "TAG_STORE_TREE_SELECT";
    
    public static final String TAG_STORE_MODE_CHECK_CHANGE = "TAG_STORE_MODE_CHECK_CHANGE";
    
    public static final String TAG_STORE_LIST_UPDATE = "TAG_STORE_LIST_UPDATE";

    public static final String TAG_VIDEO_PLAY_DEVICE = "TAG_VIDEO_PLAY_DEVICE";
    
    public static final String TAG_MESSAGE_COME = "TAG_MESSAGE_COME";
    
    public static final String TAG_UPDATE_PASSWORD_SUCCESS = "TAG_UPDATE_PASSWORD_SUCCESS";
    
    public static final String TAG_UPDATE_PASSWORD_CANCEL = "TAG_UPDATE_PASSWORD_CANCEL";

    public final static String SIGN_HOME_RESURE="SIGN_HOME_RESURE";
    public final static String SIGN_StatisticsFragment_RESURE="SIGN_StatisticsFragment_RESURE";

    public static final String TAG_REFRESH_TODO = "TAG_REFRESH_TODO";

    public static final String PUSH_FIRST_ITEM = "PUSH_FIRST_ITEM";

    public static final String TAG_UPDATE_DEVICE_LIST = "TAG_UPDATE_DEVICE_LIST";

  public static final String TAG_Verify_SUCCESS="TAG_Verify_SUCCESS";
  
    /**
     * The value ends in lower-case cancel while the name ends in CANCEL, so only this constant,
     * not its name, gives the text that will match.
     */
    public static final String TAG_VerifyDialog_CANCEL="TAG_VerifyDialog_cancel";
    
    public static final String TAG_UPDATE_PWD_ONDESTORY="TAG_UPDATE_PWD_ONDESTORY";
    public static final String TAG_TodoListAct_REFRESH="TAG_TodoListAct_REFRESH";
    public static final String TAG_TodoListFrg_REFRESH="TAG_TodoListFrg_REFRESH";
    public static final String TAG_VIDEO_REFRESH_MY_COLLECTION="TAG_VIDEO_REFRESH_MY_COLLECTION";
    public static final String TAG_VIDEO_REFRESH_DEVICE_LIST="TAG_VIDEO_REFRESH_DEVICE_LIST";
    public static final String TAG_VIDEO_REFRESH_RECENTLY="TAG_VIDEO_REFRESH_RECENTLY";

    /**
     * Name and value differ here: the name reads DELEE but the value reads DELETE, and matching is
     * always on the value.
     */
    public static final String TAG_DELEE_POSITION="TAG_DELETE_POSITION";

    public static final String TAG_update_kaopin_time="TAG_update_kaopin_time";
    public static final String TAG_update_keliu_store_area="TAG_update_keliu_store_area";

    public static final String TAG_REFRESH_VIPINFO_SUCCESS = "TAG_REFRESH_VIPINFO_SUCCESS";

    public static final String TAG_HOME_HIDE_UNREAD = "TAG_HOME_HIDE_UNREAD";

    /**
     * TAG_DEVICE_WIFI_ADD is a prefix of the next value, so the two are told apart only by a
     * whole-string equals test, not by startsWith.
     */
    public static final String TAG_DEVICE_WIFI_ADD="TAG_DEVICE_WIFI_ADD";
    public static final String TAG_DEVICE_WIFI_ADD_Success="TAG_DEVICE_WIFI_ADD_Success";


    public static final String TAG_STOTRE_COLLECT_SUCCESS="TAG_STOTRE_COLLECT_SUCCESS";
    public static final String TAG_HANDWRITE_DOWN="TAG_HANDWRITE_DOWN";
    public static final String TAG_BACK_TO_WANGGUAN_LIST="TAG_BACK_TO_WANGGUAN_LIST";
    public static final String TAG_BACK_TO_STORE="TAG_BACK_TO_STORE";
    public static final String TAG_ADD_MORE="TAG_ADD_MORE";

    public static final String TAG_MOVE_AND_SHOW_MAP="TAG_MOVE_AND_SHOW_MAP";

	public static final String TAG_VIDEO_PLAY_MY_COLLECTION = "TAG_VIDEO_PLAY_MY_COLLECTION";

	public static final String TAG_VIDEO_PLAY_RECENT = "TAG_VIDEO_PLAY_RECENT";

	public static final String TAG_REFRESH_FIND = "TAG_REFRESH_FIND";

	public static final String TAG_REFRESH_MYINFO_COLLECTION = "TAG_REFRESH_MYINFO_COLLECTION";

	public static final String TAG_HANDWRITEVIEW_PICTURE_CLICKED = "TAG_HANDWRITEVIEW_PICTURE_CLICKED";

	/**
	 * This value is also a prefix of TAG_PATTERN_CLOSE_LOCK_SET below, so the same whole-string
	 * matching rule applies to the pair.
	 */
	public static final String TAG_PATTERN_CLOSE_LOCK = "TAG_PATTERN_CLOSE_LOCK";

	public static final String TAG_PATTERN_CLOSE_LOCK_SET = "TAG_PATTERN_CLOSE_LOCK_SET";

	/**
	 * The four PLAY_BACK values share one long prefix and differ only in their last word, so each
	 * must be matched in full.
	 */
	public static final String TAG_PLAY_BACK_PLAY_CLICK = "TAG_PLAY_BACK_PLAY_CLICK";
	public static final String TAG_PLAY_BACK_PLAY_FIRST = "TAG_PLAY_BACK_PLAY_FIRST";
	public static final String TAG_PLAY_BACK_REFRESH_CLOUD = "TAG_PLAY_BACK_REFRESH_CLOUD";
	public static final String TAG_PLAY_BACK_REFRESH_LOCAL = "TAG_PLAY_BACK_REFRESH_LOCAL";
	
	/**
	 * A constant appended here needs a value not already used above, since two equal values could
	 * not be told apart by any comparison.
	 */
	public static final String TAG_USER = "TAG_USER";

}
