// Stand-in for the draw ad root view: a FrameLayout that keeps where the last touch went down.
package com.kwad.components.core.widget;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchCoordsView extends FrameLayout {
    private final PointF down = new PointF();

    public TouchCoordsView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            down.set(event.getX(), event.getY());
        }
        return super.dispatchTouchEvent(event);
    }

    public PointF getTouchCoords() {
        return new PointF(down.x, down.y);
    }
}
