/*
 * Shows a title above a FlexboxLayout and appends images to it, each at full width with a 16dp top
 * margin. A path containing "gif" is decoded from the app's assets into an animated GifDrawable;
 * any other path is loaded by Glide. Tapping an image opens a large-view activity and passes it
 * the path exactly as given. Both constructors store the context before init, because init and
 * addImage use that field.
 */
package com.hikvision.ivms87a0.widget.updateinfoview;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.flexbox.FlexboxLayout;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.tasks.view.activity.BigGifPicAct;
import com.hikvision.ivms87a0.function.tasks.view.activity.BigPicAct;
import com.hikvision.ivms87a0.util.Dip2PXUtil;

import java.io.IOException;

import javax.validation.constraints.NotNull;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class UpdateInfoView extends LinearLayout {
    View parentView;
    TextView textView;
    FlexboxLayout flexboxLayout;
    Context context;

    public UpdateInfoView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public UpdateInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    private void init(){
        parentView = LayoutInflater.from(context).inflate(R.layout.update_info_view,this,true);
        textView = (TextView) parentView.findViewById(R.id.title);
        // Looked up on this view rather than parentView, which gives the same result because
        // inflate with attachToRoot returns this view.
        flexboxLayout = (FlexboxLayout) findViewById(R.id.flexboxs);
    }

    public void setTitle(String title){
        textView.setText(title);
    }

    public void addImage(@NotNull final String res){
        // The match is a plain substring test anywhere in the path, so any path containing "gif"
        // is read from assets.
        if (res.contains("gif")){
            GifImageView imageView = new GifImageView(context);
            GifDrawable gifFromAssets = null;
            try {
                gifFromAssets = new GifDrawable( context.getAssets(), res.replace("file:///android_asset/",""));
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams( FlexboxLayout.LayoutParams.MATCH_PARENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(layoutParams);
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Changing the margins after setLayoutParams still works because the view holds
                // this same params object, and the values are read at layout time.
                layoutParams.setMargins(0, Dip2PXUtil.dip2px(context,16),0,0);
                imageView.setImageDrawable(gifFromAssets);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, BigGifPicAct.class);
                        // Passes the full original path, including any asset prefix, not the
                        // stripped name.
                        intent.putExtra("BIG_PIC", res);
                        context.startActivity(intent);
                    }
                });
                flexboxLayout.addView(imageView);
            } catch (IOException e) {
                // If the asset cannot be opened, addView is skipped and nothing is shown for this
                // entry.
                e.printStackTrace();
            }
        } else {
            ImageView imageView  = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams( FlexboxLayout.LayoutParams.MATCH_PARENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(layoutParams);
            layoutParams.setMargins(0, Dip2PXUtil.dip2px(context,16),0,0);
            // SOURCE tells Glide 3 to cache the original downloaded data on disk, not resized
            // copies.
            Glide.with(context).load(res).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, BigPicAct.class);
                    intent.putExtra("BIG_PIC", res);
                    context.startActivity(intent);
                }
            });
            flexboxLayout.addView(imageView);
        }

    }


    /**
     * Appends the images in array order after any already added; nothing is cleared first. A null
     * array throws.
     */
    public void addImages(String[] images){
        for (String i: images){
            addImage(i);
        }
    }
}
