/*
 * Lets the user draw over an image and, on confirm, saves the drawing at the source image's pixel
 * size and returns its path to the caller. onCreate reads the intent extras and loads the image
 * with Glide: through a DoodleTarget when IS_URL is true, or straight into the hand-writing view
 * otherwise. initView wires a pen toggle that switches drawing on and off, undo and redo buttons,
 * and a touch listener. After each touch, undo or redo, the enabled state of the undo and redo
 * buttons is worked out again from the view's canUndo and canRedo.
 */
package com.hikvision.ivms87a0.function.temppatrol.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.glide.DoodleTarget;
import com.hikvision.ivms87a0.util.BitmapUtil;
import com.hikvision.ivms87a0.util.ImageCompressionUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.widget.handwrite.HandWriteView;

/**
 * 涂鸦界面
 */
public class DoodleAct extends BaseAct
{
    private HandWriteView mDoodleView;

    private Toolbar mToolbar = null;

    private ImageView mBtnBack;

    private ImageView mBtnForward;

    private ImageView mIvPen;

    private String mPath = null;

    /**
     * Pen toggle state. It starts false and is flipped on each pen tap, which turns drawing and
     * the undo and redo buttons on or off together.
     */
    private boolean isChecked = false;

    /**
     * Built lazily in onCreate, and only for remote images.
     */
    private DoodleTarget doodleTarget;

    /**
     * From extra IS_URL, defaulting to false. It picks the Glide target here and the save and
     * source paths on confirm.
     */
    private boolean isUrl = false;

    /**
     * Output path used only when isUrl is true. For local images the result is written over mPath
     * itself.
     */
    private String urlPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doodle_act);
        // Must run before the load below, because mDoodleView stays null until initView and both
        // Glide branches pass it in.
        initView();
        urlPath = getIntent().getStringExtra("TARGET_HANDWRITE_PATH");
        isUrl = getIntent().getBooleanExtra("IS_URL", false);
        mPath = getIntent().getStringExtra("ORI_PATH");
        // Without ORI_PATH nothing is loaded and the view stays blank.
        if (null != mPath)
        {
            if (isUrl)
            {
                if (null == doodleTarget)
                {
                    doodleTarget = new DoodleTarget(mDoodleView, this, mPath);
                    doodleTarget.setDiskCacheStrategy(DiskCacheStrategy.NONE);
                    doodleTarget.setSkipMemoryCache(true);
                    doodleTarget.setScaleType(2);
                    doodleTarget.setErrorDrawable(R.drawable.load_fail_png);

                }

                // Memory and disk caching are both off, so the file is read fresh each time,
                // including after an earlier save overwrote it.
                Glide.with(this).load(mPath).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).fitCenter().into(doodleTarget);
            }
            else
            {
                Glide.with(this).load(mPath).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).fitCenter().into(mDoodleView);
            }
        }

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_comfirm, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        switch (id)
        {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_confirm:
                // If the view has no bitmap, confirm does nothing and the screen stays open.
                Bitmap lastBmp = mDoodleView.getLastBitmap();
                if (null != lastBmp)
                {
                    // 涂鸦结果保存地址
                    String targetFilePath = (isUrl) ? urlPath : mPath;
                    // 原图地址
                    String sourceFilePath = (isUrl) ? DoodleTarget.GLIDE_DOWNLOAD_DIRECTORY + "/"
                            + StringUtil.delspecialsign(mPath) : mPath;
                    // For a remote image the source is the file under
                    // DoodleTarget.GLIDE_DOWNLOAD_DIRECTORY named by mPath after
                    // StringUtil.delspecialsign. That file has to exist by this point for its size
                    // to be read.
                    int[] size = ImageCompressionUtil.getPicSize(sourceFilePath);
                    // Scales the view-sized drawing back to the source's dimensions. For example,
                    // a drawing taken from a 1080x810 view is written as 4000x3000 when the source
                    // photo is 4000x3000.
                    Bitmap newBitmap = ImageCompressionUtil.scale(lastBmp, size[0], size[1]);
                    BitmapUtil.savePicFromBmp(targetFilePath, newBitmap);
                    // Both bitmaps are recycled once saved, so neither may be touched after this.
                    BitmapUtil.recycleBitmap(lastBmp);
                    BitmapUtil.recycleBitmap(newBitmap);
                    Intent intent = new Intent();
                    // Tells the caller whether anything was drawn and where the result lives. For
                    // a local image that path is the original one.
                    intent.putExtra("IS_HANDWRITE_PERFORMED",
                            mDoodleView.isHandWritePerformed());
                    intent.putExtra("TARGET_HANDWRITE_PATH", targetFilePath);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("ClickableViewAccessibility") private void initView()
    {
        mToolbar = (Toolbar) findViewById(R.id.doodle_tb);
        setCustomToolbar(mToolbar);
        mToolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.white_back_st));

        mBtnBack = (ImageView) findViewById(R.id.doodle_undo);
        mBtnForward = (ImageView) findViewById(R.id.doodle_redo);
        mBtnBack.setOnClickListener(onClickListener);
        mBtnForward.setOnClickListener(onClickListener);

        mIvPen = (ImageView) findViewById(R.id.doodle_pen);

        mIvPen.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                isChecked = !isChecked;
                if (isChecked)
                {
                    mIvPen.setImageResource(R.drawable.doodle_pen_press_png);
                    // Turning the pen on enables both buttons whatever the history holds, until
                    // the next touch or click recomputes them.
                    mDoodleView.setDrawEnabled(true);
                    mBtnBack.setEnabled(true);
                    mBtnForward.setEnabled(true);
                }
                else
                {
                    mIvPen.setImageResource(R.drawable.doodle_pen_png);
                    mBtnBack.setEnabled(false);
                    mBtnForward.setEnabled(false);
                    mDoodleView.setDrawEnabled(false);
                }
            }
        });
        mDoodleView = (HandWriteView) findViewById(R.id.doodle_view);
        // Runs before the view's own touch handling. Returning false lets the event go on to the
        // view so drawing still works.
        mDoodleView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override public boolean onTouch(View v, MotionEvent event)
            {
                updateActionState();

                return false;
            }
        });
    }

    /**
     * Enables each button exactly when the view reports that action is possible.
     */
    private void updateActionState()
    {
        if (mDoodleView.canUndo())
        {
            mBtnBack.setEnabled(true);
        }
        else
        {
            mBtnBack.setEnabled(false);
        }

        if (mDoodleView.canRedo())
        {
            mBtnForward.setEnabled(true);
        }
        else
        {
            mBtnForward.setEnabled(false);
        }
    }

    /**
     * Shared by the undo and redo buttons and dispatched by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener()
    {
        @Override public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.doodle_undo:
                    clickUndoAction();
                    break;
                case R.id.doodle_redo:
                    clickRedoAction();
                    break;
            }
        }
    };

    /**
     * Button states are recomputed after the undo because it can make redo available and empty the
     * undo history.
     */
    private void clickUndoAction()
    {
        mDoodleView.undo();
        updateActionState();
    }

    private void clickRedoAction()
    {
        mDoodleView.redo();
        updateActionState();
    }
}
