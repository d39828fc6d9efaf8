/*
 * Gives read and write access to a view's size, screen position and top padding.
 */
package com.talsaro.v2.gps.map;

import android.view.View;

public class ViewWrapper {

    View view;

    public ViewWrapper(View v){
        view = v;
    }


    /**
     * Returns v's screen position minus the reference's; for example, reference at (0,100) and v
     * at (20,350) give (20,250).
     */
    public static int[] getRelativeXY(View reference, View v){
        int[] loc1 = new int[2];
        int[] loc2 = new int[2];
        reference.getLocationOnScreen(loc1);
        v.getLocationOnScreen(loc2);
        return new int[]{loc2[0]-loc1[0], loc2[1]-loc1[1]};

    }

    public int getHeight(){
        return view.getHeight();
    }

    public int getRawX(){
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        return loc[0];
    }

    public int getRawY(){
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        return loc[1];
    }

    public int getTopPadding(){
        return view.getPaddingTop();
    }


    public int getWidth(){
        return view.getWidth();
    }

    /**
     * Needs layout params already set on the view; requestLayout applies the new height on the
     * next layout pass.
     */
    public void setHeight(int h){
        view.getLayoutParams().height = h;
        view.requestLayout();
    }

    public void setTopPadding(int padding){
        // Only the top padding changes; the other three sides are read back and kept.
        view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), view.getPaddingBottom());
    }

    public void setWidth(int w){
        view.getLayoutParams().width = w;
        view.requestLayout();
    }
}
