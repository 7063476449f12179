/*
 * Shows a version release notes list and opens a detail screen for the chosen entry. onCreate
 * builds the release data in memory before anything else, so both launch paths can read it. When
 * started with the "isFirst" extra set to true, no layout is set. It opens the detail for the
 * first entry at once and closes itself. Otherwise it binds the views and fills the first row's
 * title and time.
 */
package com.hikvision.ivms87a0.function.mine.view.update_info;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.version.Version;

import java.util.ArrayList;
import java.util.List;

/**
 * 版本更新信息列表
 */
public class UpdateInfoListAct extends BaseAct {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.time1)
    TextView time1;
    @BindView(R.id.R1)
    RelativeLayout R1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.time2)
    TextView time2;
    @BindView(R.id.R2)
    RelativeLayout R2;
    @BindView(R.id.title3)
    TextView title3;
    @BindView(R.id.time3)
    TextView time3;
    @BindView(R.id.R3)
    RelativeLayout R3;

    /**
     * This list is filled once by initData. The row handlers read it by position, with row 1
     * mapping to index 0.
     */
    List<UpdateInfoObj> updateInfoObjs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before the branch, because the isFirst path calls onR1Clicked, which
        // reads updateInfoObjs.get(0) without any layout.
        initData();

        // When the extra is missing it defaults to false, so the list screen is shown.
        if (getIntent().getBooleanExtra("isFirst", false)) {
            // Views are not bound on this path. onR1Clicked is safe here only because it touches
            // the list and the Intent, not any view field.
            onR1Clicked();
            // finish comes after startActivity, so the detail screen opens while this activity
            // closes and does not stay on the back stack.
            finish();
        }else{
            setContentView(R.layout.update_info_list_act);
            ButterKnife.bind(this);
            setCustomToolbar(mToolbar, 0);
            initView();
        }
    }

    private void initData() {
        List<UpdateInfoObj.UpdateContent> updateContents = new ArrayList<>();
        UpdateInfoObj.UpdateContent updateContent = new UpdateInfoObj.UpdateContent();
        updateContent.title = "1.支持根据人脸抓拍数据，进行到店顾客人数的统计分析。统计结果支持剔除员工及重复抓拍导致的干扰\n"
                + "注意：时段统计数据未剔除重复到店数据，按天统计的数据已剔除重复到店数据";
        updateContent.pics = new String[]{"file:///android_asset/version/v1_7_1_1.gif"};
        updateContents.add(updateContent);
        updateContent = new UpdateInfoObj.UpdateContent();
        updateContent.title = "2.支持根据进出口人脸抓拍数据，进行顾客停留时长统计";
        updateContent.pics = new String[]{"file:///android_asset/version/v1_7_1_2.gif"};
        updateContents.add(updateContent);
        updateContent = new UpdateInfoObj.UpdateContent();
        updateContent.title = "3.首页体验优化，带来更流畅的操作体验";
        updateContent.pics = new String[]{"file:///android_asset/version/v1_7_1_3.gif"};
        updateContents.add(updateContent);
        updateContent = new UpdateInfoObj.UpdateContent();
        updateContent.title = "4.支持通过配网二维码进行WiFi配置，提高配网成功率";
        updateContent.pics = new String[]{"file:///android_asset/version/v1_7_1_4.png"};
        updateContents.add(updateContent);
        updateContent = new UpdateInfoObj.UpdateContent();
        updateContent.title = "5.巡查统计支持自定义选择时间区间，支持查看单门店或组织区域的统计数据";
        updateContent.pics = new String[]{"file:///android_asset/version/v1_7_1_5.png"};
        updateContents.add(updateContent);
        // Name and version are fixed strings. The release and build times are read from Version
        // each time this runs.
        UpdateInfoObj infoObj = new UpdateInfoObj.Builder()
                .setName("海康云眸连锁")
                .setTime(Version.getReleaseTime())
                .setVersion("V1.7.1")
                .setBuildTime(Version.getBuildTime())
                .setUpdateContents(updateContents)
                .build();
        updateInfoObjs.add(infoObj);
    }

    private void initView() {
        // Name and version are joined with no separator, so the name followed by "V1.7.1" shows as
        // one string.
        title1.setText(updateInfoObjs.get(0).getName() + updateInfoObjs.get(0).getVersion());
        time1.setText(updateInfoObjs.get(0).getTime());
    }

    /**
     * The toolbar back icon only finishes this screen.
     */
    @OnClick(R.id.toolbar_left)
    public void onToolbarLeftClicked() {
        this.finish();
    }

    @OnClick(R.id.R1)
    public void onR1Clicked() {
        Intent intent = new Intent(this, UpdateInfoAct.class);
        // The object goes in as a Serializable extra under the key "data". The whole graph must
        // serialize, which holds because UpdateInfoObj, its Builder and UpdateContent implement
        // Serializable and the list is an ArrayList.
        intent.putExtra("data", updateInfoObjs.get(0));
        startActivity(intent);
    }

    @OnClick(R.id.R2)
    public void onR2Clicked() {
        Intent intent = new Intent(this, UpdateInfoAct.class);
        intent.putExtra("data", updateInfoObjs.get(1));
        startActivity(intent);
    }

    @OnClick(R.id.R3)
    public void onR3Clicked() {
        Intent intent = new Intent(this, UpdateInfoAct.class);
        intent.putExtra("data", updateInfoObjs.get(2));
        startActivity(intent);
    }
}
