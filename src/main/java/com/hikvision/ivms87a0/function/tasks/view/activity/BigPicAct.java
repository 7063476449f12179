/*
 * Full-screen viewer for one image whose URL arrives in the BIG_PIC intent extra. When the extra
 * is non-empty, Glide loads it as a bitmap scaled to fit inside the PhotoView; when it is empty,
 * nothing is loaded.
 */
package com.hikvision.ivms87a0.function.tasks.view.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.widget.photoview.PhotoView;

public class BigPicAct extends BaseAct {
    private Toolbar mToolbar = null;
    private PhotoView photoView;
    private String imageURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plan_big_activity);
        mToolbar = (Toolbar)findViewById(R.id.ability_tb);
        setCustomToolbar(mToolbar);
        mToolbar.setNavigationIcon(ContextCompat.getDrawable(this,R.drawable.white_back_st));
        photoView=(PhotoView) $(R.id.image1);
        imageURL=getIntent().getStringExtra("BIG_PIC");
        log("imageURL:"+imageURL);
        if(!TextUtils.isEmpty(imageURL)){
            Glide.with(this)
                    .load(imageURL)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false)
                    .fitCenter()
                    .into(photoView);
        }
    }
}
