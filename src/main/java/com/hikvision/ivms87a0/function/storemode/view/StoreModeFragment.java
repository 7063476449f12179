/*
 * Shows one mode's arming configuration list through a ModeListAdapter: setData loads
 * ObjModeConfig entries and getChangedData reads back what the adapter reports as changed.
 */
package com.hikvision.ivms87a0.function.storemode.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.storemode.bean.ObjModeConfig;
import com.hikvision.ivms87a0.log.P;

/**
 * 布防模式页fragment
 *
 */
public class StoreModeFragment extends Fragment {

    private View view;
    private ListView listView;
    private ModeListAdapter adapter;

    private int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Both this and getChangedData use the adapter made in onCreateView, so the view must be
     * created first.
     */
    public void setData(ObjModeConfig[] modeConfigs) {
        adapter.resetData(modeConfigs);
    }

    public ObjModeConfig[] getChangedData() {
        return adapter.getChangedData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and reused on later calls, but a new adapter is made every
        // time, so entries given to an earlier adapter are not carried over.
        if (view == null) {
            view = inflater.inflate(R.layout.store_mode_config_fragment, null);
        } else {
            P.I("---------------------------StoreModeFragment.onCreateView(): view is not null");
        }
        listView = (ListView) view.findViewById(R.id.listView);
        adapter = new ModeListAdapter(getActivity());
        listView.setAdapter(adapter);
        return view;
    }
}
