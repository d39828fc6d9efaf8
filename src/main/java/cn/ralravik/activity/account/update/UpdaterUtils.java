package cn.ralravik.activity.account.update;

import android.content.Context;

/**
 * Keeps the id of the app update the system download manager is fetching, so the install
 * receiver can tell that download's completion from others.
 */
public class UpdaterUtils {
    private static final String PREFS = "updater";
    private static final String KEY_DOWNLOAD_ID = "download_id";

    public static void saveDownloadId(Context context, long id) {
        // apply writes in the background; reads in this process see the new id at once.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(KEY_DOWNLOAD_ID, id).apply();
    }

    /**
     * -1 when no download was started.
     */
    public static long getLocalDownloadId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY_DOWNLOAD_ID, -1L);
    }
}
