/*
 * An intro slide that shows one drawable on a background color, with its settings carried in the
 * fragment's arguments Bundle. newInstance copies the SlideBuilder fields under the four keys.
 * onCreate reads them back into fields and resolves the image. onCreateView loads the image with
 * Glide and, when the base slide reports permissions still to grant, asks for them.
 */
package com.galterix.generalappnew.ui.view.Intro;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import agency.tango.materialintroscreen.SlideFragment;

import com.bumptech.glide.Glide;

import in.smize.kilijosiyam.R;

public class ImageSlideFragment extends SlideFragment {
    private static final String BG_COLOR = "background_color";
    private static final String BUTTONS_COLOR = "buttons_color";
    private static final String IMAGE = "image";
    private static final String NEEDED_PERMISSION = "needed_permission";
    Drawable image;

    private int backgroundColor;
    private int buttonsColor;
    private String[] neededPermissions;

    /**
     * Going through arguments rather than constructor fields lets the settings survive the
     * fragment being recreated by the system.
     */
    public static ImageSlideFragment newInstance(SlideBuilder builder) {
        Bundle args = new Bundle();
        ImageSlideFragment fragment = new ImageSlideFragment();
        args.putInt(IMAGE, builder.imageRes);
        args.putInt(BG_COLOR, builder.backgroundColor);
        args.putInt(BUTTONS_COLOR, builder.buttonsColor);
        args.putStringArray(NEEDED_PERMISSION,builder.neededPermissions);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the slide as not visible to the user; the intro's pager is left to change this
        // when the slide is shown.
        setUserVisibleHint(false);
        Bundle arguments = getArguments();
        backgroundColor = arguments.getInt(BG_COLOR);
        buttonsColor = arguments.getInt(BUTTONS_COLOR);
        // 0 is the default when no image was given, and 0 is never a valid resource id, so the
        // lookup is skipped and image stays null.
        int imageRes = arguments.getInt(IMAGE, 0);
        neededPermissions = arguments.getStringArray(NEEDED_PERMISSION);
        if (imageRes != 0) {
            image = getResources().getDrawable(imageRes);
        }
        neededPermissions = arguments.getStringArray(NEEDED_PERMISSION);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view returned by the base class is ignored; slide_fragment is inflated and returned
        // instead.
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.slide_fragment, container, false);

        ImageView imageView = (ImageView) v.findViewById(R.id.image);

        if(image!=null) {
            Glide.with(this).load(image).into(imageView);
        }

        if (hasAnyPermissionsToGrant()) {
            askForPermissions();
        }

        return v;
    }

    @Override
    public int backgroundColor() {
        // This is the color resource id stored by SlideBuilder, not a resolved color value.
        return backgroundColor;
    }

    @Override
    public int buttonsColor() {
        return buttonsColor;
    }
}
