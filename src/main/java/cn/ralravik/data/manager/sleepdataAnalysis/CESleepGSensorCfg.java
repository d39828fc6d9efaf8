/*
 * Builds per-period accelerometer settings for sleep analysis. The constructor picks one of four
 * index values and fills the raw sensor fields (slope and no-motion thresholds and durations,
 * record interval, debounce), along with per-instance ratio factors copied from the public static
 * period defaults. The uppercase methods turn these into integer limits for the SB, SE, SS and SD
 * stages by scaling with rcdMinInterval and, for the no-motion ratios, dividing by
 * noMotionDuration + 1. The static defaults are read only at construction, so changing them later
 * affects only instances built afterwards.
 */
package cn.ralravik.data.manager.sleepdataAnalysis;

public class CESleepGSensorCfg {
    private int cfgIndex;
    private int slopeThreshold;
    private int slopeDuration;
    private int noMotionThreshold;
    private int noMotionDuration;
    private int rcdMinInterval;
    private int slopeDebounceSec;
    /**
     * These initializers hold only for the no-argument constructor or an index outside 0 to 3;
     * each known index overwrites all eight of these factors.
     */
    private double MIDDLE_SB_NOMOTION_RATIO = 0.6;
    private double MIDDLE_SB_MAX_SLOPE_NUM = 5.0;

    private double MIDDLE_SE_NOMOTION_RATIO = 0.5;
    private double MIDDLE_SE_MAX_SLOPE_NUM = 8.0;

    private double MIDDLE_SS_NOMOTION_RATIO = 0.7;
    private double MIDDLE_SS_MAX_SLOPE_NUM = 2.0;

    private double MIDDLE_SD_NOMOTION_RATIO = 0.9;
    private double MIDDLE_SD_MAX_SLOPE_NUM = 0.6;


    /**
     * Public and mutable; every indexed constructor writes 6 back into this shared static, which
     * also resets it for all other users of the class.
     */
    public static int BEGIN_SAMP_NUM = 6;
    public static int END_SAMP_NUM = 1;

    /**
     * Day and morning defaults hold the same values; evening raises both no-motion ratios and
     * lowers both slope counts, and night differs from day only in the SB no-motion ratio.
     */
    public static double DAY_MIDDLE_SB_NOMOTION_RATIO =  0.6;
    public static double DAY_MIDDLE_SB_MAX_SLOPE_NUM = 5.0;
    public static double DAY_MIDDLE_SE_NOMOTION_RATIO = 0.5;
    public static double DAY_MIDDLE_SE_MAX_SLOPE_NUM = 8;

    public static double MORING_MIDDLE_SB_NOMOTION_RATIO =  0.6;
    public static double MORING_MIDDLE_SB_MAX_SLOPE_NUM = 5.0;
    public static double MORING_MIDDLE_SE_NOMOTION_RATIO = 0.5;
    public static double MORING_MIDDLE_SE_MAX_SLOPE_NUM = 8;

    public static double EVENING_MIDDLE_SB_NOMOTION_RATIO =  0.8;
    public static double EVENING_MIDDLE_SB_MAX_SLOPE_NUM = 2.5;
    public static double EVENING_MIDDLE_SE_NOMOTION_RATIO = 0.65;
    public static double EVENING_MIDDLE_SE_MAX_SLOPE_NUM = 4;

    public static double NIGHT_MIDDLE_SB_NOMOTION_RATIO =  0.8;
    public static double NIGHT_MIDDLE_SB_MAX_SLOPE_NUM = 5.0;
    public static double NIGHT_MIDDLE_SE_NOMOTION_RATIO = 0.5;
    public static double NIGHT_MIDDLE_SE_MAX_SLOPE_NUM = 8;
    private int stepArithmeticYDayMin = 1500;
    private int stepArithmeticYMoringMin = 2000;
    private int stepArithmeticYEveningMin = 2000;
    private int stepArithmeticYNightMin = 2500;

    public CESleepGSensorCfg() {
        super();
    }

    /**
     * Truncates factor times rcdMinInterval: with day settings 5.0 × 5 gives 25, and with evening
     * settings 2.5 × 5 = 12.5 truncates to 12.
     */
    public int SB_MAX_SLOPE_NUM(){

        return (int)(MIDDLE_SB_MAX_SLOPE_NUM *this.getRcdMinInterval());
    }

    /**
     * Integer division happens before the factor is applied: day settings give 5 × 60 = 300, then
     * 300 / (14 + 1) = 20, then 20 × 0.6 = 12. A noMotionDuration of -1 makes the divisor zero and
     * throws ArithmeticException.
     */
    public int SB_NOMOTION_RATIO(){
        return (int) (this.getRcdMinInterval() * 60 / (this.getNoMotionDuration() + 1)
                                                                                        * MIDDLE_SB_NOMOTION_RATIO);
    }

