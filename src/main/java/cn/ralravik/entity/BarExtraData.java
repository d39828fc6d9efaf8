package cn.ralravik.entity;

import cn.ralravik.HomeHistory.HistoryDataActivity;

/**
 * What a history bar carries besides its value: the active minutes behind it and the kind of
 * data it shows, read by the marker when the bar is tapped.
 */
public class BarExtraData {
    private int mDuration;

    private HistoryDataActivity.DataType mDataType;

    /**
     * Both values are fixed at creation; a bar's extra data never changes afterwards.
     */
    public BarExtraData(int duration, HistoryDataActivity.DataType dataType) {
        mDuration = duration;
        mDataType = dataType;
    }

    public int getDuration() {
        return mDuration;
    }

    public HistoryDataActivity.DataType getDataType() {
        return mDataType;
    }
}
