/*
 * Inflates the first guide page and sets its picture from a drawable. Passing false to inflate
 * returns the view unattached, leaving the container to add it.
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
 * First page of the guide: one picture.
 */
public class FirstFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guidepage_first_fragment, container, false);
        // The cast expects the layout to hold an ImageView with this id.
        ImageView imageView = (ImageView) view.findViewById(R.id.guidepage_iv_page1);
        imageView.setImageResource(R.drawable.guidepage_page1);
        return view;
    }
}
