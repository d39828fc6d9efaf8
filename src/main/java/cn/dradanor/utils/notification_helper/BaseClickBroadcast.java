package cn.dradanor.utils.notification_helper;

import android.content.BroadcastReceiver;

/**
 * Base of the receiver that a tap on the workout notification is sent to. V2GpsSportVM.getReceiver
 * finds the app's subclass among the receivers of the manifest and aims the notification at it.
 */
public abstract class BaseClickBroadcast extends BroadcastReceiver {
}
