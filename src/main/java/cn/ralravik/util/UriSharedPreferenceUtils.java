/*
 * Stores and reads string values in a content provider at a fixed authority, one URI path per key.
 * Each setter puts its value into ContentValues under the same name as the path segment and calls
 * ContentResolver.update. Each getter calls ContentResolver.getType on that URI and uses the
 * returned string as the stored value. All calls go through the App singleton's resolver, so App
 * must exist before any of them run. Getters that parse an int return 0 for an absent or
 * non-numeric value.
 */
package cn.ralravik.util;

import android.content.ContentValues;
import android.net.Uri;

import cn.ralravik.App;

/**
 * 面向UI的通信类API
 */
public class UriSharedPreferenceUtils {

	/**
	 * Every method appends "/" and its key, and setters reuse that key as the ContentValues
	 * column, so the provider has to recognise both.
	 */
	static String uripath = "content://com.ydzncd.yuefitpro";

	public static String getAppDeviceUserInfo() {
		Uri mAlarmUri = Uri.parse(uripath+"/key_userinfo");
		// Whatever getType returns, including null, is passed straight to the caller.
		String app_user = App.getInstance().getContentResolver().getType(mAlarmUri);
		return app_user;
	}

	public static void setAppDeviceUserInfo(String device_info) {
		Uri mAlarmUri = Uri.parse(uripath+"/key_userinfo");
		ContentValues values = new ContentValues();
		values.put("key_userinfo", device_info);
		App.getInstance().getContentResolver().update(mAlarmUri, values, null, null);
	}
	
