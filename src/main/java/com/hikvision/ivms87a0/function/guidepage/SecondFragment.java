/*
 * Inflates the second guide page and sets its picture from a drawable. The view is returned
 * unattached, because inflate gets false, so the container adds it.
 */
package com.hikvision.ivms87a0.function.guidepage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hikvision.ivms87a0.R;

/**
 * Second page of the guide: one picture.
 */
public class SecondFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guidepage_second_fragment, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.guidepage_iv_page2);
        // The cast expects the layout to hold an ImageView with this id.
        imageView.setImageResource(R.drawable.guidepage_page2);
        return view;
    }
}
