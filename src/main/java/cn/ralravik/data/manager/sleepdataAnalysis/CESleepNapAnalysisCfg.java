/*
 * Holds the two limits that decide whether neighbouring naps are joined, chosen by a period index
 * passed to the only constructor.
 */
package cn.ralravik.data.manager.sleepdataAnalysis;

public class CESleepNapAnalysisCfg {
    //NAP与NAP之间间隔的最大步数，少于此值则将它们连接起来，视为同一个NAP
    private int maxStepsBetweenNap;
    //下一个NAP的开始时间与当前NAP的结束时间相距小于这个分钟数，则将它们连接起来
    private int maxMinDurationBetweenNap;
    public int getMaxMinDurationBetweenNap() {
        return maxMinDurationBetweenNap;
    }
    public int getMaxStepsBetweenNap() {
        return maxStepsBetweenNap;
    }
    public void setMaxMinDurationBetweenNap(int maxMinDurationBetweenNap) {
        this.maxMinDurationBetweenNap = maxMinDurationBetweenNap;
    }
    public void setMaxStepsBetweenNap(int maxStepsBetweenNap) {
        this.maxStepsBetweenNap = maxStepsBetweenNap;
    }



    /**
     * 0:day
     * 1:mornning
     * 2:eve
     * 3:sleep
     *
     */
    public CESleepNapAnalysisCfg(int type) {
        super();
        // Indices 0 and 1 allow a 5-minute gap and indices 2 and 3 a 30-minute gap, all with 50
        // steps; any other index leaves both limits at 0.
        if(type == 0){
            this.maxStepsBetweenNap = 50;
            this.maxMinDurationBetweenNap = 5;
        }else if(type == 1){
            this.maxStepsBetweenNap = 50;
            this.maxMinDurationBetweenNap = 5;
        }else if(type == 2){
            this.maxStepsBetweenNap = 50;
            this.maxMinDurationBetweenNap = 30;
        }else if(type == 3){
            this.maxStepsBetweenNap = 50;
            this.maxMinDurationBetweenNap = 30;
        }

    }


}
