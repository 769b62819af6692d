/*
 * Collects the colors and image for an ImageSlideFragment, and build() hands the builder to
 * newInstance. Fields left unset keep Java defaults, 0 or null, which the fragment receives
 * unchanged.
 */
package com.galterix.generalappnew.ui.view.Intro;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

public class SlideBuilder {
    int backgroundColor;
    int buttonsColor;
    int imageRes;
    String[] neededPermissions;

    public SlideBuilder withBackgroundColor(@ColorRes int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public SlideBuilder withButtonsColor(@ColorRes int buttonsColor) {
        this.buttonsColor = buttonsColor;
        return this;
    }

    public SlideBuilder withImage(@DrawableRes int imageRes) {
        this.imageRes = imageRes;
        return this;
    }

    public ImageSlideFragment build() {
        return ImageSlideFragment.newInstance(this);
    }
}
