/*
 * Lets the user switch the app language between two rows, each with a check image. onCreate reads
 * the saved choice from ChangAppLanguage to show one of the images. A click on a row swaps the
 * images, stores 0 or 1 and calls changeChina or changeEnglish with the type extra from the
 * launching Intent.
 */
package com.hikvision.ivms87a0.function.mine.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.ChangAppLanguage;
import com.hikvision.ivms87a0.base.BaseAct;

public class ChangeLanguageAct extends BaseAct {
    @BindView(R.id.alarm_title)
    TextView alarmTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Read from the Intent extra "type" in onCreate, defaulting to 0 when absent; this class only
     * passes it through to ChangAppLanguage.
     */
    int type = 0;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.R1)
    RelativeLayout R1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.R2)
    RelativeLayout R2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.change_language_act);

        // Binding must follow setContentView, because the views are found in the layout it
        // inflates; setCustomToolbar below needs toolbar already bound.
        ButterKnife.bind(this);

        setCustomToolbar(toolbar);
        type = getIntent().getIntExtra("type",0);

        // Only the stored value 0 ticks the first row; any other value, for example 1, ticks the
        // second.
        if(ChangAppLanguage.getLocalLanguage()==0){
            image1.setVisibility(View.VISIBLE);
            image2.setVisibility(View.GONE);
        } else {
            image1.setVisibility(View.GONE);
            image2.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.R1)
    public void onR1Clicked() {
        image1.setVisibility(View.VISIBLE);
        image2.setVisibility(View.GONE);
        // Stores 0, the value onCreate checks to tick this row next time, before the language
        // change is applied.
        ChangAppLanguage.setLocalLanguage(0);
        ChangAppLanguage.changeChina(type);
    }

    @OnClick(R.id.R2)
    public void onR2Clicked() {
        image1.setVisibility(View.GONE);
        image2.setVisibility(View.VISIBLE);
        ChangAppLanguage.setLocalLanguage(1);
        ChangAppLanguage.changeEnglish(type);
    }
}
