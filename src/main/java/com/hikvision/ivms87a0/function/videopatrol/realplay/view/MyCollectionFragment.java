/*
 * Shows collection items in two grids set up by VideoFragment, each fed by a private adapter that
 * also indexes its items by resourceID. A tap on either grid posts the tapped item on the default
 * EventBus under one play tag, so one subscriber serves both grids. addCollectedItem and
 * removeCollectedItem change both adapters and refresh each right after, which keeps the grids in
 * step, while isCollected reads only the first adapter's index. Visibility changes switch the
 * refreshing state of both grids on or off.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class MyCollectionFragment extends VideoFragment {

    /**
     * Each grid has its own listener. A click posts the item at that position from that grid's
     * adapter, both under the same event tag.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        // Reads the item from videoGridAdapter rather than from parent, so this listener belongs
        // on gridView only; onItemClickListener2 pairs gridView2 with videoGridAdapter2 in the
        // same way.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            EventBus.getDefault()
                    .post(videoGridAdapter.getItem(position), "TAG_VIDEO_PLAY_MY_COLLECTION");

        }
    };

    private AdapterView.OnItemClickListener onItemClickListener2 = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            EventBus.getDefault()
                    .post(videoGridAdapter2.getItem(position), "TAG_VIDEO_PLAY_MY_COLLECTION");

        }
    };

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        // Listeners are attached only after super.onCreateView has run the base class's view setup
        // for gridView and gridView2.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        gridView.setOnItemClickListener(onItemClickListener);
        gridView2.setOnItemClickListener(onItemClickListener2);
        return view;
    }

    @Override
    public VideoGridAdapter getGridAdapter() {

        // The casts in isCollected and removeCollectedItem hold only while videoGridAdapter is the
        // CollectionAdapter returned here.
        return new CollectionAdapter(getActivity());
    }

    @Override
    public NewVideoGridAdapter getGridAdapter2() {

        return new CollectionAdapter2(getActivity());
    }

    @Override
    public Object getRefreshEvent() {

        return new Object();
    }

    @Override
    public String getRefreshTag() {

        return "TAG_VIDEO_REFRESH_MY_COLLECTION";
    }

    public boolean isCollected(String resourceID) {

        return ((CollectionAdapter) videoGridAdapter).contains(resourceID);
    }

    /**
     * The same instance goes into both adapters, and each one also records it in its own
     * resourceID map, so isCollected sees it at once.
     */
    public void addCollectedItem(VideoGridItem item) {
        videoGridAdapter.add(item);
        videoGridAdapter.notifyDataSetChanged();
        videoGridAdapter2.add(item);
        videoGridAdapter2.notifyDataSetChanged();
    }

    /**
     * Each remove rebuilds its adapter's list from its map, so the remaining items come back in
     * HashMap iteration order, not their earlier order.
     */
    public void removeCollectedItem(String resourceID) {
        ((CollectionAdapter) videoGridAdapter).remove(resourceID);
        videoGridAdapter.notifyDataSetChanged();
        ((CollectionAdapter2) videoGridAdapter2).remove(resourceID);
        videoGridAdapter2.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the grids exist, hence the null checks; hiding the fragment
        // turns refreshing off.
        if (isVisibleToUser) {
            if (gridView != null) {
                gridView.setRefreshing(true);
            }
        } else {
            if (gridView != null) {
                gridView.setRefreshing(false);
            }
        }
        if (isVisibleToUser) {
            if (gridView2 != null) {
                gridView2.setRefreshing(true);
            }
        } else {
            if (gridView2 != null) {
                gridView2.setRefreshing(false);
            }
        }

    }

    /**
     * Keeps map keyed by resourceID next to the inherited itemList, and every list change below
     * refills it so contains is a single lookup. Items sharing a resourceID collapse to the last
     * one put.
     */
    private static class CollectionAdapter extends VideoGridAdapter<VideoGridItem,
            VideoGridAdapter.ViewHolder> {

        private Map<String, VideoGridItem> map = new HashMap<>();

        public CollectionAdapter(Context context) {
            super(context);
        }

        public boolean contains(String resourceID) {

            return map.get(resourceID) != null;
        }

        /**
         * Removes the key, clears the list and re-adds the map's remaining values as one batch; an
         * unknown id still clears and rebuilds. Example: A, B, C with B removed leaves A and C in
         * whatever order the HashMap yields.
         */
        public void remove(String resourceID) {
            map.remove(resourceID);
            clearItems();
            List<VideoGridItem> videoGridItems = new ArrayList<>();
            videoGridItems.addAll(map.values());
            add(videoGridItems);
        }

        @Override
        public void setItemList(List<VideoGridItem> itemList) {
            super.setItemList(itemList);
            map.clear();
            for (VideoGridItem videoGridItem : itemList) {
                map.put(videoGridItem.resourceID, videoGridItem);
            }
        }

        @Override
        public void add(List<VideoGridItem> addList) {
            super.add(addList);
            // Walks the whole itemList after super.add, not just addList, so map covers every row,
            // older ones included.
            for (VideoGridItem videoGridItem : itemList) {
                map.put(videoGridItem.resourceID, videoGridItem);
            }
        }

        @Override
        public void add(VideoGridItem videoGridItem) {
            super.add(videoGridItem);
            Log.i("lmly",
                    "CollectionAdapter1:add  itemList.hashcode:" + itemList.hashCode());
            map.put(videoGridItem.resourceID, videoGridItem);
        }
    }

    /**
     * Same resourceID index as CollectionAdapter, built on NewVideoGridAdapter so the second grid
     * uses its layout.
     */
    private static class CollectionAdapter2 extends
            NewVideoGridAdapter<VideoGridItem,
            NewVideoGridAdapter.ViewHolder> {

        private Map<String, VideoGridItem> map = new HashMap<>();

        public CollectionAdapter2(Context context) {
            super(context);
        }

        public boolean contains(String resourceID) {

            return map.get(resourceID) != null;
        }

        public void remove(String resourceID) {
            map.remove(resourceID);
            clearItems();
            List<VideoGridItem> videoGridItems = new ArrayList<>();
            videoGridItems.addAll(map.values());
            add(videoGridItems);
        }

        @Override
        public void setItemList(List<VideoGridItem> itemList) {
            super.setItemList(itemList);
            map.clear();
            for (VideoGridItem videoGridItem : itemList) {
                map.put(videoGridItem.resourceID, videoGridItem);
            }
        }

        @Override
        public void add(List<VideoGridItem> addList) {
            super.add(addList);
            for (VideoGridItem videoGridItem : itemList) {
                map.put(videoGridItem.resourceID, videoGridItem);
            }
        }

        @Override
        public void add(VideoGridItem videoGridItem) {
            super.add(videoGridItem);
            Log.i("lmly",
                    "CollectionAdapter2:add  itemList.hashcode:" + itemList.hashCode());
            map.put(videoGridItem.resourceID, videoGridItem);
        }
    }

}
