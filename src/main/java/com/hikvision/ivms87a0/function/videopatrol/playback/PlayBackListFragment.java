/*
 * Shows a two-column grid of record files inside a pull-to-refresh layout and reports user actions
 * over EventBus rather than through callbacks. The owner calls refreshGrid with the file list and
 * setRefreshing to start or stop the spinner. Either call may come before onCreateView:
 * refreshGrid then parks its items in pendingItems, and setRefreshing does nothing. The refresh
 * tag travels in the fragment arguments, so it is still there after the system recreates the
 * fragment.
 */
package com.hikvision.ivms87a0.function.videopatrol.playback;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.hikvision.ivms87a0.function.videopatrol.playback.querylist.PlayBackGridAdapter;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;

/**
 * 录像文件列表页。A pull posts the page's refresh tag; a tap posts the file's position under
 * "TAG_PLAY_BACK_PLAY_CLICK".
 */
public class PlayBackListFragment extends Fragment {

    private static final String KEY_REFRESH_TAG = "refresh_tag";

    private SwipeRefreshLayout swipeRefreshLayout;
    private PlayBackGridAdapter adapter;
    /**
     * Kept until the view exists, for a refresh that arrives first.
     */
    private List<PlayBackGridAdapter.PlayBackGridItem> pendingItems = null;

    /**
     * The tag is stored in the arguments rather than in a field because the framework restores
     * arguments when it rebuilds the fragment.
     */
    public static PlayBackListFragment newInstance(String refreshTag) {
        PlayBackListFragment fragment = new PlayBackListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_REFRESH_TAG, refreshTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        swipeRefreshLayout = new SwipeRefreshLayout(getActivity());
        GridView gridView = new GridView(getActivity());
        gridView.setNumColumns(2);
        swipeRefreshLayout.addView(gridView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        adapter = new PlayBackGridAdapter(getActivity());
        // Parked items are set before setAdapter, so the grid reads them on its first layout
        // without a notify call.
        if (pendingItems != null) {
            adapter.setItemList(pendingItems);
            pendingItems = null;
        }
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventBus.getDefault().post(position, "TAG_PLAY_BACK_PLAY_CLICK");
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When the argument is missing, nothing is posted rather than posting under a null
                // tag. The posted Object is empty, because subscribers are matched by the tag.
                String tag = getArguments() == null ? null : getArguments().getString(KEY_REFRESH_TAG);
                if (tag != null) {
                    EventBus.getDefault().post(new Object(), tag);
                }
            }
        });
        return swipeRefreshLayout;
    }

    public void setRefreshing(boolean refreshing) {
        // Before onCreateView the layout is null and the call is dropped, so a spinner state set
        // that early is lost.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * Shows one cell per record file, in list order, so a cell's position is the file's index.
     * A null list empties the grid.
     */
    public void refreshGrid(List<EZDeviceRecordFile> files) {
        List<PlayBackGridAdapter.PlayBackGridItem> items = new ArrayList<>();
        if (files != null) {
            // The formatters are created on each call, since SimpleDateFormat is not thread-safe
            // and a shared one would need guarding.
            SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
            SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            for (EZDeviceRecordFile file : files) {
                PlayBackGridAdapter.PlayBackGridItem item = new PlayBackGridAdapter.PlayBackGridItem();
                // A file running from 09:00:00 to 09:30:00 is named "09:00:00-09:30:00". The date
                // line uses only the start time, so a file that crosses midnight shows its first
                // day.
                item.name = time.format(file.getStartTime().getTime()) + "-" + time.format(file.getStopTime().getTime());
                item.time = date.format(file.getStartTime().getTime());
                items.add(item);
            }
        }
        if (adapter == null) {
            // Only the latest list is kept; an earlier pending list is replaced.
            pendingItems = items;
            return;
        }
        adapter.setItemList(items);
        adapter.notifyDataSetChanged();
    }
}
