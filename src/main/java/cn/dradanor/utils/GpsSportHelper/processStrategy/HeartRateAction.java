/*
 * Links the sport session to the Bluetooth band through the app-wide listener list, joined in
 * onCreate and left in onDestroy. The lifecycle calls start, pause, restart and stop send status
 * codes 1, 2, 3 and 0 to the band, but only while it is connected. Incoming messages are told
 * apart by comparing msg.what with string hash codes. They cover connection changes, which reset
 * the heart rate or resend the current state, and commands from the band, which drive the view
 * model's pause, restart and end. Heart readings are written as avgHeart into the shared
 * DevMixSport.
 */
package cn.dradanor.utils.GpsSportHelper.processStrategy;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct;
import ce.com.cenewbluesdk.entity.k6.K6_SEND_APP_SPORT_STRUCT;

import cn.ralravik.App;
import cn.ralravik.K6BlueHandler;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.util.L;
import cn.dradanor.utils.GpsSportHelper.GSState;
import cn.dradanor.vm.V2GpsSportVM;

import java.io.Serializable;
import java.util.ArrayList;

public class HeartRateAction extends EmptyAction implements K6BlueHandler.ReceiveBlueDataListener {

    //-----------------------------------------------传递-----------------------------------------------

    Context      context;
    V2GpsSportVM sportVm;
    GSState gsState;

    //-----------------------------------------------心率-----------------------------------------------
    int connectState;//表示设备连接状态

    /**
     * Latest heart rate, despite the name; set from the newest reading and reset to 0 on
     * disconnect.
     */
    int avgHeart;//心率



    public HeartRateAction(Context context, V2GpsSportVM vm, GSState gsState) {
        this.context = context;
        this.sportVm = vm;
        this.gsState = gsState;
    }


    private boolean blueConnectOk() {
        return K6BlueTools.isConnectOk();
    }

    private int getDistance() {
        int distance = 0;
        // Any failure reading the distance yields 0 instead of an exception, so a command can
        // still be sent.
        try {
            if (sportVm.devMixSportMutableLiveData.getValue() != null) {
                distance = sportVm.devMixSportMutableLiveData.getValue().getDistance();
            }
        } catch (Exception e) {

        }
        return distance;
    }





    /**
     * Arguments are the sport type, a status code, the shown time and the distance, packed into
     * one sport struct.
     */
    private void sendBlueTooth(int patrn, int status, int s2, int distance) {
        L.e("trace_gps_log", "  点击按钮时间 type=" + patrn + " status=" + status + " time=" + s2 + " distance =" + distance);
        K6BlueTools.sendAppSportCmd(new K6_SEND_APP_SPORT_STRUCT(patrn, status, s2, distance));
    }



