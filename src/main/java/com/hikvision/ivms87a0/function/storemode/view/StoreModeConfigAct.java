/*
 * Edits, for each device ability, the arming configuration of both outdoor and indoor mode on two
 * tabbed pages. onCreate builds a ViewPager of StoreModeFragment pages with a tab strip, opens the
 * page for the MODE extra, and asks GetModeDetailPre for the store's current configuration. The
 * success callback hands the outdoor array to page 0 and the indoor array to page 1. The confirm
 * item collects each page's changed entries, copies them into AbilityInfo objects and sends them
 * through ChangeModeDetailPre behind a wait indicator. Success closes the screen; failures show a
 * toast.
 */
package com.hikvision.ivms87a0.function.storemode.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.storemode.bean.AbilityInfo;
import com.hikvision.ivms87a0.function.storemode.bean.ObjModeConfig;
import com.hikvision.ivms87a0.function.storemode.presenter.ChangeModeDetailPre;
import com.hikvision.ivms87a0.function.storemode.presenter.GetModeDetailPre;
import com.hikvision.ivms87a0.util.ArrayUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.pagerslidingtabstrip.PagerSlidingTabStrip;

/**
 * 布防配置act
 *
 */
public class StoreModeConfigAct extends BaseAct implements IGetModeDetailView, IChangeModeDetailView {

    private Toolbar toolbar;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabs;

    private FrgAdapter frgAdapter;

    private String storeId;
    private GetModeDetailPre getModeDetailPre;
    private ChangeModeDetailPre changeModeDetailPre;
    private int mode;

    /**
     * These are page indexes, not counts: outdoor is page 0 and indoor page 1, the same order used
     * by getModeDetailSuccess and the confirm handler.
     */
    private static final int PAGE_COUNT_OUTDOOR = 0;
    private static final int PAGE_COUNT_INDOOR = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_mode_config_activity);
        storeId = getIntent().getStringExtra("STORE_ID");
        mode = getIntent().getIntExtra("MODE", 0);
        initView();
        // Created before the request that follows, which reports back to getModeDetailSuccess or
        // getModeDetailFail.
        getModeDetailPre = new GetModeDetailPre(this);

        // 请求布防配置模式的布防状态
        getModeDetailPre.getModeDetail(sessionId, this.storeId);

        // Built after the detail request is sent; it is used only when confirm is pressed.
        changeModeDetailPre = new ChangeModeDetailPre(this);
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolBar1);
        setCustomToolbar(toolbar);

        Drawable backDrawable = getDrawble(R.drawable.white_back_st);
        toolbar.setNavigationIcon(backDrawable);

        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        frgAdapter = new FrgAdapter(getSupportFragmentManager());

        viewPager.setAdapter(frgAdapter);
        tabs.setShouldExpand(true);
        tabs.setViewPager(viewPager);
        tabs.setDividerColor(Color.TRANSPARENT);
        tabs.setUnderlineHeight(0);
        tabs.setIndicatorHeight(6);
        tabs.setBackgroundColor(getColour(R.color.mColor_white));
        tabs.setUnderlineColor(getColour(R.color.mColor_orange));
        tabs.setIndicatorColor(getColour(R.color.mColor_orange));
        // MODE 0 opens the indoor page; any other value opens the outdoor page.
        if (mode == 0) {
            viewPager.setCurrentItem(PAGE_COUNT_INDOOR);
        } else {
            viewPager.setCurrentItem(PAGE_COUNT_OUTDOOR);
        }
        tabs.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_comfirm, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_confirm:
                // Only the entries that each page's getChangedData returns are sent, so an
                // untouched page adds only what that method reports.
                StoreModeFragment storeModeFragOutDoor = (StoreModeFragment) frgAdapter.getItem(PAGE_COUNT_OUTDOOR);
                ObjModeConfig[] objModeConfigsOutDoor = storeModeFragOutDoor.getChangedData();
                StoreModeFragment storeModeFragInDoor = (StoreModeFragment) frgAdapter.getItem(PAGE_COUNT_INDOOR);
                ObjModeConfig[] objModeConfigsInDoor = storeModeFragInDoor.getChangedData();

                // ArrayUtil.together combines the outdoor and indoor arrays into one, and its
                // length sizes abilityInfos.
                ObjModeConfig[] changedModeConfig = ArrayUtil.together(objModeConfigsOutDoor, objModeConfigsInDoor);

                AbilityInfo[] abilityInfos = new AbilityInfo[changedModeConfig.length];

                // Field-by-field copy in which name becomes resourceName; configMode is copied
                // with the rest, so the merged array still records each entry's mode value.
                for (int i = 0; i < changedModeConfig.length; i++) {
                    ObjModeConfig objModeConfig = changedModeConfig[i];
                    AbilityInfo abilityInfo = new AbilityInfo();
                    abilityInfo.setResourceId(objModeConfig.resourceId);
                    abilityInfo.setAbilityCode(objModeConfig.abilityCode);
                    abilityInfo.setConfigMode(objModeConfig.configMode);
                    abilityInfo.setStatus(objModeConfig.status);
                    abilityInfo.setResourceName(objModeConfig.name);
                    abilityInfo.setResourceNo(objModeConfig.resourceNo);
                    abilityInfo.setResourceType(objModeConfig.resourceType);
                    abilityInfos[i] = abilityInfo;
                }

                // Either change callback hides this indicator again.
                showWait();
                changeModeDetailPre.changeModeDetail(sessionId, storeId, abilityInfos);
                break;
            default:
                break;
        }

        // Base handling still runs for home and confirm after the work above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (getModeDetailPre != null) {
            getModeDetailPre.destroy();
        }
        if (changeModeDetailPre != null) {
            changeModeDetailPre.destroy();
        }
        super.onDestroy();
    }

    /**
     * No wait indicator was shown for this request, so none is hidden. setData goes to each page's
     * list adapter, which exists only once that page's onCreateView has run.
     */
    @Override
    public void getModeDetailSuccess(ObjModeConfig[] outdoorModeConfigs, ObjModeConfig[] indoorModeConfigs) {
        ((StoreModeFragment) frgAdapter.getItem(PAGE_COUNT_OUTDOOR)).setData(outdoorModeConfigs);
        ((StoreModeFragment) frgAdapter.getItem(PAGE_COUNT_INDOOR)).setData(indoorModeConfigs);
    }

    @Override
    public void onChangeModeDetailSuccess() {
        hideWait();
        Toaster.showShort(this, getString(R.string.mode_update_success));
        // Closes only after a confirmed save; on failure the screen stays open with the edits in
        // place.
        finish();
    }

    @Override
    public void onChangeModeDetailFail(String errorNo, String errorMsg, String oper) {
        hideWait();
        Toaster.showShort(this, getString(R.string.mode_update_error));
    }

    @Override
    public void getModeDetailFail(String errorNo, String errorMsg, String oper) {
        Toaster.showShort(StoreModeConfigAct.this, getString(R.string.mode_down_error));
    }

}
