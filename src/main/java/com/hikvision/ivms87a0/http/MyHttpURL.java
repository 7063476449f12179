/*
 * Holds the server endpoint URLs the app calls, as public static strings. Almost every one is
 * built by appending a path to _IPPORT; Deveice_Hik instead copies _IPPORT3. The concatenation
 * runs once, when the class is first initialized, so later assignments to _IPPORT do not change
 * any stored URL. Each field is public and non-final, so other code can overwrite a single URL
 * without touching the rest. Most paths sit under /v1/app; getSTSToken uses /v1/active and
 * DOWNLOAD_APK uses /file.
 */
package com.hikvision.ivms87a0.http;

public class MyHttpURL {

	/*生产环境请修改正式域名和下载用的域名*/

	static final String _IPPORT2="https://platform.example";
	/**
	 * _IPPORT is read while the fields below are initialized, and static initializers run in
	 * textual order, so it must stay declared above its first use or those initializers will not
	 * compile; reassigning it after the class loads leaves every URL already built pointing at the
	 * old host.
	 */
	static String _IPPORT = "https://platform.example";

	static final String _IPPORT3="https://hardware.example";
	/**
	 * The one URL field taken from _IPPORT3 instead of _IPPORT; it holds the bare host with no
	 * path appended.
	 */
	public static String Deveice_Hik= _IPPORT3;

	public static String queryHomeOverview = _IPPORT + "/v1/app/queryHomeOverview"; //主页面
	public static String queryWeeklyReport = _IPPORT + "/v1/app/queryWeeklyReport"; //科学布局周报
	public static String queryWeeklyRecentReport = _IPPORT + "/v1/app/queryWeeklyRecentReport"; //科学布局周报------门店周报
	public static String queryWeeklyQuestionReport =_IPPORT + "/v1/app/queryWeeklyQuestionReport"; //问题列表
	/*问题列表进行任务处理*/
	public static String handleTaskByType = _IPPORT + "/v1/app/handleTaskByType";
	public static String ezvizWifiDeviceQrcodeModel = _IPPORT + "/v1/app/ezvizWifiDeviceQrcodeModel";
	public static String checkResourceStatu = _IPPORT + "/v1/app/checkResourceStatu";





	public static String fetchUserPage = _IPPORT +"/v1/app/fetchUserPage";

	public static String fetchMemberByGroupId = _IPPORT +"/v1/app/fetchMemberByGroupId";

	public static String updateGroupName = _IPPORT +"/v1/app/updateGroupName";

	public static String deleteMember = _IPPORT +"/v1/app/deleteMember";

	public static String deleteCheckGroup = _IPPORT +"/v1/app/deleteCheckGroup";

	public static String addCheckGroup = _IPPORT +"/v1/app/addCheckGroup";

	public static String updateGroupUserByType = _IPPORT +"/v1/app/updateGroupUserByType";

	public static String fetchCheckSettingAuth = _IPPORT +"/v1/app/fetchCheckSettingAuth";
	/**巡店设置全员评查**/
	public static String checkGroupList = _IPPORT + "/v1/app/checkGroupList";

	/**
	 * The field name and the server path differ here: the request goes to fetchCheckData.
	 */
	public static String groupFetchData = _IPPORT + "/v1/app/fetchCheckData";

	//我的常用
	public static String fetchFavo = _IPPORT + "/v1/app/fetchFavo";

	//分区管理经理门店查询
	public static String storesExclusiveFavo = _IPPORT + "/v1/app/storesExclusiveFavo";
	//店长门店查询
	public static String storesByUserId = _IPPORT + "/v1/app/storesByUserId";
	//查询区域树
	public static String areaTreeByUserId = _IPPORT + "/v1/app/areaTreeByUserId";
	//根据区域查询门店
	public static String storesByAreaId = _IPPORT + "/v1/app/storesByAreaId";
	//团队考勤踪迹分页查询
	public static String fetchTeamFootPrintPage = _IPPORT + "/v1/app/fetchTeamFootPrintPage";

	//云享派云眼　门店查询
	public static String storeResourcePage = _IPPORT + "/v1/app/storeResourcePage";

	//店长版智能分析配置查询
	public static String fetchModuleConfig= _IPPORT + "/v1/app/fetchModuleConfig";

	//店长版智能分析配置保存
	public static String saveModuleConfig =_IPPORT +"/v1/app/saveModuleConfig";

