package agency.tango.materialintroscreen;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the intro library's slide (stubs/): its colour resources, its permissions, whether
 * Next may move on, and the message shown when it may not.
 */
public class SlideFragment extends Fragment {
    public int backgroundColor() {
        return android.R.color.white;
    }

    public int buttonsColor() {
        return android.R.color.black;
    }

    /** A plain slide asks for no permissions. */
    public boolean hasAnyPermissionsToGrant() {
        return false;
    }

    /** Asks for the slide's permissions: a plain slide has none. */
    public void askForPermissions() {
    }

    public boolean canMoveFurther() {
        return true;
    }

    public String cantMoveFurtherErrorMessage() {
        return "";
    }
}
