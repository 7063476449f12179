/*
 * Shows one device's resources as an expandable list grouped by resource type, and for device type
 * 10230 adds a footer for storage card status, full-day recording and formatting. A
 * pull-to-refresh, started automatically on first load, asks DeviceTypePre for the type groups;
 * syncSuccess then requests each group's resources from DevcieResPre, and getDeviceResListSuccess
 * fills the child map and counts replies until every group has answered. Child clicks open an
 * ability screen, long presses open a rename dialog, and event-bus messages trigger resource
 * enable/disable and card formatting. Storage card work goes through SDCardBiz and EZOpenSDK, most
 * of whose callbacks are posted to the UI thread, and a shared Timer polls format progress until
 * no card reports status 3.
 */
package com.hikvision.ivms87a0.function.devicemng.type.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.IFirstAutoLoadListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.config.Spf_Config;
import com.hikvision.ivms87a0.function.devicemng.ability.view.AbilityAct;
import com.hikvision.ivms87a0.function.devicemng.ability.view.AlarmResAbilityAct;
import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDetector;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceResource;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceRes;
import com.hikvision.ivms87a0.function.devicemng.reslist.pre.DevcieResPre;
import com.hikvision.ivms87a0.function.devicemng.reslist.view.DialogRename;
import com.hikvision.ivms87a0.function.devicemng.reslist.view.IDeviceResView;
import com.hikvision.ivms87a0.function.devicemng.type.bean.ObjDeviceType;
import com.hikvision.ivms87a0.function.devicemng.type.bean.ResourcesUseReqObj;
import com.hikvision.ivms87a0.function.devicemng.type.bean.SDObj;
import com.hikvision.ivms87a0.function.devicemng.type.biz.ResourcesUseBiz;
import com.hikvision.ivms87a0.function.devicemng.type.biz.SDCardBiz;
import com.hikvision.ivms87a0.function.devicemng.type.pre.DeviceTypePre;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;
import com.hikvision.ivms87a0.widget.switchbtn.SwitchButton;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZStorageStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.Subscriber;

/**
 * 类描述：设备类型展开列表主界面
 */
