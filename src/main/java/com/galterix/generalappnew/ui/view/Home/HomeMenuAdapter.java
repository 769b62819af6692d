/*
 * Shows a list of HomeMenuItem entries in a RecyclerView, using one row layout for the whole list,
 * chosen from the display type string given at construction. createMenuViewHolder inflates that
 * layout and wraps it in a MenuViewHolder. The holder's view fields stay null where the layout
 * lacks the matching id. bindViewHolder then fills whichever of those views exist with the item's
 * name and image, and sends taps on the row or its button to the OnMenuItemClickListener. The item
 * list is kept by reference, not copied, so getItemCount always reflects its current size.
 */
package com.galterix.generalappnew.ui.view.Home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galterix.generalappnew.data.model.HomeDisplayType;
import com.galterix.generalappnew.data.model.HomeMenuItem;
import com.galterix.generalappnew.util.AppUtils;
import com.bumptech.glide.Glide;

import in.smize.kilijosiyam.R;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.apache.commons.lang3.StringUtils;

public class HomeMenuAdapter extends RecyclerView.Adapter{
    Context context;
    List<HomeMenuItem> items;
    OnMenuItemClickListener listener;

    /**
     * Parsed with HomeDisplayType.fromString each time a holder is created; viewType is ignored,
     * so every row of one adapter uses the same layout.
     */
    String displayType;


    public HomeMenuAdapter(Context context, List<HomeMenuItem> items, String displayType, OnMenuItemClickListener listener){
        this.context=context;
        this.items=items;
        this.listener =listener;
        this.displayType = displayType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createMenuViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createMenuViewHolder is the only place this adapter makes
        // holders.
        bindViewHolder((MenuViewHolder) holder, position);
    }

    /**
     * Each listed display type maps to its own layout; LIST_WITH_ICON_LEFT uses the theme7 layout,
     * CARD_SQUARE_CURVED_CORNER the theme9 layout, and any enum value not listed falls to
     * home_menu_item.
     */
    public MenuViewHolder createMenuViewHolder(ViewGroup parent, int viewType) {
        int resourceId = R.layout.home_menu_item;
        switch (HomeDisplayType.fromString(displayType)){
            case THEME1:
                resourceId = R.layout.home_menu_item_theme1;
                break;
            case THEME2:
                resourceId = R.layout.home_menu_item_theme2;
                break;
            case THEME3:
                resourceId = R.layout.home_menu_item_theme3;
                break;
            case THEME4:
                resourceId = R.layout.home_menu_item_theme4;
                break;
            case THEME5:
                resourceId = R.layout.home_menu_item_theme5;
                break;
            case THEME6:
                resourceId = R.layout.home_menu_item_theme6;
                break;
            case LIST_WITH_ICON_LEFT:
                resourceId = R.layout.home_menu_item_theme7;
                break;
            case CARD_SQUARE_CURVED_CORNER:
                resourceId = R.layout.home_menu_item_theme9;
                break;
            case HORIZONTAL_SCROLL:
                resourceId = R.layout.horizontal_scroll_menu;
                break;
            default:
                resourceId = R.layout.home_menu_item;
                break;
        }
        // attachToRoot is false so the row gets layout params from the parent while the
        // RecyclerView itself decides when to attach it, as the adapter contract requires.
        View v = LayoutInflater.from(parent.getContext()).inflate(resourceId, parent, false);
        return new MenuViewHolder(v);
    }

    /**
     * Every view is null-checked because the theme layouts differ in which of menuButton,
     * menuText, menuImage and imageText they contain.
     */
    public void bindViewHolder(final MenuViewHolder holder, final int position) {
        final HomeMenuItem menuItem = items.get(position);
        if(holder.menuButton!=null) {
            holder.menuButton.setText(menuItem.getDisplayName());
        }
        if(holder.menuText!=null) {
            holder.menuText.setText(menuItem.getDisplayName());
        }
        if(holder.menuImage!=null) {
            // A recycled row may still show the letter of its previous item.
            if(holder.imageText!=null) holder.imageText.setVisibility(View.GONE);
            // When this branch is taken, a bundled image is used if present; otherwise imageText
            // gets the first letter of the display name (StringUtils.substring).
            if (StringUtils.isBlank(menuItem.getMenuImageUrl())) {
                if(menuItem.getMenuImage() != null) {
                    Glide.with(context).load(menuItem.getMenuImage()).into(holder.menuImage);
                }else{
                    // Cancels the previous item's load and clears its image.
                    Glide.with(context).clear(holder.menuImage);
                    if(holder.imageText!=null) {
                        holder.imageText.setVisibility(View.VISIBLE);
                        holder.imageText.setText(StringUtils.substring(menuItem.getDisplayName(), 0, 1));
                    }
                }
            } else {
                // Anything that is not an http or file URL is loaded as an asset
                String url = menuItem.getMenuImageUrl();
                // Example: a value that starts with "https" fails neither prefix check and is
                // passed to Glide unchanged, while "icons/a.png" matches neither prefix and goes
                // through toAssetUrl.
                if(AppUtils.isAssetUrl(menuItem.getMenuImageUrl())){
                    url = AppUtils.toAssetUrl(menuItem.getMenuImageUrl());
                }else if(!StringUtils.startsWith(menuItem.getMenuImageUrl(), "http") && !StringUtils.startsWith(menuItem.getMenuImageUrl(), "file")){
                    url = AppUtils.toAssetUrl(menuItem.getMenuImageUrl());
                }

                // The URL is loaded as-is only when it is not an asset URL and passes the
                // StringUtils.startsWith check against "http" or "file".
                Glide.with(context).load(url).into(holder.menuImage);
            }
        }

        // The button gets its own listener because a clickable button consumes its own touches, so
        // the row listener below would not fire for taps on it.
        if(holder.menuButton!=null) {
            holder.menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(items.get(position));
                }
            });
        }

        // Set on every bind, so a recycled row drops the listener of its previous item and reports
        // the item at this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(items.get(position));
            }
        });

    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up all four views once per inflated row; findViewById returns null for ids the chosen
     * layout lacks, which is what bindViewHolder's null checks rely on.
     */
    public class MenuViewHolder extends RecyclerView.ViewHolder {
        ImageView menuImage;
        TextView menuText;
        TextView imageText;
        FancyButton menuButton;

        public MenuViewHolder(View v) {
            super(v);
            menuImage = (ImageView) v.findViewById(R.id.menuImage);
            menuText = (TextView) v.findViewById(R.id.menuText);
            imageText= (TextView) v.findViewById(R.id.imageText);
            menuButton = (FancyButton) v.findViewById(R.id.menuButton);
        }
    }

    /**
     * Receives the HomeMenuItem that was tapped; the adapter calls it without a null check, so a
     * listener must be passed to the constructor.
     */
    public interface OnMenuItemClickListener{
        void onItemClick(HomeMenuItem item);
    }
}
