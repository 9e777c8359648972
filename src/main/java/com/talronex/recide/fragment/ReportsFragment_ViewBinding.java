/*
 * Connects a ReportsFragment to its inflated layout. The constructor looks up each required view
 * by id, assigns it to the matching fragment field and attaches a debounced click listener to the
 * logout image that calls the fragment's onClick. unbind undoes this once: it clears every field,
 * removes the listener and refuses a second call.
 */
package com.talronex.recide.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talronex.recide.R;

public class ReportsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ReportsFragment target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View viewImgLogout;

  public ReportsFragment_ViewBinding(final ReportsFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException, with this description in the message, if the id is missing
    // from the layout or the view is not of the given type.
    target.txtComplet = Utils.findRequiredViewAsType(source, R.id.txt_complete, "field 'txtComplet'", TextView.class);
    target.txtSale = Utils.findRequiredViewAsType(source, R.id.txt_sales, "field 'txtSale'", TextView.class);
    target.txtCencel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txtCencel'", TextView.class);
    target.txtOrders = Utils.findRequiredViewAsType(source, R.id.txt_orders, "field 'txtOrders'", TextView.class);
    target.txtPod = Utils.findRequiredViewAsType(source, R.id.txt_pod, "field 'txtPod'", TextView.class);
    target.txtUpi = Utils.findRequiredViewAsType(source, R.id.txt_upi, "field 'txtUpi'", TextView.class);
    target.txtTotalPod = Utils.findRequiredViewAsType(source, R.id.txt_total_pod, "field 'txtTotalPod'", TextView.class);
    target.txtTotalUpi = Utils.findRequiredViewAsType(source, R.id.txt_total_upi, "field 'txtTotalUpi'", TextView.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txtDistance'", TextView.class);
    target.txtEarning = Utils.findRequiredViewAsType(source, R.id.txt_earning, "field 'txtEarning'", TextView.class);
    target.txtFromDate = Utils.findRequiredViewAsType(source, R.id.txt_from_date, "field 'txtFromDate'", EditText.class);
    target.txtToDate = Utils.findRequiredViewAsType(source, R.id.txt_to_date, "field 'txtToDate'", EditText.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", Button.class);
    target.viewHistory = Utils.findRequiredViewAsType(source, R.id.view_history, "field 'viewHistory'", Button.class);
    // Looked up without a cast because only its click listener is needed.
    View view = Utils.findRequiredView(source, R.id.img_logout, "method 'onClick'");
    viewImgLogout = view;
    // Ignores clicks that come before the previous click's reset is posted, so a double tap cannot
    // open two logout dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportsFragment target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so any repeat call hits the check above.
    this.target = null;

    // Dropping the view references stops the fragment from holding a view hierarchy that is gone.
    target.txtComplet = null;
    target.txtSale = null;
    target.txtCencel = null;
    target.txtOrders = null;
    target.txtPod = null;
    target.txtUpi = null;
    target.txtTotalPod = null;
    target.txtTotalUpi = null;
    target.txtDistance = null;
    target.txtEarning = null;
    target.txtFromDate = null;
    target.txtToDate = null;
    target.filter = null;
    target.viewHistory = null;

    // Removes the listener, which holds a reference to the fragment.
    viewImgLogout.setOnClickListener(null);
    viewImgLogout = null;
  }
}
