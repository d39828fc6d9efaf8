/*
 * Public-field holder for device presence, connection status, battery, icon, title and switch
 * state.
 */
package cn.dradanor.entity;

public class BleConnectStatus {
    public boolean hasDevice;
    public String title;
    public int status;//状态
    public int battNum;
    public int statusIcon;
    public boolean isBleSwitchOpen;
}
