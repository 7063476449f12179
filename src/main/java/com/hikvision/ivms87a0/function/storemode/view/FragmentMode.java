/*
 * Hosts the store mode configuration screen, with an outdoor page and an indoor page in a tabbed
 * ViewPager backed by FrgAdapter. When the view is created it reads the store and session from its
 * arguments and asks GetModeDetailPre for the current settings. The result is pushed into the two
 * page fragments through IGetModeDetailView. A "TAG_STORE_MODE_COMMIT" event gathers the toggled
 * entries from both pages and sends them through ChangeModeDetailPre. Each outcome is reported as
 * a short toast.
 */
package com.hikvision.ivms87a0.function.storemode.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.storemode.bean.AbilityInfo;
import com.hikvision.ivms87a0.function.storemode.bean.ObjModeConfig;
import com.hikvision.ivms87a0.function.storemode.presenter.ChangeModeDetailPre;
import com.hikvision.ivms87a0.function.storemode.presenter.GetModeDetailPre;
import com.hikvision.ivms87a0.util.ArrayUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.pagerslidingtabstrip.PagerSlidingTabStrip;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FragmentMode extends Fragment implements IGetModeDetailView, IChangeModeDetailView {

    private Context mContext;
    private View mView;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabs;
    private Toolbar toolbar;
    private FrgAdapter frgAdapter;
    private FragmentManager fragmentManager;
    /**
     * Page indices into FrgAdapter: 0 is the outdoor page and 1 is the indoor page.
     */
    private static final int PAGE_COUNT_OUTDOOR = 0;
    private static final int PAGE_COUNT_INDOOR = 1;
    private GetModeDetailPre getModeDetailPre;
    private ChangeModeDetailPre changeModeDetailPre;
    private String storeId;
    private String sessionId;
    private int mode;

    /**
     * Argument keys; the session id is read under the literal key "sessionId" instead of a
     * constant.
     */
    private static final String STORE_ID = "STORE_ID";
    private static final String MODE = "MODE";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only once and reused if the view is created again for the same
        // instance.
        if (mView == null) {
            mView = LayoutInflater.from(getActivity()).inflate(R.layout.store_mode_config_activity, container, false);
        }
        EventBus.getDefault().register(this);
        // Arguments must have been set before the fragment is shown, or getArguments() returns
        // null and these reads throw.
        storeId = getArguments().getString(STORE_ID);
        mode = getArguments().getInt(MODE, 0);
        sessionId = getArguments().getString("sessionId");
        initView(mView);
        getModeDetailPre = new GetModeDetailPre(this);
        // The load starts at once, and its results come back through getModeDetailSuccess or
        // getModeDetailFail.
        getModeDetailPre.getModeDetail(sessionId, storeId);
        // Only used later by comit, so it only has to exist before the first commit event.
        changeModeDetailPre = new ChangeModeDetailPre(this);
        return mView;
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    private void initView(View parent) {
        tabs = (PagerSlidingTabStrip) parent.findViewById(R.id.tabs);
        viewPager = (ViewPager) parent.findViewById(R.id.viewPager);
        fragmentManager = getChildFragmentManager();
        frgAdapter = new FrgAdapter(fragmentManager);
        viewPager.setAdapter(frgAdapter);

        tabs.setShouldExpand(true);
        tabs.setViewPager(viewPager);
        tabs.setDividerColor(0);
        tabs.setUnderlineHeight(0);
        tabs.setIndicatorHeight(6);
        tabs.setBackgroundColor(ContextCompat.getColor(mContext, R.color.mColor_white));
        tabs.setUnderlineColor(ContextCompat.getColor(mContext, R.color.mColor_orange));
        tabs.setIndicatorColor(ContextCompat.getColor(mContext, R.color.mColor_orange));
        // Picks the starting tab from mode: 0 opens index 1, and any other value opens index 0.
        if (mode == 0) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
        // Refreshes the tab titles from the adapter's getPageTitle after the pager is attached.
        tabs.notifyDataSetChanged();
    }

    /**
     * Merges changes from both pages, outdoor first, then converts each ObjModeConfig field by
     * field into an AbilityInfo. For example, 2 outdoor toggles and 1 indoor toggle give a
     * 3-element array, in the order ArrayUtil.together returns them.
     */
    @Subscriber(tag = "TAG_STORE_MODE_COMMIT")
    public void comit(Object obj) {
        Log.i("lmly", "TAG_STORE_MODE_COMMIT");
        // getItem hands back the instances that the adapter built in its constructor, so these are
        // the fragments on screen.
        StoreModeFragment f = (StoreModeFragment) frgAdapter.getItem(PAGE_COUNT_OUTDOOR);
        final ObjModeConfig[] objModeConfigOutDoor = f.getChangedData();
        StoreModeFragment f1 = (StoreModeFragment) frgAdapter.getItem(PAGE_COUNT_INDOOR);
        ObjModeConfig[] objModeConfigInDoor = f1.getChangedData();
        final ObjModeConfig[] objModeConfigArray = ArrayUtil.together(objModeConfigOutDoor, objModeConfigInDoor);
        AbilityInfo[] abilityCodeMaps = new AbilityInfo[objModeConfigArray.length];
        for (int i = 0; i < objModeConfigArray.length; i++) {
            ObjModeConfig objModeConfig = objModeConfigArray[i];
            AbilityInfo abilityInfo = new AbilityInfo();
            abilityInfo.setResourceId(objModeConfig.resourceId);
            abilityInfo.setAbilityCode(objModeConfig.abilityCode);
            abilityInfo.setConfigMode(objModeConfig.configMode);
            abilityInfo.setStatus(objModeConfig.status);
            abilityInfo.setResourceName(objModeConfig.name);
            abilityInfo.setResourceNo(objModeConfig.resourceNo);
            abilityInfo.setResourceType(objModeConfig.resourceType);
            abilityCodeMaps[i] = abilityInfo;
        }
        // Sent even when nothing was toggled, in which case the array is empty.
        changeModeDetailPre.changeModeDetail(sessionId, storeId, abilityCodeMaps);
    }

    @Override
    public void onDestroyView() {
        // The null checks let this run even when onCreateView never created the presenters.
        if (getModeDetailPre != null) {
            getModeDetailPre.destroy();
        }
        if (changeModeDetailPre != null) {
            changeModeDetailPre.destroy();
        }
        super.onDestroyView();
    }

    /**
     * Hands the loaded arrays to the two page fragments the adapter holds.
     */
    @Override
    public void getModeDetailSuccess(ObjModeConfig[] outDoorArray, ObjModeConfig[] inDoorArray) {
        ((StoreModeFragment) frgAdapter.getItem(PAGE_COUNT_OUTDOOR)).setData(inDoorArray);
        ((StoreModeFragment) frgAdapter.getItem(PAGE_COUNT_INDOOR)).setData(outDoorArray);


    }

    @Override
    public void onChangeModeDetailSuccess() {
        // The result callbacks ignore the error code, message and page, and only show a fixed
        // string.
        Toaster.showShort(mContext, getString(R.string.mode_update_success));
    }

    @Override
    public void onChangeModeDetailFail(String errorCode, String errorMsg, String page) {
        Toaster.showShort(mContext, getString(R.string.mode_update_error));

    }

    @Override
    public void getModeDetailFail(String errorCode, String errorMsg, String page) {
        Toaster.showShort(mContext, getString(R.string.mode_down_error));
    }
}