    /**
     * 蓝牙监听
     */
    @Override
    public void OnDataReceived(Message msg) {
        // These hash codes must match the ones the Bluetooth handler uses when it builds the
        // message.
        if (msg.what == "RCVD_BLUE_CONNECT_STATE_CHANGE".hashCode()) {
            switch (msg.arg1) {
                case 0: {
                    //---------------------------------------蓝牙未连接------------------------
                    connectState = -2;
                    // Posting here clears the shown heart rate as soon as the band disconnects.
                    avgHeart = 0;
                    this.postMixDevData();

                }
                break;
                case 1: {
                    //---------------------------------------发送数据------------------------

                    try {
                        //如果界面摧毁了会出现异常此处解决
                        if (sportVm == null) {
                            return;
                        }
                        if (sportVm.showTime.getValue() == null) {
                            return;
                        }
                        // On reconnect, status 1 (paused) is sent to the band as pause code 2 and
                        // status 0 as start code 1; any other status sends nothing. The catch also
                        // covers a null sportStatus.
                        if (sportVm.sportStatus.getValue().intValue() == 1) {
                            sendBlueTooth(sportVm.getSportType(), 2, sportVm.showTime.getValue().getS(), getDistance());
                        } else if (sportVm.sportStatus.getValue().intValue() == 0) {
                            sendBlueTooth(sportVm.getSportType(), 1, sportVm.showTime.getValue().getS(), getDistance());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            }
        } else if (msg.what == "RCVD_APP_SPORT".hashCode()) {
            Serializable serializable = msg.getData().getSerializable("data");
            if (serializable == null) return;
            K6_SEND_APP_SPORT_STRUCT serializable1 = (K6_SEND_APP_SPORT_STRUCT) serializable;
            Log.d("trace", serializable1.toString());
            // Band codes: 2 pause, 3 resume, 4 end, 5 a query that is answered below.
            if (serializable1.getStatus() == 2) {
                //手环控制手机的时候，如果手机的UI是一个暂停或开始的状态，能操作手机gps那端
                sportVm.setIsUserPause(true);
                // The user-pause flag is set first so that GSenserAction will not resume on the
                // next movement.
                sportVm.pause();


            } else if (serializable1.getStatus() == 3) {

                // Resumes without clearing the user-pause flag.
                Log.d("trace", "restart=heartrateaction");
                sportVm.restart();
            } else if (serializable1.getStatus() == 4) {
                // The warning is only shown; end() runs whether or not the distance is enough.
                if (!sportVm.isDistanceEnough()) {
                    //提示用户
                    sportVm.showNoSaveTip.setValue(true);

                }

                //保存数据
                sportVm.end();
            } else if (serializable1.getStatus() == 5) {
                // Replies to the band with status 5 and the current time and distance.
                sendBlueTooth(sportVm.getSportType(), 5, sportVm.showTime.getValue().getS(), getDistance());
            }
        } else if (msg.what == "RCVD_SPORT_HEART_FOR_SHOW".hashCode()) {


            // list is logged before the null check below; string concatenation prints a missing
            // payload as "null".
            ArrayList<K6_HeartStruct> list = (ArrayList<K6_HeartStruct>) msg.getData().getSerializable("data");
            L.e("TRACE_HRART_DATA:", "运动心率forshow：" + list);
            if (list == null) return;
            if (list.size() == 0) return;
            // Only the last entry of the list is used.
            K6_HeartStruct heartStruct = list.get(list.size() - 1);

            avgHeart = heartStruct.getHeartNums();
            postMixDevData();


        } else if (msg.what == "RCVD_Sport_Heart_k6".hashCode()) {
            //---------------------------------------心率数据------------------------
            ArrayList<K6_HeartStruct> list = (ArrayList<K6_HeartStruct>) msg.getData().getSerializable("data");
            L.e("TRACE_HRART_DATA:", "运动心率：" + list.toString());
            // Keeps the reading with the largest timestamp; entries with time 0 or less never win,
            // and an empty list leaves the heart rate unchanged.
            long time = 0;
            for (K6_HeartStruct h : list) {
                if (h.getTime() > time) {
                    time = h.getTime();
                    avgHeart = h.getHeartNums();

                }
            }
            postMixDevData();


        } else if (msg.what == "SEND_APP_SPORT_STRUCT".hashCode()) {
            // arg1 of 1 means the command was sent; anything else is logged as a failure.
            if (msg.arg1 == 1) {
                L.e("trace_gps_log", "  cmd发送成功");

            } else {
                L.e("trace_gps_log", "  cmd发送失败");
            }

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be balanced by onDestroy, or the listener stays registered after the session ends.
        App.getInstance().addBlueListen(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        App.getInstance().removeBlueListen(this);
    }

    @Override
    public void start() {
        sendStartCmdToDev();
    }





    @Override
    public void pause() {
        sendPauseCmdToDev();
    }

    @Override
    public void restart() {
        sendRestartCmdToDev();
    }

    //----------------------------------------------通信通知手环

    @Override
    public void stop() {
        sendStopCmdToDev();
    }


    //-----------------------------------------------发往硬件----------------------------------------------

    /**
     * 发送运动指令到手环<p/>
     * 先开始运动时构造器用type设置
     * 开始：1
     * 结束：0
     * 暂停：2
     */
    public void sendStartCmdToDev() {
        // Each send is skipped when the band is not connected, and no retry is made later.
        if (blueConnectOk()) {
            sendBlueTooth(sportVm.getSportType(), 1, sportVm.getShowTime(), getDistance());
        }
    }

    public void sendStopCmdToDev() {
        if (blueConnectOk()) {
            sendBlueTooth(sportVm.getSportType(), 0, sportVm.getShowTime(), getDistance());
        }
    }



    public void sendPauseCmdToDev() {
        if (blueConnectOk()) {
            sendBlueTooth(sportVm.getSportType(), 2, sportVm.getShowTime(), getDistance());
        }
    }


    public void sendRestartCmdToDev() {
        if (blueConnectOk()) {
            sendBlueTooth(sportVm.getSportType(), 3, sportVm.getShowTime(), getDistance());
        }
    }



    //-----------------------------------------------基础信息

    //----------------------------------------------
    public void postMixDevData() {
        // Changes the object already held and posts it back, so fields written by other actions,
        // such as StepAction's step count, are kept; a new object is made only when none exists.
        DevMixSport h = sportVm.devMixSportMutableLiveData.getValue();
        if (h == null) {
            h = new DevMixSport();
        }
        h.setAvgHeart(avgHeart);
        sportVm.devMixSportMutableLiveData.postValue(h);
    }

}
