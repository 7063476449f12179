/*
 * Full-screen pager over the image paths passed in the intent, with one DoodelFg per path, where
 * the user can draw on the current picture, undo, redo and delete pictures. When the fragment
 * manager already holds fragments, as after recreation, those are reused instead of new ones being
 * built. mCurFg tracks the page on screen and is replaced whenever a page is selected. Drawing
 * mode locks paging. The navigation button saves every page that has handwriting to a derived
 * path. It returns the page indexes and the saved paths as semicolon-joined strings in the
 * activity result.
 */
package com.hikvision.ivms87a0.function.offline.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.offline.bean.DeleteIndex;
import com.hikvision.ivms87a0.function.offline.bean.DisplayMode;
import com.hikvision.ivms87a0.function.offline.view.widget.GalleryViewpager;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class OffLineGalleryAct extends BaseAct {

    /**
     * Intent extra naming the page to open first; when absent it defaults to 0.
     */
    public static final String EXTRA_INDEX = "EXTRA_INDEX";
    /**
     * Intent extra carrying the ArrayList of image paths; its order defines page indexes.
     */
    public static final String EXTRA_IMGLIST = "EXTRA_IMGLIST";
    private TextView mTxtTitle = null;
    private ImageView mIvPen = null;
    private ImageView mIvDelete = null;
    private ImageView mIvRedo = null;
    private ImageView mIvUndo = null;
    private DoodelFg mCurFg = null;
    private MStatePageAdapter mAdapter = null;
    private GalleryViewpager mViewpager = null;
    private List<String> picturePathList;
    /**
     * True while the pen is active on the current page; reset whenever a page is selected.
     */
    private boolean isDraw = false;
    private ArrayList<DoodelFg> fragmentList = null;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offline_grllery_act);
        initView();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setCustomToolbar(toolbar);
        toolbar.setNavigationOnClickListener(onNavigatorClick);
        mTxtTitle = (TextView) findViewById(R.id.grllery_tvTitle);
        mIvUndo = (ImageView) findViewById(R.id.grllery_ivUndo);
        mIvUndo.setOnClickListener(onClickListener);
        mIvDelete = (ImageView) findViewById(R.id.grllery_ivDelete);
        mIvDelete.setOnClickListener(onClickListener);
        mIvRedo = (ImageView) findViewById(R.id.grllery_ivRedo);
        mIvRedo.setOnClickListener(onClickListener);
        mIvPen = (ImageView) findViewById(R.id.grllery_ivPen);
        mIvPen.setOnClickListener(onClickListener);

        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        picturePathList = getIntent().getStringArrayListExtra(EXTRA_IMGLIST);

        // Every restored fragment is cast to DoodelFg, so the manager must hold no other fragment
        // type.
        if (getSupportFragmentManager().getFragments() != null && !getSupportFragmentManager().getFragments().isEmpty()) {
            fragmentList = new ArrayList<>();
            List<Fragment> fglist = getSupportFragmentManager().getFragments();
            for (Fragment f : fglist) {
                DoodelFg doodelFg = (DoodelFg) f;
                doodelFg.setDisplayMode(DisplayMode.FitCenter);
                fragmentList.add(doodelFg);
            }
        } else {
            fragmentList = new ArrayList<>();
            // With no path list, the pager stays empty and the title reads "1/0".
            if (picturePathList != null) {
                int length = picturePathList.size();
                for (int i = 0; i < length; i++) {
                    DoodelFg doodelFg = DoodelFg.newInstance(picturePathList.get(i));
                    doodelFg.setDisplayMode(DisplayMode.FitCenter);
                    fragmentList.add(doodelFg);
                }
            }
        }
        mAdapter = new MStatePageAdapter(getSupportFragmentManager(), fragmentList);
        mViewpager = (GalleryViewpager) findViewById(R.id.grllery_vp);
        // Keeps one page on each side of the current one alive.
        mViewpager.setOffscreenPageLimit(1);
        mViewpager.setAdapter(mAdapter);
        mViewpager.setCurrentItem(index);
        // Pages are 0-based but the title is 1-based: index 2 of 5 pages shows "3/5".
        mTxtTitle.setText(getTitleIndex(index + 1, fragmentList.size()));
        mViewpager.setOnPageChangeListener(onPageChangeListener);
        // Set directly because the page listener is attached after setCurrentItem and is not
        // called for the first page.
        mCurFg = mAdapter.getCurFg(index);
    }

    private View.OnClickListener onNavigatorClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int size = mAdapter.getCount();
            StringBuilder indexStr = new StringBuilder();
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < size; i++) {
                DoodelFg doodelFg = mAdapter.getCurFg(i);
                // picturePathList and the adapter must share indexes, since page i is saved under
                // picturePathList.get(i).
                if (doodelFg.isHandWritePerformed()) {
                    String path = picturePathList.get(i);
                    // The text from the first dot onward is cut: "/pics/a.jpg" becomes
                    // "/pics/ahandWrite", and a path with no dot just gets the suffix appended.
                    if (path.contains(".")) {
                        path = path.substring(0, path.indexOf(".")) + "handWrite";
                    } else {
                        path += "handWrite";
                    }
                    doodelFg.saveToPath(path);
                    indexStr.append(i);
                    indexStr.append(";");
                    names.append(path);
                    names.append(";");
                }
            }
            String indexString = indexStr.toString();
            String pathString = names.toString();

            // Drops the trailing ";" from both strings: pages 0 and 2 give "0;2". With no
            // handwriting, both extras are empty strings.
            if (indexString.length() > 0) {
                indexString = indexString.substring(0, indexString.length() - 1);
                pathString = pathString.substring(0, pathString.length() - 1);
            }
            Intent intent = new Intent();
            intent.putExtra("INDEX", indexString);
            intent.putExtra("PATH_OF_INDEX", pathString);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mIvDelete) {
                if (mCurFg != null) {
                    // finish() only schedules closing, so the removal below still runs for the
                    // last picture.
                    if (fragmentList.size() == 1) {
                        OffLineGalleryAct.this.finish();
                    }
                    // The event carries the current index before removal, so receivers drop the
                    // same position from their own lists.
                    DeleteIndex deleteIndex = new DeleteIndex(mViewpager.getCurrentItem());
                    EventBus.getDefault().post(deleteIndex, "TAG_DELETE_POSITION");
                    // The path list and the fragment list are both trimmed at the same index to
                    // keep them aligned for saving.
                    picturePathList.remove(mViewpager.getCurrentItem());
                    fragmentList.remove(mViewpager.getCurrentItem());
                    mAdapter.notifyDataSetChanged();
                    if (!fragmentList.isEmpty()) {
                        // Called by hand so the title and mCurFg follow the page now shown, which
                        // may not trigger a selection event.
                        onPageChangeListener.onPageSelected(mViewpager.getCurrentItem());
                    }
                }
            } else if (v == mIvUndo) {
                if (mCurFg != null) {
                    mCurFg.clickUndoAction();
                    updateActionState(mCurFg.canUndo(), mCurFg.canRedo());
                }
            } else if (v == mIvRedo) {
                if (mCurFg != null) {
                    mCurFg.clickRedoAction();
                    updateActionState(mCurFg.canUndo(), mCurFg.canRedo());
                }
            } else if (v == mIvPen) {
                if (mCurFg != null) {
                    // Toggles drawing on the current page; paging is disabled while drawing so
                    // that strokes are not taken as swipes.
                    isDraw = !isDraw;
                    mCurFg.setDrawEnable(isDraw);
                    mViewpager.setScrollable(!isDraw);
                    if (isDraw) {
                        mIvPen.setImageResource(R.drawable.doodle_pen_press_png);
                        // Entering draw mode enables undo and redo without checking the fragment's
                        // history; leaving it disables both.
                        updateActionState(true, true);
                    } else {
                        mIvPen.setImageResource(R.drawable.doodle_pen_png);
                        mIvUndo.setEnabled(false);
                        mIvRedo.setEnabled(false);
                    }
                }
            }
        }
    };

    private void updateActionState(boolean isUndo, boolean isRedo) {
        mIvUndo.setEnabled(isUndo);
        mIvRedo.setEnabled(isRedo);
    }

    /**
     * Builds the "current/total" title text, e.g. (3, 5) gives "3/5".
     */
    private String getTitleIndex(int index, int length) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(index);
        stringBuffer.append("/");
        stringBuffer.append(length);

        return stringBuffer.toString();
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Uses the adapter count rather than the list size, so the total stays correct after
            // deletions.
            mTxtTitle.setText(getTitleIndex(position + 1, mAdapter.getCount()));
            // Selecting a page turns the pen off and restores its icon, so drawing must be
            // re-enabled on each page.
            isDraw = false;
            mCurFg = mAdapter.getCurFg(position);
            mIvPen.setImageResource(R.drawable.doodle_pen_png);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

}
