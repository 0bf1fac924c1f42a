// Stand-in for the circleprogress library's DonutProgress: a View that draws a grey ring, an arc
// over it for the progress (0-100) and the percentage in the middle. Usable in layouts.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgress extends View {

    /**
     * Fixed at 100 in this stub, unlike the library's DonutProgress, where the maximum can be set.
     */
    private static final int MAX = 100;

    private final Paint paintRing = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintArc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectArc = new RectF();
    private int iProgress;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs only reaches View here and no progress attributes are read from it, unlike the
     * library, which takes its colours and values from XML attributes.
     */
    public DonutProgress(Context context, AttributeSet attrs, int iDefStyle) {
        super(context, attrs, iDefStyle);
        paintRing.setStyle(Paint.Style.STROKE);
        paintRing.setColor(Color.rgb(0xCC, 0xCC, 0xCC));
        paintArc.setStyle(Paint.Style.STROKE);
        paintArc.setColor(Color.rgb(0x42, 0x91, 0xD6));
        paintText.setColor(Color.WHITE);
        paintText.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int iProgress) {
        this.iProgress = Math.max(0, Math.min(MAX, iProgress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float fSize = Math.min(getWidth(), getHeight());
        if (fSize <= 0) {
            return;
        }
        float fStroke = fSize / 10f;
        paintRing.setStrokeWidth(fStroke);
        paintArc.setStrokeWidth(fStroke);
        paintText.setTextSize(fSize / 4f);
        float fLeft = (getWidth() - fSize) / 2f + fStroke / 2f;
        float fTop = (getHeight() - fSize) / 2f + fStroke / 2f;
        rectArc.set(fLeft, fTop, fLeft + fSize - fStroke, fTop + fSize - fStroke);
        canvas.drawOval(rectArc, paintRing);
        canvas.drawArc(rectArc, -90f, 360f * iProgress / MAX, false, paintArc);
        float fBaseline = getHeight() / 2f - (paintText.descent() + paintText.ascent()) / 2f;
        canvas.drawText(iProgress + "%", getWidth() / 2f, fBaseline, paintText);
    }
}
