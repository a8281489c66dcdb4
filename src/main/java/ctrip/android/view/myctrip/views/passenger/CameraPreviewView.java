/*
 * Wraps one SurfaceView laid over the whole frame and hands out the view and its SurfaceHolder,
 * through which the preview surface is reached; the preview size passed to the constructor is kept
 * in final fields.
 */
package ctrip.android.view.myctrip.views.passenger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * The camera preview of the card scan screens: a surface filling the view, for a preview of the
 * given size.
 */
public class CameraPreviewView extends FrameLayout {

    private final SurfaceView surfaceView;
    private final int previewWidth;
    private final int previewHeight;

    public CameraPreviewView(Context context, AttributeSet attrs, int previewWidth, int previewHeight) {
        super(context, attrs);
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        surfaceView = new SurfaceView(context);
        // The surface is created with the view and is its only child, filling it whatever the
        // preview size.
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public SurfaceHolder getSurfaceHolder() {
        return surfaceView.getHolder();
    }
}
