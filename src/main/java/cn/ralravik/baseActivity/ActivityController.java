package cn.ralravik.baseActivity;

import android.app.Activity;

import cn.ralravik.util.L;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Static registry of live activities; BaseActivity adds each one in onCreate and removes it in
 * onDestroy, so entries exist only between those two calls.
 */
public class ActivityController {
	public static List<Activity> mActivityList = new ArrayList();
	private static Activity mCurrentActivity;

	public static void addActivity(Activity paramActivity) {
		mActivityList.add(paramActivity);
		L.e("addActivity",
				paramActivity.getClass().getName());
	}

	/**
	 * Calls finish() on every registered activity that is not already finishing; the entries stay
	 * in the list until each onDestroy removes them.
	 */
	public static void finishAll() {
		Iterator localIterator = mActivityList.iterator();
		while (true) {
			if (!localIterator.hasNext()) {
				L.e("finishAll");
				return;
			}
			Activity localActivity = (Activity) localIterator.next();
			if (!localActivity.isFinishing())
				localActivity.finish();
		}
	}

	public static Activity getCurrentActivity() {
		// Throws NullPointerException when no activity is current, for example after
		// removeCurrentActivity, because the log reads the class name first.
		L.e("getCurrentActivity",
				mCurrentActivity.getClass().getName());
		return mCurrentActivity;

	}

	/**
	 * Matches on the fully qualified class name, so a simple class name never matches.
	 */
	public static boolean isExist(String paramString) {
		Iterator localIterator = mActivityList.iterator();

		while (localIterator.hasNext())
			if (((Activity) localIterator.next()).getClass().getName()
					.equals(paramString))
				return true;
		return false;
	}

	public static void removeActivity(Activity paramActivity) {
		mActivityList.remove(paramActivity);
		L.e("removeActivity",
				paramActivity.getClass().getName());
	}

	public static void removeCurrentActivity() {
		// Also throws NullPointerException if called while no activity is current.
		L.e("removeCurrentActivity", mCurrentActivity.getClass()
				.getName());
		mCurrentActivity = null;
	}

	public static void setCurrentActivity(Activity paramActivity) {
		mCurrentActivity = paramActivity;
		L.e("setCurrentActivity", paramActivity.getClass()
				.getName());
	}
}
