package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Stand-in for the GIF view library (stubs/), whose native code the JVM cannot load: a plain ImageView. */
public class GifImageView extends ImageView {
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
