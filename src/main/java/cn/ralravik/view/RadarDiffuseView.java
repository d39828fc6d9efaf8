/*
 * Draws rings that grow from the centre and fade, driven by a repeating animator. The animator's
 * 0..1 value is stored in phase and triggers a redraw each frame. onDraw() paints only while the
 * animator is started, so stop() and detaching from the window end the drawing.
 */
package cn.ralravik.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Scanning animation: rings spread from the centre and fade out while start() runs; stop() clears
 * them.
 */
public class RadarDiffuseView extends View {

    private static final int RING_COUNT = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float phase;

    public RadarDiffuseView(Context context) {
        this(context, null);
    }

    public RadarDiffuseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x19, 0x76, 0xD2));
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void start() {
        // The guard keeps a second start() from restarting the cycle at phase 0.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stop() {
        animator.cancel();
        phase = 0;
        // Redrawing after cancel() makes onDraw() return early, which clears the rings from the
        // screen.
        invalidate();
    }

    public boolean isRunning() {
        return animator.isStarted();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!animator.isStarted()) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RING_COUNT; i++) {
            // Each ring is a third of a cycle behind the one before it.
            float f = (phase + i / (float) RING_COUNT) % 1f;
            paint.setAlpha((int) (255 * (1 - f)));
            // The radius grows with f, so each ring expands from zero to half the smaller side
            // while its alpha falls to zero.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * f, paint);
        }
    }
}
