package com.brabelor.automation.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its image and lets the user pinch it between 1x (fitted) and the
 * maximum zoom, and drag it while zoomed in. The image never leaves a gap at an edge it covers.
 */
public class TouchImageView extends ImageView {

    Matrix matrix;
    ScaleGestureDetector scaleDetector;
    PointF last = new PointF();
    float fMinZoom = 1f;
    float fMaxZoom = 3f;
    // Zoom relative to the fitted image
    float fZoom = 1f;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        matrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float fNewZoom = Math.max(fMinZoom, Math.min(fMaxZoom, fZoom * detector.getScaleFactor()));
                float fFactor = fNewZoom / fZoom;
                fZoom = fNewZoom;
                matrix.postScale(fFactor, fFactor, detector.getFocusX(), detector.getFocusY());
                fixTranslation();
                return true;
            }
        });
        fitImage();
    }

    public void setMaxZoom(float fMaxZoom) {
        this.fMaxZoom = fMaxZoom;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor sets an XML image before init has made the matrix
        if (matrix != null)
            fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * Scales the image to fit the view, centred, at zoom 1.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        fZoom = 1f;
        matrix.reset();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && getWidth() > 0 && getHeight() > 0) {
            float fScale = Math.min((float) getWidth() / drawable.getIntrinsicWidth(),
                    (float) getHeight() / drawable.getIntrinsicHeight());
            matrix.postScale(fScale, fScale);
            matrix.postTranslate((getWidth() - fScale * drawable.getIntrinsicWidth()) / 2,
                    (getHeight() - fScale * drawable.getIntrinsicHeight()) / 2);
        }
        setImageMatrix(matrix);
    }

    /**
     * Centres the image along a side where it is smaller than the view, and otherwise moves it
     * back so it leaves no gap at that side's edges.
     */
    private void fixTranslation() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(rect);
            matrix.postTranslate(getFix(rect.left, rect.right, getWidth()), getFix(rect.top, rect.bottom, getHeight()));
        }
        setImageMatrix(matrix);
    }

    private float getFix(float fStart, float fEnd, float fViewSize) {
        if (fEnd - fStart <= fViewSize)
            return (fViewSize - (fEnd - fStart)) / 2 - fStart;
        if (fStart > 0)
            return -fStart;
        if (fEnd < fViewSize)
            return fViewSize - fEnd;
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (fZoom > fMinZoom && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    fixTranslation();
                }
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The drag goes on from the finger that stays
                int iIndex = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(iIndex), event.getY(iIndex));
                break;
        }
        // While zoomed in, a drag moves the image instead of the pager around it
        if (getParent() != null)
            getParent().requestDisallowInterceptTouchEvent(fZoom > fMinZoom || scaleDetector.isInProgress());
        return true;
    }
}
