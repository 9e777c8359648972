/*
 * Connects a PickedFragment.PendingAdepter.ViewHolder to the views of one inflated order row, and
 * later disconnects them. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's binary name and runs its constructor. The constructor looks up each id in the row view
 * and stores the typed view in the matching holder field. unbind reverses that by nulling the same
 * fields, and it works only once per binding object.
 */
package com.talronex.recide.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talronex.recide.R;
import com.kofigyan.stateprogressbar.StateProgressBar;

public class PickedFragment$PendingAdepter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private PickedFragment.PendingAdepter.ViewHolder target;

  /**
   * Every lookup is required. If source lacks an id, or the view there is not of the requested
   * class, Utils throws and the holder keeps only the fields assigned before that point. The
   * quoted description string is used only in the exception message.
   */
  public PickedFragment$PendingAdepter$ViewHolder_ViewBinding(
      PickedFragment.PendingAdepter.ViewHolder target, View source) {
    this.target = target;

    target.txtOderid = Utils.findRequiredViewAsType(source, R.id.txt_oderid, "field 'txtOderid'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.txtPricetotla = Utils.findRequiredViewAsType(source, R.id.txt_pricetotla, "field 'txtPricetotla'", TextView.class);
    target.txtDateandstatus = Utils.findRequiredViewAsType(source, R.id.txt_dateandstatus, "field 'txtDateandstatus'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.lvlClick = Utils.findRequiredViewAsType(source, R.id.lvl_click, "field 'lvlClick'", LinearLayout.class);
    // txt_condition is typed as LinearLayout here, so the holder field and the layout element must
    // stay that type together.
    target.txt_condition = Utils.findRequiredViewAsType(source, R.id.txt_condition, "field 'txt_condition'", LinearLayout.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", StateProgressBar.class);
    target.lvlAcceptReject = Utils.findRequiredViewAsType(source, R.id.lvl_accept_reject, "field 'lvlAcceptReject'", LinearLayout.class);
    target.txtAccept = Utils.findRequiredViewAsType(source, R.id.txt_accept, "field 'txtAccept'", TextView.class);
    target.txtReject = Utils.findRequiredViewAsType(source, R.id.txt_reject, "field 'txtReject'", TextView.class);
    target.lvlDelivery = Utils.findRequiredViewAsType(source, R.id.lvl_delivery, "field 'lvlDelivery'", LinearLayout.class);
    // Field and id names differ here and for the lay_ ids below. A layout that renames any of
    // these ids must be changed here and in the holder's @BindView annotations at the same time.
    target.txtDelivered = Utils.findRequiredViewAsType(source, R.id.txt_deliverd, "field 'txtDelivered'", TextView.class);
    target.txtNotDelivered = Utils.findRequiredViewAsType(source, R.id.txt_not_deliverd, "field 'txtNotDelivered'", TextView.class);
    target.lvlRoute = Utils.findRequiredViewAsType(source, R.id.lvl_route, "field 'lvlRoute'", LinearLayout.class);
    target.txtCall = Utils.findRequiredViewAsType(source, R.id.txt_call, "field 'txtCall'", TextView.class);
    target.txtRoute = Utils.findRequiredViewAsType(source, R.id.txt_route, "field 'txtRoute'", TextView.class);
    target.txtCashHint = Utils.findRequiredViewAsType(source, R.id.txt_cash_hint, "field 'txtCashHint'", TextView.class);
    target.lvlOtp = Utils.findRequiredViewAsType(source, R.id.lay_otp, "field 'lvlOtp'", LinearLayout.class);
    target.lvlPros = Utils.findRequiredViewAsType(source, R.id.lay_pros, "field 'lvlPros'", LinearLayout.class);
    target.lvlCash = Utils.findRequiredViewAsType(source, R.id.lay_cash, "field 'lvlCash'", LinearLayout.class);
    target.txtShop = Utils.findRequiredViewAsType(source, R.id.txt_shop, "field 'txtShop'", TextView.class);
    target.txtShopRoute = Utils.findRequiredViewAsType(source, R.id.txt_shop_route, "field 'txtShopRoute'", TextView.class);
    target.txtShop1 = Utils.findRequiredViewAsType(source, R.id.txt_shop1, "field 'txtShop1'", TextView.class);
    target.txtOtp = Utils.findRequiredViewAsType(source, R.id.txt_otp, "field 'txtOtp'", TextView.class);
    target.txtShopNear = Utils.findRequiredViewAsType(source, R.id.txt_shop_near, "field 'txtShopNear'", TextView.class);
    target.lvlfoodTake = Utils.findRequiredViewAsType(source, R.id.lvl_food_take, "field 'lvlfoodTake'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local so the field can be cleared before the views are released. A
    // second call then finds null and throws IllegalStateException.
    PickedFragment.PendingAdepter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor assigned, so the holder stops referencing the row's
    // views. A field added to the constructor must be added here too.
    target.txtOderid = null;
    target.status = null;
    target.txtPricetotla = null;
    target.txtDateandstatus = null;
    target.txtType = null;
    target.lvlClick = null;
    target.txt_condition = null;
    target.imgRight = null;
    target.timeView = null;
    target.lvlAcceptReject = null;
    target.txtAccept = null;
    target.txtReject = null;
    target.lvlDelivery = null;
    target.txtDelivered = null;
    target.txtNotDelivered = null;
    target.lvlRoute = null;
    target.txtCall = null;
    target.txtRoute = null;
    target.txtCashHint = null;
    target.lvlOtp = null;
    target.lvlPros = null;
    target.lvlCash = null;
    target.txtShop = null;
    target.txtShopRoute = null;
    target.txtShop1 = null;
    target.txtOtp = null;
    target.txtShopNear = null;
    target.lvlfoodTake = null;
  }
}