    /**
     * With any indexed setting this is 5 × 0.5 = 2.5, truncated to 2; the no-argument constructor
     * leaves rcdMinInterval at 0, so every limit is 0 there.
     */
    public int SD_MAX_SLOPE_NUM(){

        return (int) (this.getRcdMinInterval() * (MIDDLE_SD_MAX_SLOPE_NUM));
    }

    /**
     * Uses the same integer base of 20 as SB_NOMOTION_RATIO; with the indexed settings, 20 × 0.85
     * gives 17.
     */
    public int SD_NOMOTION_RATIO(){
        return (int) ((this.getRcdMinInterval()) * 60 / (this.getNoMotionDuration() + 1)
                     * MIDDLE_SD_NOMOTION_RATIO);
    }

    /**
     * Indexed settings give 8 × 5 = 40 for day, morning and night, and 4 × 5 = 20 for evening.
     */
    public int SE_MAX_SLOPE_NUM(){

        return (int)(MIDDLE_SE_MAX_SLOPE_NUM * this.getRcdMinInterval());
    }

    /**
     * Indexed settings give 20 × 0.5 = 10, or 20 × 0.65 = 13 for evening.
     */
    public int SE_NOMOTION_RATIO(){
            return (int) (this.getRcdMinInterval() * 60 / (this.getNoMotionDuration() + 1)
                                           * MIDDLE_SE_NOMOTION_RATIO);
    }


    /**
     * Evening uses 1.5, giving (int) 7.5 = 7; the other indices give 10.
     */
    public int SS_MAX_SLOPE_NUM(){

        return (int)(this.getRcdMinInterval() * MIDDLE_SS_MAX_SLOPE_NUM);
    }
    /**
     * The multiplication is parenthesised, but the division is still integer, so the result
     * matches the other no-motion methods: 300 / 15 = 20, then × 0.8 = 16 for every index.
     */
    public int SS_NOMOTION_RATIO(){

        return (int) ((this.getRcdMinInterval() * 60) / (this.getNoMotionDuration() + 1)
                                                                                        * MIDDLE_SS_NOMOTION_RATIO);
    }
    public int getCfgIndex() {
        return cfgIndex;
    }
    public int getNoMotionDuration() {
        return noMotionDuration;
    }
    public int getNoMotionThreshold() {
        return noMotionThreshold;
    }
    public int getRcdMinInterval() {
        return rcdMinInterval;
    }
    public int getSlopeDebounceSec() {
        return slopeDebounceSec;
    }
    public int getSlopeDuration() {
        return slopeDuration;
    }
    public int getSlopeThreshold() {
        return slopeThreshold;
    }
    public void setCfgIndex(int cfgIndex) {
        this.cfgIndex = cfgIndex;
    }
    public void setNoMotionDuration(int noMotionDuration) {
        this.noMotionDuration = noMotionDuration;
    }
    public void setNoMotionThreshold(int noMotionThreshold) {
        this.noMotionThreshold = noMotionThreshold;
    }
    public void setRcdMinInterval(int rcdMinInterval) {
        this.rcdMinInterval = rcdMinInterval;
    }
    public void setSlopeDebounceSec(int slopeDebounceSec) {
        this.slopeDebounceSec = slopeDebounceSec;
    }
    public void setSlopeDuration(int slopeDuration) {
        this.slopeDuration = slopeDuration;
    }
    public void setSlopeThreshold(int slopeThreshold) {
        this.slopeThreshold = slopeThreshold;
    }

