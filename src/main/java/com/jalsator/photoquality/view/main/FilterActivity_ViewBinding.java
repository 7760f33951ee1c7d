/*
 * Binds the nine view fields of FilterActivity to views looked up by id, and sets them back to
 * null on unbind. The one-argument constructor searches the window's decor view; the two-argument
 * one searches the given root.
 */
package com.jalsator.photoquality.view.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsator.photoquality.R;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  public FilterActivity_ViewBinding(FilterActivity target) {
    // The decor view is the window's top view, so every view in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public FilterActivity_ViewBinding(FilterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name is used in that error message.
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mTvChooseAblum = Utils.findRequiredViewAsType(source, R.id.tv_choose_ablum, "field 'mTvChooseAblum'", TextView.class);
    target.mTvTakePhoto = Utils.findRequiredViewAsType(source, R.id.tv_take_photo, "field 'mTvTakePhoto'", TextView.class);
    target.mTvFilterName = Utils.findRequiredViewAsType(source, R.id.tv_filter_name, "field 'mTvFilterName'", TextView.class);
    target.mIvBefore = Utils.findRequiredViewAsType(source, R.id.iv_before, "field 'mIvBefore'", ImageView.class);
    target.mIvAfter = Utils.findRequiredViewAsType(source, R.id.iv_after, "field 'mIvAfter'", ImageView.class);
    target.mOuter = Utils.findRequiredViewAsType(source, R.id.outer, "field 'mOuter'", ImageView.class);
    target.mClSlider = Utils.findRequiredViewAsType(source, R.id.cl_slider, "field 'mClSlider'", ConstraintLayout.class);
    target.mClFilter = Utils.findRequiredViewAsType(source, R.id.cl_filter, "field 'mClFilter'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    FilterActivity target = this.target;
    // A second call to unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null stops the activity from holding these views after unbinding.
    target.mIvClose = null;
    target.mTvChooseAblum = null;
    target.mTvTakePhoto = null;
    target.mTvFilterName = null;
    target.mIvBefore = null;
    target.mIvAfter = null;
    target.mOuter = null;
    target.mClSlider = null;
    target.mClFilter = null;
  }
}
