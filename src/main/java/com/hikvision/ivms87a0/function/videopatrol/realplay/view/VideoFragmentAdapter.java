/*
 * Pager adapter with three fixed pages: the device list at position 0, recently viewed at 1 and
 * the collection at 2. Callers pass lists of ObjResource, and each list is converted to
 * VideoGridItem and forwarded to the matching fragment's refreshGridView. Play-state calls go only
 * to the recently viewed page, and setOnline goes only to the device list. Device-list refreshes
 * also record each resource by ID, for lookup through getObjResource.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ObjResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上下预览fragment的适配器
 *
 */
public class VideoFragmentAdapter extends FragmentPagerAdapter {

    private String[] titles = null;

    /**
     * Filled only by refreshDeviceList and never cleared, so IDs from earlier loads can still be
     * looked up.
     */
    private Map<String, ObjResource> resourceID_ObjResource_Map = new HashMap<String, ObjResource>();
    public VideoFragment videoFragmentRecently;
    public VideoFragment videoFragmentDeviceList;
    public VideoFragment videoFragmentMyCollection;

    /**
     * The fragments are created up front, so the refresh methods can be called before the pager
     * shows a page; instantiateItem may replace them later.
     */
    public VideoFragmentAdapter(FragmentManager fm) {
        super(fm);
        videoFragmentRecently = new RecentlyScanFragment();
        videoFragmentDeviceList = new DeviceListFragment();
        videoFragmentMyCollection = new MyCollectionFragment();
    }

    public void setFragmentTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Positions outside 0 to 2 return null; getCount keeps the pager within that range.
        switch (position) {
            case 0:
                fragment = videoFragmentDeviceList;
                break;
            case 1:
                fragment = videoFragmentRecently;
                break;
            case 2:
                fragment = videoFragmentMyCollection;
                break;
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The FragmentManager may hand back restored fragments; keep the fields pointing at them.
        Object item = super.instantiateItem(container, position);
        switch (position) {
            case 0:
                videoFragmentDeviceList = (VideoFragment) item;
                break;
            case 1:
                videoFragmentRecently = (VideoFragment) item;
                break;
            case 2:
                videoFragmentMyCollection = (VideoFragment) item;
                break;
        }
        return item;
    }

    @Override
    public int getCount() {
        return 3;
    }

    // Returns the page title for the top indicator
    @Override
    public CharSequence getPageTitle(int position) {
        // setFragmentTitles must be called first with at least three entries; with a null or
        // shorter array this throws.
        return titles[position];
    }

    /**
     * 刷新最近浏览
     *
     * @param objResources 资源列表
     */
    public void refreshRecently(List<ObjResource> objResources) {
        List<VideoGridItem> videoGridItems = new ArrayList<VideoGridItem>();
        if (objResources != null) {
            for (ObjResource objResource : objResources) {
                videoGridItems.add(objResource2VideoGridItem(objResource));
            }
        }
        videoFragmentRecently.refreshGridView(videoGridItems);
    }

    /**
     * 设置正在相机试图
     *
     * @param resourceID 资源ID
     */
    public void setPlaying(String resourceID) {
        // Only the recently viewed page tracks the playing item.
        videoFragmentRecently.setPlaying(resourceID);
    }

    /**
     * 设置状态为正在线
     *
     * @param  session 登录后的token
     *@param resourceID 资源ID
     *
     */
    public void setOnline(String session, String resourceID) {
        // Only the device list page receives online updates.
        videoFragmentDeviceList.setOnline(session, resourceID);
    }

    /**
     * 取消当前视图的选中
     */
    public void cancelPlaying() {
        videoFragmentRecently.cancelPlaying();
    }

    /**
     * Returns null for an ID that refreshDeviceList has never seen.
     */
    public ObjResource getObjResource(String resourceId) {
        return resourceID_ObjResource_Map.get(resourceId);
    }

    /**
     * 选中并播放第一个在线设备
     */
    public void playDeviceListFirstOnline() {
        videoFragmentDeviceList.playFirstOnlineDevice();
    }

    /**
     * 刷新设备列表
     *
     * @param objResources 资源列表数据
     */
    public void refreshDeviceList(List<ObjResource> objResources) {
        List<VideoGridItem> videoGridItems = new ArrayList<VideoGridItem>();
        if (objResources != null) {
            for (ObjResource objResource : objResources) {
                resourceID_ObjResource_Map.put(objResource.getResourceId(), objResource);
                videoGridItems.add(objResource2VideoGridItem(objResource));
            }
        }
        videoFragmentDeviceList.refreshGridView(videoGridItems);
    }

    public boolean isCollected(String resourceID) {
        // The cast relies on the page at position 2 being a MyCollectionFragment.
        return ((MyCollectionFragment) videoFragmentMyCollection).isCollected(resourceID);
    }

    public void addCollectedItem(ObjResource objResource) {
        ((MyCollectionFragment) videoFragmentMyCollection).addCollectedItem(objResource2VideoGridItem(objResource));
    }

    public void removeCollectedItem(ObjResource objResource) {
        ((MyCollectionFragment) videoFragmentMyCollection).removeCollectedItem(objResource.getResourceId());
    }

    public void refreshMyCollection(List<ObjResource> objResources) {
        List<VideoGridItem> videoGridItems = new ArrayList<VideoGridItem>();
        if (objResources != null) {
            for (ObjResource objResource : objResources) {
                videoGridItems.add(objResource2VideoGridItem(objResource));
            }
        }
        videoFragmentMyCollection.refreshGridView(videoGridItems);
    }

    /**
     * isOnline is true only when getIsOnline() returns exactly 1, so 0 or any other value shows
     * the item as offline. A null resource becomes a null entry in the resulting list.
     */
    private VideoGridItem objResource2VideoGridItem(ObjResource objResource) {
        if (objResource == null) {
            return null;
        }
        VideoGridItem videoGridItem = new VideoGridItem();
        videoGridItem.name = objResource.getResourceName();
        videoGridItem.imgURL = objResource.getPicUrl();
        videoGridItem.resourceID = objResource.getResourceId();
        videoGridItem.isOnline = objResource.getIsOnline() == 1;
        return videoGridItem;
    }
}