	public static String fetchQuestionOverview =_IPPORT +"/v1/app/fetchQuestionOverview";//查询问题查询总览

	/**
	 * Unlike the other endpoints this one lives under /v1/active/oss, not /v1/app.
	 */
	public static String getSTSToken =_IPPORT +"/v1/active/oss/getSTSToken";//获取OSS STS token
	public static String imageChannelParm =_IPPORT + "/v1/app/imageChannelParm";//获取图像通道参数
	public static String changeImageChannelParm =_IPPORT + "/v1/app/changeImageChannelParm";//设置图像通道参数
	public static String fetchFaceData = _IPPORT + "/v1/app/fetchFaceData";
	/**查询智能业务**/
	public static String getCurModesForAPP = _IPPORT + "/v1/app/getCurModesForAPP";

	public static String fetchCommentRate = _IPPORT + "/v1/app/fetchCommentRate";

	public static String fetchCommentGroup = _IPPORT + "/v1/app/fetchCommentGroup";

	public static String findImproveTaskProcess = _IPPORT + "/v1/app/findImproveTaskProcess";

	public static String randomPatrolRecord = _IPPORT + "/v1/app/randomPatrolRecord";

	public static String fetchCommentQuestions = _IPPORT + "/v1/app/fetchCommentQuestions";

	/**同步时间*/
	public static String timeSync = _IPPORT + "/v1/app/timeSync";




	/*门禁打卡*/
	/**月度考勤统计*/
	public static String fetchPersonalCalendar=_IPPORT+"/v1/app/attendance/fetchPersonalCalendar";
	/**通过考勤状态获取详情信息*/
	public static String fetchDetailById =_IPPORT+"/v1/app/attendance/fetchPersonalDetail";
	/**获取团队考勤签到踪迹信息*/
	public static String fetchTeamFootPrint=_IPPORT+"/v1/app/attendance/fetchTeamFootPrint";
	/**
	 * These attendance URLs add an /attendance segment after /v1/app, so their paths have one more
	 * level than the endpoints above.
	 */
	public static String fetchCCUserInfo=_IPPORT+"/v1/app/attendance/fetchCCUserInfo";
	public static String signin=_IPPORT+"/v1/app/attendance/signin";
	/** 获取个人考勤签到踪迹信息*/
	public static String fetchPersonalFootPrint=_IPPORT+"/v1/app/attendance/fetchPersonalFootPrint";



	/**
	 * The server path is errorInfo, not a name matching the field.
	 */
	public static String getErrorMsg =_IPPORT + "/v1/app/errorInfo";//获取错误码的错误信息接口
	public static String changeOSDStatus =_IPPORT + "/v1/app/changeOSDStatus";//OSD开关
	public static String resourcesUse = _IPPORT +"/v1/app/resourcesUse";//获取现场上报花费时间

	/**修改密码模块接口start**/
	public static String refreshVerifyCode = _IPPORT + "/v1/app/refreshCaptcha";//获取图形验证码
	/**
	 * This password reset is a separate endpoint from UPDATE_PWD, which points at changePassword;
	 * the two should not be swapped.
	 */
	public static String resetForgetPassword = _IPPORT + "/v1/app/resetForgetPassword";//修改密码
	/**
	 * The path is mobileVerifyCode, while the graphic captcha field just above points at
	 * refreshCaptcha.
	 */
	public static String postVerifyCode = _IPPORT + "/v1/app/mobileVerifyCode";//获取短信验证码
	/**修改密码模块接口end**/


	/**
	 * 说明：我的通知界面--更新维修通知的状态
	 */
	public static String updateAlarmStatus = _IPPORT + "/v1/app/updateAlarmStatus";
	/**
	 * 说明：我的通知界面--添加维修记录--点击通知item
	 */
	public static String MaintenanceNoticeReqObj = _IPPORT +"/v1/app/maintenanceNotice";//获取一条未读维修和通知消息
	public static String UserRelInfo =_IPPORT + "/v1/app/getUserRelInfo";

	/**
	 * 说明：球机预置点
	 */



