// Stand-in for the view helpers: a ValueAnimator that animates a view's height.
package com.kwad.components.core.j;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class m {
    public static ValueAnimator a(final View view, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        return animator;
    }
}
