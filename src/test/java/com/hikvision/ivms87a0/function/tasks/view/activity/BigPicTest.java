package com.hikvision.ivms87a0.function.tasks.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * A picture opened full screen (as the inspection and rectification screens open it) is requested
 * for the photo view; the toolbar's back arrow closes it.
 */
public class BigPicTest extends SessionTestBase {

    @Test
    public void showsThePictureAndCloses() {
        loginAs("inspector", "Inspect123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigPicAct.class)
                .putExtra("BIG_PIC", "https://platform.example/files/pic_9001.jpg");
        BigPicAct act = launch(BigPicAct.class, intent);
        ImageView photo = (ImageView) act.findViewById(R.id.image1);
        // Glide has taken the picture request for the view (the picture itself comes over HTTPS)
        assertTrue(waitFor(() -> photo.getTag() instanceof com.bumptech.glide.request.Request));

        shadowOf(act).clickMenuItem(android.R.id.home);
        assertTrue(act.isFinishing());
    }
}