	public static String getPreset =_IPPORT + "/v1/app/getPresetList";
	/**
	 * Preset fields do not mirror their paths: AddPreset goes to savePreset and updatePreset to
	 * modifyPresetName.
	 */
	public static String AddPreset =_IPPORT + "/v1/app/savePreset";
	public static String movePreset =_IPPORT + "/v1/app/movePreset";
	public static String updatePreset =_IPPORT + "/v1/app/modifyPresetName";
	public static String deletePreset =_IPPORT + "/v1/app/deletePreset";
	/**
	 * The request path is listPicCenter.
	 */
	public static String fetchPic =_IPPORT+"/v1/app/listPicCenter";
	public static String scene = _IPPORT +"/v1/app/getSceneList";
	/**
	 * The request path is saveCommentPic.
	 */
	public static String saveCommentRecord = _IPPORT + "/v1/app/saveCommentPic";
	/**
	 * The request path is commentPicDetail.
	 */
	public static String fetchCommentDetailById = _IPPORT + "/v1/app/commentPicDetail";

	/**
	 * 说明：检查评分
	 */

	public static String evaluationScoreStats = _IPPORT +"/v1/app/evaluationScoreStats";
	public static String evaluationPlanStats =_IPPORT +"/v1/app/evaluationPlanStats";
	public static String evaluationRandomStats =_IPPORT +"/v1/app/evaluationRandomStats";
	public static String evaluationImproveStats =_IPPORT +"/v1/app/evaluationImproveStats";
	public static String evaluationCommentRankStats =_IPPORT +"/v1/app/evaluationCommentRankStats";
	/**
	 * 说明：客流统计
	 */
	public static String flowTimeCompare =_IPPORT +"/v1/app/flowTimeCompare";
	public static String flowStoreCompare =_IPPORT +"/v1/app/flowStoreCompare";
	public static String passengerRank =_IPPORT +"/v1/app/passengerRank";
	public static String weekAnalysis =_IPPORT +"/v1/app/weekAnalysis";



	/**
	 * This is a file path under /file rather than an /v1/app API call, so the response is the apk
	 * itself, not a JSON reply.
	 */
	public static String DOWNLOAD_APK =_IPPORT +"/file/mobile/hiklsy.apk";//app升级一键下载
	/**
	 * The path is checkAppVersion.
	 */
	public static String CHECK_APK_VERSION =_IPPORT +"/v1/app/checkAppVersion";//检测并升级、激活等检测

	public static String LOGIN_URL = _IPPORT + "/v1/app/login";
	public static String LOGOUT_URL = _IPPORT + "/v1/app/logout";
	public static String GET_CAPTCHA = _IPPORT + "/v1/app/getCaptcha";
	public static String AUTH_PHONE_NUM =_IPPORT+"/v1/app/authPhoneNum";

	public static String DEVICE_UPDATE_FENGMIAN =_IPPORT+"/v1/app/changeResourceCover"; //摄像头修改封面url
	public static String AUTH_VERIFICATION_CODE =_IPPORT+"/v1/app/authVerificationCode";

	public static String STORE_LIST = _IPPORT + "/v1/app/storeList";   //所负责的门店
	/**
	 * Same store-list purpose as STORE_LIST but a different endpoint, storesByUserIdNoPage, which
	 * takes no paging in its path name; STORE_LIST goes to storeList.
	 */
	public static String STORE_LIST_NO_PAGE = _IPPORT + "/v1/app/storesByUserIdNoPage";   //所负责的门店
	public static String STORE_RESOURCE_LIST = _IPPORT + "/v1/app/resourceList";  //门店资源
	public static String STORE_TREE_LIST = _IPPORT + "/v1/app/storeTree";  //门店树形图
	public static String GET_ACCESSTOKEN = _IPPORT + "/v1/app/accessToken";  //获取AccessToken
	public static String GET_CHART =_IPPORT+"/v1/app/flowChart";//客流
	public static String UPLOAD_IMG =_IPPORT+"/v1/app/commitRandomResult";//随机点位 图片上传


	public static String	DEVICE_UPDATE_STATU =_IPPORT+"/v1/app/updateCameraStatu";//摄像头修改状态
	public static String	DEVICE_LIST =_IPPORT+"/v1/app/deviceList";//摄像头列表
	public static String	DEVICE_PIC =_IPPORT+"/v1/app/deviceCover";//摄像头图片封面
	public static String	DEVICE_RELEVANCE =_IPPORT+"/v1/app/relevanceDevice";//摄像头关联
	public static String	DEVICE_TANCE_ON =_IPPORT+"/v1/app/updateDetectorStatu";//摄像头检测体 警戒按钮开关

