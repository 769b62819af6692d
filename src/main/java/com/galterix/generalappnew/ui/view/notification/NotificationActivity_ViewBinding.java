/*
 * Binds NotificationActivity's two @BindView fields to views found under the given root, and fails
 * if either id is missing or has the wrong view type. unbind clears both fields and the activity
 * reference, and a second unbind does nothing.
 */
package com.galterix.generalappnew.ui.view.notification;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.smize.kilijosiyam.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity activity;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity activity, View source) {
    this.activity = activity;

    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.notificationHolder, "field 'recyclerView'", RecyclerView.class);
    activity.fragmentHolder = Utils.findRequiredViewAsType(source, R.id.notifcationFragmentHolder, "field 'fragmentHolder'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    if (activity == null) {
      return;
    }
    activity.recyclerView = null;
    activity.fragmentHolder = null;
    activity = null;
  }
}
