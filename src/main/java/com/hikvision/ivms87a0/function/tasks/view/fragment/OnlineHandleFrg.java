/*
 * Shows a list of picture items through a two-column adapter and reports which pictures were
 * modified or left unchanged. The owner hands data, resource name and ID, and the right-image
 * click listener to the instance through setters. onCreateView then builds a fresh
 * DoubleColumnAdapter from whatever data is set at that moment. The listener may be set before or
 * after the view exists, because it is kept in a field and also pushed to a live adapter. The
 * picture queries read that adapter when one exists.
 */
package com.hikvision.ivms87a0.function.tasks.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.tasks.bean.AbarPictureItem;
import com.hikvision.ivms87a0.function.tasks.bean.UnChangedPic;
import com.hikvision.ivms87a0.function.tasks.view.adapter.DoubleColumnAdapter;
import com.hikvision.ivms87a0.function.tasks.view.adapter.OnRightImageClickListener;

import java.io.File;
import java.util.List;
import java.util.Map;

public class OnlineHandleFrg extends Fragment {
    /**
     * Read only in onCreateView and when building a temporary adapter, so data set after the view
     * exists is not shown until the view is created again.
     */
    private List<AbarPictureItem> abarPictureItems;
    private ListView listView;
    private DoubleColumnAdapter doubleColumnAdapter;
    private OnRightImageClickListener onRightImageClickListener;
    private String resourceName;
    private String resourceId;


    private View layoutView;


    /**
     * The arguments are an empty Bundle, so all data has to arrive through the setters.
     */
    public static OnlineHandleFrg getInstance() {
        OnlineHandleFrg onlineHandleFrg = new OnlineHandleFrg();
        Bundle bundle = new Bundle();
        onlineHandleFrg.setArguments(bundle);
        return onlineHandleFrg;
    }

    public DoubleColumnAdapter getAdapter() {
        return doubleColumnAdapter;
    }

    public void setData(List<AbarPictureItem> data) {
        this.abarPictureItems = data;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getResourceId() {
        return resourceId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        layoutView = inflater.inflate(R.layout.tasks_online_handle_frg, container, false);
        listView = (ListView) layoutView.findViewById(R.id.listView);
        // Each view creation makes a new adapter, so the data and the click listener are applied
        // again from the fields whenever the view is recreated.
        doubleColumnAdapter = new DoubleColumnAdapter(getActivity());
        doubleColumnAdapter.resetData(abarPictureItems);
        doubleColumnAdapter.setShowDefaultPic(false);
        doubleColumnAdapter.setOnRightImageClickListener(onRightImageClickListener);
        listView.setAdapter(doubleColumnAdapter);
        return layoutView;
    }

    public void setOnRightImageClickListener(OnRightImageClickListener onRightImageClickListener) {
        this.onRightImageClickListener = onRightImageClickListener;
        if (doubleColumnAdapter != null) {
            doubleColumnAdapter.setOnRightImageClickListener(onRightImageClickListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Returns null until onCreateView has created the adapter, so callers must handle a missing
     * map for a page that was never shown.
     */
    public Map<String, File> getModifiedPictures() {
        return doubleColumnAdapter == null ? null : doubleColumnAdapter.getModifiedFileMap();
    }

    public List<UnChangedPic> getUnchangedPictures() {
        // A page whose view was never created has no adapter yet; its pictures are all unchanged.
        DoubleColumnAdapter adapter = doubleColumnAdapter;
        if (adapter == null) {
            adapter = new DoubleColumnAdapter(getActivity());
            adapter.resetData(abarPictureItems);
        }
        return adapter.getUnChangedPics();
    }
}
