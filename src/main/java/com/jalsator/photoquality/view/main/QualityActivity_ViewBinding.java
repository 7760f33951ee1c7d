/*
 * Binds sixteen views of the quality screen into QualityActivity's fields and sets those same
 * fields back to null on unbind. The fields cover the toolbar, the start button, the share, save
 * and hint panels, the content image, the before and after images, the slider and filter layouts,
 * and the premium panel with its close icon. The one-argument constructor searches the window's
 * decor view. Unbinding can happen only once.
 */
package com.jalsator.photoquality.view.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsator.photoquality.R;

public class QualityActivity_ViewBinding implements Unbinder {
  private QualityActivity target;

  public QualityActivity_ViewBinding(QualityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view is looked up by its id under source and cast to the field's type. Any missing id or
   * mismatched type throws with the field named, leaving the fields before it already set and the
   * rest unset.
   */
  public QualityActivity_ViewBinding(QualityActivity target, View source) {
    this.target = target;

    target.mIvExit = Utils.findRequiredViewAsType(source, R.id.iv_exit, "field 'mIvExit'", ImageView.class);
    target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'mTvPageTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
    target.mFlShare = Utils.findRequiredViewAsType(source, R.id.fl_share, "field 'mFlShare'", FrameLayout.class);
    target.mFlSave = Utils.findRequiredViewAsType(source, R.id.fl_save, "field 'mFlSave'", FrameLayout.class);
    target.mFlHint = Utils.findRequiredViewAsType(source, R.id.fl_hint, "field 'mFlHint'", FrameLayout.class);
    target.mIvContentImage = Utils.findRequiredViewAsType(source, R.id.iv_content_image, "field 'mIvContentImage'", ImageView.class);
    target.mLlPhotoOpera = Utils.findRequiredViewAsType(source, R.id.ll_photo_opera, "field 'mLlPhotoOpera'", LinearLayout.class);
    target.mIvBefore = Utils.findRequiredViewAsType(source, R.id.iv_before, "field 'mIvBefore'", ImageView.class);
    target.mIvAfter = Utils.findRequiredViewAsType(source, R.id.iv_after, "field 'mIvAfter'", ImageView.class);
    target.mOuter = Utils.findRequiredViewAsType(source, R.id.outer, "field 'mOuter'", ImageView.class);
    target.mClSlider = Utils.findRequiredViewAsType(source, R.id.cl_slider, "field 'mClSlider'", ConstraintLayout.class);
    target.mClFilter = Utils.findRequiredViewAsType(source, R.id.cl_filter, "field 'mClFilter'", ConstraintLayout.class);
    target.mRlPremium = Utils.findRequiredViewAsType(source, R.id.rl_premium, "field 'mRlPremium'", RelativeLayout.class);
    target.mIvClosePremium = Utils.findRequiredViewAsType(source, R.id.iv_close_premium, "field 'mIvClosePremium'", ImageView.class);
  }

  /**
   * Nulls the same sixteen fields the constructor set, so the activity no longer holds its views
   * after unbinding.
   */
  @Override
  public void unbind() {
    QualityActivity target = this.target;
    // The target is dropped before the fields are cleared, so a second unbind call throws here
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvExit = null;
    target.mTvPageTitle = null;
    target.mToolbar = null;
    target.mTvStart = null;
    target.mFlShare = null;
    target.mFlSave = null;
    target.mFlHint = null;
    target.mIvContentImage = null;
    target.mLlPhotoOpera = null;
    target.mIvBefore = null;
    target.mIvAfter = null;
    target.mOuter = null;
    target.mClSlider = null;
    target.mClFilter = null;
    target.mRlPremium = null;
    target.mIvClosePremium = null;
  }
}
