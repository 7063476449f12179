/*
 * Screen that lists the device models supported for adding. onCreate binds the views, attaches an
 * empty SupportDeviceAdapter to the list, and then asks the presenter to fetch the models. The
 * presenter answers through getSupportEzDeviceSuccess or getSupportEzDeviceError, which fill or
 * empty the adapter and refresh the list. The back icon closes the screen.
 */
package com.hikvision.ivms87a0.function.devicemng.register.supportdevicelist;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.mvp.MVPBaseActivity;

import java.util.ArrayList;

public class SupportDeviceListActivity extends MVPBaseActivity<SupportDeviceListContract.View, SupportDeviceListPresenter>
        implements SupportDeviceListContract.View {

    @BindView(R.id.finish_act)
    ImageView finishAct;
    @BindView(R.id.wifiConfig_tb)
    Toolbar wifiConfigTb;
    @BindView(R.id.listView)
    ListView listView;

    SupportDeviceAdapter supportDeviceAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supportdevicelist_act);
        ButterKnife.bind(this);
        setCustomToolbar(wifiConfigTb, 0);
        supportDeviceAdapter=new SupportDeviceAdapter(this);
        // The adapter is attached before the request starts, because both callbacks write into
        // supportDeviceAdapter. It shows zero rows until data arrives.
        listView.setAdapter(supportDeviceAdapter);
        mPresenter.getSupportEzDevice();
    }

    @OnClick(R.id.finish_act)
    public void onViewClicked() {
        this.finish();
    }

    @Override
    public void getSupportEzDeviceSuccess(SupportEzDevice supportEzDevice) {
        // A null response is shown as an empty list rather than keeping whatever rows were on
        // screen before.
        if(supportEzDevice!=null) {
            // If getData returns null, the adapter counts that as zero rows.
            supportDeviceAdapter.setData(supportEzDevice.getData());
            supportDeviceAdapter.notifyDataSetChanged();
        }else{
            supportDeviceAdapter.setData(new ArrayList<SupportEzDevice.DataBean>());
            supportDeviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getSupportEzDeviceError(String msg) {
        toastShort(msg);
        // On an error the list is also emptied, so the toast never appears next to stale rows.
        supportDeviceAdapter.setData(new ArrayList<SupportEzDevice.DataBean>());
        supportDeviceAdapter.notifyDataSetChanged();
    }
}
