/*
 * Pairs an int color with a selection flag; the constructor sets only the color, so choice stays
 * false until setChoice is called.
 */
package cn.dradanor.entity;

public class ClockDialTextColorBean {
   boolean choice;
   int color;

    public ClockDialTextColorBean(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }


    public void setColor(int color) {
        this.color = color;
    }
}
