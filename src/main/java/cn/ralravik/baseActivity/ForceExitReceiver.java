/*
 * On any broadcast, shows a dialog over ActivityController's current activity unless that activity
 * is a V2LoginActivity. The dialog's left button is hidden, and its right button hands the
 * captured activity to UserSetFragment.toLoginActivity. onReceive returns right after show,
 * without waiting for the user to choose.
 */
package cn.ralravik.baseActivity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.ralravik.activity.new_main_activity.UserSetFragment;
import cn.ralravik.util.L;
import cn.ralravik.view.CustomDialog;
import cn.dradanor.view.activity.V2LoginActivity;
import cn.dortafen.sport.R;

public class ForceExitReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        L.d("activity", "ForceExitReceiver");
        // Assumes a current activity has been set; this same instance hosts the dialog and is
        // passed to the login redirect.
        final Activity currentActivity = ActivityController.getCurrentActivity();
        if(currentActivity instanceof V2LoginActivity)
            return;
        L.d("activity", currentActivity + "");
        final CustomDialog dialog = new CustomDialog(currentActivity);
        // The message and button labels are read from the current activity's resources, so they
        // follow that activity's configuration; the title is a fixed literal.
        dialog.setText("Warning", currentActivity.getString(R.string.forceExit), currentActivity.getString(R.string.CE_Cancel), currentActivity.getString(R.string.Comment_sure));
        dialog.hiddenLeftBtn();
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does not dismiss the dialog itself; it only calls the login redirect.
                UserSetFragment.toLoginActivity(currentActivity);
            }
        });
        dialog.show();

    }
}
