/*
 * Collects click event keys as public static final strings, grouped by screen under the Chinese
 * section headings, with no behaviour of their own. Every value is spelled exactly like its field
 * name, so a key seen in a report maps straight back to its constant. Field names in a class are
 * unique, so the values are unique as well, and no two actions share a key. A key has effect only
 * where a caller passes it as the key argument, for instance to ClickAgent.onEvent. Editing a
 * value changes the id that gets sent, not just a label.
 */
package com.hikvision.clickagent;

/**
 * Used only through its static fields. Each field is a compile-time constant that Java inlines at
 * every use site, so changing a value requires recompiling the classes that read it.
 */
public class ClickEventKey {
	/** =====================首页========================== **/
	/** 首页 **/
	public static final String tab_first_page = "tab_first_page";
	/** 发现 **/
	public static final String tab_discover_page = "tab_discover_page";
	/** 我的 **/
	public static final String tab_own_page = "tab_own_page";

	/** =====================店面列表========================== **/
	/** 进入签到标签 **/
	public static final String check_in = "check_in";
	/** 进入签退标签 **/
	public static final String check_out = "check_out";
	/** 进入随机巡店标签 **/
	public static final String check_foot = "check_foot";
	/** 进入巡店组巡店标签 **/
	public static final String check_group_foot = "check_group_foot";

	/** =====================签到界面========================== **/
	/*** 实时监控*点击选择摄像头 **/
	public static final String check_in_selectCamera = "check_in_selectCamera";
	/*** 实时监控*点击远程控制**/
	public static final String check_in_start_realplay = "check_in_start_realplay";
	/*** 实时监控*点击抓拍 **/
	public static final String check_in_realplay_capture = "check_in_realplay_capture";
	/*** 提交签到信息 **/
	public static final String check_in_submit = "check_in_submit";
	/*** 抓拍 **/
	public static final String check_in_capture = "check_in_capture";

	/**
	 * Sits in the check-in group with no description of its own. Its check_in_ prefix ties it to
	 * the other check-in keys around it.
	 */
	public static final String check_in_selectStore = "check_in_selectStore";

	/*** 签到 *** 拷贝信息*/
	public static final String check_in_copyperson = "check_in_copyperson";

	/** =====================签退界面========================== **/

	/*** 签退*调整位置 **/
	public static final String check_out_adjust_location = "check_out_adjust_location";
	/*** 签退 *选择位置 **/
	public static final String check_out_select_location = "check_out_select_location";
	/*** 签退*搜索位置 **/
	public static final String check_out_search_location = "check_out_search_location";
	/*** 签退*大图确认 **/
	public static final String check_out_image = "check_out_image";
	/*** 提交签退信息 **/
	public static final String check_out_submit = "check_out_submit";

	/*** 签退 *取消位置编辑 **/
	public static final String check_out_cancel_location = "check_out_cancel_location";

	/*** 签退 *** 拷贝信息*/
	public static final String check_out_copyperson = "check_out_copyperson";
	/** =====================随机巡店========================== **/

	/*** 随机巡店 *提交order信息 **/
	public static final String random_inspect_submit = "random_inspect_submit";
	/*** 随机巡店 **问题描述** 根据客户端文字选择描述文字*/
	public static final String random_inspect_text = "random_inspect_text";
	/*** 随机巡店 *增加图片** 进入INSPECTTYPE界面*/
	public static final String random_inspect_addimage = "random_inspect_addimage";
	/*** 随机巡店 *图片编辑** 进入PICTURETASK界面*/
	public static final String random_inspect_editimage = "random_inspect_editimage";
	/*** 随机巡店 **问题复选** 清除表单*/
	public static final String random_inspect_issue_reset = "random_inspect_issue_reset";
	/*** 随机巡店 **问题复选** 储存*/
	public static final String random_inspect_issue_save = "random_inspect_issue_save";
	/*** 随机巡店 **问题复选*/
	public static final String random_inspect_issue_item = "random_inspect_issue_item";
	/*** 随机巡店** 问题复选** 拷贝信息*/
	public static final String random_inspect_copyperson = "random_inspect_copyperson";
	/*** 随机巡店*问题复选** 整改*/
	public static final String random_inspect_reform = "random_inspect_reform";
	/*** 随机巡店*问题复选** 问题通报*/
	public static final String random_inspect_issue = "random_inspect_issue";
	/*** 随机巡店*问题复选** 选择日/周来查询问题简讯列表*/
	public static final String random_inspect_issue_type = "random_inspect_issue_type";