	public static String	DEVICE_TYPE_REFRESH =_IPPORT+"/v1/app/refreshResourceType";
	public static String	DEVICE_TYPE_LIST =_IPPORT+"/v1/app/resourceType";//摄像头类型列表获取

	public static String	DEVICE_RES_LIST =_IPPORT+"/v1/app/deviceResourceList";//摄像头资源列表

	public static String	DEVICE_RES_RENAME =_IPPORT+"/v1/app/renameResource";//摄像头资源重命名
	public static String	DEVICE_RES_ABILITYLIST =_IPPORT+"/v1/app/resourceAbility";//摄像头能力列表分组信息获取
	public static String	DEVICE_RES_ABILITYLIST_UPDATE =_IPPORT+"/v1/app/modifyAbility";//摄像头能力相关信息设置

	public static String	SAVE_IO_MONITORES =_IPPORT+"/v1/app/saveIOMonitors";//摄像头Iodevice设置

	public static String	DEVICE_RENAME =_IPPORT+"/v1/app/renameDevice";//摄像头修改名称
	public static String	GET_RECENT_CAMERA =_IPPORT+"/v1/app/recentCameras";//获取最近的摄像头
	public static String	GET_SCENE_TAB =_IPPORT+"/v1/app/storeScenes";//场景管理获取tab接口
	public static String	PUT_RECENT_CAMERA =_IPPORT+"/v1/app/putRecentCamera";//记录最近摄像头
	public static String	COLLECT_CAMERA =_IPPORT+"/v1/app/collectCamera";//收藏最近摄像头
	public static String	GET_COLLECT_CAMERA =_IPPORT+"/v1/app/getCollectCamera";//获取收藏摄像头
	public static String	DEVICE_DELETE =_IPPORT+"/v1/app/deleteDevice";//删除摄像头

	public static String	DEVICE_ADD =_IPPORT+"/v1/app/addDevice";//添加摄像头
	public static String MSG_CENTER_LIST = _IPPORT + "/v1/app/messageTypeList"; //消息中心
	public static String	ALARM_MSG_LIST =_IPPORT+"/v1/app/alarmMessageList";  //获取报警消息表
	public static String	GET_MESSAGE_LIST =_IPPORT+"/v1/app/getMessageList";//获取消息中心列表
	public static String	UNREAD_MESSAGE_COUNT =_IPPORT+"/v1/app/unreadMessagesCounts";//获取消息未读的个数

	public static String	SET_HASREAD =_IPPORT+"/v1/app/hasReadMessage";//设置消息已读

	/**
	 * Logged-in password change; the path is changePassword, distinct from resetForgetPassword
	 * used by the forgotten-password flow.
	 */
	public static String	UPDATE_PWD =_IPPORT+"/v1/app/changePassword";//修改密码

	public static String	COLLECT_STORE =_IPPORT+"/v1/app/collectStore";//门店收藏店铺
	public static String	CHANGE_STORE_PIC =_IPPORT+"/v1/app/changeStorePic";//修改门店封面
	public static String	GET_MODE =_IPPORT+"/v1/app/getMode";//业务列表
	public static String	CHANGE_MODE =_IPPORT+"/v1/app/changeMode";//修改业务
	public static String	GET_MODE_DETAIL =_IPPORT+"/v1/app/getModeDetail";//业务设置细节获取
	public static String	CHANGE_MODE_DETAIL =_IPPORT+"/v1/app/changeModeDetail";//业务设置细节修改


	public static String	STORE_DETAIL =_IPPORT+"/v1/app/storeDetail";//店铺详细介绍

	public static String	GET_PLAN_TASK_BY_STORE_ID =_IPPORT+"/v1/app/getPlanTaskByStoreId";//巡查门店
	public static String	GET_PLAN_TASK_DETAIL =_IPPORT+"/v1/app/getPlanTaskDetail";//巡店详细


	public static String	COMMIT_PLAN_RESULT =_IPPORT+"/v1/app/commitPlanResult";//提交结果


	public static String	GET_HISTORY_CHECK_RESULT =_IPPORT+"/v1/app/getHistoryCheckResult";//巡查历史
	public static String	GET_HISTORT_RECORD =_IPPORT+"/v1/app/getHistoryRecord";//巡查历史

