/*
 * Looks up each of the activity's seven bound views by id in a root view, which defaults to the
 * window's decor view, and assigns it to the matching field; a required view that is missing makes
 * the lookup fail. unbind nulls those fields and the target reference, and may run only once.
 */
package cn.ralravik.activity.new_device_set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralravik.view.MyItemView;
import cn.ralravik.view.MySwitchButton;
import cn.dortafen.sport.R;

public class YDPushSettingActivity_ViewBinding implements Unbinder {
  private YDPushSettingActivity target;

  @UiThread
  public YDPushSettingActivity_ViewBinding(YDPushSettingActivity target) {
    // Uses the decor view as the search root, so every id must exist in the layout already set
    // with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YDPushSettingActivity_ViewBinding(YDPushSettingActivity target, View source) {
    this.target = target;

    // Each lookup also checks the view's class against the field type; the quoted text names the
    // field in the failure message.
    target.mPushSettingLv = Utils.findRequiredViewAsType(source, R.id.lv_pushSetting, "field 'mPushSettingLv'", ListView.class);
    target.mPhoneSwitch = Utils.findRequiredViewAsType(source, R.id.sw_phone, "field 'mPhoneSwitch'", MySwitchButton.class);
    target.mAllMsgSwitch = Utils.findRequiredViewAsType(source, R.id.sw_AllMsg, "field 'mAllMsgSwitch'", MySwitchButton.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.ll_msg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
    target.settingMark = Utils.findRequiredView(source, R.id.settingMark, "field 'settingMark'");
    target.background_permission = Utils.findRequiredViewAsType(source, R.id.background_permission, "field 'background_permission'", MyItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YDPushSettingActivity target = this.target;
    // A second unbind finds the target already null and throws instead of silently repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPushSettingLv = null;
    target.mPhoneSwitch = null;
    target.mAllMsgSwitch = null;
    target.ll_phone = null;
    target.ll_msg = null;
    target.settingMark = null;
    target.background_permission = null;
  }
}
