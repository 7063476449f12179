/*
 * Stand-in for android-gif-drawable (pl.droidsonroids.gif.GifImageView); the served AAR needs
 * native code. A plain ImageView, used here with GifDrawable (first frame, no animation).
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