	/** =====================巡店组巡店========================= **/
	/*** 巡组巡店*滑动切换日/周来查询周巡店列表*/
	public static final String check_group_foot_time = "check_group_foot_time";
	/*** 巡店组巡店*点击巡店人查看周巡店查询结果*/
	public static final String check_group_foot_person = "check_group_foot_person";

	/** =====================我的点面详情========================== **/

	/***  查看点面详情 *滑动切换日/周来查询日常巡店列表*/
	public static final String store_detail_week_inspect = "store_detail_week_inspect";
	/*** 查看点面详情 *开启离店提醒*/
	public static final String store_detail_removal_setting = "store_detail_removal_setting";
	/*** 查看点面详情 *设置离店提醒****更改离店提醒设置*/

	public static final String store_detail_removal_change = "store_detail_removal_change";
	/*** 查看点面详情 *从视频巡店计划日历进入巡店任务****	 查看巡店任务详情*/
	public static final String store_detail_inspect_tasks = "store_detail_inspect_tasks";
	/*** 查看点面详情 *从视频巡店计划日历进入视频巡店****查看视频巡店结果*/
	public static final String store_detail_video_inspect = "store_detail_video_inspect";
	/*** 查看点面详情 *拨打店面电话*/
	public static final String store_detail_dial = "store_detail_dial";
	/*** 查看点面详情 *一键导航*/
	public static final String store_detail_navigation = "store_detail_navigation";
	/*** 查看点面详情 *添加收藏*/
	public static final String store_detail_faver = "store_detail_faver";
	/*** 查看点面详情 *进入店面历史详情界面*/
	public static final String store_detail_history = "store_detail_history";
	/*** 查看点面详情 *进入离线数据界面*/
	public static final String store_detail_offline = "store_detail_offline";
	/*** 查看点面详情 *进入整改界面*/
	public static final String store_detail_abarbeitung = "store_detail_abarbeitung";

	/** ========================= 视频播放界面========================== **/
	/*** 视频播放界面*选择摄像头***/
	public static final String video_play_select_camera = "video_play_select_camera";
	/** =====================所在地区统计========================== **/
	/*** 所在地区统计*地区选择请空*/
	public static final String passenger_area = "passenger_area";
	/*** 所在地区统计查看排名结果*/
	public static final String passenger_rank = "passenger_rank";
	/*** 查看所在地区统计*切换日/周月*/
	public static final String passenger_rank_date_type = "passenger_rank_date_type";
	/** 查看所在地区统计*切换时间段****	切换日期*/
	public static final String passenger_rank_time = "passenger_rank_time";
	/**
	 * 查看所在地区统计*切换时间段*
	 */
	public static final String passenger_rank_ten = "passenger_rank_ten";
	/** =====================店面同期统计========================== **/
	/*** 查看店面间同期统计*切换日/周月*/
	public static final String passenger_statistic = "passenger_statistic";
	/** 查看店面间同期统计*切换时间段****	切换日期*/
	public static final String passenger_statistic_time = "passenger_statistic_time";
	/** 查看店面间同期统计*切换时间段****	切换日期*/
	public static final String passenger_statistic_date_type = "passenger_statistic_date_type";
	/** 查看店面间同期统计*本期***/
	public static final String passenger_statistic_current = "passenger_statistic_current";
	/** 查看店面间同期统计*同期***/
	public static final String passenger_statistic_last = "passenger_statistic_last";
	/** 查看店面间同期统计*日期详细***/
	public static final String passenger_statistic_detail = "passenger_statistic_detail";

	/** =====================店面人流量统计========================== **/
	/*** 查看本期统计*切换日/周月*/
	public static final String compare_store = "compare_store";
	/** 查看本期统计*切换时间段****	切换日期*/
	public static final String compare_store_time = "compare_store_time";
	/** 查看本期统计*查看明细结果***/
	public static final String compare_store_detail = "compare_store_detail";
	/** 查看本期统计*切换日/周月***／
	 *查看统计分析 切换日同期统计  点击详情查看    结果***/
	public static final String compare_store_date_type = "compare_store_date_type";
	/*** 选择本期统计*地区选择清空**/
	public static final String compare_store_area = "compare_store_area";
	/**
	 * Starts a second family in the foot-traffic statistics section that reuses the compare_store
	 * suffixes: bare name, _time, _detail, _area and _date_type. Here _area comes before
	 * _date_type, the reverse of the compare_store block.
	 */
	public static final String compare_time = "compare_time";
	/**
	 * The doubled word comes from joining the family prefix compare_time with the shared _time
	 * suffix that compare_store_time and passenger_statistic_time also use. Shortening it would
	 * change the recorded key.
	 */
	public static final String compare_time_time = "compare_time_time";
	/**
	 * Each family puts its own prefix on the shared _detail suffix, as compare_store_detail and
	 * passenger_statistic_detail do, which keeps the values distinct.
	 */
	public static final String compare_time_detail = "compare_time_detail";
	/**
	 * Counterpart of compare_store_area and passenger_area. The _area suffix recurs across the
	 * statistics families.
	 */
	public static final String compare_time_area = "compare_time_area";
	/**
	 * Counterpart of compare_store_date_type and passenger_rank_date_type, and the last key of the
	 * compare_time block.
	 */
	public static final String compare_time_date_type = "compare_time_date_type";

