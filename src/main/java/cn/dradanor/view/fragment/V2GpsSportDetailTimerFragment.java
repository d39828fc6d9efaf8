/*
 * Runs the screen shown while an outdoor sport is in progress. In onStart it takes the shared
 * V2GpsSportVM from the host activity, observes its LiveData (sport type, device data, elapsed
 * time, location accuracy, run status and the no-save flag) and copies each value into the bound
 * views. Taps and completed long presses go back to the view model as pause, restart, lock, unlock
 * and end calls, and showBtn swaps which controls are visible. On pause and resume the stop button
 * slides sideways, and isAnimating makes most taps do nothing during the slide. Opening the map
 * stores the map button's center and two radii on the view model, and the circular reveals use
 * them in both directions.
 */
package cn.dradanor.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.view.CustomDialog;
import cn.ralravik.view.GpsSportTestInterfaceView;
import cn.ralravik.view.roundprogressbtn.RoundProgressBtn;
import cn.dradanor.entity.GpsSportTypeConfigItem;
import cn.dradanor.entity.SportType;
import cn.dradanor.utils.GpsSportHelper.GSState;
import cn.dradanor.view.activity.V2GpsSportActivity;
import cn.dradanor.view.activity.V2GpsSportSettingActivity;
import cn.dradanor.view.fragment.base.BaseFragment;
import cn.dradanor.vm.V2GpsSportVM;
import cn.dradanor.vm.base.NoViewModel;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2FragmentGpsSportDetailTimerBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.talsaro.v2.gps.map.gpsutils.HhMmSs;

/**
 * 室外运动详情界面
 */
public class V2GpsSportDetailTimerFragment  extends BaseFragment<NoViewModel, V2FragmentGpsSportDetailTimerBinding> implements View.OnClickListener, RoundProgressBtn.OnProgressTouchListener, GpsSportTestInterfaceView.GpsSportTestOnclickCallBack{

    @Override
    public int setContent() {
        return R.layout.v2_fragment_gps_sport_detail_timer;
    }

