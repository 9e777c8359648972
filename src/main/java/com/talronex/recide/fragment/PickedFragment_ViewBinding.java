/*
 * Binds PickedFragment's order list, empty-state panel, item count text and refresh icon, and
 * clears them on unbind. Only the two-argument constructor exists, because a fragment passes the
 * root view it has just inflated. Unbind throws if called twice, since the target is nulled first.
 */
package com.talronex.recide.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talronex.recide.R;

/**
 * Assigns each bound field of PickedFragment from its view tree; a missing id or a view of another type
 * makes the lookup throw with the field name in the message.
 */
public class PickedFragment_ViewBinding implements Unbinder {
  private PickedFragment target;

  public PickedFragment_ViewBinding(PickedFragment target, View source) {
    this.target = target;

    target.recyclePending = Utils.findRequiredViewAsType(source, R.id.recycle_pending, "field 'recyclePending'", RecyclerView.class);
    // The field named txtNodata holds a LinearLayout, so the cast follows the layout, not the
    // name.
    target.txtNodata = Utils.findRequiredViewAsType(source, R.id.txtNodata, "field 'txtNodata'", LinearLayout.class);
    target.txtItmecount = Utils.findRequiredViewAsType(source, R.id.txt_itmecount, "field 'txtItmecount'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", ImageView.class);
  }

  @Override
  public void unbind() {
    PickedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclePending = null;
    target.txtNodata = null;
    target.txtItmecount = null;
    target.refresh = null;
  }
}
