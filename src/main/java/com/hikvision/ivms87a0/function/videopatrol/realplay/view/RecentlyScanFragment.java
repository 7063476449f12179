/*
 * Page of recently viewed cameras built on VideoFragment. It adds tap handling to the two
 * inherited grids and supplies the tag and event that the base class uses to refresh. Each grid's
 * listener reads from that grid's own adapter, so the posted item is the one shown at the tapped
 * position. When the page becomes visible, it starts a refresh.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import org.simple.eventbus.EventBus;

/**
 * 最近浏览的摄像头. A tap posts the tapped item under "TAG_VIDEO_PLAY_RECENT"; a pull posts "TAG_VIDEO_REFRESH_RECENTLY".
 */
public class RecentlyScanFragment extends VideoFragment {

    /**
     * Handles taps in gridView. The position indexes videoGridAdapter, so this adapter must hold
     * the same list the grid shows.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            EventBus.getDefault().post(videoGridAdapter.getItem(position), "TAG_VIDEO_PLAY_RECENT");
        }
    };

    /**
     * Handles taps in gridView2 with its own adapter, videoGridAdapter2. Pairing a grid with the
     * other adapter would post the wrong camera.
     */
    private AdapterView.OnItemClickListener onItemClickListener2 = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            EventBus.getDefault().post(videoGridAdapter2.getItem(position), "TAG_VIDEO_PLAY_RECENT");
        }
    };

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Both grids are used right after super.onCreateView, so the base class must have set them
        // up by the time it returns.
        gridView.setOnItemClickListener(onItemClickListener);
        gridView2.setOnItemClickListener(onItemClickListener2);
        return view;
    }

    @Override
    public Object getRefreshEvent() {
        // Returns a new empty Object on each call, so the refresh carries no data and only the tag
        // picks the receiver.
        return new Object();
    }

    @Override
    public String getRefreshTag() {
        return "TAG_VIDEO_REFRESH_RECENTLY";
    }

    /**
     * Becoming visible starts a refresh, so the page follows a changed scene filter.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A view pager may call this before onCreateView, while gridView is still null; the null
        // check below skips the refresh in that case.
        super.setUserVisibleHint(isVisibleToUser);
        // One refresh is enough: refreshGridView fills both grids from the same list.
        if (isVisibleToUser && gridView != null) {
            gridView.setRefreshing(true);
        }
    }
}
