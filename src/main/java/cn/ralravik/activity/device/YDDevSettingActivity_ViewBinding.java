/*
 * Binds YDDevSettingActivity's switch, version text and OTA marker fields to their views, and
 * routes clicks on setting_restart and setting_upgrades to settingRestartClicked and
 * settingOtaUpdateClick. The two clickable views are kept in fields so unbind can detach their
 * listeners and clear every binding.
 */
package cn.ralravik.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralravik.view.MySwitchButton;
import cn.dortafen.sport.R;

public class YDDevSettingActivity_ViewBinding implements Unbinder {
  private YDDevSettingActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View viewSettingRestart;

  private View viewSettingUpgrades;

  @UiThread
  public YDDevSettingActivity_ViewBinding(YDDevSettingActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YDDevSettingActivity_ViewBinding(final YDDevSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the view is absent or of another type, so the layout must
    // contain all three ids.
    target.mScreenSwitch = Utils.findRequiredViewAsType(source, R.id.setting_screen_switch, "field 'mScreenSwitch'", MySwitchButton.class);
    target.mVersionNumTv = Utils.findRequiredViewAsType(source, R.id.setting_versionnum, "field 'mVersionNumTv'", TextView.class);
    target.mOtaUpdateFlagIv = Utils.findRequiredViewAsType(source, R.id.iv_ota_updateflag, "field 'mOtaUpdateFlagIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.setting_restart, "method 'settingRestartClicked'");
    viewSettingRestart = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open two
    // restart dialogs or two OTA screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.settingRestartClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_upgrades, "method 'settingOtaUpdateClick'");
    viewSettingUpgrades = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.settingOtaUpdateClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YDDevSettingActivity target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScreenSwitch = null;
    target.mVersionNumTv = null;
    target.mOtaUpdateFlagIv = null;

    // Clearing the listeners stops the views from keeping references to the activity after
    // unbinding.
    viewSettingRestart.setOnClickListener(null);
    viewSettingRestart = null;
    viewSettingUpgrades.setOnClickListener(null);
    viewSettingUpgrades = null;
  }
}
