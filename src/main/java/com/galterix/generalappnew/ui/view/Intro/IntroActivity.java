/*
 * Builds the first-run intro as an ordered list of slides, then clears the show-intro flag and
 * opens StartupActivity once the last slide is passed. A class and board slide is added only when
 * the appCategory string equals "schoolresult", ignoring case. Image slides come next, and a
 * server sync slide is always last, so its canMoveFurther governs finishing.
 */
package com.galterix.generalappnew.ui.view.Intro;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import agency.tango.materialintroscreen.MaterialIntroActivity;

import com.galterix.generalappnew.MyApplication;
import com.galterix.generalappnew.ui.view.Startup.StartupActivity;
import com.galterix.generalappnew.util.ResourceHelper;

import in.smize.kilijosiyam.R;

public class IntroActivity extends MaterialIntroActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Must come before super.onCreate because a window feature can only be requested before
        // any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        enableLastSlideAlphaExitTransition(true);

        if("kilijosiyam".equalsIgnoreCase("demo")){
            addSlide(new DemoAppNameSlideFragment());
        }

        if(getString(R.string.appCategory).equalsIgnoreCase("schoolresult")){
            addSlide(new ClassBoardSlideFragment());
        }

        // Example: with noOfIntroSlides at 4, i runs 1, 2 and 3 and adds slide1, slide2 and
        // slide3; any i above 3 hits default and keeps slide1.
        int noOfIntroScreens = ResourceHelper.getIntegerResource(this, R.integer.noOfIntroSlides);
        for(int i = 1; i<noOfIntroScreens; i++){
            int resId = R.drawable.slide1;
            switch (i){
                case 1:
                    resId = R.drawable.slide1;
                    break;
                case 2:
                    resId = R.drawable.slide2;
                    break;
                case 3:
                    resId = R.drawable.slide3;
                    break;
                default:
                    break;
            }
            addSlide(new SlideBuilder()
                    .withBackgroundColor(R.color.colorPrimary)
                    .withButtonsColor(R.color.colorAccent)
                    .withImage(resId)
                    .build());
        }

        addSlide(new ServerSyncSlideFragment());


    }

    @Override
    public void onLastSlidePassed() {
        super.onLastSlidePassed();
        ((MyApplication)getApplication()).getPreferences().setShowIntro(false);
        startActivity(new Intent(this,StartupActivity.class));
    }
}