    /**
     * 0:day
     * 1:mornning
     * 2:eve
     * 3:sleep
     *
     */
    public CESleepGSensorCfg(int cfgIndex){

        super();
        // An index outside 0 to 3 matches no branch, leaving cfgIndex and all sensor fields at 0
        // while the ratio factors keep their initializers.
        if (cfgIndex == 0) {
            this.cfgIndex = cfgIndex;
            // Index 0 uses the lowest slope and no-motion thresholds and a 1 s debounce; indices 1
            // and 2 share every sensor value and differ only in their ratio factors.
            this.slopeThreshold = 10;
            this.slopeDuration = 1;
            this.noMotionThreshold = 25;
           this.noMotionDuration = 14;
            this.rcdMinInterval = 5;
            this.slopeDebounceSec = 1;


            this.MIDDLE_SB_NOMOTION_RATIO = DAY_MIDDLE_SB_NOMOTION_RATIO;
            this.MIDDLE_SB_MAX_SLOPE_NUM  = DAY_MIDDLE_SB_MAX_SLOPE_NUM;
            this.MIDDLE_SE_NOMOTION_RATIO = DAY_MIDDLE_SE_NOMOTION_RATIO;
            this.MIDDLE_SE_MAX_SLOPE_NUM  = DAY_MIDDLE_SE_MAX_SLOPE_NUM;

            this.MIDDLE_SS_NOMOTION_RATIO = 0.8;
            this.MIDDLE_SS_MAX_SLOPE_NUM = 2.0;
            this.MIDDLE_SD_NOMOTION_RATIO = 0.85;
            this.MIDDLE_SD_MAX_SLOPE_NUM = 0.5;

            this.BEGIN_SAMP_NUM = 6;

        }else if (cfgIndex == 1) {

            this.cfgIndex = cfgIndex;
            this.slopeThreshold = 15;
            this.slopeDuration = 1;
            this.noMotionThreshold = 35;
            this.noMotionDuration = 14;
            this.rcdMinInterval = 5;
            this.slopeDebounceSec = 2;

            this.MIDDLE_SB_NOMOTION_RATIO = MORING_MIDDLE_SB_NOMOTION_RATIO;
            this.MIDDLE_SB_MAX_SLOPE_NUM  = MORING_MIDDLE_SB_MAX_SLOPE_NUM;
            this.MIDDLE_SE_NOMOTION_RATIO = MORING_MIDDLE_SE_NOMOTION_RATIO;
            this.MIDDLE_SE_MAX_SLOPE_NUM  = MORING_MIDDLE_SE_MAX_SLOPE_NUM;

            this.MIDDLE_SS_NOMOTION_RATIO = 0.8;
            this.MIDDLE_SS_MAX_SLOPE_NUM = 2.0;
            this.MIDDLE_SD_NOMOTION_RATIO = 0.85;
            this.MIDDLE_SD_MAX_SLOPE_NUM = 0.5;

            this.BEGIN_SAMP_NUM = 6;

            }else if (cfgIndex == 2) {

            this.cfgIndex = cfgIndex;
            this.slopeThreshold = 15;
            this.slopeDuration = 1;
            this.noMotionThreshold = 35;
            this.noMotionDuration = 14;
            this.rcdMinInterval = 5;
            this.slopeDebounceSec = 2;

            this.MIDDLE_SB_NOMOTION_RATIO = EVENING_MIDDLE_SB_NOMOTION_RATIO;
            this.MIDDLE_SB_MAX_SLOPE_NUM  = EVENING_MIDDLE_SB_MAX_SLOPE_NUM;
            this.MIDDLE_SE_NOMOTION_RATIO = EVENING_MIDDLE_SE_NOMOTION_RATIO;
            this.MIDDLE_SE_MAX_SLOPE_NUM  = EVENING_MIDDLE_SE_MAX_SLOPE_NUM;

            this.MIDDLE_SS_NOMOTION_RATIO = 0.8;
            this.MIDDLE_SS_MAX_SLOPE_NUM = 1.5;
            this.MIDDLE_SD_NOMOTION_RATIO = 0.85;
            this.MIDDLE_SD_MAX_SLOPE_NUM = 0.5;
            this.BEGIN_SAMP_NUM = 6;
        }else if (cfgIndex == 3) {

            this.cfgIndex = cfgIndex;
            // Index 3 sets slopeDuration to 0 and uses the highest thresholds and the longest
            // debounce of the four indices.
            this.slopeThreshold = 50;
            this.slopeDuration = 0;
            this.noMotionThreshold = 50;
            this.noMotionDuration = 14;
            this.rcdMinInterval = 5;
            this.slopeDebounceSec = 3;
            this.MIDDLE_SB_NOMOTION_RATIO = NIGHT_MIDDLE_SB_NOMOTION_RATIO;
            this.MIDDLE_SB_MAX_SLOPE_NUM  = NIGHT_MIDDLE_SB_MAX_SLOPE_NUM;
            this.MIDDLE_SE_NOMOTION_RATIO = NIGHT_MIDDLE_SE_NOMOTION_RATIO;
            this.MIDDLE_SE_MAX_SLOPE_NUM  = NIGHT_MIDDLE_SE_MAX_SLOPE_NUM;

            this.MIDDLE_SS_NOMOTION_RATIO = 0.8;
            this.MIDDLE_SS_MAX_SLOPE_NUM = 2.0;
            this.MIDDLE_SD_NOMOTION_RATIO = 0.85;
            this.MIDDLE_SD_MAX_SLOPE_NUM = 0.5;
            this.BEGIN_SAMP_NUM = 6;
        }
    }
}
