/*
 * Lets the user pick a class level with three buttons and, unless a board is fixed in resources, a
 * board from a list for that level. On creation it seeds the class and board preferences from the
 * resultClass and resultBoard strings when the stored values are empty. It then calls
 * refreshSelection, which highlights the button matching the stored class and installs a fresh
 * BoardSelectAdapter for that class. A button tap stores its class only when it differs from the
 * current one, clears the stored board unless a board is preselected, and refreshes again.
 */
package com.galterix.generalappnew.ui.view.Intro.boardselect;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galterix.generalappnew.util.AppPreferences;
import com.galterix.generalappnew.util.BoardRegistry;

import in.smize.kilijosiyam.R;

import mehdi.sakout.fancybuttons.FancyButton;

import org.apache.commons.lang3.StringUtils;

public class BoardSelectFragment extends Fragment {

    private RecyclerView boardList;
    AppPreferences preferences;
    FancyButton tenButton ;
    FancyButton elevenButton;
    FancyButton twelveButton;
    TextView headingView;
    /**
     * True when resultBoard is non-empty; then the list, its heading and the adapter are never
     * shown, and a class change never clears the board.
     */
    boolean boardPreselected ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View selectView = inflater.inflate(R.layout.fragment_board_select, container, false);
        boardList = (RecyclerView) selectView.findViewById(R.id.board_select_list);
        headingView = (TextView) selectView.findViewById(R.id.boardSelectHeading);

        boardList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both start hidden; refreshSelection shows them only when no board is preselected.
        boardList.setVisibility(View.GONE);
        headingView.setVisibility(View.GONE);

        preferences = new AppPreferences(getContext());
        // A board fixed in the resources keeps the board list hidden
        if (StringUtils.isNotEmpty(getString(R.string.resultBoard))) {
            boardPreselected = true;
        }
        // Seeding happens only when the stored value is empty, so a class chosen earlier survives
        // when the fragment is created again.
        if ( StringUtils.isEmpty(preferences.getStd()) && StringUtils.isNotEmpty(getString(R.string.resultClass))) {
            preferences.setStd(getString(R.string.resultClass));
        }
        if ( StringUtils.isEmpty(preferences.getBoard()) && StringUtils.isNotEmpty(getString(R.string.resultBoard))) {
            preferences.setBoard(getString(R.string.resultBoard));
        }

        tenButton = (FancyButton)selectView.findViewById(R.id.ten);
        elevenButton = (FancyButton)selectView.findViewById(R.id.tryAgain);
        twelveButton = (FancyButton)selectView.findViewById(R.id.twelve);
        // Must run after the three buttons are looked up, because it restyles all of them.
        refreshSelection();
        tenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the class that is already selected does nothing, so the stored board is
                // kept.
                if ( !(StringUtils.equals( preferences.getStd(), BoardRegistry.ClassLevel.CLASS_10.toString()))) {
                    preferences.setStd(BoardRegistry.ClassLevel.CLASS_10.toString());
                    if (!boardPreselected) {
                        // Each class has its own board list, so the earlier board is dropped and
                        // the user picks again from the new list.
                        preferences.setBoard(null);
                    }
                    refreshSelection();
                }
            }
        });
        elevenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ( !(StringUtils.equals( preferences.getStd(), BoardRegistry.ClassLevel.CLASS_11.toString()))) {
                    preferences.setStd(BoardRegistry.ClassLevel.CLASS_11.toString());
                    if (!boardPreselected) {
                        preferences.setBoard(null);
                    }
                    refreshSelection();
                }
            }
        });
        twelveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ( !(StringUtils.equals( preferences.getStd(), BoardRegistry.ClassLevel.CLASS_12.toString()))) {
                    preferences.setStd(BoardRegistry.ClassLevel.CLASS_12.toString());
                    if (!boardPreselected) {
                        preferences.setBoard(null);
                    }
                    refreshSelection();
                }
            }
        });
        return selectView;

    }

    private void refreshSelection() {
        if (!boardPreselected) {
            boardList.setVisibility(View.VISIBLE);
        }
        if (!boardPreselected) {
            headingView.setVisibility(View.VISIBLE);
        }
        // Example: a stored std equal to CLASS_11.toString() highlights the eleven button and
        // lists the board_11th entries. A value matching none of the three leaves every button in
        // the reset style and keeps the list's current adapter.
        String currentStdLevel = preferences.getStd();

        // All three are reset first, so only the matched button ends up highlighted.
        resetAllButtons();
        if (currentStdLevel.equalsIgnoreCase(BoardRegistry.ClassLevel.CLASS_10.toString())) {
            highlightButton(tenButton);
            // A new adapter is built on each refresh, so it reads the resource array and the
            // stored board again.
            if (!boardPreselected)
                boardList.setAdapter(new BoardSelectAdapter(getContext(), BoardRegistry.ClassLevel.CLASS_10));
        } else if (currentStdLevel.equalsIgnoreCase(BoardRegistry.ClassLevel.CLASS_11.toString())) {
            highlightButton(elevenButton);
            if (!boardPreselected)
                boardList.setAdapter(new BoardSelectAdapter(getContext(), BoardRegistry.ClassLevel.CLASS_11));
        } else if (currentStdLevel.equalsIgnoreCase(BoardRegistry.ClassLevel.CLASS_12.toString())) {
            highlightButton(twelveButton);
            if (!boardPreselected)
                boardList.setAdapter(new BoardSelectAdapter(getContext(), BoardRegistry.ClassLevel.CLASS_12));
        }
    }

    private void resetAllButtons() {
        resetButtonStyle(tenButton);
        resetButtonStyle(elevenButton);
        resetButtonStyle(twelveButton);
    }

    private void resetButtonStyle(FancyButton button) {
        // Unselected colours; highlightButton sets the matching Selected colours on the same three
        // properties.
        button.setBackgroundColor(getResources().getColor(R.color.classSelectButton));
        button.setTextColor(getResources().getColor(R.color.classSelectButtonText));
        button.setBorderColor(getResources().getColor(R.color.classSelectButtonBorder));
    }

    private void highlightButton(FancyButton button) {
        button.setBackgroundColor(getResources().getColor(R.color.classSelectButtonSelected));
        button.setTextColor(getResources().getColor(R.color.classSelectButtonTextSelected));
        button.setBorderColor(getResources().getColor(R.color.classSelectButtonBorderSelected));
    }
}
