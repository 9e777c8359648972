/*
 * Binds the order-details screen's text fields and its two containers to views by id, and clears
 * them on unbind. The constructors only assign fields, so the screen fills them with text
 * afterwards. The one-argument form searches the window's decor view and needs the layout set
 * first. Unbind is allowed once, because the target is nulled before the fields are cleared.
 */
package com.talronex.recide.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talronex.recide.R;

/**
 * Assigns each bound field of OrderDeliverDetailsActivity from its view tree; a missing id or a view of another type
 * makes the lookup throw with the field name in the message.
 */
public class OrderDeliverDetailsActivity_ViewBinding implements Unbinder {
  private OrderDeliverDetailsActivity target;

  /**
   * Requires setContentView to have run, since the ids are searched in the decor view.
   */
  public OrderDeliverDetailsActivity_ViewBinding(OrderDeliverDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDeliverDetailsActivity_ViewBinding(OrderDeliverDetailsActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, before any later field is assigned.
    target.txtOrderid = Utils.findRequiredViewAsType(source, R.id.txt_orderid, "field 'txtOrderid'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtQty = Utils.findRequiredViewAsType(source, R.id.txt_qty, "field 'txtQty'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    // Several field names differ from their ids (txtDtime from txt_d_time, txtEarn from
    // txt_earning, layFull from full_lay), so renaming either side means editing this line and the
    // matching one in unbind.
    target.txtDtime = Utils.findRequiredViewAsType(source, R.id.txt_d_time, "field 'txtDtime'", TextView.class);
    target.txtPaymode = Utils.findRequiredViewAsType(source, R.id.txt_paymode, "field 'txtPaymode'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtShop = Utils.findRequiredViewAsType(source, R.id.txt_shop, "field 'txtShop'", TextView.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txtDistance'", TextView.class);
    target.txtEarn = Utils.findRequiredViewAsType(source, R.id.txt_earning, "field 'txtEarn'", TextView.class);
    // These two are LinearLayouts, not TextViews, so code that fills them adds child views rather
    // than setting text.
    target.layFull = Utils.findRequiredViewAsType(source, R.id.full_lay, "field 'layFull'", LinearLayout.class);
    target.lvlItems = Utils.findRequiredViewAsType(source, R.id.lvl_items, "field 'lvlItems'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDeliverDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.txtOrderid = null;
    target.txtTotal = null;
    target.txtTime = null;
    target.txtDate = null;
    target.txtQty = null;
    target.txtAddress = null;
    target.txtDtime = null;
    target.txtPaymode = null;
    target.txtName = null;
    target.txtShop = null;
    target.txtDistance = null;
    target.txtEarn = null;
    target.layFull = null;
    target.lvlItems = null;
  }
}
