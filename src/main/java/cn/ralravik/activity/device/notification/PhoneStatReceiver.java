/*
 * Listens for phone call broadcasts and forwards incoming-call events to a Bluetooth wearable
 * through the K6 proxy from BleFactory. When a call rings, the caller number is turned into a
 * contact display name with readContactWithPhoneLookup, then sent as a message notice if the link
 * is up, or stored with setMsg while a reconnect is requested. The incomingFlag field carries
 * state from one broadcast to the next, so answer (sendCall(1)) and hang-up (sendCall(2)) codes go
 * out only after a ringing state was seen. A stored preference switch gates all handling; when it
 * is off, the receiver only asks the proxy to reconnect. Two further contact lookups scan every
 * raw contact and compare numbers as plain strings.
 */
package cn.ralravik.activity.device.notification;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.util.Log;

import ce.com.cenewbluesdk.entity.k6.K6_MessageNoticeStruct;
import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.uitl.BaseBroadcastReceiver;
import ce.com.cenewbluesdk.uitl.Lg;
import ce.com.cenewbluesdk.uitl.TimeUtil;

import cn.ralravik.util.UriSharedPreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PhoneStatReceiver extends BaseBroadcastReceiver {
    /**
     * Set true on RINGING and cleared on IDLE or an outgoing call; it only carries across
     * broadcasts while the same receiver instance handles them, letting OFFHOOK and IDLE tell a
     * call that rang from an outgoing one.
     */
    private boolean incomingFlag = false;

    public PhoneStatReceiver() {
    }

    /**
     * Loads each raw contact's phone and name into a list of maps, then returns the first name
     * whose stored phone, with spaces removed, equals telPhone exactly; returns "" when nothing
     * matches. Each map keeps only the last phone row and last name row read, so a contact with
     * several numbers is compared on one of them.
     */
    private String readContact(String telPhone, Context context) {

        Uri uri1 = Uri.parse("content://com.android.contacts/raw_contacts");
        Uri uri2 = Uri.parse("content://com.android.contacts/data");
        ArrayList<HashMap<String, String>> returnList = new ArrayList<HashMap<String, String>>();
        Cursor cursor = context.getContentResolver().query(uri1, new String[]{ContactsContract.RawContacts.CONTACT_ID}, null, null, null);
        if (cursor != null)
            while (cursor.moveToNext()) {
                String contactId = cursor.getString(0);
                // Fetches the data rows of one contact, asking only for the value column and its
                // MIME type so rows can be sorted into phone or name.
                Cursor cursor2 = context.getContentResolver().query(uri2, new String[]{ContactsContract.Data.DATA1, ContactsContract.Data.MIMETYPE}, ContactsContract.Data.CONTACT_ID + "=?", new String[]{contactId}, null);
                if (cursor2 != null) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    while (cursor2.moveToNext()) {
                        String data1 = cursor2.getString(0);
                        String minetype = cursor2.getString(1);
                        if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(minetype))//手机
                            map.put("phone", data1);
                        else if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(minetype))//名字
                            map.put("name", data1);
                    }
                    // A map is added even when empty; the matching loop below runs once per map
                    // entry, so an empty map is never compared.
                    returnList.add(map);
                    cursor2.close();
                }
            }
        if (cursor != null)
            cursor.close();

        for (int i = 0; i < returnList.size(); i++) {

            for (int j = 0; j < returnList.get(i).size(); j++) {
                String pnumber = returnList.get(i).get("phone");
                String pname = returnList.get(i).get("name");
                Log.e("phone_number", "- phone -" + pnumber);
                Log.e("phone_name", "- name -" + pname);

                if (pname != null && pnumber != null && telPhone != null) {
                    // Only spaces are stripped: a stored "138 0000 1111" matches "13800001111",
                    // but a stored number with dashes or a country prefix does not.
                    pnumber = pnumber.replace(" ", "");
                    if (pnumber.equals(telPhone))
                        return pname;
                }
            }
        }

        return "";
    }

    /**
     * Walks each raw contact's data directory by its _ID, keeps the last phone number and display
     * name seen, and returns the name on the first number match, or "" if none matches. telPhone
     * itself is not normalised, so it must already be in compact form.
     */
    private String readContactNew(String telPhone, Context context) {
        String phoneName = "";
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(Uri.parse("content://com.android.contacts/raw_contacts"), null, null, null, null);
        while (cursor.moveToNext()) {
            Cursor c = cr.query(Uri.parse("content://com.android.contacts/raw_contacts/" + cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.Entity._ID)) + "/data"), null, null, null, null);
            String name = "";
            String number = "";
            while (c.moveToNext()) {
                String type = c.getString(c.getColumnIndex(ContactsContract.Contacts.Entity.MIMETYPE));
                if (type.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE))
                    number = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                else if (type.equals(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE))
                    name = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));
            }
            // Dashes and spaces are removed from the stored number only: "138-0000 1111" becomes
            // "13800001111" before the exact comparison.
            if (number.replace("-", "").replace(" ", "").trim().equals(telPhone)) {
                cursor.close();
                return name;
            }


        }

        cursor.close();
        return phoneName;
    }


    /**
     * Resolves telPhone to a display name, falling back to telPhone itself when READ_CONTACTS is
     * not granted, no lookup row is found, or no name can be read. PhoneLookup's filter URI lets
     * the contacts provider match the number, rather than comparing strings here.
     */
    private String readContactWithPhoneLookup(String telPhone, Context context) {
        String tContactName = telPhone;
        long tPhoneId = 0;
        String tPhoneName = "";
        Cursor contactCursor = null;
        // 0 is PackageManager.PERMISSION_GRANTED; without the permission no query runs and the raw
        // number is returned.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) == 0) {
            Uri uri_phone_lookup = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(telPhone));
            final String PHONES_LOOK_UP_PROJECTION[] = new String[]{
                    ContactsContract.Contacts._ID,
                    ContactsContract.PhoneLookup.DISPLAY_NAME,
            };
            Cursor numCursor = context.getContentResolver().query(uri_phone_lookup, PHONES_LOOK_UP_PROJECTION, null, null, null);

            // When several contacts match, the id and name of the last row read are kept.
            while (numCursor != null && (numCursor.moveToNext())) {
                try {
                    tPhoneId = numCursor.getLong(0);
                    tPhoneName = numCursor.getString(1);
                } catch (Exception e) {
                    Log.e("qob", "cursor.getString Exception " + e);
                }

            }


            // Usual path: the lookup row already carries a name, so it is returned without a
            // second query.
            if (tPhoneName != null && tPhoneName.length() > 0) {
                tContactName = tPhoneName;

                if (numCursor != null) {
                    numCursor.close();
                }

                return tContactName;
            }

            // tPhoneId starts at 0, so 0 here means no lookup row was read and the raw number is
            // returned.
            if (tPhoneId == 0) {
                if (numCursor != null) {
                    numCursor.close();
                }
                return tContactName;
            }

            Log.e("qob", "tPhoneId " + tPhoneId + " tPhoneName " + tPhoneName);
            // Reached only when a row had an id but a null or empty name; the id is placed into a
            // raw_contacts data path and the last structured-name row read supplies the name.
            Uri uri = Uri.parse("content://com.android.contacts/raw_contacts/" + tPhoneId + "/data");
            contactCursor = context.getContentResolver().query(uri, null, null, null, null);
            String aa = "";
            String bb = "";
            String type = "";
            while (contactCursor.moveToNext()) {
                type = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.Entity.MIMETYPE));
                if (type.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE))
                    bb = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                else if (type.equals(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE))
                    aa = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));

                Log.e("qob", "type: " + type + " aa " + aa + " bb " + bb);
            }

            if (numCursor != null) {
                numCursor.close();
            }
            if (contactCursor != null) {
                contactCursor.close();
            }
            // With no structured name found, control falls through to return the raw number.
            if (null != aa && aa.length() > 0)
                return aa;

        }

        return tContactName;
    }


    /**
     * Subscribes to call state changes and outgoing-call broadcasts; onReceive tells them apart by
     * action.
     */
    @Override
    public IntentFilter createIntentFilter() {

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PHONE_STATE");
        filter.addAction("android.intent.action.NEW_OUTGOING_CALL");
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // A value of 0 means phone notifications are switched off, per the log text; the proxy is
        // still asked to reconnect before returning.
        if (UriSharedPreferenceUtils.getAppDevicePushPhone() == 0) {
            Log.e("qob", "电话通知开关开闭，不推送");
            BleFactory.getInstance(context).getK6Proxy().reConnectWithNtf();
            return;
        }


        String action = intent.getAction();
        Log.e("phone", "PhoneStatReceiver onReceive: action = " + action);

        // An outgoing call clears incomingFlag, so the OFFHOOK and IDLE that follow send no answer
        // or hang-up code.
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(action)) {

            String phoneNum = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            Log.e("电话.去电", phoneNum);
            incomingFlag = false;
        } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The state is read from TelephonyManager at the moment of the broadcast rather than
            // from an intent extra.
            int callState = tm.getCallState();
            Log.e("phone", "tm.getCallState() = " + callState);
            switch (callState) {
                case TelephonyManager.CALL_STATE_IDLE: //0
                    Log.e("phone", "PhoneStatReceiver onReceive: CALL_STATE_IDLE  ");

                    // Hang-up code 2 is sent only for a call that rang; setMsg(null) then drops
                    // any notice stored while the link was down.
                    if (incomingFlag) {
                        BleFactory.getInstance(context).getK6Proxy().getSendHelper().sendCall(2);//挂断电话
                    }

                    incomingFlag = false;
                    BleFactory.getInstance(context).getK6Proxy().setMsg(null);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: //2
                    Log.e("phone", "PhoneStatReceiver onReceive: CALL_STATE_OFFHOOK  ");

                    // OFFHOOK after RINGING means the call was answered; the flag is kept, so the
                    // later IDLE also sends code 2.
                    if (incomingFlag) {
                        Log.e("phone", "CALL_STATE_OFFHOOK");
                        BleFactory.getInstance(context).getK6Proxy().getSendHelper().sendCall(1);//接听电话
                    }

                    break;
                case TelephonyManager.CALL_STATE_RINGING:// 1
                    Log.e("phone", "CALL_STATE_RINGING    来电");
                    // The flag is set before the number check, so answer and hang-up codes are
                    // still forwarded even when a blank number stops the notice here.
                    String telPhone = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                    incomingFlag = true;

                    if ((null == telPhone) || telPhone.trim().equals("")) {
                        Log.e("phone", "incoming_number is  null      或者是空串 返回了 不会发送");
                        return;
                    }
                    //通过读取表来判断电话号码在通讯录中否存在，存在则是联系人名称，不存在，就存储电话号码
                    String contactName = readContactWithPhoneLookup(telPhone, context);
                    Log.e("phone", "联系人: " + contactName + "|电话号码:" + telPhone + "开始发送消息");


                    // With the link up the notice is sent at once with the current time and the
                    // resolved name.
                    if (BleFactory.getInstance(context).getK6Proxy().isConnectOK()) {
                        //连接成功发送来电信息
                        BleFactory.getInstance(context).getK6Proxy()
                                .getSendHelper()
                                .sendMessage_notice(TimeUtil.now(), contactName, "", (byte) 1);
                    } else {
                        Lg.e("liu","监听电话消息 蓝牙没有连接  不发送");
                        // With the link down the same notice is built and stored through setMsg
                        // before a reconnect is requested; the IDLE case clears it again.
                        K6_MessageNoticeStruct messageData = new K6_MessageNoticeStruct(TimeUtil.now(), (byte) 1);
                        messageData.setSendContext(contactName, (byte) 2, "");
                        BleFactory.getInstance(context).getK6Proxy().setMsg(messageData);
                        BleFactory.getInstance(context).getK6Proxy().reConnectWithNtf();
                    }
                    Log.e("phone", "发送了来电信息");
                    break;
                default:
                    Log.e("phone", "onReceive: " + callState);
                    break;
            }

        }
    }
}