public class DeviceTypeNewAct extends BaseAct implements IDeviceTypeView,
        IDeviceResView, SDCardBiz.CallBack, BaseBiz.CallBack {
    /**
     * 标题栏
     */
    @BindView(R.id.type_tb)
    Toolbar mToolbar;
    /**
     * 刷新View（父类为展开列表）
     */
    @BindView(R.id.type_prl1)
    PullToRefreshExpandableListView typePrl1;
    /**
     * Shows the device name taken from the intent; it is set once in initView.
     */
    @BindView(R.id.type_tvTitle)
    TextView typeTvTitle;
    // 等待框
    private WaitDialog mWaitDialog = null;
    /** 设备类型逻辑处理类 */
    private DeviceTypePre mPre = null;
    /** 设备资源列表 */
    private DevcieResPre devcieResPre = null;
    /** 设备Id */
    private String mDeviceID = null;
    /** 设备名称 */
    private String mDeviceName = null;
    /** 店铺 Id */
    private String storeId = null;
    /** 设备类型 */
    private String mDeviceType = null;
    /** 设备编号 */
    private String mDeviceSerial = null;
    /** 设备类型列表 */
    List<ObjDeviceType> parent;
    /**
     * Keys are the same ObjDeviceType instances held in parent, so a group is found by looking up
     * its parent entry; the adapter reads this map directly.
     */
    Map<ObjDeviceType, List<ObjDeviceRes>> child;
    /** 资源列表适配器 */
    private DeviceExpandAdapter deviceExpandAdapter;
    /** 重命名框 */
    private DialogRename mDialogRename = null;

    /** 萤石云sdk */
    private EZOpenSDK ezOpenSDK;
    /** 萤石云SD卡管理类 */
    private SDCardBiz sdCardBiz = null;
    /** 资源管控Biz */
    private ResourcesUseBiz resourcesUseBiz = null;
    /** 格式化进度轮询计时器 */
    Timer timer;
    /**
     * Stays null unless the device type is 10230; every storage card callback checks it first, so
     * for other types they change nothing on screen.
     */
    FooterViewHolder footerViewHolder;

    // 全天录像按钮切换操作
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checked sends 1 and unchecked sends 0 for the device serial; the wait dialog then
            // stays up until setSDStatusSuccess or setSDStatusError dismisses it. sdCardBiz is
            // null for devices without the card footer, in which case nothing is sent.
            if(isChecked == true){
                ClickAgent.onEvent(mContext, "device_allday_video");
                if (sdCardBiz != null) {
                    if (!mWaitDialog.isShowing()) {
                        mWaitDialog.show();
                    }
                    sdCardBiz.setSDStatus(mDeviceSerial, 1);
                }

            }else{
                if (sdCardBiz != null) {
                    if (!mWaitDialog.isShowing()) {
                        mWaitDialog.show();
                    }
                    sdCardBiz.setSDStatus(mDeviceSerial, 0);
                }

            }
        }
    };
    /**
     * Reused for every format status reply: cleared, refilled from the card list and then handed
     * to the footer adapter through reset.
     */
    List<SDObj> sdList = new ArrayList<SDObj>();
    // 资源适配器点击事件
    private ExpandableListView.OnChildClickListener onChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
            log("onChildClick groupPosition:" + groupPosition + " childPosition:" + childPosition);
            // 获得点击的父项
            ObjDeviceType objDeviceType = parent.get(groupPosition);
            if (objDeviceType != null) {
                // 根据点击的父项获得子项数据
                List<ObjDeviceRes> objDeviceReslist = child.get(objDeviceType);
                // A null list or null entry ends the click without action; the method still
                // returns true so the list treats every child click as handled.
                if (objDeviceReslist != null && objDeviceReslist.get(childPosition) != null) {
                    ObjDeviceRes obj = objDeviceReslist.get(childPosition);
                    // Type 10300 on a device of type 10220 is ignored on click; the same pair
                    // selects service type 202 in abilitySb1.
                    if (null != obj.getResourceType() && obj.getResourceType().equals("10300") &&
                            mDeviceType != null && mDeviceType.equals("10220")) {
                        return true;
                    }
                    Intent intent;
                    Class<?> act = null;
                    // Type 10302 opens AlarmResAbilityAct, type 10300 opens AbilityAct only when
                    // getIsUse is not 0, and any other type only shows a toast with the type code
                    // appended.
                    if (obj.getResourceType().equals("10302")) {
                        act = AlarmResAbilityAct.class;
                    } else if (obj.getResourceType().equals("10300")) {
                        act = AbilityAct.class;
                        if (0 == obj.getIsUse()) {
                            toastShort(getString(R.string.device_resource_offline));
                            return true;
                        }
                    } else {
                        Toaster.showShort(mContext, getString(R.string.device_unknow_type) + obj.getResourceType());
                        return true;
                    }
                    intent = new Intent(mContext, act);
                    // The target screen receives the resource id, name, type code and store id
                    // under these keys.
                    intent.putExtra("DEVICE_RESSOURCE_ID", obj.getResourceId());
                    intent.putExtra("TITLE", obj.getResourceName());
                    intent.putExtra("RESOURCE_TYPE_CODE", obj.getResourceType());
                    intent.putExtra("STORE_ID", storeId);
                    startActivity(intent);
                }
            }
            return true;
        }
    };
    //资源列表长按弹出重命名
    private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {//长按事件
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The wrapper reports a flat list position; getExpandableListPosition packs it into
            // group and child, and a child of -1 means a group header was pressed, which is
            // ignored.
            long loc = typePrl1.getRefreshableView().getExpandableListPosition(position);
            int childPosition = ExpandableListView.getPackedPositionChild(loc);
            int groupPosition = ExpandableListView.getPackedPositionGroup(loc);
            if (childPosition != -1) {
                log("onChildLongClick  childPosition:" + childPosition + " groupPosition:" + groupPosition);
                // Any dialog still open is closed before a new one is built, so only one rename
                // dialog exists at a time.
                if (mDialogRename != null && mDialogRename.isShowing()) {
                    mDialogRename.dismiss();
                }
                ObjDeviceType objDeviceType = parent.get(groupPosition);
                if (objDeviceType != null) {
                    List<ObjDeviceRes> objDeviceReslist = child.get(objDeviceType);
                    if (objDeviceReslist != null && objDeviceReslist.get(childPosition) != null) {
                        // 从点击的数据下获得ObjDeviceRes对象
                        ObjDeviceRes deviceRes = objDeviceReslist.get(childPosition);
                        // 创建重命名对话框
                        mDialogRename = new DialogRename(mContext, deviceRes.getResourceName(), deviceRes.getResourceId());
                        //设置点击事件
                        mDialogRename.setLsn(renameLsn);
                        mDialogRename.show();
                        // 显示软键盘
                        mDialogRename.getWindow().setSoftInputMode(WindowManager.
                                LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        // Toggles the soft keyboard so the dialog's name field can be typed into
                        // at once, alongside the SOFT_INPUT_STATE_VISIBLE hint set on its window.
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0,
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
            return true;
        }
    };
    //重命名设备
    private DialogRename.IOnRenameLsn renameLsn = new DialogRename.IOnRenameLsn() {

        @Override
        public void onOK(String newName, String resId) {
            // The wait dialog stays up until renameSuccess or renameFail dismisses it;
            // renameSuccess also starts a refresh so the list reloads with the new name.
            if (!mWaitDialog.isShowing()) {
                mWaitDialog.show();
            }
            if (mDialogRename != null && mDialogRename.isShowing()) {
                mDialogRename.dismiss();
            }
            // 将修改的参数输入
            devcieResPre.rename(Spf_Config.getSessionID(mContext), 0, resId, newName, null, null, null);
        }

        @Override
        public void onCancel() {
            if (mDialogRename != null && mDialogRename.isShowing()) {
                mDialogRename.dismiss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the bound views exist; initView later
        // looks up mToolbar again by the same id.
        setContentView(R.layout.device_type_new_act);
        ButterKnife.bind(this);
        // 从设备详情里得到资源类型，设备Id，资源名称
        mDeviceType = getIntent().getStringExtra("DEVICE_TYPE");
        mDeviceID = getIntent().getStringExtra("DEVICE_ID");
        mDeviceName = getIntent().getStringExtra("DEVICE_NAME");
        storeId = getIntent().getStringExtra("STORE_ID");
        mDeviceSerial = getIntent().getStringExtra("DEVICE_SERIAL");
        P.I("mDeviceId>>" + mDeviceID);
        // 初始化操作
        mPre = new DeviceTypePre(this);
        devcieResPre = new DevcieResPre(this);
        resourcesUseBiz = new ResourcesUseBiz(this);
        // 初始化View视图
        initView();
    }

    @Override
    protected void onDestroy() {
        // Releases the presenters and the card helper and cancels the polling timer, so no timer
        // task calls sdCardBiz after the screen is gone.
        if (mPre != null) {
            mPre.onDestory();
        }
        if (devcieResPre != null) {
            devcieResPre.destroy();
        }
        if (sdCardBiz != null) {
            sdCardBiz.destory();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_refresh, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            // 刷新按钮
            case R.id.menu_deviceRefresh:
                // The menu refresh goes through refreshDeviceType with page 1 and size 200;
                // refreshSuccess then starts the pull-to-refresh, whose listener runs
                // syncDeviceType to rebuild the list.
                if (!mWaitDialog.isShowing()) {
                    mWaitDialog.show();
                }
                // 调用刷新方法
                mPre.refreshDeviceType(Spf_Config.getSessionID(this), mDeviceID, 1, 200);
                break;
        }

        // Home also reaches the superclass after finish, as does any other item.
        return super.onOptionsItemSelected(item);
    }

    // 进行资源禁用和启用时
    ObjDeviceRes info;

    @Subscriber(tag = "abilitySb1")
    public void abilitySb1(Object data) {
        // The event payload must be an ObjDeviceRes; it is kept in info because onSuccess later
        // finds the resource with the same id and flips its state locally.
        info = (ObjDeviceRes) data;
        if (info != null) {
            if (!mWaitDialog.isShowing()) {
                mWaitDialog.show();
            }
            // 资源管控
            ResourcesUseReqObj resourcesUseReqObj = new ResourcesUseReqObj();
            resourcesUseReqObj.setOpUserId(Spf_LoginInfo.getUserId(this));
            // Requests the opposite of the current state: isUse 1 sends isEnable 0, and any other
            // value, such as 0, sends 1.
            resourcesUseReqObj.setIsEnable(info.getIsUse() == 1 ? 0 : 1);

            List<String> strings = new ArrayList<String>();
            strings.add(info.getResourceId());
            resourcesUseReqObj.setResourceIds(strings);
            // Type 10300 on device type 10220 uses service type 202; every other combination uses
            // 201.
            if (null != info.getResourceType() && info.getResourceType().equals("10300")
                    && mDeviceType != null && mDeviceType.equals("10220")) {//android box
                resourcesUseReqObj.setServiceType(202);
            } else {
                resourcesUseReqObj.setServiceType(201);
            }
            resourcesUseBiz.resourcesUse(resourcesUseReqObj);
        }
    }

    /** 初始化View */
    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.type_tb);
        setCustomToolbar(mToolbar);
        mToolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.white_back_st));
        typeTvTitle.setText(mDeviceName);
        // 创建资源列表
        parent = new ArrayList<ObjDeviceType>();
        child = new HashMap<ObjDeviceType, List<ObjDeviceRes>>();
        // 创建适配器
        deviceExpandAdapter = new DeviceExpandAdapter(this);
        // The adapter holds these same list and map instances, so later changes to parent and
        // child reach it and only notifyDataSetChanged is needed to redraw.
        deviceExpandAdapter.update(parent, child);
        // 将适配器添加到typePrl1中
        typePrl1.getRefreshableView().setAdapter(deviceExpandAdapter);
        // 移除展开列表的打开时的图标，使其无图标也能正常展开折叠
        typePrl1.getRefreshableView().setGroupIndicator(null);
        //设置第一次自动刷新事件监听
        typePrl1.setFirstAutoLoadListener(new IFirstAutoLoadListener() {
            @Override
            public void onFirstAutoLoad() {
                // 设置typePrl1执行刷新操作
                typePrl1.setRefreshing();
            }
        });
        // 设置typePrl1刷新操作的事件
        typePrl1.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ExpandableListView> expandableListViewPullToRefreshBase) {
                // Sync asks for page 1 with size 20, while the menu refresh and the per-type
                // resource requests use 200.
                mPre.syncDeviceType(sessionId, mDeviceID, 1, 20);
            }
        });
        // 加载摄像机布局文件
        if (mDeviceType.equals("10230"))//摄像机，展示sd卡管理布局
        {
            // 自定义设备类型父项
            View convertView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.device_type_parent_item, null);
            footerViewHolder = new FooterViewHolder(convertView);
            // l1 and l2 start hidden; getFormatStorage shows l1 and the card list once a non-empty
            // status list arrives and hides them otherwise.
            footerViewHolder.l2.setVisibility(View.GONE);
            footerViewHolder.l1.setVisibility(View.GONE);
            footerViewHolder.switchBtn.setOnCheckedChangeListener(onCheckedChangeListener);
            typePrl1.getRefreshableView().addFooterView(convertView);
            sdCardBiz = new SDCardBiz(this);
            ezOpenSDK = EZOpenSDK.getInstance();
            // The first status query starts the chain: getFormatStorage either starts polling or,
            // once formatting is over, asks for the full-day setting through getSDStatus.
            sdCardBiz.getFormatStorage(ezOpenSDK, mDeviceSerial);
        }
        typePrl1.getRefreshableView().setOnChildClickListener(onChildClickListener);
        typePrl1.setOnItemLongClickListener(onItemLongClickListener);
        // Created after the listeners are attached; every handler that calls isShowing on it
        // relies on initView having completed.
        mWaitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        mWaitDialog.setCanceledOnTouchOutside(false);
    }

    //  格式化操作
    @Subscriber(tag = "Format")
    public void Format(Object data) {
        // The payload must be an Integer format mode and is passed unchanged to formatStorage; R1
        // is hidden during formatting and getSDStatus shows it again.
        final int formatMode = (Integer) data;
        if (null != footerViewHolder) {
            footerViewHolder.R1.setVisibility(View.GONE);

            // formatStorage runs on its own thread, off the UI thread; a failure is only printed,
            // and the poll below still reports the card state.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ezOpenSDK.formatStorage(mDeviceSerial, formatMode);
                    } catch (BaseException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            // Polling starts 5 s after the request and repeats every 5 s; the null check keeps a
            // second Format event from starting a second timer. The task calls sdCardBiz on the
            // timer thread, and getFormatStorage posts its result back with runOnUiThread.
            if (timer == null) {
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        sdCardBiz.getFormatStorage(ezOpenSDK, mDeviceSerial);
                    }
                }, 5000, 5000);
            }
        }
    }

    // SD卡对外回调
    @Override
    public void setSDStatusSuccess(final boolean isChecked) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
                if (footerViewHolder != null) {
                    // On success the switch keeps the state the user chose, and the card adapter
                    // is told the same full-day value.
                    boolean temp = footerViewHolder.switchBtn.isChecked();
                    footerViewHolder.sdAdapter.setFullDay(temp);
                }
            }
        });
    }

    // SD卡对外回调
    @Override
    public void setSDStatusError(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
                if (footerViewHolder != null) {
                    // On failure the switch goes back to its previous state and the adapter gets
                    // that same value; a failed switch to on, for example, leaves the switch off
                    // and calls setFullDay(false).
                    boolean temp = footerViewHolder.switchBtn.isChecked();
                    footerViewHolder.switchBtn.setChecked(!temp, false);
                    footerViewHolder.sdAdapter.setFullDay(temp ? false : true);
                    Toaster.showShort(DeviceTypeNewAct.this, msg);
                }
            }
        });
    }

    // SD卡对外回调
    @Override
    public void getSDStatus(int isOpen) {
        // Unlike the other card callbacks this one does not post to the UI thread, yet it touches
        // views, so it must be called on that thread. Values other than 0 and 1 only show R1 and
        // leave the switch as it is.
        if (footerViewHolder != null) {
            footerViewHolder.R1.setVisibility(View.VISIBLE);
            if (isOpen == 0) {
                footerViewHolder.sdAdapter.setFullDay(false);
                footerViewHolder.switchBtn.setChecked(false, false);
            } else if (isOpen == 1) {
                footerViewHolder.sdAdapter.setFullDay(true);
                footerViewHolder.switchBtn.setChecked(true, false);
            }
        }
    }

    // SD卡对外回调
    @Override
    public void getSDStatusError(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (footerViewHolder != null) {
                    footerViewHolder.R1.setVisibility(View.GONE);
                }
            }
        });
    }

    // SD卡对外回调
    @Override
    public void getFormatStorage(final List<EZStorageStatus> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (list != null && list.size() > 0) {
                    if (footerViewHolder != null) {
                        footerViewHolder.l1.setVisibility(View.VISIBLE);
                        sdList.clear();
                        footerViewHolder.SdListView.setVisibility(View.VISIBLE);
                        // s counts cards with status 3 and v those with status 0. For example,
                        // statuses [3, 0] give s = 1, so polling goes on; [0, 0] give v = 2, equal
                        // to the list size, so the switch state is reloaded.
                        int s = 0;
                        int v = 0;
                        for (EZStorageStatus tmp : list) {
                            SDObj obj = new SDObj();
                            obj.status = tmp.getStatus();
                            obj.index = tmp.getFormatRate();
                            sdList.add(obj);
                            log("status:" + obj.status);
                            if (tmp.getStatus() == 3) {
                                s++;//格式化中计数加1
                            }
                            if (tmp.getStatus() == 0) {
                                v++;
                            }
                        }
                        if (s != 0) {//格式化中
                            if (timer == null) {
                                timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        sdCardBiz.getFormatStorage(ezOpenSDK, mDeviceSerial);
                                    }
                                }, 5000, 5000);
                            }
                        } else if (v == list.size() || timer != null) {//全部为正常状态或格式化已结束
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            sdCardBiz.getSDStatus(mDeviceSerial);
                        }
                        // The card list is redrawn in every non-empty case, whether or not polling
                        // continues.
                        footerViewHolder.sdAdapter.reset(sdList);
                        footerViewHolder.sdAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty or null status list hides the whole card section.
                    if (footerViewHolder != null) {
                        footerViewHolder.R1.setVisibility(View.GONE);
                        footerViewHolder.l1.setVisibility(View.GONE);
                        footerViewHolder.SdListView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    // 资源启用与禁用操作回调
    @Override
    public void onSuccess(Object data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
                // Only the first group with type code 10300 is searched, and only the first
                // resource with info's id is flipped, matching the request built in abilitySb1; no
                // reload follows.
                if (parent == null) {
                    return;
                }
                ObjDeviceType objDeviceType = null;
                for (ObjDeviceType tmp : parent) {
                    if (tmp.getResourceTypeSyscode().equals("10300")) {
                        objDeviceType = tmp;
                        break;
                    }
                }
                if (objDeviceType != null) {
                    List<ObjDeviceRes> list = child.get(objDeviceType);
                    Iterator<ObjDeviceRes> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        ObjDeviceRes res = iterator.next();
                        if (res.getResourceId().equals(info.getResourceId())) {
                            res.setIsUse(res.getIsUse() == 1 ? 0 : 1);
                            break;
                        }
                    }
                }
                deviceExpandAdapter.notifyDataSetChanged();
            }
        });

    }

    // 资源启用与禁用操作回调
    @Override
    public void onError(String code, final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
                // The local data is left unchanged on failure; the adapter is only redrawn from
                // it, and the message is shown.
                deviceExpandAdapter.notifyDataSetChanged();
                toastShort(msg);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void refreshSuccess(List<ObjDeviceType> result) {
        if (mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        // The result list is not used; starting the pull-to-refresh makes its listener sync the
        // types again.
        typePrl1.setRefreshing();
    }

    @Override
    public void refreshFail(String result1, String result2) {
        if (mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        toastShort(result2);
    }

    @Override
    public void syncSuccess(List<ObjDeviceType> data) {
        // An empty reply ends the refresh without clearing parent, so the groups already shown
        // stay on screen.
        if (data == null || data.size() == 0) {
            typePrl1.onRefreshComplete();
            return;
        } else {
            // parent is replaced first, then one resource request goes out per type; replies are
            // counted against parent.size(), so parent must not change until they have all
            // arrived.
            parent.clear();
            parent.addAll(data);
            for (ObjDeviceType tmp : data) {
                devcieResPre.getDeviceResList(sessionId, mDeviceID, tmp.getResourceTypeSyscode(), 1, 200);
            }
        }
    }

    @Override
    public void syncFail(String result1, String result2) {
        typePrl1.onRefreshComplete();
        Toaster.showShort(this, result2);
    }

    //资源刷新操作
    @Override
    public void ResRefreshComplete() {

    }

    @Override
    public void resetResList(List<ObjDeviceResource> result1, List<ObjDetector> result2) {

    }

    @Override
    public void getResListFail(String result1, String result2) {

    }

    //刷新操作
    @Override
    public void refreshComplete() {
        typePrl1.onRefreshComplete();
    }

    //重命名资源名称
    @Override
    public void renameSuccess(String result1, String result2) {
        // Reloads through the pull-to-refresh so the renamed resource shows its new name.
        if (mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        typePrl1.setRefreshing();
    }

    //重命名失败提示
    @Override
    public void renameFail(String result1, String result2) {
        if (mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        toastShort(result2);
    }

    @Override
    public void setSuccess() {

    }

    @Override
    public void setFail(String result) {

    }

    // 获得到全部的资源类型数据
    int getResCount = 0;

    @Override
    public void getDeviceResListSuccess(List<ObjDeviceRes> data) {
        String type = null;
        if (data != null && data.size() > 0) {
            // A reply is matched to its group by the type of its first resource; an empty reply
            // has no type and updates no group, but still counts as a reply.
            type = data.get(0).getResourceType();
        }
        ObjDeviceType curObjDeviceType = null;
        if (null != type) {
            // The loop does not break, so if two groups share a type code, the last one gets the
            // list.
            for (ObjDeviceType tmp : parent) {
                if (tmp.getResourceTypeSyscode().equals(type)) {
                    curObjDeviceType = tmp;
                }
            }
        }
        if (curObjDeviceType != null) {
            child.put(curObjDeviceType, data);
        }
        getResCount++;
        // The list is redrawn and the refresh ended only when the count reaches the number of
        // groups; with three groups, the third reply arriving here makes the count 3, redraws the
        // list and resets the count to 0.
        if (getResCount == parent.size()) {
            deviceExpandAdapter.notifyDataSetChanged();
            typePrl1.onRefreshComplete();
            getResCount = 0;
        }
    }

    @Override
    public void getDeviceResListFail(String result1, String result2) {
        typePrl1.onRefreshComplete();
        // A failure ends the refresh and counts as a reply, so the count restarts from zero once
        // every reply is in.
        getResCount++;
        if (getResCount == parent.size()) {
            getResCount = 0;
        }
        toastShort(result2);
    }

    /**
     * Holds the storage card footer views, bound from the inflated footer layout; sdAdapter is
     * made here and set on SdListView, so the list has an adapter before any card status arrives.
     */
    static class FooterViewHolder {
        @BindView(R.id.ivType)
        ImageView ivType;
        @BindView(R.id.typeItem_tvName)
        TextView typeItemTvName;
        @BindView(R.id.image2)
        ImageView image2;
        @BindView(R.id.l2)
        LinearLayout l2;
        @BindView(R.id.SdListView)
        ListView SdListView;
        @BindView(R.id.switchBtn)
        SwitchButton switchBtn;
        @BindView(R.id.R1)
        RelativeLayout R1;
        @BindView(R.id.l1)
        LinearLayout l1;
        SDAdapter sdAdapter;

        FooterViewHolder(View view) {
            ButterKnife.bind(this, view);
            sdAdapter = new SDAdapter(view.getContext());
            SdListView.setAdapter(sdAdapter);
        }

    }

}