	public static String	GET_CHECK_DETAIL_BY_RECORD_ID =_IPPORT+"/v1/app/getCheckDetailByRecordId";//巡查历史明细列表


	/**
	 * The path is getAbarbeitungByStoreId; GET_ABARTUNG_DETAIL below follows it with
	 * getAbarbeitungDetail.
	 */
	public static String	GET_ABARTUNG =_IPPORT+"/v1/app/getAbarbeitungByStoreId";//整改列表
	public static String	GET_ABARTUNG_DETAIL =_IPPORT+"/v1/app/getAbarbeitungDetail";


	/**
	 * A separate detail endpoint keyed by message, getAbarbeitungDetailBymessageId, not the same
	 * as GET_ABARTUNG_DETAIL.
	 */
	public static String	GET_ABARBEITUNG_DETAIL_BY_MESSAGE_ID =_IPPORT+"/v1/app/getAbarbeitungDetailBymessageId";//消息中心点击整改详情

	public static String	GET_NEW_PICS_FOR_ABARTUNG =_IPPORT+"/v1/app/getNewPicsForAbarbeitung";//重新拍照
	public static String	GET_SINGLE_PIC_FOR_ABARBEITUNG =_IPPORT+"/v1/app/getSinglePicForAbarbeitung";//进入拍照界面
	public static String	COMMIT_ABARTUNG_RESULT =_IPPORT+"/v1/app/commitAbarbeitungResult";//整改提交

	public static String	HANDLE_TASK =_IPPORT+"/v1/app/handleTask";//消息中心整改点击处理


	public static String	PLAN_TASK_BY_NAME =_IPPORT+"/v1/app/planTaskListByName";//巡查设置

	//售后
	public static String	FEED_BACK =_IPPORT+"/v1/app/feedBack";//维修


	//用户
	public static String	GET_PARTNER_LIST =_IPPORT+"/v1/app/getPartnerList";//合作商获取
	/**
	 * The path is getUserById.
	 */
	public static String	GET_USER =_IPPORT+"/v1/app/getUserById";//用户信息
	public static String	PUT_USER =_IPPORT+"/v1/app/putUserInfo";//用户信息上传
	public static String	CHANGE_USER_PIC =_IPPORT+"/v1/app/changeUserPic";//用户信息图片
	//布防城
	public static String	GET_STORE_ALARMS_PLAN =_IPPORT+"/v1/app/defenceList";//布防城
	/**
	 * DELETE_STORE_ALARMS_PLAN and ADD_MOD_STORE_ALARMS_PLAN hold the identical string ending in
	 * /v1/app/defenceSetting; they are separate fields, so changing one leaves the other as it
	 * was.
	 */
	public static String	DELETE_STORE_ALARMS_PLAN =_IPPORT+"/v1/app/defenceSetting";//布防城

	public static String	SET_STORE_ALARMS_PLAN_ON =_IPPORT+"/v1/app/defenceState";//布防城

	/**
	 * Same URL as DELETE_STORE_ALARMS_PLAN above.
	 */
	public static String	ADD_MOD_STORE_ALARMS_PLAN =_IPPORT+"/v1/app/defenceSetting";//布防城


	public static String	CUSTOMER_RECEPTION = _IPPORT + "/v1/app/customerList";
	public static String	CUSTOMER_DETAIL = _IPPORT + "/v1/app/customerDetail";
	public static String	SAVE_MEMBER_DETAIL = _IPPORT + "/v1/app/saveMemberDetail";
	/**
	 * The path is customerStatistics.
	 */
	public static String	RETURN_VIP_DETAIL = _IPPORT + "/v1/app/customerStatistics";
	public static String	MARK_CUSTOMER = _IPPORT + "/v1/app/markCustomer";

	public static String fetchHourCount = _IPPORT + "/v1/app/fetchHourCount";  //每小时流量
	public static String fetchRemainTimeCount = _IPPORT + "/v1/app/fetchRemainTimeCount"; //停留时长

	/**
	 * 萤石云客流配置
	 */
	public static String	GET_EZ_FLOW_SET =_IPPORT+"/v1/app/getYSFlowConfig";//获取萤石云客流配置
	/**
	 * The path is saveYSFlowConfig, paired with getYSFlowConfig in GET_EZ_FLOW_SET.
	 */
	public static String	SAVE_EZ_FLOW_SET =_IPPORT+"/v1/app/saveYSFlowConfig";//设置萤石云客流配置

}
