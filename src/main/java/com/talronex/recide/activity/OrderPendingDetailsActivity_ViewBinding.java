/*
 * Assigns each view field of OrderPendingDetailsActivity from the view with the matching id under
 * a root view, and clears those fields again on unbind. Binding must happen after the content view
 * is set, and unbind may run once per binding.
 */
package com.talronex.recide.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talronex.recide.R;

public class OrderPendingDetailsActivity_ViewBinding implements Unbinder {
  private OrderPendingDetailsActivity target;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run.
   */
  public OrderPendingDetailsActivity_ViewBinding(OrderPendingDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if an id is missing or its view has a different type, and the
   * quoted field name identifies the field in that error.
   */
  public OrderPendingDetailsActivity_ViewBinding(OrderPendingDetailsActivity target, View source) {
    this.target = target;

    target.txtOrderid = Utils.findRequiredViewAsType(source, R.id.txt_orderid, "field 'txtOrderid'", TextView.class);
    target.txtShop = Utils.findRequiredViewAsType(source, R.id.txt_shop, "field 'txtShop'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtQty = Utils.findRequiredViewAsType(source, R.id.txt_qty, "field 'txtQty'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtPaymode = Utils.findRequiredViewAsType(source, R.id.txt_paymode, "field 'txtPaymode'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.lvlItems = Utils.findRequiredViewAsType(source, R.id.lvl_items, "field 'lvlItems'", LinearLayout.class);
    target.paidStatus = Utils.findRequiredViewAsType(source, R.id.paid_status, "field 'paidStatus'", TextView.class);
    target.txtAccept = Utils.findRequiredViewAsType(source, R.id.txt_accept, "field 'txtAccept'", TextView.class);
    target.txtReject = Utils.findRequiredViewAsType(source, R.id.txt_reject, "field 'txtReject'", TextView.class);
    target.txtCashHint = Utils.findRequiredViewAsType(source, R.id.txt_cash_hint, "field 'txtCashHint'", TextView.class);
    target.lvlAcceptReject = Utils.findRequiredViewAsType(source, R.id.lvl_accept_reject, "field 'lvlAcceptReject'", LinearLayout.class);
    target.locationn = Utils.findRequiredViewAsType(source, R.id.location, "field 'locationn'", ImageView.class);
    target.phone_call = Utils.findRequiredViewAsType(source, R.id.phone_call, "field 'phone_call'", ImageView.class);
    target.layFull = Utils.findRequiredViewAsType(source, R.id.full_lay, "field 'layFull'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderPendingDetailsActivity target = this.target;
    // A second unbind throws here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field of the activity is null, and touching one in a click handler
    // would throw NullPointerException.
    target.txtOrderid = null;
    target.txtShop = null;
    target.txtTotal = null;
    target.txtDate = null;
    target.txtTime = null;
    target.txtQty = null;
    target.txtAddress = null;
    target.txtPaymode = null;
    target.txtName = null;
    target.lvlItems = null;
    target.paidStatus = null;
    target.txtAccept = null;
    target.txtReject = null;
    target.txtCashHint = null;
    target.lvlAcceptReject = null;
    target.locationn = null;
    target.phone_call = null;
    target.layFull = null;
  }
}