	public static void setkey_connect_states(String device_connect_state) {
		// Any resolver exception here is caught and only printed, so a failed write is silent.
		// setAppDeviceUserInfo and the other setters without a try block let it propagate to the
		// caller.
		try {
			
		
		Uri mAlarmUri = Uri.parse(uripath+"/key_connect_states");
		ContentValues values = new ContentValues();
		values.put("key_connect_states", device_connect_state);
		App.getInstance().getContentResolver().update(mAlarmUri, values, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public static int getkey_connect_states() {
		Uri mAlarmUri = Uri.parse(uripath+"/key_connect_states");
		String kye_connect_states = App.getInstance().getContentResolver().getType(mAlarmUri);
		try {
			// A null or non-numeric value makes parseInt throw, which maps to 0. So "0" stored and
			// nothing stored look the same to callers.
			return Integer.parseInt(kye_connect_states);
		} catch (Exception e) {
			return 0;
		}
	}

	public static int getAppPairFinish() {
		Uri mAlarmUri = Uri.parse(uripath+"/key_pairfinish");
		String app_user = App.getInstance().getContentResolver().getType(mAlarmUri);
		try {
			// Same mapping as getkey_connect_states: missing or unparsable values read as 0.
			return Integer.parseInt(app_user);
		} catch (Exception e) {
			return 0;
		}
	}

	public static void setAppPairFinish(String isPairFinish) {
		Uri mAlarmUri = Uri.parse(uripath+"/key_pairfinish");
		ContentValues values = new ContentValues();
		values.put("key_pairfinish", isPairFinish);
		App.getInstance().getContentResolver().update(mAlarmUri, values, null, null);
	}

	public static void setAppFrontState(String isPairFinish) {
		// The argument is written under key_enterfront, whatever its parameter name suggests.
		Uri mAlarmUri = Uri.parse(uripath+"/key_enterfront");
		ContentValues values = new ContentValues();
		values.put("key_enterfront", isPairFinish);
		App.getInstance().getContentResolver().update(mAlarmUri, values, null, null);
	}


	public static void setKEY_DEVNAME(String kEY_DEVNAME) {
		Uri mAlarmUri = Uri.parse(uripath+"/KEY_DEVNAME");
		ContentValues values = new ContentValues();
		values.put("KEY_DEVNAME", kEY_DEVNAME);
		App.getInstance().getContentResolver().update(mAlarmUri, values, null, null);
		
	}
	public static void setKEY_SLEEP_DATA(String DEVICEBATTERY_INFO) {
		Uri mAlarmUri = Uri.parse(uripath+"/KEY_SLEEP_DATA");
		ContentValues values = new ContentValues();
		values.put("KEY_SLEEP_DATA", DEVICEBATTERY_INFO);
		App.getInstance().getContentResolver().update(mAlarmUri, values, null, null);
		
	}static     public String getKEY_SLEEP_DATA() {
		Uri mAlarmUri = Uri.parse(uripath+"/KEY_SLEEP_DATA");
		// There is no try block, so a resolver exception reaches the caller, unlike getKEY_USERID
		// and getKEY_DEVINFO.
		String mGetRandomNumberResult = App.getInstance().getContentResolver().getType(mAlarmUri);
		return mGetRandomNumberResult;
	}
	public static void setKEY_USERID(String kEY_USERID) {
		Uri mAlarmUri = Uri.parse(uripath+"/KEY_USERID");
		ContentValues values = new ContentValues();
		values.put("KEY_USERID", kEY_USERID);
		App.getInstance().getContentResolver().update(mAlarmUri, values, null, null);
		
	}public static String getKEY_USERID() {
		// Any resolver exception becomes null.
		try {
			Uri mAlarmUri = Uri.parse(uripath+"/KEY_USERID");
			String mGetRandomNumberResult = App.getInstance().getContentResolver().getType(mAlarmUri);
			return mGetRandomNumberResult;
		} catch (Exception e) {
			return null;
		}
		
	}
	
	
	public static void setAppDevicePushMessage(String message) {
		Uri mAlarmUri = Uri.parse(uripath+"/key_pushmessage");
		ContentValues values = new ContentValues();
		values.put("key_pushmessage", message);
		App.getInstance().getContentResolver().update(mAlarmUri, values, null, null);
	}

	public static String getAppDevicePushMessage() {
		Uri mAlarmUri = Uri.parse(uripath+"/key_pushmessage");
		String device_info = App.getInstance().getContentResolver().getType(mAlarmUri);
		return device_info;
	}

	public static void setAppDevicePushPhone(String message) {
		Uri mAlarmUri = Uri.parse(uripath+"/key_pushphone");
		ContentValues values = new ContentValues();
		values.put("key_pushphone", message);
		App.getInstance().getContentResolver().update(mAlarmUri, values, null, null);
	}

	public static int getAppDevicePushPhone() {
		// One catch covers both the resolver call and the parse. Integer.valueOf(null) throws
		// NumberFormatException, so an absent value prints a stack trace and returns 0.
		try {
		
		Uri mAlarmUri = Uri.parse(uripath+"/key_pushphone");
		String device_info = App.getInstance().getContentResolver().getType(mAlarmUri);
		return Integer.valueOf(device_info).intValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static void setAppRrightScreen(String right) {
		Uri mAlarmUri = Uri.parse(uripath+"/key_rrightScreen");
		ContentValues values = new ContentValues();
		values.put("key_rrightScreen", right);
		App.getInstance().getContentResolver().update(mAlarmUri, values, null, null);
	}


	public static void setAppTimeDisplay(String mTimeFormat_13_24) {
		Uri mAlarmUri = Uri.parse(uripath+"/key_timedisplay");
		ContentValues values = new ContentValues();
		values.put("key_timedisplay", mTimeFormat_13_24);
		App.getInstance().getContentResolver().update(mAlarmUri, values, null, null);
	}


	public static void setKEY_DEVINFO(String mTimeFormat_13_24) {
		Uri mAlarmUri = Uri.parse(uripath+"/KEY_DEVINFO");
		ContentValues values = new ContentValues();
		values.put("KEY_DEVINFO", mTimeFormat_13_24);
		App.getInstance().getContentResolver().update(mAlarmUri, values, null, null);
		
	}static     public String getKEY_DEVINFO() {
		// Any resolver exception returns null, the same as getKEY_USERID.
		try {
			
		Uri mAlarmUri = Uri.parse(uripath+"/KEY_DEVINFO");
		String mGetRandomNumberResult = App.getInstance().getContentResolver().getType(mAlarmUri);
		return mGetRandomNumberResult;
		} catch (Exception e) {
			return null;
		}
		
	}
	
	static     public String getKEY_DEVICEBATTERY() {
		// There is no try block, so resolver exceptions propagate, and a null from getType is
		// returned as is.
		Uri mAlarmUri = Uri.parse(uripath+"/KEY_DEVICEBATTERY");
		String mGetRandomNumberResult = App.getInstance().getContentResolver().getType(mAlarmUri);
		return mGetRandomNumberResult;
		
	}

}
