/*
 * Shows a preview card for one screen's notifications: a title, up to three notification rows and
 * a "more" button. newInstance stores the screen name, display name and theme as arguments.
 * onCreate reads them back and loads that screen's notification data through AppUtils, and
 * onCreateView turns the entries into list items. Clicks are not acted on here; they are forwarded
 * to the hosting activity, which onAttach requires to implement FeaturedFragmentListener.
 */
package com.galterix.generalappnew.ui.view.Home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galterix.generalappnew.util.AppUtils;
import com.annimon.stream.function.Function;
import com.galterix.generalappnew.data.model.NotificationItemVO;
import com.galterix.generalappnew.data.model.NotificationVO;
import com.galterix.generalappnew.ui.view.common.adapter.ItemBuilder;
import com.galterix.generalappnew.ui.view.common.adapter.ItemListAdapter;
import com.galterix.generalappnew.ui.view.common.adapter.ListItem;

import in.smize.kilijosiyam.R;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.apache.commons.lang3.StringUtils;

public class FeaturedFragment extends Fragment {

    private static final String SCREEN_NAME = "SCREEN_NAME";
    private static final String SCREEN_DISPLAY_NAME = "SCREEN_DISPLAY_NAME";
    private static final String FEATURED_THEME = "FEATURED_THEME";
    private String screenName;
    private String screenDisplayName;
    /**
     * Loaded once in onCreate, so the card does not pick up later data changes unless a new
     * instance is created.
     */
    private NotificationVO featuredData;
    private String featuredTheme;

    private FeaturedFragmentListener listener;

    public FeaturedFragment() {
    }
    /**
     * The values go into the arguments bundle rather than fields so they are still there when the
     * system recreates the fragment; null values are stored as given.
     */
    public static FeaturedFragment newInstance(String screenName, String screenDisplayName, String theme) {
        FeaturedFragment fragment = new FeaturedFragment();
        Bundle args = new Bundle();
        args.putString(SCREEN_NAME, screenName);
        args.putString(SCREEN_DISPLAY_NAME, screenDisplayName);
        args.putString(FEATURED_THEME, theme);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            screenName = getArguments().getString(SCREEN_NAME);
            screenDisplayName = getArguments().getString(SCREEN_DISPLAY_NAME);
            featuredTheme = getArguments().getString(FEATURED_THEME);
            // featuredData stays null when no screen name is given; the list is then empty.
            if (StringUtils.isNotBlank(screenName)) {
                featuredData = AppUtils.getNotificationData(getContext(), screenName);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_featured, container, false);
        TextView screenNameTxt = (TextView) view.findViewById(R.id.featured_screen_name);
        screenNameTxt.setText(screenDisplayName);
        RecyclerView featuredRecycler = (RecyclerView) view.findViewById(R.id.featured_recycler);
        // Show the first three notifications of the screen
        List<ListItem> items = AppUtils.toStream(featuredData == null ? null : featuredData.getNotifications()).limit(3L).map(new Function<NotificationItemVO, ListItem>() {
            @Override
            public ListItem apply(NotificationItemVO item) {
                // The notification's id is stored in the item's url field, and its title becomes
                // the visible text.
                return new ItemBuilder().setTitle(item.getTitle()).setUrl(item.getId()).build();
            }
        }).toList();

        featuredRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        featuredRecycler.setAdapter(new ItemListAdapter(new ItemListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String item) {
                // Passes this card's screen name together with the clicked row's value, so the
                // host knows which screen the row belongs to.
                listener.onFeaturedItemClick(screenName, item);
            }
        }, getContext(), new ItemListAdapter.AdapterConfig(R.layout.featured_item, items, R.id.featured_item_text, 0, 0, 0, 0)));

        FancyButton moreBtn = (FancyButton) view.findViewById(R.id.featuredMore);
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more button sends only the screen name, so the host opens the whole screen
                // instead of a single entry.
                listener.onFeaturedMoreClick(screenName);
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throwing here makes a host that lacks the listener fail when the fragment is attached,
        // not later on the first click.
        if (context instanceof FeaturedFragmentListener) {
            listener = (FeaturedFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFeaturedFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment no longer holds a reference to the activity it has left.
        listener = null;
    }

    /**
     * Implemented by the hosting activity; screenName identifies the card's screen and item is the
     * value of the clicked row.
     */
    public interface FeaturedFragmentListener {
        void onFeaturedMoreClick(String screenName);

        void onFeaturedItemClick(String screenName, String item);
    }
}
