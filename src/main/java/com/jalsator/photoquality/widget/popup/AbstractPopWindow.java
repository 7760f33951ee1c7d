/*
 * A base popup that sets bottom gravity, no background blur and no outside touches for every
 * subclass. It also picks the show and dismiss animations. The constructor starts with
 * centre-scale animations and swaps them for slide animations from createTranslateAnimation when
 * the offset fields are non-zero.
 */
package com.jalsator.photoquality.widget.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public abstract class AbstractPopWindow extends BasePopupWindow {

    public int gravity = Gravity.BOTTOM;
    public GravityMode horizontalGravityMode = GravityMode.RELATIVE_TO_ANCHOR;
    public GravityMode verticalGravityMode = GravityMode.RELATIVE_TO_ANCHOR;

    float fromX = 0f;
    float fromY = 1f;
    float toX = 0f;
    float toY = 0f;

    public AbstractPopWindow(Context context){
        super(context);
        Animation showAnimation = AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow();
        Animation dismissAnimation = AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss();
        // A non-zero offset replaces the default scale animations with slide animations
        if (fromX != 0 || fromY != 0)
        {
            // Field initializers run after super(context), so the defaults hold here. The popup
            // slides up from one own height below (fromY 1) to its place (toY 0), and dismiss
            // reverses that path.
            showAnimation = createTranslateAnimation(fromX, toX, fromY, toY);
            dismissAnimation = createTranslateAnimation(toX, fromX, toY, fromY);
        }

        setBlurBackgroundEnable(false);
        // gravity is read only here, so assigning it after construction has no effect on
        // placement.
        setPopupGravity(gravity);
        setOutSideTouchable(false);
        setShowAnimation(showAnimation);
        setDismissAnimation(dismissAnimation);
    }

    private Animation createTranslateAnimation(float fromX, float toX, float fromY, float toY)
    {
        // RELATIVE_TO_SELF makes each value a fraction of the popup's own size, so 1 means 100% of
        // its height.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX,
                Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY
        );
        animation.setDuration(500);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }


}
