/*
 * Binds the purchase screen's six views into PurchaseActivity's fields and clears them again. The
 * one-argument constructor searches the window's decor view. Each lookup throws, naming the field,
 * when its id is missing or the view has another type. Unbinding can happen only once.
 */
package com.jalsator.photoquality.view.main;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsator.photoquality.R;

public class PurchaseActivity_ViewBinding implements Unbinder {
  private PurchaseActivity target;

  public PurchaseActivity_ViewBinding(PurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseActivity_ViewBinding(PurchaseActivity target, View source) {
    this.target = target;

    target.mIvExit = Utils.findRequiredViewAsType(source, R.id.iv_exit, "field 'mIvExit'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSvHoriz = Utils.findRequiredViewAsType(source, R.id.sv_horiz, "field 'mSvHoriz'", HorizontalScrollView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mTvPerMonth = Utils.findRequiredViewAsType(source, R.id.tv_per_month, "field 'mTvPerMonth'", TextView.class);
    target.mTvPerYear = Utils.findRequiredViewAsType(source, R.id.tv_per_year, "field 'mTvPerYear'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseActivity target = this.target;
    // The target is dropped before the fields are nulled, so a second unbind call throws here
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvExit = null;
    target.mToolbar = null;
    target.mSvHoriz = null;
    target.mIvImage = null;
    target.mTvPerMonth = null;
    target.mTvPerYear = null;
  }
}
