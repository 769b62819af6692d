/*
 * Reads an AppDataItemVO from its arguments and fills the result layout, hiding each text view
 * whose value is blank. It tracks whether anything became visible and, when nothing did and no
 * result is expected, tells the host through ResultFragmentListener. A countdown tap goes to the
 * listener and a Register tap to AppServerDataHandler.resultRegister.
 */
package com.galterix.generalappnew.ui.view.result;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galterix.generalappnew.data.interactor.AppServerDataHandler;
import com.galterix.generalappnew.data.model.AppDataItemVO;
import com.galterix.generalappnew.ui.view.common.WebViewActivity;
import com.galterix.generalappnew.util.AppUtils;

import in.smize.kilijosiyam.R;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;

/**
 * A result screen: description, date, a link to the result, a countdown to countdownDate and
 * countdownTime whose tap opens the countdown screen, and, while a result is expected, a
 * registration form. The host hears onEmptyEvent when there is nothing to show.
 */
public class ResultFragment extends Fragment {
    private static final String DATA = "data";
    private ResultFragmentListener listener;

    public static ResultFragment newInstance(AppDataItemVO data) {
        ResultFragment fragment = new ResultFragment();
        Bundle args = new Bundle();
        args.putSerializable(DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ResultFragmentListener, or attaching throws ClassCastException.
        listener = (ResultFragmentListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must come from newInstance, since data is used without a null check.
        final AppDataItemVO data = (AppDataItemVO) getArguments().getSerializable(DATA);
        final View view = inflater.inflate(R.layout.fragment_result, container, false);
        boolean shown = show(view, R.id.resultDescription, data.getResultDescription());
        // |= does not short-circuit, so every show call runs and each view gets its text and
        // visibility even after shown is true.
        shown |= show(view, R.id.resultDate, data.getDate());
        // The current time is passed in, which keeps countdownText itself free of the clock.
        shown |= show(view, R.id.countdown, countdownText(data.getCountdownDate(), data.getCountdownTime(), LocalDateTime.now()));
        // The listener is set even when the countdown is hidden, but a view that is GONE gets no
        // taps.
        view.findViewById(R.id.countdown).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openCountdownScreen();
            }
        });
        // The link shows the resultOpen label only when the URL is not blank, and its tap opens
        // that URL in WebViewActivity.
        if (show(view, R.id.resultLink, StringUtils.isNotBlank(data.getUrl()) ? getString(R.string.resultOpen) : null)) {
            shown = true;
            view.findViewById(R.id.resultLink).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.startWithUrl(getContext(), data.getUrl());
                }
            });
        }
        // The form shows only while a result is expected, and its visibility does not count toward
        // shown.
        view.findViewById(R.id.registerForm).setVisibility(data.isExpected() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three fields are read at tap time and passed on as typed.
                AppServerDataHandler.getInstance(getContext()).resultRegister(text(view, R.id.registerName),
                        text(view, R.id.registerEmail), text(view, R.id.registerMobile));
            }
        });
        // An expected result counts as content because the form is visible, so the empty event
        // fires only when neither holds.
        if (!shown && !data.isExpected()) {
            // Called from onCreateView, before the view is returned and added to the screen.
            listener.onEmptyEvent();
        }
        return view;
    }

    /**
     * Sets the text even when blank and then hides the view: two spaces are set, the view goes
     * GONE and false is returned.
     */
    private static boolean show(View parent, int id, String text) {
        TextView view = (TextView) parent.findViewById(id);
        view.setText(text);
        view.setVisibility(StringUtils.isBlank(text) ? View.GONE : View.VISIBLE);
        return StringUtils.isNotBlank(text);
    }

    private static String text(View parent, int id) {
        return ((EditText) parent.findViewById(id)).getText().toString();
    }

    /**
     * Days, hours and minutes left until the countdown date and time (midnight when no time is
     * given), or null when there is no date or it has passed.
     */
    public static String countdownText(String date, String time, LocalDateTime now) {
        LocalDate day = AppUtils.parseDate(date);
        if (day == null) return null;
        LocalTime at = AppUtils.parseTime(time);
        // A missing or unparsed time falls back to midnight at the start of that day.
        LocalDateTime target = day.toLocalDateTime(at != null ? at : LocalTime.MIDNIGHT);
        // A target equal to now also counts as passed and gives null.
        if (!target.isAfter(now)) return null;
        // dayTime has no years, months or weeks, so whole days stay in days and 40 days ahead
        // reads 40 days. Seconds are dropped: from 10:00:30 to 12:30 two days later the text is 2
        // days 2 hours 29 minutes left.
        Period left = new Period(now, target, PeriodType.dayTime());
        return left.getDays() + " days " + left.getHours() + " hours " + left.getMinutes() + " minutes left";
    }

    public interface ResultFragmentListener {
        void openCountdownScreen();

        void onEmptyEvent();
    }
}
