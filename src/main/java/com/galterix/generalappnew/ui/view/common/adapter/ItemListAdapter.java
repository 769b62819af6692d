/*
 * Generic RecyclerView adapter whose row layout, item list and view ids all come from one
 * AdapterConfig. onCreateViewHolder inflates config.layoutId, and ItemViewHolder looks up only the
 * views whose config id is non-zero, leaving the rest null. bindViewHolder then fills only
 * non-null views and sends row taps to OnItemClickListener with the item's url. The adapter reads
 * config.items directly, so changes to that list need a matching RecyclerView notify call.
 */
package com.galterix.generalappnew.ui.view.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class ItemListAdapter extends RecyclerView.Adapter {
    Context context;
    AdapterConfig config;
    OnItemClickListener listener;

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView subtitleView;
        ImageView imageView;
        ImageView thumbnailView;
        FancyButton button;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // An id of 0 marks a view the layout does not have; 0 is never a valid Android
            // resource id, so it cannot clash with a real one.
            if (config.titleId != 0) {
                titleView = (TextView) itemView.findViewById(config.titleId);
            }
            if (config.subtitleId != 0) {
                subtitleView = (TextView) itemView.findViewById(config.subtitleId);
            }
            if (config.imageId != 0) {
                imageView = (ImageView) itemView.findViewById(config.imageId);
            }

            if (config.thumbnailId != 0) {
                thumbnailView = (ImageView) itemView.findViewById(config.thumbnailId);
            }
            if (config.buttonId != 0) {
                button = (FancyButton) itemView.findViewById(config.buttonId);
            }
        }
    }

    public ItemListAdapter(OnItemClickListener listener, Context context, AdapterConfig config) {
        this.context = context;
        this.config = config;
        this.listener = listener;
    }

    @NonNull
    public ItemViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params resolve against it.
        View cv = LayoutInflater.from(parent.getContext()).inflate(config.layoutId, parent, false);
        return new ItemViewHolder(cv);
    }

    public void bindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ListItem item = config.items.get(position);
        // A fresh listener is set on every bind, replacing the one from the row's previous item,
        // so a tap reports the url of the item currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(item.url);
            }
        });
        // A null title clears the row, so a recycled row shows no previous text.
        if (holder.titleView != null) {
            holder.titleView.setText(item.title);
        }

        if (holder.subtitleView != null && item.subtitle != null) {
            holder.subtitleView.setText(item.subtitle);
        }

        if (holder.button != null && item.buttonText != null) {
            holder.button.setText(item.buttonText);
        }
    }

    @Override
    public int getItemCount() {

        return config.items.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ItemViewHolder.
        bindViewHolder((ItemViewHolder) holder, position);
    }

    public static class AdapterConfig {
        int layoutId;
        List<ListItem> items;
        int titleId;
        int subtitleId;
        int imageId;
        int thumbnailId;
        int buttonId;

        /**
         * Pass 0 for any view id the layout lacks; items is kept by reference, not copied.
         */
        public AdapterConfig(int layoutId, List<ListItem> items, int titleId, int subtitleId, int imageId, int thumbnailId, int buttonId) {
            this.layoutId = layoutId;
            this.items = items;
            this.titleId = titleId;
            this.subtitleId = subtitleId;
            this.imageId = imageId;
            this.thumbnailId = thumbnailId;
            this.buttonId = buttonId;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String url);
    }
}
