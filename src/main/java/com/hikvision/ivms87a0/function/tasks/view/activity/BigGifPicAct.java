/*
 * Full-screen viewer for a GIF stored in the app's assets. The path arrives in the BIG_PIC intent
 * extra; when it is present it is decoded into a GifDrawable and shown, and a failed read leaves
 * the view empty.
 */
package com.hikvision.ivms87a0.function.tasks.view.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class BigGifPicAct extends BaseAct {
    private Toolbar mToolbar = null;
    private GifImageView photoView;
    private String imageURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plan_big_gif_activity);
        mToolbar = (Toolbar)findViewById(R.id.ability_tb);
        setCustomToolbar(mToolbar);
        mToolbar.setNavigationIcon(ContextCompat.getDrawable(this,R.drawable.white_back_st));
        photoView=(GifImageView)$(R.id.image1);
        imageURL=getIntent().getStringExtra("BIG_PIC");
        log("imageURL:"+imageURL);
        if(!TextUtils.isEmpty(imageURL)){
            GifDrawable gifFromAssets = null;
            try {
                gifFromAssets=new GifDrawable( getAssets(),imageURL.replace("file:///android_asset/",""));
                photoView.setImageDrawable(gifFromAssets);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
}
