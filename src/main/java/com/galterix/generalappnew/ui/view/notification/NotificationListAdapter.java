/*
 * Adapter for a screen's NotificationItemVO list whose row layout depends on the ScreenListType.
 * Three thumbnail types each use one fixed layout; any other type gives the first row a large
 * layout and every later row the standard one. Each bind sets the title, hides optional views,
 * loads a thumbnail with Glide and sends taps to OnNotificationClickListener. The list is held by
 * reference and read on every bind and count.
 */
package com.galterix.generalappnew.ui.view.notification;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galterix.generalappnew.data.model.NotificationItemVO;
import com.galterix.generalappnew.data.model.ScreenListType;
import com.galterix.generalappnew.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import in.smize.kilijosiyam.R;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class NotificationListAdapter extends RecyclerView.Adapter {
    List<NotificationItemVO> items;
    Context context;
    OnNotificationClickListener listener;
    ScreenListType listType;

    public interface OnNotificationClickListener {
        void onNotificationClick(NotificationItemVO item);
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView subtitleView;
        ImageView iconView;
        ImageView thumbnailView;

        /**
         * Only the thumbnail and title are looked up; either is null if the inflated layout lacks
         * that id, which bindViewHolder checks.
         */
        public NotificationViewHolder(View itemView) {
            super(itemView);
            thumbnailView = (ImageView)itemView.findViewById(R.id.thumbnail);
            titleView = (TextView) itemView.findViewById(R.id.notificationTitle);
        }
    }


    public NotificationListAdapter(List<NotificationItemVO> items, OnNotificationClickListener listener, Context context, ScreenListType listType) {
        this.items = items;
        this.listener = listener;
        this.context = context;
        this.listType = listType;
    }

    public NotificationViewHolder createNotificationViewHolder(ViewGroup parent, int viewType) {
        View cv = null;
        // For the three thumbnail types the layout depends only on listType; viewType matters only
        // in the final branch.
        if(listType==ScreenListType.LIST_WITH_THUMBNAIL)
        {
            cv = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        }else if(listType==ScreenListType.LIST_WITH_THUMBNAIL_CARD)
        {
            cv= LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list_item_image_list_card, parent, false);

        }else if(listType==ScreenListType.LIST_WITH_THUMBNAIL_CARD_ROUND)
        {
            cv= LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list_item_image_list_round, parent, false);

        }else {
            // viewType comes from getItemViewType, which returns 0 only for position 0. So five
            // items give one big row and four standard rows.
            if (viewType == 0) {
                cv = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_big, parent, false);
            } else {
                cv = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
            }
        }
        return new NotificationViewHolder(cv);
    }

    public void bindViewHolder(final NotificationViewHolder holder, final int position) {
        if (holder.titleView != null) {
            holder.titleView.setText(items.get(position).getTitle());
        }
        // Placeholder and error both use the placeholder drawable, so a row looks the same while
        // loading and after a failed load.
        RequestOptions options=new RequestOptions().centerCrop().placeholder(R.drawable.placeholder).error(R.drawable.placeholder);
        // Uses the explicit thumbnail unless it is null, empty or whitespace; otherwise
        // AppUtils.extractImageUrl derives one from the item's content.
        String thumbUrl= StringUtils.isNotBlank(items.get(position).getThumbnailImage()) ?items.get(position).getThumbnailImage():AppUtils.extractImageUrl(items.get(position).getContent());

        if (holder.subtitleView != null) {
            holder.subtitleView.setVisibility(View.GONE);
        }
        if(holder.iconView!=null){
            holder.iconView.setVisibility(View.GONE);
        }
        if (holder.thumbnailView != null) {
                 // Glide.with(context) ties the load to that context's lifecycle, and loading into
                 // a recycled ImageView cancels the row's earlier request.
                 Glide.with(context).load(thumbUrl).apply(options).into(holder.thumbnailView);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, taps are ignored.
                if (listener != null) {
                    listener.onNotificationClick(items.get(position));
                }

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNotificationViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((NotificationViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }
}
