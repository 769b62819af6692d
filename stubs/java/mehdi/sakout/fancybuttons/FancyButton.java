package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** Stand-in for the styled button library (stubs/): a plain button that also keeps a border colour. */
public class FancyButton extends Button {
    private int borderColor;

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderColor(int borderColor) {
        // Kept but never drawn, unlike the real button.
        this.borderColor = borderColor;
    }

}
