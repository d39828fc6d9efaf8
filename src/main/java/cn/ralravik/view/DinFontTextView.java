/*
 * Text view that draws in a font loaded from the app's assets and can count its displayed integer
 * up or down to a target value. Each constructor loads the same asset font. startStepNumAnimation
 * keeps one ValueAnimator in a field and cancels a running one before replacing it.
 */
package cn.ralravik.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class DinFontTextView extends TextView {
    public DinFontTextView(Context context) {
        super(context);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                "DIN_Condensed_Bold.ttf");
        this.setTypeface(typeface);

    }

    ValueAnimator animator;
    /**
     * Cancelling a running animation fires its cancel listener, which sets the text to that run's
     * target, so the new run starts from the previous target rather than from a midway value.
     */
    public void startStepNumAnimation(final int targetValue) {
        if (animator != null&&animator.isRunning())
            animator.cancel();
        // The start value is the current text parsed as an integer; text that does not parse, such
        // as "--" or "12.5", leaves it at 0.
        int startDanmuMamager = 0;
        String num = this.getText().toString();
        if (num != null) {
            try {
                startDanmuMamager = Integer.parseInt(num);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // E.g. text "1200" and target 1500: after a 500 ms delay the text steps through the
        // integers from 1200 to 1500 over 500 ms, playing once.
        animator = ValueAnimator.ofInt(startDanmuMamager, targetValue);
        animator.setDuration(500);
        animator.setStartDelay(500);
        animator.setRepeatCount(0);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int temp = (int) animation.getAnimatedValue();

                DinFontTextView.this.setText("" + temp);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // On cancel the text jumps to this run's target, so an interrupted count still
                // ends on its final value.
                DinFontTextView.this.setText("" + targetValue);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });
        animator.start();
    }

    public DinFontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                "DIN_Condensed_Bold.ttf");
        this.setTypeface(typeface);
    }

    public DinFontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                "DIN_Condensed_Bold.ttf");
        this.setTypeface(typeface);
    }
}
