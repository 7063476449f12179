/*
 * Previews one picture and reports whether the user accepted it. onCreate compresses the original
 * into a big and a small thumbnail that share one millisecond-based name, then shows the big one,
 * falling back to the small one. Confirm returns RESULT_OK with the name and original path. Back
 * or home returns RESULT_CANCELED with the name, so AlbumAct can delete the files.
 */
package com.hikvision.ivms87a0.widget.album.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;

public class AlbumImgInfoAct extends BaseAct {
    /**
     * ORI_PATH and the two folder keys are incoming extras; RESULT_NAME is the outgoing one.
     */
    public static final String RESULT_NAME = "imgName";
    public static final String ORI_PATH = "oriPath";
    public static final String SMALL_THU_FOLDER = "smallThuFolder";
    public static final String BIG_THU_FOLDER = "bigThuFolder";

    private ImageView imageView1 = null;
    /**
     * Set to null after a failed compression, so the caller receives no name.
     */
    private String imgName = null;

    private Toolbar mToolbar = null;
    private String oriPath;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_onepicsend_act);
        init();
        oriPath = getIntent().getStringExtra(ORI_PATH);
        String smallFolder = getIntent().getStringExtra(SMALL_THU_FOLDER);
        String bigFolder = getIntent().getStringExtra(BIG_THU_FOLDER);

        // Both thumbnails use this same <millis>.jpg name in their own folders, which lets the
        // caller delete both from one name.
        imgName = System.currentTimeMillis() + ".jpg";
        String bigPath = null;
        // A missing folder extra skips that size and leaves its path null. compJpg's return value
        // replaces the planned path, and an empty or null return is treated as failure below.
        if (!TextUtils.isEmpty(bigFolder)) {
            bigPath = bigFolder + "/" + imgName;
            bigPath = ImageCompression.compJpg(bigPath, oriPath, 1024);
        }
        String smallPath = null;
        if (!TextUtils.isEmpty(smallFolder)) {
            smallPath = smallFolder + "/" + imgName;
            smallPath = ImageCompression.compJpg(smallPath, oriPath, 200);
        }
        imageView1 = (ImageView) findViewById(R.id.imageView1);

        // Display order is the big thumbnail, then the small one if the big one cannot be decoded,
        // then the failure image.
        if (TextUtils.isEmpty(bigPath)) {
            imageView1.setImageResource(R.drawable.load_fail_png);
            // Without a big thumbnail there is no usable result name.
            imgName = null;
        } else {
            Drawable drawable = Drawable.createFromPath(bigPath);
            if (drawable != null) {
                imageView1.setImageDrawable(drawable);
            } else {
                if (TextUtils.isEmpty(smallPath)) {
                    imageView1.setImageResource(R.drawable.load_fail_png);
                } else {
                    drawable = Drawable.createFromPath(smallPath);
                    if (drawable != null) {
                        imageView1.setImageDrawable(drawable);
                    } else {
                        imgName = null;
                        imageView1.setImageResource(R.drawable.load_fail_png);
                    }
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_comfirm, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Cancel still sends the name so that AlbumAct.onActivityResult can remove the
                // thumbnails written in onCreate.
                Intent cancelIntent = new Intent();
                cancelIntent.putExtra(RESULT_NAME, imgName);
                setResult(RESULT_CANCELED, cancelIntent);
                finish();
                break;
            case R.id.menu_confirm:
                Intent intent = new Intent();
                intent.putExtra(RESULT_NAME, imgName);
                // The original path goes under AlbumAct's key, which its onActivityResult reads
                // back.
                intent.putExtra(AlbumAct.EXTRA_SINGLE_PICTRUE, oriPath);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled like home, so every cancel result carries the name.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra(RESULT_NAME, imgName);
            setResult(RESULT_CANCELED, intent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void init() {
        mToolbar = (Toolbar) findViewById(R.id.albumSingle_tb);
        setCustomToolbar(mToolbar);
        mToolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.white_back_st));
    }
}
