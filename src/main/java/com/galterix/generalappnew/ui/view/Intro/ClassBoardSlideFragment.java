/*
 * An intro slide that hosts a BoardSelectFragment and keeps the intro from advancing until
 * AppPreferences holds both a board and a class. The slide itself never writes those values. It
 * only reads them back when canMoveFurther is asked, and its error message is what the intro shows
 * when that returns false.
 */
package com.galterix.generalappnew.ui.view.Intro;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import agency.tango.materialintroscreen.SlideFragment;

import com.galterix.generalappnew.ui.view.Intro.boardselect.BoardSelectFragment;
import com.galterix.generalappnew.util.AppPreferences;

import in.smize.kilijosiyam.R;

import org.apache.commons.lang3.StringUtils;

public class ClassBoardSlideFragment extends SlideFragment {

    AppPreferences prefs;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // prefs is only created here, so canMoveFurther relies on onCreateView having run first.
        prefs = new AppPreferences(getContext());
        View v = inflater.inflate(R.layout.slide_board,container,false);

        // commitAllowingStateLoss lets the child transaction go through even after state has been
        // saved, at the cost of the change possibly not being restored.
        getChildFragmentManager().beginTransaction().replace(R.id.boardSelectFragmentHolder, new BoardSelectFragment()).commitAllowingStateLoss();

        return v;
    }

    @Override
    public boolean canMoveFurther() {
        // Returns the result of StringUtils.isNoneBlank on the stored board and class together.
        if(StringUtils.isNoneBlank(prefs.getBoard(), prefs.getStd()))
            return true;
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
        return "Please select your class and board";
    }
}
