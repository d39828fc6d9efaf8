/*
 * Plays a spoken 3-2-1-GO countdown with a pop-in scale animation, then starts the GPS sport
 * screen for the given sport type and closes itself. startAnimation calls itself from each
 * animation's end callback, so the count drops by one per second without a timer. The sport type
 * passes unchanged from the starting Intent to the next screen.
 */
package cn.dradanor.view.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.OvershootInterpolator;

import cn.ralravik.App;
import cn.dradanor.entity.SportType;
import cn.dradanor.utils.voice.SportAudio;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.base.NoViewModel;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityCountbackwordsBinding;

public class V2CountBackWordsActivity extends BaseActivity<NoViewModel, V2ActivityCountbackwordsBinding> {

    /**
     * Read from the Intent in onCreate and forwarded as is when the countdown ends.
     */
    SportType sportType;
    SportAudio sportAudio;


    // Back is ignored while the countdown runs.
    @Override
    public void onBackPressed() {

    }

    /**
     * The value shown in the next step: 3, 2 and 1 show digits, 0 shows "GO!", and -1 ends the
     * countdown.
     */
    int countdown = 3;
    ObjectAnimator animator;

    private void startAnimation() {
        // Trace: 3, 2, 1 and 0 each take one 1000 ms step. After the GO step the count is -1, so
        // this branch opens the sport screen and finishes about four seconds after onCreate.
        if (countdown < 0) {
            V2GpsSportActivity.startMyActivity(App.getInstance(), sportType);
            finish();
            return;
        }
        binding.tvNumber.setText(countdown == 0 ? "GO!" : countdown + "");
        // A new set is built for each step. X and Y grow together from 0 to 1 with an overshoot,
        // so the number briefly grows past full size before settling.
        AnimatorSet airPlaneAnimatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator
                .ofFloat(binding.tvNumber, "scaleX", 0, 1);
        ObjectAnimator scaleYAnimator = ObjectAnimator
                .ofFloat(binding.tvNumber, "scaleY", 0, 1);
        airPlaneAnimatorSet.setDuration(1000);
        airPlaneAnimatorSet.setInterpolator(new OvershootInterpolator());
        airPlaneAnimatorSet.play(scaleXAnimator).with(scaleYAnimator);
        airPlaneAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Sound is picked when the animation starts, so the spoken number matches the one
                // that is appearing.
                if (countdown != 0) {
                    sportAudio.play_number_sport(countdown + "");
                } else {
                    sportAudio.play_start_sport();
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Decrementing before the recursive call is what moves the count toward the exit
                // branch; without it the same number would repeat forever.
                countdown--;
                startAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        airPlaneAnimatorSet.start();
    }

    /**
     * Uses V2GpsSportActivity's extra key, so both screens read the sport type under one name.
     */
    public static void startMyActivity(Context context, SportType sportType) {
        Intent mIntent = new Intent(context, V2CountBackWordsActivity.class);
        mIntent.putExtra(V2GpsSportActivity.SPORT_TYPE, sportType);
        context.startActivity(mIntent);

    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (animator != null) {
            if (animator.isRunning()) {
                animator.cancel();
            }
            animator = null;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_countbackwords);
        sportType = (SportType) getIntent().getSerializableExtra(V2GpsSportActivity.SPORT_TYPE);
        // The context is set before startAnimation because the first step already plays audio when
        // it starts.
        sportAudio = SportAudio.instance();
        sportAudio.setContext(App.getInstance());
        startAnimation();
    }
}
