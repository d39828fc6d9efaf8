/*
 * Mutable holder pairing an int value with an int show field, plus optional display text and a
 * bitmap int. A field that a constructor leaves out keeps its Java default: showInWatch is null
 * and bitmap is 0.
 */
package cn.dradanor.entity;

public class ClockDialOtherData {
    int value;
    int show;
    String showInWatch;
    int bitmap;
    /**
     * Leaves showInWatch null and bitmap 0, so their getters return those defaults until the
     * setters run.
     */
    public ClockDialOtherData(int value,int show){
        this.value =value;
        this.show = show;
    }


    public int getBitmap() {
        return bitmap;
    }

    public int getShow() {
        return show;
    }

    public String getShowInWatch() {
        return showInWatch;
    }

    public int getValue() {
        return value;
    }

    public void setBitmap(int bitmap) {
        this.bitmap = bitmap;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public void setShowInWatch(String showInWatch) {
        this.showInWatch = showInWatch;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public ClockDialOtherData(int value, int show, String showInWatch) {
        this.value = value;
        this.show = show;
        this.showInWatch = showInWatch;
    }

    /**
     * This is the only constructor that sets all four fields.
     */
    public ClockDialOtherData(int value, int show, String showInWatch,int bitmap) {
        this.value = value;
        this.show = show;
        this.showInWatch = showInWatch;
        this.bitmap=bitmap;
    }
}
