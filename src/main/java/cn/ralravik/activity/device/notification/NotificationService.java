/*
 * The system calls onNotificationPosted for each new notification. It drops notifications from
 * apps not chosen, group summaries and those with neither title nor text. For the rest it picks
 * the watch's notice type by package and sends the title and text through K6BlueTools.
 */
package cn.ralravik.activity.device.notification;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import ce.com.cenewbluesdk.entity.k6.K6_MessageNoticeStruct;
import ce.com.cenewbluesdk.uitl.TimeUtil;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.UriSharedPreferenceUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通知监听: forwards each notification of an app chosen on the push screen (key_pushmessage,
 * "pkg1|pkg2") to the watch as a message notice, title and text split by 0x02.
 */
public class NotificationService extends NotificationListenerService {

    /** Notice type of the watch by package; other apps show as a message (2). */
    private static final Map<String, Integer> NOTICE_TYPES = new HashMap<>();
    private static final int TYPE_MESSAGE = 2;

    static {
        // Keys are K6_MessageNoticeStruct's constants, matched against the posting package. Both
        // Facebook entries map to 6, so notifications from either package get the same type on the
        // watch.
        NOTICE_TYPES.put(K6_MessageNoticeStruct.QQ, 3);
        NOTICE_TYPES.put(K6_MessageNoticeStruct.WEIXIN, 4);
        NOTICE_TYPES.put(K6_MessageNoticeStruct.FACEBOOK, 6);
        NOTICE_TYPES.put(K6_MessageNoticeStruct.FACEBOOK_ORCA, 6);
        NOTICE_TYPES.put(K6_MessageNoticeStruct.TWITTER, 7);
        NOTICE_TYPES.put(K6_MessageNoticeStruct.WHATSAPP, 8);
        NOTICE_TYPES.put(K6_MessageNoticeStruct.INSTAGRAM, 9);
        NOTICE_TYPES.put(K6_MessageNoticeStruct.SKYPE, 10);
        NOTICE_TYPES.put(K6_MessageNoticeStruct.LINKEDIN, 11);
        NOTICE_TYPES.put(K6_MessageNoticeStruct.LINE, 12);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        // The chosen list is reread for every notification, so changes on the push screen take
        // effect at once.
        String chosen = UriSharedPreferenceUtils.getAppDevicePushMessage();
        if (TextUtils.isEmpty(chosen)) {
            return;
        }
        // "|" is a regex metacharacter, hence the escape. Matching is by exact package, so
        // choosing "com.x" does not select "com.x.lite".
        List<String> chosenApps = Arrays.asList(chosen.split("\\|"));
        if (!chosenApps.contains(packageName)) {
            return;
        }
        Notification notification = sbn.getNotification();
        // A group's summary repeats the messages of its children, which are forwarded one by one.
        if ((notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
            return;
        }
        Bundle extras = notification.extras;
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        // A notification with neither title nor text is dropped; a missing title or text is sent
        // as an empty string.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)) {
            return;
        }
        Integer type = NOTICE_TYPES.get(packageName);
        // The notice gets the current time and the watch type narrowed to a byte; a package not in
        // the map gets 2.
        K6_MessageNoticeStruct notice = new K6_MessageNoticeStruct(TimeUtil.now(), (byte) (type == null ? TYPE_MESSAGE : type));
        notice.setSendContext(title == null ? "" : title.toString(), (byte) 0x02, text == null ? "" : text.toString());
        Log.e("qob", "notification forwarded from " + packageName);
        K6BlueTools.sendMessage_notice(notice);
    }
}
