/*
 * Binds InfoActivity's page slider, tab strip and start button to their views, and clears those
 * fields again on unbind. The one-argument constructor searches the window's decor view, so it
 * must run after the activity has set its layout. Unbind works once: it nulls the target first, so
 * a second call finds nothing and throws.
 */
package com.talronex.recide.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talronex.recide.R;
import com.talronex.recide.utils.AutoScrollViewPager;

/**
 * Assigns each bound field of InfoActivity from its view tree; a missing id or a view of another type
 * makes the lookup throw with the field name in the message.
 */
public class InfoActivity_ViewBinding implements Unbinder {
  private InfoActivity target;

  /**
   * Looks up views from the whole window, so the content view must already be set.
   */
  public InfoActivity_ViewBinding(InfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InfoActivity_ViewBinding(InfoActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", AutoScrollViewPager.class);
    target.tabView = Utils.findRequiredViewAsType(source, R.id.tabview, "field 'tabView'", TabLayout.class);
    target.btnStarted = Utils.findRequiredViewAsType(source, R.id.btn_started, "field 'btnStarted'", Button.class);
  }

  @Override
  public void unbind() {
    InfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabView = null;
    target.btnStarted = null;
  }
}