	/** =====================识别库管理========================== **/
	/*** 识别库管理*切换场景****	滑动查看识别结果**/
	public static final String image_center_scene = "image_center_scene";
	/**
	 * Extends image_center_scene with a _select suffix. The base key and this one are distinct
	 * strings, so the two actions are counted apart.
	 */
	public static final String image_center_scene_select = "image_center_scene_select";
	/**
	 * Opens an edit sub-group: the next two keys extend this exact value with _cancel and
	 * _download.
	 */
	public static final String image_center_edit = "image_center_edit";
	public static final String image_center_edit_cancel = "image_center_edit_cancel";
	public static final String image_center_edit_download = "image_center_edit_download";
	/**
	 * Not part of the edit sub-group. It appends _select straight to image_center, unlike
	 * image_center_scene_select.
	 */
	public static final String image_center_select = "image_center_select";
	/**
	 * Last key of the recognition library block. Its _area suffix matches the area keys of the
	 * statistics families.
	 */
	public static final String image_center_area = "image_center_area";
	/** ========================设备管理 ========================= **/
	public static final String device_add = "device_add";
	/**
	 * device_add has two sub-keys, this one and device_add_hand_input. The other device keys
	 * attach directly to the device_ prefix.
	 */
	public static final String device_add_light = "device_add_light";
	/**
	 * Second sub-key under device_add. hand_input is joined with an underscore, like every
	 * multi-word part in this section.
	 */
	public static final String device_add_hand_input = "device_add_hand_input";
	/**
	 * Attaches to the device_ prefix itself rather than to device_add.
	 */
	public static final String device_allday_video = "device_allday_video";
	/**
	 * Keeps the lowercase underscore spelling of this section, unlike camel-case keys such as
	 * check_in_selectCamera. Values are case-sensitive strings, so their casing must stay as it
	 * is.
	 */
	public static final String device_wifi_config = "device_wifi_config";
	/**
	 * No other key extends device_detail.
	 */
	public static final String device_detail = "device_detail";
	/**
	 * device_enable and device_alarm_enable share the _enable suffix but are separate values. The
	 * second is nested under device_alarm.
	 */
	public static final String device_enable = "device_enable";
	/**
	 * First of two device_alarm keys. device_alarm_type follows with the _type suffix.
	 */
	public static final String device_alarm_enable = "device_alarm_enable";
	/**
	 * Last key of the device block. No key in this block carries its own description, unlike the
	 * video replay keys below.
	 */
	public static final String device_alarm_type = "device_alarm_type";
	
	/**===================视频回放======================*/
	/**回放 */
	public static final String video_replay_start = "video_replay_start";
	/**回放时间段 */
	public static final String video_replay_time = "video_replay_time";
	/**回放功能 */
	public static final String video_replay_function = "video_replay_function";
	/**视频播放页摄像头列表  */
	public static final String video_play_camera_list = "video_play_camera_list";
	/**返回视频播放界面后,从最近访问点面列表选中点面 */
	public static final String video_play_recent_camera = "video_play_recent_camera";
	/**返回视频播放界面后,从收藏点面中选中点面  */
	public static final String video_play_faver_camera = "video_play_faver_camera";

	/** ================常规点检================ **/
	/** 常规点检·输入框 **/
	public static final String check_foot_time = "check_foot_time";

	/** 常规点检·点击日历 **/
	public static final String check_foot_calender = "check_foot_calender";
	/** 常规点检·选择日历月份 **/
	public static final String check_foot_calender_time = "check_foot_calender_time";
	/** 常规点检·选择日历某天 **/
	public static final String check_foot_calender_date = "check_foot_calender_date";

	/** 常规点检·查看明细结果 **/
	public static final String check_foot_select_detail = "check_foot_select_detail";
}
