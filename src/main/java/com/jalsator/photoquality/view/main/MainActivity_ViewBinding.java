/*
 * Finds MainActivity's seven bound views in a root view and stores them in its fields, and unbind
 * later sets all seven to null. Each lookup goes through ButterKnife's findRequiredViewAsType,
 * which fails with the quoted field name when the id is missing or the view has the wrong type.
 */
package com.jalsator.photoquality.view.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsator.photoquality.R;
import com.zhpan.bannerview.BannerViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Defaults the root to the window's decor view, which holds the content only once the layout
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mIvInformation = Utils.findRequiredViewAsType(source, R.id.iv_information, "field 'mIvInformation'", ImageView.class);
    target.mIvHistory = Utils.findRequiredViewAsType(source, R.id.iv_history, "field 'mIvHistory'", ImageView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", BannerViewPager.class);
    target.mRlContrast = Utils.findRequiredViewAsType(source, R.id.rl_contrast, "field 'mRlContrast'", RelativeLayout.class);
    target.mRlPainting = Utils.findRequiredViewAsType(source, R.id.rl_painting, "field 'mRlPainting'", RelativeLayout.class);
    target.mRlPencil = Utils.findRequiredViewAsType(source, R.id.rl_pencil, "field 'mRlPencil'", RelativeLayout.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvInformation = null;
    target.mIvHistory = null;
    target.mBannerView = null;
    target.mRlContrast = null;
    target.mRlPainting = null;
    target.mRlPencil = null;
    target.mRlContent = null;
  }
}
