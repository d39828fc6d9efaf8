// Stand-in for MPAndroidChart (not served by any registry): the horizontal axis and the side it is drawn on.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /**
     * Only two sides here; MPAndroidChart also offers BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
     */
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