    /**
     * Set in every onStart from the host activity, so every listener and observer in this fragment
     * reads it only after onStart has run.
     */
    V2GpsSportVM viewModel2;
    /**
     * Observers are bound to this fragment's lifecycle and stay registered across stop and start,
     * so this flag stops later onStart calls from adding duplicate observers.
     */
    private boolean observersAdded;
    public static Bitmap bitmap;
    public static  Animator circularReveal;
    /**
     * On Lollipop and later, puts the stored bitmap over the screen and closes a circle on it from
     * radiuB down to radiuS around (x, y) over 500 ms, then hides the overlay. If the view model
     * holds no bitmap, the overlay is only hidden. On older versions this does nothing.
     */
    private void RevealEffectAnimationIn() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if(viewModel2.timeGPSSportAnim.bitmapMap==null){
                binding.view.setVisibility(View.GONE);
                return;
            }
            binding.view.setImageBitmap(viewModel2.timeGPSSportAnim.bitmapMap);
            binding.view.setVisibility(View.VISIBLE);
            // Start radius is the large one and end radius the small one, so the picture shrinks
            // into the map button's area.
            Animator animator = ViewAnimationUtils.createCircularReveal(
                    binding.view, viewModel2.timeGPSSportAnim.x, viewModel2.timeGPSSportAnim.y,(float) viewModel2.timeGPSSportAnim.radiuB, viewModel2.timeGPSSportAnim.radiuS);
            animator.setDuration(500);
            animator.start();
            // Adding the listener after start() still works because the animation runs on later
            // frames, so its end event has not fired yet.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.view.setVisibility(View.GONE);
                }
            });
        }
    }
    /**
     * The reverse of the reveal-in: a circle grows from radiuS to radiuB, and showMap is called
     * when it ends. With no bitmap, showMap is called at once.
     */
    private void RevealEffectAnimationOut(){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if(viewModel2.timeGPSSportAnim.bitmapMap==null){
                viewModel2.showMap();
                return;
            }
            binding.view.setImageBitmap(viewModel2.timeGPSSportAnim.bitmapMap);
            binding.view.setVisibility(View.VISIBLE);
            Animator animator = ViewAnimationUtils.createCircularReveal(
                    binding.view, viewModel2.timeGPSSportAnim.x, viewModel2.timeGPSSportAnim.y, viewModel2.timeGPSSportAnim.radiuS,
                    (float)viewModel2.timeGPSSportAnim.radiuB);
            animator.setDuration(500);
            animator.start();

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    viewModel2.showMap();
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        initImmersionBar();
        binding.stop.setOnProgressTouchListener(this);
        binding.locked.setOnProgressTouchListener(this);
        binding.restart.setOnClickListener(this);
        binding.pause.setOnClickListener(this);
        binding.map.setOnClickListener(this);
        binding.stop.setOnClickListener(this);
        binding.locked.setOnClickListener(this);
        binding.unlocked.setOnClickListener(this);
        binding.setting.setOnClickListener(this);
        binding.gpsSportTopView.setL(this);

        // The cast needs the host to be V2GpsSportActivity and throws otherwise.
        viewModel2 = ((V2GpsSportActivity) getActivity()).getViewModel();
        Log.d("GpsSportDebug","V2GpsSportDetailTimerFragment="+viewModel2);

        if(!observersAdded){
        observersAdded = true;
        viewModel2.sportType.observe(this, new Observer<SportType>() {
            @Override public void onChanged(@Nullable SportType sportType) {
                setTitle(sportType,null);
            }
        });

        viewModel2.devMixSportMutableLiveData.observe(this, new Observer<DevMixSport>() {
            @Override public void onChanged(@Nullable DevMixSport mixSport) {
                Log.d("GpsSportDebug","onchange = "+mixSport);
                binding.gpsSportTopView.setDevMixSport(mixSport);
            }
        });

        viewModel2.uiAction.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // No UI action needs handling on this screen
                integer.intValue();
                integer.intValue();
                integer.intValue();
            }
        });
        viewModel2.showTime.observe(this, new Observer<HhMmSs>() {
            @Override public void onChanged(@Nullable HhMmSs hh) {
                if(hh!=null){
                    binding.gpsSportTopView.setTime(hh.toString());
                }
            }
        });
        viewModel2.locationMutableLiveData.observe(this, new Observer<Location>() {
            @Override public void onChanged(@Nullable Location location) {
                if(location==null)return;
                Log.d("GpsSportDebug",location.getAccuracy()+"");
                // Accuracy is in meters and is cut to an int for the signal level, so 12.7 becomes
                // 12.
                binding.gpsSignLevel.setLevel((int) location.getAccuracy());
            }
        });
        // Status 1 moves to the paused layout (restart, map and stop, plus the stop tip). Status 0
        // slides stop back out and shows pause, map and unlocked only once the slide ends. Any
        // other value is ignored.
        viewModel2.sportStatus.observe(this, new Observer<Integer>() {
            @Override public void onChanged(@Nullable Integer integer) {
                if(integer == 1){
                    showBtn(true,false,true,true,false,false);
                    pauseAnnimation();
                    setTitle(viewModel2.sportType.getValue(),getString(R.string.liu_pause));
                    showStopTip();
                }else if(integer == 0){
                    // Set before the slide so onClick ignores taps until the end listener clears
                    // it.
                    isAnimating=true;
                    dismissTip();
                    restartAnnimation(new AnimatorListenerAdapter() {
                        @Override public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            showBtn(false,true,true,false,false,true);
                            isAnimating=false;
                            setTitle(viewModel2.sportType.getValue(),null);
                        }
                    });
                }
            }
        });
        viewModel2.showNoSaveTip.observe(this, new Observer<Boolean>() {
            @Override public void onChanged(@Nullable Boolean noSave) {
                // Both null and false are ignored, so the toast shows only for an explicit true.
                if(noSave==null || !noSave) return;
                ToastUtil.showToast(getActivity(), R.string.gps_sport_stop_show_atleast_length_content);
            }
        });
        }

        // INVISIBLE rather than GONE keeps the map button's space, so the other buttons keep their
        // places when the config has no "map" entry.
        if(GpsSportTypeConfigItem.hasConfig("map",viewModel2.mGpsSportTypeConfigItem.getTestInterfaceDisplay())){
            binding.map.setVisibility(View.VISIBLE);
        }else {
            binding.map.setVisibility(View.INVISIBLE);
        }
        binding.gpsSportTopView.configSummaryDisplay(viewModel2.mGpsSportTypeConfigItem);
    }

    /**
     * Zero means the stop button has not been measured yet. pauseAnnimation fills it in on first
     * use.
     */
    int slideDistance;
    ObjectAnimator stopAnimator, restartAnimator;
    int animDuration = 400;
    /**
     * Starts true, and only the slide end listeners set it to false.
     */
    boolean isAnimating = true;
    /**
     * Slides stop from -slideDistance back to its laid-out position. The first time, the distance
     * is measured in a posted runnable after layout, and stop stays invisible until its animator
     * has started, so it never shows at the unslid spot.
     */
    private void pauseAnnimation(){
        isAnimating = true;
        if(slideDistance==0){
            // Distance is only known once the stop button has been laid out
            binding.stop.setVisibility(View.INVISIBLE);
            binding.stop.post(new Runnable() {
                @Override public void run() {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.stop.getLayoutParams();
                    // Worked example: leftMargin 40, stop width 120, restart width 120 gives 40 +
                    // 60 + 60 = 160, so stop starts 160 px to the left.
                    slideDistance = lp.leftMargin+binding.stop.getWidth()/2+binding.restart.getWidth()/2;
                    stopAnimator = ObjectAnimator.ofFloat(binding.stop, "translationX",-slideDistance,0);
                    stopAnimator.setDuration(animDuration);
                    stopAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            isAnimating=false;
                        }
                    });
                    stopAnimator.start();
                    binding.stop.setVisibility(View.VISIBLE);
                }
            });
        }else{
            stopAnimator = ObjectAnimator.ofFloat(binding.stop, "translationX",-slideDistance,0);
            stopAnimator.setDuration(animDuration);
            stopAnimator.addListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    isAnimating=false;
                }
            });
            stopAnimator.start();
        }
    }
    /**
     * Slides stop from its layout position to -slideDistance and attaches the caller's listener,
     * which then switches buttons once the slide has ended. If slideDistance is still zero,
     * nothing moves but the listener still fires.
     */
    private void restartAnnimation(AnimatorListenerAdapter adapter){
        restartAnimator = ObjectAnimator.ofFloat(binding.stop, "translationX",0,-slideDistance);
        restartAnimator.addListener(adapter);
        restartAnimator.setDuration(animDuration);
        restartAnimator.start();
    }
    /**
     * Called when a long press begins on either progress button. The center view shows only for
     * stop, and the tip text matches the pressed button.
     */
    @Override public void onStart(RoundProgressBtn button){
        if(button.getId()==R.id.stop) {
            binding.viewCenter.setVisibility(View.VISIBLE);
             binding.tvLongpressTip.setText(R.string.stop_longpress_tip);
        }else if(button.getId()==R.id.locked){
            binding.viewCenter.setVisibility(View.GONE);
            binding.tvLongpressTip.setText(R.string.locked_longpress_tip);
        }
        binding.llShowLongpressTip.setVisibility(View.VISIBLE);

    }
    /**
     * Called when a long press completes. On stop the sport ends only if the view model reports
     * enough distance; otherwise a confirm dialog is shown. On locked the running controls come
     * back and the tip is hidden.
     */
    @Override public void onFinish(RoundProgressBtn button) {
        if(button.getId()==R.id.stop) {
            if(viewModel2.isDistanceEnough()){
                viewModel2.end();
            }else{
                showLengthAtleastDialog(getActivity());
            }
        }else if(button.getId()==R.id.locked){
            showBtn(false,true,true,false,false,true);
            dismissTip();
        }
    }

    @Override public void onCancle(RoundProgressBtn button) {
    }

    @Override
    public void onCallBack() {
        // Re-post the current value so observers refresh
        MutableLiveData<DevMixSport> liveData = viewModel2.devMixSportMutableLiveData;
        liveData.setValue(liveData.getValue());
    }

    /**
     * Settings and map are handled before the isAnimating check, so they still respond during a
     * slide. The map id matches none of the later branches.
     */
    @Override public void onClick(View v) {
        if(v.getId()==R.id.setting){
            Intent intent = new Intent(getContext(),V2GpsSportSettingActivity.class);
            startActivityForResult(intent,REQUEST_SETTING);
            return;
        }
        if(v.getId()==R.id.map){
            getDView();
            RevealEffectAnimationOut();
        }
        if(isAnimating) return;
        if(v.getId()==R.id.restart) {
            viewModel2.restart();
        }
        if(v.getId()==R.id.pause) {
            // The pause is marked as user-initiated before pause() is called.
            viewModel2.setIsUserPause(true);
            viewModel2.pause();
        }
        if(v.getId()==R.id.locked) {
            // Shows restart, map and locked, then calls locked() on the view model.
            showBtn(true,false,true,false,true,false);
            viewModel2.locked();
        }
        if(v.getId()==R.id.unlocked) {
            // Leaves only the locked button visible, calls unlocked() and shows the locked
            // long-press tip.
            showBtn(false,false,false,false,true,false);
            viewModel2.unlocked();
            showLockedTip();
        }
    }
    private void showLockedTip(){
        binding.viewCenter.setVisibility(View.GONE);
        binding.tvLongpressTip.setText(R.string.locked_longpress_tip);
        binding.llShowLongpressTip.setVisibility(View.VISIBLE);
    }
    private void showStopTip(){
        binding.viewCenter.setVisibility(View.VISIBLE);
        binding.tvLongpressTip.setText(R.string.stop_longpress_tip);
        binding.llShowLongpressTip.setVisibility(View.VISIBLE);
    }
    private void dismissTip(){
        binding.llShowLongpressTip.setVisibility(View.INVISIBLE);
    }
    private int getVisible(boolean isVisible) {
        return isVisible ? View.VISIBLE : View.GONE;
    }
    /**
     * Each flag picks VISIBLE or GONE for one button. When the state has no GPS_ACTION, a true map
     * flag becomes INVISIBLE, which keeps its space without showing it.
     */
    private void showBtn(boolean restart, boolean pause, boolean map, boolean stop, boolean locked, boolean unlocked) {
        binding.restart.setVisibility(getVisible(restart));
        binding.pause.setVisibility(getVisible(pause));
        if(viewModel2.iGSState.hasSport(GSState.GPS_ACTION)){
            binding.map.setVisibility(getVisible(map));
        }else{
            if(map){
                binding.map.setVisibility(View.INVISIBLE);
            }else{
                binding.map.setVisibility(View.GONE);
            }
        }
        binding.stop.setVisibility(getVisible(stop));
        binding.locked.setVisibility(getVisible(locked));
        binding.unlocked.setVisibility(getVisible(unlocked));
    }
    /**
     * Looks up tv_title inside the title bar root and skips quietly if it or the sport type is
     * null. For example, name "Run" with action "Pause" gives "Run:Pause".
     */
    private void setTitle(SportType sportType,String action){
        TextView tvTitle = binding.rootView.findViewById(R.id.tv_title);
        if(sportType==null || tvTitle == null) return;
        tvTitle.setText(sportType.name+(action==null?"":":"+action));
    }

    /**
     * Cancel only closes the dialog and leaves the sport as it is. Confirm closes it and ends the
     * sport anyway.
     */
    public void showLengthAtleastDialog(Context context) {
        final CustomDialog dialog = new CustomDialog(context);
        String customTitle = context.getResources().getString(R.string.gps_sport_stop_show_atleast_length_title);
        String content = context.getResources().getString(R.string.gps_sport_stop_show_atleast_length_content);
        String leftText = context.getResources().getString(R.string.CE_Cancel);
        String rightText = context.getResources().getString(R.string.Comment_sure);
        dialog.setText(customTitle, content, leftText, rightText);
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                viewModel2.end();
            }
        });
        dialog.show();
    }
    /**
     * Full-screen mode is used only before Android M on devices whose brand is exactly "Huawei"
     * and that have a navigation bar. Every other device gets the plain title bar setup.
     */
    @Override public void initImmersionBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && Build.BRAND.equals("Huawei") && ImmersionBar.hasNavigationBar(getActivity())) {
            ImmersionBar.with(this).titleBar(binding.rootView).fullScreen(true).init();
        }else{
            ImmersionBar.with(this).titleBar(binding.rootView).init();
        }
    }
    private static final int REQUEST_SETTING = 500;
    /**
     * For any result code from the settings screen, the settings are reapplied and the
     * keep-screen-on flag is set to match the saved preference.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==REQUEST_SETTING){
            viewModel2.processSetting();
            if( SharedPreferenceUtils.getInstance().getGPSSettingScreenOn()){
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }else {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    /**
     * Clears keep-screen-on so the activity window does not keep the screen awake once this
     * fragment is gone.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Records the geometry for both circular reveals. The center comes from the map button's
     * position in the window, and the small radius is a third of its width. Example: button at
     * (900, 1700), width 120, root width 1080 gives x = 960, y = 1760 and radiuS = 40.
     */
    private void getDView(){
        View decorView = getActivity().getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();

        int[] location = new int[2];
        binding.map.getLocationInWindow(location);
        viewModel2.timeGPSSportAnim.x = location[0]+binding.map.getWidth()/2;
        viewModel2.timeGPSSportAnim.y = binding.map.getWidth()/2+location[1];


        binding.rootView.getWidth();
        viewModel2.timeGPSSportAnim.radiuS = binding.map.getWidth()/3;

        // Large radius: distance from the map button's center to the top-right corner
        int x = Math.abs(viewModel2.timeGPSSportAnim.x-binding.rootView.getWidth());
        int y = Math.abs(viewModel2.timeGPSSportAnim.y-0);
        // Continuing the example: dx = |960 - 1080| = 120 and dy = 1760, so radiuB = sqrt(14400 +
        // 3097600), about 1764.1.
        viewModel2.timeGPSSportAnim.radiuB = Math.sqrt(x*x+y*y);
    }

    /**
     * The overlay is hidden first so that, when there is no bitmap, nothing stale stays on screen
     * before the reveal-in runs.
     */
    @Override protected void onVisible() {
        super.onVisible();
        binding.view.setVisibility(View.GONE);
        RevealEffectAnimationIn();
    }

    @Override public void onResume() {
        super.onResume();
        // Hides the overlay on every resume so an old snapshot never covers the live screen.
        binding.view.setVisibility(View.GONE);

        Log.d("GpsSportDebug","onresurm");
    }
}
