/*
 * Tests TouchImageView's pinch zoom with synthetic two-finger MotionEvents passed straight to
 * onTouchEvent. The public pinch helper builds a whole gesture, and WallpaperScreensTest reuses it
 * on the photo viewer. The scale is read from the image matrix's MSCALE_X value.
 */
package com.brabelor.automation.views;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TouchImageViewTest {

    /** Pinching is held between the fitted size and the maximum zoom (the photo viewer's 4x). */
    @Test
    public void pinchZoomStaysBetweenFittedAndMax() {
        TouchImageView view = new TouchImageView(RuntimeEnvironment.getApplication());
        view.setImageBitmap(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        // The 200 px bitmap fitted into 800 px gives a fitted scale of 4. With a maximum zoom of
        // 4x, the scale can therefore range only from 4 to 16.
        view.setMaxZoom(4f);
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 800);
        assertEquals(4f, scale(view), 0.01f);

        // Growing the span from 150 to 780 px asks for 5.2x, which is held at 4x: 4 × 4 gives 16.
        // Shrinking it back asks for less than the fitted size, so the scale stays at 4.
        pinch(view, 150, 780);
        assertEquals(16f, scale(view), 0.01f);
        pinch(view, 780, 150);
        assertEquals(4f, scale(view), 0.01f);
    }

    private static float scale(TouchImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Two fingers on a diagonal moving from iFrom to iTo pixels apart, in small steps. */
    public static void pinch(View view, int iFrom, int iTo) {
        // Every event shares this down time. Event times step 10 ms per move and end at +310 ms,
        // so the sequence stays in order.
        long lDown = SystemClock.uptimeMillis();
        view.onTouchEvent(event(lDown, MotionEvent.ACTION_DOWN, 1, iFrom));
        // Pointer index 1 is packed into the action bits, so this event reports that the second
        // finger went down.
        view.onTouchEvent(event(lDown, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, iFrom));
        for (int i = 1; i <= 20; i++)
            view.onTouchEvent(event(lDown + i * 10, MotionEvent.ACTION_MOVE, 2, iFrom + (iTo - iFrom) * i / 20));
        view.onTouchEvent(event(lDown + 300, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, iTo));
        view.onTouchEvent(event(lDown + 310, MotionEvent.ACTION_UP, 1, iTo));
    }

    /**
     * Places the fingers on the x = y diagonal, mirrored about (400, 400). Pointer 0 is at 400 −
     * span/2 and pointer 1 at 400 + span/2, so the fingers are iSpan apart on each axis. With a
     * single pointer, only the first position is used.
     */
    private static MotionEvent event(long lTime, int iAction, int iPointers, int iSpan) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[iPointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[iPointers];
        for (int i = 0; i < iPointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 400 + (i == 0 ? -iSpan : iSpan) / 2f;
            coords[i].y = coords[i].x;
        }
        // Both times are lTime. Meta state, button state, device, edge flags, source and flags are
        // 0, and precision is 1.
        return MotionEvent.obtain(lTime, lTime, iAction, iPointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
