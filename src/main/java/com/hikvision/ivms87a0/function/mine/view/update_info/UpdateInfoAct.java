/*
 * Shows the details of one update entry passed in the intent: its name, its version with build
 * time, and one UpdateInfoView per content item, each with a title and pictures. Clicking the
 * toolbar's left button closes the screen.
 */
package com.hikvision.ivms87a0.function.mine.view.update_info;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.widget.updateinfoview.UpdateInfoView;

/**
 * 更新说明
 */

public class UpdateInfoAct extends BaseAct {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.L1)
    LinearLayout L1;

    UpdateInfoObj updateInfoObj = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entry may be missing; the views are then left as laid out.
        updateInfoObj = (UpdateInfoObj) this.getIntent().getSerializableExtra("data");
        setContentView(R.layout.update_info_detail);
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        setCustomToolbar(mToolbar, 0);

        if (updateInfoObj != null) {
            name.setText(updateInfoObj.getName());
            // Version and build time share one label, separated by a single space.
            version.setText(updateInfoObj.getVersion() + " " + updateInfoObj.getBuildTime());

            if (updateInfoObj.getUpdateContents() != null
                    && updateInfoObj.getUpdateContents().size() > 0) {

                // Views are appended to L1 in list order, so content appears in the order the
                // entry lists it.
                for (UpdateInfoObj.UpdateContent c : updateInfoObj
                        .getUpdateContents()) {
                    UpdateInfoView uv = new UpdateInfoView(this);
                    uv.setTitle(c.title);
                    uv.addImages(c.pics);
                    L1.addView(uv);
                }
            }
        }

    }

    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        this.finish();
    }
}
