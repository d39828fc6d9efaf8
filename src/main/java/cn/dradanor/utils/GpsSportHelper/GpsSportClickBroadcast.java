package cn.dradanor.utils.GpsSportHelper;

import android.content.Context;
import android.content.Intent;

import cn.dradanor.utils.notification_helper.BaseClickBroadcast;
import cn.dradanor.view.activity.V2GpsSportActivity;

/**
 * A tap on the workout notification brings the running workout screen back to the front. Should
 * that screen be gone, it is opened as a restore, so the cached workout goes on.
 */
public class GpsSportClickBroadcast extends BaseClickBroadcast {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent open = new Intent(context, V2GpsSportActivity.class);
        // Marks this open as a restore, so a recreated screen picks up the cached workout.
        open.putExtra(V2GpsSportActivity.SPORT_ISRSTORE, true);
        // NEW_TASK is needed to start an activity from a receiver's context. REORDER_TO_FRONT
        // raises an existing instance instead of stacking a new one.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(open);
    }
}
