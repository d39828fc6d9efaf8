/*
 * Shows a preview of a watch face: an image plus a block of time text, with optional labels and
 * icons above and below it. The constructor inflates one of two layouts and binds the child views,
 * which display then fills from a ModifyWatchInfo. cmd2WatchInfo turns a device watch-face record
 * into that same object and passes it to display, so both entry points share one rendering path.
 */
package cn.ralravik.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO_CMD2;

import cn.ralravik.App;
import cn.dradanor.entity.ClockDialOtherData;
import cn.dradanor.entity.ModifyWatchInfo;
import cn.dradanor.vm.V2ModifyClockdialVM;
import cn.dortafen.sport.R;

import com.xuexiang.xui.widget.banner.widget.banner.base.GlideImageLoader;

public class MyWatchCustomView extends LinearLayout {

  TextView aboveTimeText;
  TextView belowTimeText;
  TextView timeText;
  ImageView watchFace;
  LinearLayout displayInfoLayout;
  LinearLayout aboveLayout;
  LinearLayout belowLayout;
  View belowView;
  View aboveView;
  /**
   * Loads the watch-face image from a file path into watchFace.
   */
  GlideImageLoader imageLoader;

  public MyWatchCustomView(Context context) {
    this(context, null);
  }

  /**
   * Returns silently on null. Otherwise it copies the position, the upper and lower content codes,
   * and the color converted from its BGR565 value, then renders; no file path is copied from the
   * record.
   */
  public void cmd2WatchInfo(K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 data){
    if(data == null){
      return;
    }
    ModifyWatchInfo info = new ModifyWatchInfo();
    info.setTime_pos(data.getTime_pos());
    info.setTime_down(data.getTime_down());
    info.setTime_up(data.getTime_up());
    info.setColor(V2ModifyClockdialVM.colorWithBGR565Value(data.getColor()));
    display(info);
  }

  /**
   * The cast requires displayInfoLayout's layout params to be FrameLayout.LayoutParams, so its
   * parent must be a FrameLayout.
   */
  public void display(ModifyWatchInfo info) {
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) displayInfoLayout.getLayoutParams();
    // Position 0 pins the time block to the top center; any other value pins it to the bottom
    // center.
    if(info.getTime_pos() == 0){
      layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
    }else{
      layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    }
    displayInfoLayout.setLayoutParams(layoutParams);
    // A zero upper code hides the whole upper row but keeps its space. Any other code is looked up
    // among the above-time options for its text and icon resource, and a resource id of 0 removes
    // the icon.
    if(info.getTime_up() == 0){
      aboveLayout.setVisibility(View.INVISIBLE);
    }else{
      aboveLayout.setVisibility(View.VISIBLE);
      ClockDialOtherData aboveDatas = V2ModifyClockdialVM.beanofDatas(info.getTime_up(), V2ModifyClockdialVM.ABOVE_TIMES);
      aboveTimeText.setText(aboveDatas.getShowInWatch());
      if(aboveDatas.getBitmap()==0){
        aboveView.setVisibility(View.GONE);
      }else{
        aboveView.setVisibility(View.VISIBLE);
        aboveView.setBackgroundResource(aboveDatas.getBitmap());
      }
    }
    // For code 0 only the lower text is hidden; the lower icon keeps whatever visibility an
    // earlier call gave it.
    if(info.getTime_down() == 0){
      belowTimeText.setVisibility(View.INVISIBLE);
    }else{
      belowTimeText.setVisibility(View.VISIBLE);
      ClockDialOtherData belowDatas = V2ModifyClockdialVM.beanofDatas(info.getTime_down(), V2ModifyClockdialVM.BELOW_TIMES);
      belowTimeText.setText(belowDatas.getShowInWatch());
      if(belowDatas.getBitmap() == 0){
        belowView.setVisibility(View.GONE);
      }else {
        belowView.setVisibility(View.VISIBLE);
        belowView.setBackgroundResource(belowDatas.getBitmap());
      }
    }
     // Color 0 leaves the previous text colors in place; a nonzero value recolors all three texts.
     if(info.getColor() != 0){
      belowTimeText.setTextColor(info.getColor());
      timeText.setTextColor(info.getColor());
      aboveTimeText.setTextColor(info.getColor());
    }
    // A null or empty path skips loading and keeps the current image.
    if(!TextUtils.isEmpty(info.getFilePath())) {
      imageLoader.displayImage(App.getInstance(), info.getFilePath() ,watchFace);
    }
  }

  public ImageView getWatchFace() {
    return watchFace;
  }

  public MyWatchCustomView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MyWatchCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater inflater = LayoutInflater.from(context);
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyWatchCustomViewStyle);
    // Index 0 is the first attribute of MyWatchCustomViewStyle. Its value 0, which is also the
    // default when unset, selects view_watch_custom_face; any other value selects
    // view_watch_custom_face1. Either layout fills this view, since -1 is MATCH_PARENT.
    int layoutTypeTemp = typedArray.getInt(0,0);
    if(layoutTypeTemp == 0){
      addView(inflater.inflate(R.layout.view_watch_custom_face,null),new LinearLayout.LayoutParams(-1,-1));
    }else{
      addView(inflater.inflate(R.layout.view_watch_custom_face1,null),new LinearLayout.LayoutParams(-1,-1));
    }
    imageLoader = new GlideImageLoader();
    // These lookups run after inflation; if the chosen layout lacks an id, that field stays null.
    displayInfoLayout = (LinearLayout) findViewById(R.id.ll_displayinfo);
    aboveTimeText = (TextView) findViewById(R.id.tv_time_above);
    belowTimeText = (TextView) findViewById(R.id.tv_time_below);
    timeText = (TextView) findViewById(R.id.tv_time);
    watchFace = (ImageView) findViewById(R.id.iv_watch);
    aboveLayout = (LinearLayout) findViewById(R.id.ll_above);
    belowLayout = (LinearLayout) findViewById(R.id.ll_below);
    belowView = findViewById(R.id.view_below);
    aboveView = findViewById(R.id.view_above);
  }
}
