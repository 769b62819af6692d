/*
 * An intro slide with a single app-name field that saves the entered name through prefs.setDemoApp
 * and lets the intro advance only once a name is present.
 */
package com.galterix.generalappnew.ui.view.Intro;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import agency.tango.materialintroscreen.SlideFragment;

import com.galterix.generalappnew.util.AppPreferences;

import in.smize.kilijosiyam.R;

import org.apache.commons.lang3.StringUtils;

public class DemoAppNameSlideFragment extends SlideFragment {
    AppPreferences prefs;
    private TextInputEditText appNameInput;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // prefs and appNameInput are both set only here, so canMoveFurther depends on the view
        // having been created.
        prefs = new AppPreferences(getContext());
        View v = inflater.inflate(R.layout.slide_demo,container,false);

        appNameInput = (TextInputEditText) v.findViewById(R.id.demoAppName);

        return v;
    }

    @Override
    public boolean canMoveFurther() {
        // Covers canMoveFurther being called before onCreateView has found the input; the slide
        // then simply blocks.
        if(appNameInput!=null){
            // Example: a name of two spaces is not empty, so it is saved and accepted; only a
            // zero-length entry blocks the slide.
            String name = appNameInput.getText().toString();
            // The name is stored only when StringUtils.isNotEmpty accepts it; otherwise nothing is saved
            // and false is returned.
            if(StringUtils.isNotEmpty(name)){
                prefs.setDemoApp(name);
                return true;
            }
        }
        return false;
    }

    @Override
    public int backgroundColor() {
        return R.color.colorPrimary;
    }

    @Override
    public int buttonsColor() {
        return R.color.colorAccent;
    }

    @Override
    public String cantMoveFurtherErrorMessage() {
        return "Enter the app name";
    }
}
