/*
 * Holds two nested groups of settings plus an int customId. The home group has six boolean flags,
 * and the equipment group has two boolean flags and an int message length. Both nested groups stay
 * null until setHome or setEquipment runs, so a call such as getHome().isSleep() needs the group
 * set first. Primitive fields default to false or 0.
 */
package cn.dradanor.entity;

public class InterfaceShowConfig {

    private HomeBean home;
    private EquipmentBean equipment;
    /**
     * Stays 0 until setCustomId runs, and any int is accepted.
     */
    private int customId;

    public HomeBean getHome() {
        return home;
    }

    public void setHome(HomeBean home) {
        this.home = home;
    }

    public EquipmentBean getEquipment() {
        return equipment;
    }

    public void setEquipment(EquipmentBean equipment) {
        this.equipment = equipment;
    }

    public int getCustomId() {
        return customId;
    }

    public void setCustomId(int customId) {
        this.customId = customId;
    }

    /**
     * All six flags read false until their setters run.
     */
    public static class HomeBean {

        private boolean sleep;
        private boolean lastWorkOut;
        private boolean heartTate;
        private boolean bloodOxygen;
        private boolean ecg;
        private boolean bloodPressure;

        public boolean isSleep() {
            return sleep;
        }

        public void setSleep(boolean sleep) {
            this.sleep = sleep;
        }

        public boolean isLastWorkOut() {
            return lastWorkOut;
        }

        /**
         * The parameter is named lastUserTime, but it is stored into lastWorkOut.
         */
        public void setLastWorkOut(boolean lastUserTime) {
            this.lastWorkOut = lastUserTime;
        }

        public boolean isHeartTate() {
            return heartTate;
        }

        public void setHeartTate(boolean heartTate) {
            this.heartTate = heartTate;
        }

        public boolean isBloodOxygen() {
            return bloodOxygen;
        }

        public void setBloodOxygen(boolean bloodOxygen) {
            this.bloodOxygen = bloodOxygen;
        }

        public boolean isEcg() {
            return ecg;
        }

        public void setEcg(boolean ecg) {
            this.ecg = ecg;
        }

        public boolean isBloodPressure() {
            return bloodPressure;
        }

        public void setBloodPressure(boolean bloodPressure) {
            this.bloodPressure = bloodPressure;
        }
    }

    /**
     * watchFace and update read false and msgLength reads 0 until set; setMsgLength accepts any
     * int, including zero or negative values.
     */
    public static class EquipmentBean {

        private boolean watchFace;
        private int msgLength;
        private boolean update;

        public boolean isUpdate() {
            return update;
        }

        public void setUpdate(boolean update) {
            this.update = update;
        }

        public boolean isWatchFace() {
            return watchFace;
        }

        public void setWatchFace(boolean watchFace) {
            this.watchFace = watchFace;
        }

        public int getMsgLength() {
            return msgLength;
        }

        public void setMsgLength(int msgLength) {
            this.msgLength = msgLength;
        }
    }
}
