/*
 * Activity that loads a picture from the store picture folder, crops its centre to a 2:1
 * width-to-height area, shows the crop, and on confirm saves it as a JPEG and returns the new
 * name. The cropped bitmap is kept in a field between onCreate and the save click. A missing name
 * or an unreadable file closes the screen with a message before any listener is set.
 */
package com.hikvision.ivms87a0.function.store.storeinfo.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.config.FolderConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪门店图片：按门店图片比例（2:1）截取图片中部，保存到门店图片目录，
 * 通过 "fileName" 返回新文件名。输入 "filePath" 为门店图片目录下的文件名。
 */
public class ClipPictureActivity extends BaseAct {

    /**
     * The cropped picture, set in onCreate and written out by save.
     */
    private Bitmap clipped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clip_picture_act);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setCustomToolbar(toolbar);
        ImageView ivClip = (ImageView) findViewById(R.id.clip_ivPicture);
        TextView tvOk = (TextView) findViewById(R.id.clip_tvOk);

        String name = getIntent().getStringExtra("filePath");
        // The extra is only a file name; the folder path is put in front of it here.
        Bitmap src = name == null ? null : BitmapFactory.decodeFile(FolderConstant.getStorePicPath() + name);
        if (src == null) {
            toastShort(getString(R.string.clip_picture_not_exist));
            finish();
            return;
        }
        // The click listener is set only after this crop exists, so save never sees a null bitmap.
        clipped = clip(src);
        ivClip.setImageBitmap(clipped);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * 截取中部宽高比 2:1 的区域
     */
    private Bitmap clip(Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();
        // A picture wide enough for 2:1 keeps its full height and loses width on both sides:
        // 3000×1000 gives a 2000×1000 area starting at x 500.
        if (w >= h * 2) {
            int cw = h * 2;
            return Bitmap.createBitmap(src, (w - cw) / 2, 0, cw, h);
        }
        int ch = w / 2;
        // Otherwise it keeps its full width and loses height at top and bottom: 1000×800 gives a
        // 1000×500 area starting at y 150. Math.max keeps the height at least 1 when the width is
        // 1.
        return Bitmap.createBitmap(src, 0, (h - ch) / 2, w, Math.max(ch, 1));
    }

    private void save() {
        // The time stamp makes each save a new file instead of overwriting an earlier crop.
        String fileName = "clip_" + System.currentTimeMillis() + ".jpg";
        File file = new File(FolderConstant.getStorePicPath() + fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            clipped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            toastShort(getString(R.string.clip_picture_save_fail));
            // On a write failure the screen stays open with a message and no result is set.
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Intent intent = new Intent();
        // Only the file name is returned, matching how the input is given.
        intent.putExtra("fileName", fileName);
        setResult(RESULT_OK, intent);
        finish();
    }
}
