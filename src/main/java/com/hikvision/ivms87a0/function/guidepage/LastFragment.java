/*
 * Inflates the last guide page, shows its picture and wires the start button. The button opens the
 * login activity and finishes the activity hosting the guide.
 */
package com.hikvision.ivms87a0.function.guidepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.login.view.LoginAct;

/**
 * Last page of the guide: a picture and the button that leaves the guide for the login page.
 */
public class LastFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guidepage_last_fragment, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.guidepage_iv_page3);
        imageView.setImageResource(R.drawable.guidepage_page3);
        Button btnStart = (Button) view.findViewById(R.id.guidepage_btn_start);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LoginAct.class);
                startActivity(intent);
                // Finishing the host after starting login takes the guide off the back stack, so
                // Back from login does not return to it.
                getActivity().finish();
            }
        });
        return view;
    }
}
