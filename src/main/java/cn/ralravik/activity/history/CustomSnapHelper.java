package cn.ralravik.activity.history;

import android.support.v7.widget.LinearSnapHelper;

/**
 * Snaps the history date strip so that the slot nearest the middle settles in the middle after a
 * drag or fling.
 */
public class CustomSnapHelper extends LinearSnapHelper {
}
