/*
 * Resolves an inflated layout to its binding object by going from an Android layout resource id to
 * a private index and then to a binding class. getDataBinder first translates the R.layout id
 * through INTERNAL_LAYOUT_ID_LOOKUP into an index from 1 to 36. It then switches on that index,
 * checks the root view's tag against the string "layout/<name>_0", and builds the matching
 * binding. getLayoutId runs the other way, turning such a tag string back into an R.layout id
 * through InnerLayoutIdLookup. All lookup tables are filled once by static initializers and only
 * read afterwards, so the methods share state but need no call order.
 */
package cn.dortafen.sport;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import cn.dortafen.sport.databinding.ActivityContainerBindingImpl;
import cn.dortafen.sport.databinding.ActivityContainerWithoutTitleBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityAutomaticHeartMonitoringBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityBackGroundPermissionBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityBaseBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityBloodOxygenBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityBloodPressureBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityChoiceClockDialBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityChooseSportBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityCountbackwordsBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityDrinkRemindBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityEcgBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityFiledownloadBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityForceOtaUpdateBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityGpsSportBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityGpsSportDetailBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityGpsSportRecordBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityGpsSportSettingBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityLiftWristBrightBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityLoginBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityMainBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityMarkRemindBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityMixSportHistoryBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityModifyClockDialBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityPhoneSwitchBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityPhoto1BindingImpl;
import cn.dortafen.sport.databinding.V2ActivityPhotoBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityThreePartAccessBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentBaseBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentConnectBtBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentDemoBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentEquipmentBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentGpsSportDetailMapBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentGpsSportDetailTimerBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentHomeBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentSportBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides the DataBinderMapper lookups: collectDependencies, both getDataBinder forms,
 * getLayoutId and convertBrIdToString. Adding a layout means keeping four places in step: a new
 * index constant, an INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case in getDataBinder and a tag
 * entry in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {

  /**
   * Index constants start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder reads 0 as "not a layout of this mapper", so each constant must stay positive,
   * distinct and matched by one switch case.
   */
  private static final int LAYOUT_ACTIVITYCONTAINER = 1;

  private static final int LAYOUT_ACTIVITYCONTAINERWITHOUTTITLE = 2;

  private static final int LAYOUT_V2ACTIVITYAUTOMATICHEARTMONITORING = 3;

  private static final int LAYOUT_V2ACTIVITYBACKGROUNDPERMISSION = 4;

  private static final int LAYOUT_V2ACTIVITYBASE = 5;

  private static final int LAYOUT_V2ACTIVITYBLOODOXYGEN = 6;

  private static final int LAYOUT_V2ACTIVITYBLOODPRESSURE = 7;

  private static final int LAYOUT_V2ACTIVITYCHOICECLOCKDIAL = 8;

  private static final int LAYOUT_V2ACTIVITYCHOOSESPORT = 9;

  private static final int LAYOUT_V2ACTIVITYCOUNTBACKWORDS = 10;

  private static final int LAYOUT_V2ACTIVITYDRINKREMIND = 11;

  private static final int LAYOUT_V2ACTIVITYECG = 12;

  private static final int LAYOUT_V2ACTIVITYFILEDOWNLOAD = 13;

  private static final int LAYOUT_V2ACTIVITYFORCEOTAUPDATE = 14;

  /**
   * The four GPS sport activity layouts take consecutive indexes 15 to 18, and the two GPS detail
   * fragments take 33 and 34. Each one still needs its own tag, because the tags differ only in
   * their suffixes.
   */
  private static final int LAYOUT_V2ACTIVITYGPSSPORT = 15;

  private static final int LAYOUT_V2ACTIVITYGPSSPORTDETAIL = 16;

  private static final int LAYOUT_V2ACTIVITYGPSSPORTRECORD = 17;

  private static final int LAYOUT_V2ACTIVITYGPSSPORTSETTING = 18;

  private static final int LAYOUT_V2ACTIVITYLIFTWRISTBRIGHT = 19;

  private static final int LAYOUT_V2ACTIVITYLOGIN = 20;

  private static final int LAYOUT_V2ACTIVITYMAIN = 21;

  private static final int LAYOUT_V2ACTIVITYMARKREMIND = 22;

  private static final int LAYOUT_V2ACTIVITYMIXSPORTHISTORY = 23;

  private static final int LAYOUT_V2ACTIVITYMODIFYCLOCKDIAL = 24;

  private static final int LAYOUT_V2ACTIVITYPHONESWITCH = 25;

  /**
   * PHOTO (26) and PHOTO1 (27) are separate layouts with separate tags. The tag
   * "layout/v2_activity_photo_0" matches only index 26 and never the photo1 case.
   */
  private static final int LAYOUT_V2ACTIVITYPHOTO = 26;

  private static final int LAYOUT_V2ACTIVITYPHOTO1 = 27;

  private static final int LAYOUT_V2ACTIVITYTHREEPARTACCESS = 28;

  private static final int LAYOUT_V2FRAGMENTBASE = 29;

  private static final int LAYOUT_V2FRAGMENTCONNECTBT = 30;

  private static final int LAYOUT_V2FRAGMENTDEMO = 31;

  private static final int LAYOUT_V2FRAGMENTEQUIPMENT = 32;

  private static final int LAYOUT_V2FRAGMENTGPSSPORTDETAILMAP = 33;

  private static final int LAYOUT_V2FRAGMENTGPSSPORTDETAILTIMER = 34;

  private static final int LAYOUT_V2FRAGMENTHOME = 35;

  /**
   * Highest index. It equals the number of layouts, the capacity given to both lookup tables and
   * the number of switch cases in getDataBinder.
   */
  private static final int LAYOUT_V2FRAGMENTSPORT = 36;

  /**
   * Maps an R.layout resource id to its private index. Its capacity of 36 matches the number of
   * entries put in below. For example, get(R.layout.v2_activity_ecg) yields 12, while an id never
   * put yields 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

  static {
    // This static block runs once when the class is initialized, so the table is full before any
    // getDataBinder call can read it. Each resource id is put exactly once, so no entry overwrites
    // another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_container, LAYOUT_ACTIVITYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_container_without_title, LAYOUT_ACTIVITYCONTAINERWITHOUTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_automatic_heart_monitoring, LAYOUT_V2ACTIVITYAUTOMATICHEARTMONITORING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_back_ground_permission, LAYOUT_V2ACTIVITYBACKGROUNDPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_base, LAYOUT_V2ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_blood_oxygen, LAYOUT_V2ACTIVITYBLOODOXYGEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_blood_pressure, LAYOUT_V2ACTIVITYBLOODPRESSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_choice_clock_dial, LAYOUT_V2ACTIVITYCHOICECLOCKDIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_choose_sport, LAYOUT_V2ACTIVITYCHOOSESPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_countbackwords, LAYOUT_V2ACTIVITYCOUNTBACKWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_drink_remind, LAYOUT_V2ACTIVITYDRINKREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_ecg, LAYOUT_V2ACTIVITYECG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_filedownload, LAYOUT_V2ACTIVITYFILEDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_force_ota_update, LAYOUT_V2ACTIVITYFORCEOTAUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_gps_sport, LAYOUT_V2ACTIVITYGPSSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_gps_sport_detail, LAYOUT_V2ACTIVITYGPSSPORTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_gps_sport_record, LAYOUT_V2ACTIVITYGPSSPORTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_gps_sport_setting, LAYOUT_V2ACTIVITYGPSSPORTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_lift_wrist_bright, LAYOUT_V2ACTIVITYLIFTWRISTBRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_login, LAYOUT_V2ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_main, LAYOUT_V2ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_mark_remind, LAYOUT_V2ACTIVITYMARKREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_mix_sport_history, LAYOUT_V2ACTIVITYMIXSPORTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_modify_clock_dial, LAYOUT_V2ACTIVITYMODIFYCLOCKDIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_phone_switch, LAYOUT_V2ACTIVITYPHONESWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_photo, LAYOUT_V2ACTIVITYPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_photo1, LAYOUT_V2ACTIVITYPHOTO1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_three_part_access, LAYOUT_V2ACTIVITYTHREEPARTACCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_fragment_base, LAYOUT_V2FRAGMENTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_fragment_connect_bt, LAYOUT_V2FRAGMENTCONNECTBT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_fragment_demo, LAYOUT_V2FRAGMENTDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_fragment_equipment, LAYOUT_V2FRAGMENTEQUIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_fragment_gps_sport_detail_map, LAYOUT_V2FRAGMENTGPSSPORTDETAILMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_fragment_gps_sport_detail_timer, LAYOUT_V2FRAGMENTGPSSPORTDETAILTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_fragment_home, LAYOUT_V2FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_fragment_sport, LAYOUT_V2FRAGMENTSPORT);
  }

  /**
   * Returns the other mappers this one relies on. Here that is one mapper from the base adapters
   * library, which is why the list is sized to 1.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name,
    // DataBinderMapperImpl, as this one.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds a binding for a single root view. It returns null if layoutId is unknown here, throws
   * if the view has no tag, and throws if the tag belongs to a different layout than layoutId.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The resource id is reduced to the small index so that the switch below can dispatch on
    // compact constants. For example, R.layout.v2_fragment_home becomes 35.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // If the index is 0, the layout is not registered here. No tag check or switch takes place,
    // and control falls through to the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read before the switch because every case checks it. A view inflated for data
      // binding is expected to carry its layout tag on the root view.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is rejected with a RuntimeException here, before any case runs. So a null
        // tag never reaches the IllegalArgumentException of a case.
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with that layout's "layout/<name>_0"
      // string, build the binding on a match, otherwise throw. No case falls through, because each
      // one either returns or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONTAINER: {
          // equals is called on the string literal, so a tag that is not a String simply fails the
          // comparison and leads to the throw below rather than a cast error. For example, the tag
          // "layout/activity_container_0" with R.layout.activity_container yields an
          // ActivityContainerBindingImpl.
          if ("layout/activity_container_0".equals(tag)) {
            return new ActivityContainerBindingImpl(component, view);
          }
          // Reached when layoutId is known but the view's tag names some other layout or has been
          // changed. The received tag goes into the message to show which one it was.
          throw new IllegalArgumentException("The tag for activity_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTAINERWITHOUTTITLE: {
          if ("layout/activity_container_without_title_0".equals(tag)) {
            return new ActivityContainerWithoutTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_container_without_title is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYAUTOMATICHEARTMONITORING: {
          if ("layout/v2_activity_automatic_heart_monitoring_0".equals(tag)) {
            return new V2ActivityAutomaticHeartMonitoringBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_automatic_heart_monitoring is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYBACKGROUNDPERMISSION: {
          if ("layout/v2_activity_back_ground_permission_0".equals(tag)) {
            return new V2ActivityBackGroundPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_back_ground_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYBASE: {
          if ("layout/v2_activity_base_0".equals(tag)) {
            return new V2ActivityBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYBLOODOXYGEN: {
          if ("layout/v2_activity_blood_oxygen_0".equals(tag)) {
            return new V2ActivityBloodOxygenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_blood_oxygen is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYBLOODPRESSURE: {
          if ("layout/v2_activity_blood_pressure_0".equals(tag)) {
            return new V2ActivityBloodPressureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_blood_pressure is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYCHOICECLOCKDIAL: {
          if ("layout/v2_activity_choice_clock_dial_0".equals(tag)) {
            return new V2ActivityChoiceClockDialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_choice_clock_dial is invalid. Received: " + tag);
        }
        // As in every case, both the component and the root view are handed to the binding's
        // constructor. The component passed in may be null or not, and it is forwarded unchanged.
        case  LAYOUT_V2ACTIVITYCHOOSESPORT: {
          if ("layout/v2_activity_choose_sport_0".equals(tag)) {
            return new V2ActivityChooseSportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_choose_sport is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYCOUNTBACKWORDS: {
          if ("layout/v2_activity_countbackwords_0".equals(tag)) {
            return new V2ActivityCountbackwordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_countbackwords is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYDRINKREMIND: {
          if ("layout/v2_activity_drink_remind_0".equals(tag)) {
            return new V2ActivityDrinkRemindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_drink_remind is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYECG: {
          if ("layout/v2_activity_ecg_0".equals(tag)) {
            return new V2ActivityEcgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_ecg is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYFILEDOWNLOAD: {
          if ("layout/v2_activity_filedownload_0".equals(tag)) {
            return new V2ActivityFiledownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_filedownload is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYFORCEOTAUPDATE: {
          if ("layout/v2_activity_force_ota_update_0".equals(tag)) {
            return new V2ActivityForceOtaUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_force_ota_update is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYGPSSPORT: {
          if ("layout/v2_activity_gps_sport_0".equals(tag)) {
            return new V2ActivityGpsSportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_gps_sport is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYGPSSPORTDETAIL: {
          if ("layout/v2_activity_gps_sport_detail_0".equals(tag)) {
            return new V2ActivityGpsSportDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_gps_sport_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYGPSSPORTRECORD: {
          if ("layout/v2_activity_gps_sport_record_0".equals(tag)) {
            return new V2ActivityGpsSportRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_gps_sport_record is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYGPSSPORTSETTING: {
          if ("layout/v2_activity_gps_sport_setting_0".equals(tag)) {
            return new V2ActivityGpsSportSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_gps_sport_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYLIFTWRISTBRIGHT: {
          if ("layout/v2_activity_lift_wrist_bright_0".equals(tag)) {
            return new V2ActivityLiftWristBrightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_lift_wrist_bright is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYLOGIN: {
          if ("layout/v2_activity_login_0".equals(tag)) {
            return new V2ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_login is invalid. Received: " + tag);
        }
        // A mismatch here, for instance the tag "layout/v2_activity_login_0" arriving with
        // R.layout.v2_activity_main, throws instead of building the login binding. The index from
        // layoutId alone picks the case, and the tag only confirms it.
        case  LAYOUT_V2ACTIVITYMAIN: {
          if ("layout/v2_activity_main_0".equals(tag)) {
            return new V2ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYMARKREMIND: {
          if ("layout/v2_activity_mark_remind_0".equals(tag)) {
            return new V2ActivityMarkRemindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_mark_remind is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYMIXSPORTHISTORY: {
          if ("layout/v2_activity_mix_sport_history_0".equals(tag)) {
            return new V2ActivityMixSportHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_mix_sport_history is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYMODIFYCLOCKDIAL: {
          if ("layout/v2_activity_modify_clock_dial_0".equals(tag)) {
            return new V2ActivityModifyClockDialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_modify_clock_dial is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYPHONESWITCH: {
          if ("layout/v2_activity_phone_switch_0".equals(tag)) {
            return new V2ActivityPhoneSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_phone_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYPHOTO: {
          if ("layout/v2_activity_photo_0".equals(tag)) {
            return new V2ActivityPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_photo is invalid. Received: " + tag);
        }
        // This case differs from index 26 only by the "1" in the tag. A tag from the photo layout
        // arriving with the photo1 layout id throws here.
        case  LAYOUT_V2ACTIVITYPHOTO1: {
          if ("layout/v2_activity_photo1_0".equals(tag)) {
            return new V2ActivityPhoto1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_photo1 is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYTHREEPARTACCESS: {
          if ("layout/v2_activity_three_part_access_0".equals(tag)) {
            return new V2ActivityThreePartAccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_three_part_access is invalid. Received: " + tag);
        }
        case  LAYOUT_V2FRAGMENTBASE: {
          if ("layout/v2_fragment_base_0".equals(tag)) {
            return new V2FragmentBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_base is invalid. Received: " + tag);
        }
        case  LAYOUT_V2FRAGMENTCONNECTBT: {
          if ("layout/v2_fragment_connect_bt_0".equals(tag)) {
            return new V2FragmentConnectBtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_connect_bt is invalid. Received: " + tag);
        }
        case  LAYOUT_V2FRAGMENTDEMO: {
          if ("layout/v2_fragment_demo_0".equals(tag)) {
            return new V2FragmentDemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_V2FRAGMENTEQUIPMENT: {
          if ("layout/v2_fragment_equipment_0".equals(tag)) {
            return new V2FragmentEquipmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_equipment is invalid. Received: " + tag);
        }
        // Case 33 and case 34 below share the prefix "layout/v2_fragment_gps_sport_detail_" and
        // are told apart only by the map and timer suffixes.
        case  LAYOUT_V2FRAGMENTGPSSPORTDETAILMAP: {
          if ("layout/v2_fragment_gps_sport_detail_map_0".equals(tag)) {
            return new V2FragmentGpsSportDetailMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_gps_sport_detail_map is invalid. Received: " + tag);
        }
        case  LAYOUT_V2FRAGMENTGPSSPORTDETAILTIMER: {
          if ("layout/v2_fragment_gps_sport_detail_timer_0".equals(tag)) {
            return new V2FragmentGpsSportDetailTimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_gps_sport_detail_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_V2FRAGMENTHOME: {
          if ("layout/v2_fragment_home_0".equals(tag)) {
            return new V2FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_home is invalid. Received: " + tag);
        }
        // This is the last case, index 36. An index from the table that had no case would leave
        // the switch silently and return null, so each table entry needs a case.
        case  LAYOUT_V2FRAGMENTSPORT: {
          if ("layout/v2_fragment_sport_0".equals(tag)) {
            return new V2FragmentSportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_sport is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. Every registered id
    // either returns a binding or throws inside the switch.
    return null;
  }

  /**
   * Converts a root-view tag string back to its R.layout id. A null tag or an unknown tag both
   * give 0, so 0 serves as the "not found" value.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes first, so the HashMap is never asked about a null key. A null key would
    // otherwise simply miss and still give 0.
    if (tag == null) {
      return 0;
    }
    // For example, the tag "layout/v2_activity_ecg_0" yields the resource id of
    // R.layout.v2_activity_ecg. A tag with another suffix, such as "_1", is not in the map.
    Integer tmpVal = InnerLayoutIdLookup.layoutIdByTag.get(tag);
    // Checking for null before returning avoids auto-unboxing a missing Integer, which would throw
    // a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding-variable id. Only id 0 is registered, with the name "_all", so
   * any other id returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.brNameById.get(localId);
    return tmpVal;
  }

  /**
   * Variant for a layout whose root is several views. A null or empty array returns null before
   * any lookup is done.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // The same resource-id to index translation as the single-view getDataBinder. An unknown id
    // gives 0 and skips straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A null element at index 0 would make getTag throw a
      // NullPointerException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Even here, a known layout whose first view has no tag throws rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so for every registered layout with a tagged first view the
      // method still reaches return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Holds the id-to-name table used by convertBrIdToString. As a nested static class, it is
   * initialized on its first use, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Its capacity is 2 while only one entry is put. SparseArray grows as needed, so the size only
     * affects the initial allocation.
     */
    static final android.util.SparseArray<String> brNameById = new android.util.SparseArray<String>(2);
    static {
      brNameById.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-resource-id table read by getLayoutId. It is initialized lazily on the first
   * getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 36 up to a 64-slot table with a resize threshold of
     * 48 at the default load factor. So the 36 entries below fit without a rehash.
     */
    static final java.util.HashMap<String, Integer> layoutIdByTag = new java.util.HashMap<String, Integer>(36);
    static {
      // Each key must be exactly the string that the matching case in getDataBinder compares
      // against. Otherwise getLayoutId and getDataBinder would disagree about the same view.
      layoutIdByTag.put("layout/activity_container_0", cn.dortafen.sport.R.layout.activity_container);
      layoutIdByTag.put("layout/activity_container_without_title_0", cn.dortafen.sport.R.layout.activity_container_without_title);
      layoutIdByTag.put("layout/v2_activity_automatic_heart_monitoring_0", cn.dortafen.sport.R.layout.v2_activity_automatic_heart_monitoring);
      layoutIdByTag.put("layout/v2_activity_back_ground_permission_0", cn.dortafen.sport.R.layout.v2_activity_back_ground_permission);
      layoutIdByTag.put("layout/v2_activity_base_0", cn.dortafen.sport.R.layout.v2_activity_base);
      layoutIdByTag.put("layout/v2_activity_blood_oxygen_0", cn.dortafen.sport.R.layout.v2_activity_blood_oxygen);
      layoutIdByTag.put("layout/v2_activity_blood_pressure_0", cn.dortafen.sport.R.layout.v2_activity_blood_pressure);
      layoutIdByTag.put("layout/v2_activity_choice_clock_dial_0", cn.dortafen.sport.R.layout.v2_activity_choice_clock_dial);
      layoutIdByTag.put("layout/v2_activity_choose_sport_0", cn.dortafen.sport.R.layout.v2_activity_choose_sport);
      layoutIdByTag.put("layout/v2_activity_countbackwords_0", cn.dortafen.sport.R.layout.v2_activity_countbackwords);
      layoutIdByTag.put("layout/v2_activity_drink_remind_0", cn.dortafen.sport.R.layout.v2_activity_drink_remind);
      layoutIdByTag.put("layout/v2_activity_ecg_0", cn.dortafen.sport.R.layout.v2_activity_ecg);
      layoutIdByTag.put("layout/v2_activity_filedownload_0", cn.dortafen.sport.R.layout.v2_activity_filedownload);
      layoutIdByTag.put("layout/v2_activity_force_ota_update_0", cn.dortafen.sport.R.layout.v2_activity_force_ota_update);
      layoutIdByTag.put("layout/v2_activity_gps_sport_0", cn.dortafen.sport.R.layout.v2_activity_gps_sport);
      layoutIdByTag.put("layout/v2_activity_gps_sport_detail_0", cn.dortafen.sport.R.layout.v2_activity_gps_sport_detail);
      layoutIdByTag.put("layout/v2_activity_gps_sport_record_0", cn.dortafen.sport.R.layout.v2_activity_gps_sport_record);
      layoutIdByTag.put("layout/v2_activity_gps_sport_setting_0", cn.dortafen.sport.R.layout.v2_activity_gps_sport_setting);
      layoutIdByTag.put("layout/v2_activity_lift_wrist_bright_0", cn.dortafen.sport.R.layout.v2_activity_lift_wrist_bright);
      layoutIdByTag.put("layout/v2_activity_login_0", cn.dortafen.sport.R.layout.v2_activity_login);
      layoutIdByTag.put("layout/v2_activity_main_0", cn.dortafen.sport.R.layout.v2_activity_main);
      layoutIdByTag.put("layout/v2_activity_mark_remind_0", cn.dortafen.sport.R.layout.v2_activity_mark_remind);
      layoutIdByTag.put("layout/v2_activity_mix_sport_history_0", cn.dortafen.sport.R.layout.v2_activity_mix_sport_history);
      layoutIdByTag.put("layout/v2_activity_modify_clock_dial_0", cn.dortafen.sport.R.layout.v2_activity_modify_clock_dial);
      layoutIdByTag.put("layout/v2_activity_phone_switch_0", cn.dortafen.sport.R.layout.v2_activity_phone_switch);
      layoutIdByTag.put("layout/v2_activity_photo_0", cn.dortafen.sport.R.layout.v2_activity_photo);
      layoutIdByTag.put("layout/v2_activity_photo1_0", cn.dortafen.sport.R.layout.v2_activity_photo1);
      layoutIdByTag.put("layout/v2_activity_three_part_access_0", cn.dortafen.sport.R.layout.v2_activity_three_part_access);
      layoutIdByTag.put("layout/v2_fragment_base_0", cn.dortafen.sport.R.layout.v2_fragment_base);
      layoutIdByTag.put("layout/v2_fragment_connect_bt_0", cn.dortafen.sport.R.layout.v2_fragment_connect_bt);
      layoutIdByTag.put("layout/v2_fragment_demo_0", cn.dortafen.sport.R.layout.v2_fragment_demo);
      layoutIdByTag.put("layout/v2_fragment_equipment_0", cn.dortafen.sport.R.layout.v2_fragment_equipment);
      layoutIdByTag.put("layout/v2_fragment_gps_sport_detail_map_0", cn.dortafen.sport.R.layout.v2_fragment_gps_sport_detail_map);
      layoutIdByTag.put("layout/v2_fragment_gps_sport_detail_timer_0", cn.dortafen.sport.R.layout.v2_fragment_gps_sport_detail_timer);
      layoutIdByTag.put("layout/v2_fragment_home_0", cn.dortafen.sport.R.layout.v2_fragment_home);
      // The final entry completes the 36 entries, one per index constant. A layout left out here
      // would still bind through getDataBinder, but getLayoutId would return 0 for its tag.
      layoutIdByTag.put("layout/v2_fragment_sport_0", cn.dortafen.sport.R.layout.v2_fragment_sport);
    }
  }
}
