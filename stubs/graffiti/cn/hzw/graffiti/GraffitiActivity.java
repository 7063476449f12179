/*
 * Stand-in for the Graffiti picture editor (cn.hzw.graffiti.GraffitiActivity), which no registry
 * serves. There is no drawing here: the activity returns the picture it was given, unchanged, as
 * its result (RESULT_OK with the path under KEY_IMAGE_PATH); without a picture it returns
 * RESULT_CANCELED. Needs a manifest entry.
 */
package cn.hzw.graffiti;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

public class GraffitiActivity extends Activity {

    public static final String KEY_PARAMS = "key_graffiti_params";
    public static final String KEY_IMAGE_PATH = "key_image_path";

    /** What to edit. */
    public static class GraffitiParams implements Serializable {
        /** Path of the picture to edit. */
        public String mImagePath;
        /** The app's fork: whether the editor offers deleting the picture (not used here). */
        public boolean isDelete;
    }

    public static void startActivityForResult(Activity activity, GraffitiParams params, int requestCode) {
        Intent intent = new Intent(activity, GraffitiActivity.class);
        intent.putExtra(KEY_PARAMS, params);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GraffitiParams params = (GraffitiParams) getIntent().getSerializableExtra(KEY_PARAMS);
        if (params == null || params.mImagePath == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(KEY_IMAGE_PATH, params.mImagePath);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
