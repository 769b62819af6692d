package agency.tango.materialintroscreen;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the intro library's slide (stubs/): b() background colour res, c() buttons colour
 * res, d() whether it has permissions to ask for, h() asks them, f() whether Next may move on,
 * g() the message shown when it may not.
 */
public class SlideFragment extends Fragment {
    public int b() {
        return android.R.color.white;
    }

    public int c() {
        return android.R.color.black;
    }

    /** A plain slide asks for no permissions. */
    public boolean d() {
        return false;
    }

    /** Asks for the slide's permissions: a plain slide has none. */
    public void h() {
    }

    public boolean f() {
        return true;
    }

    public String g() {
        return "";
    }
}
