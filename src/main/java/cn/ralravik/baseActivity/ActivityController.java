/*
 * Keeps a static registry of live activities and, separately, a reference to the current activity.
 * BaseActivity adds itself on creation, removes itself on destruction, and marks itself current on
 * creation and on resume. getCurrentActivity therefore returns whichever activity registered or
 * resumed last.
 */
package cn.ralravik.baseActivity;

import android.app.Activity;

import cn.ralravik.util.L;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityController {
	/**
	 * Kept in insertion order. add does no duplicate check, so the same activity added twice
	 * appears twice.
	 */
	public static List<Activity> mActivityList = new ArrayList();
	private static Activity mCurrentActivity;

	public static void addActivity(Activity activity) {
		mActivityList.add(activity);
		L.e("addActivity",
				activity.getClass().getName());
	}

	/**
	 * Calls finish only on activities not already finishing, and leaves the list untouched;
	 * entries leave it when onDestroy calls removeActivity.
	 */
	public static void finishAll() {
		Iterator iterator = mActivityList.iterator();
		while (true) {
			if (!iterator.hasNext()) {
				L.e("finishAll");
				return;
			}
			Activity localActivity = (Activity) iterator.next();
			if (!localActivity.isFinishing())
				localActivity.finish();
		}
	}

	public static Activity getCurrentActivity() {
		L.e("getCurrentActivity",
				mCurrentActivity.getClass().getName());
		return mCurrentActivity;

	}

	/**
	 * Compares getClass().getName(), so className must be fully qualified; a simple class name
	 * never matches.
	 */
	public static boolean isExist(String className) {
		Iterator iterator = mActivityList.iterator();

		while (iterator.hasNext())
			if (((Activity) iterator.next()).getClass().getName()
					.equals(className))
				return true;
		return false;
	}

	public static void removeActivity(Activity activity) {
		mActivityList.remove(activity);
		L.e("removeActivity",
				activity.getClass().getName());
	}

	/**
	 * Clears only the current reference; the activity stays in mActivityList.
	 */
	public static void removeCurrentActivity() {
		L.e("removeCurrentActivity", mCurrentActivity.getClass()
				.getName());
		mCurrentActivity = null;
	}

	public static void setCurrentActivity(Activity activity) {
		mCurrentActivity = activity;
		L.e("setCurrentActivity", activity.getClass()
				.getName());
	}
}
