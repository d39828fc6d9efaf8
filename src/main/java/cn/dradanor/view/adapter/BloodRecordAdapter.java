/*
 * Base adapter for the measurement lists. It holds the record list and builds one time/value row
 * per record from item_v2_blood_record, and each subclass fills the two text views in its own
 * onBindViewHolder. The screens hand in a new list through setSportTypeList, which redraws every
 * row.
 */
package cn.dradanor.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dortafen.sport.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared part of the measurement lists (blood pressure, SpO2): one time/value row per record.
 */
public abstract class BloodRecordAdapter<T> extends RecyclerView.Adapter<BloodRecordAdapter.BloodRecordHolder> {

    List<T> records;

    BloodRecordAdapter(List<T> records) {
        this.records = records;
    }

    /**
     * Replaces the rows; the name is the one the measurement screens call.
     */
    public void setSportTypeList(ArrayList<T> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return records == null ? 0 : records.size();
    }

    @NonNull
    @Override
    public BloodRecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent so it gets the parent's layout params, but it is
        // not attached, because RecyclerView attaches it itself.
        return new BloodRecordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_v2_blood_record, parent, false));
    }

    static class BloodRecordHolder extends RecyclerView.ViewHolder {

        TextView timeView;
        TextView valueView;

        BloodRecordHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_time);
            valueView = itemView.findViewById(R.id.tv_value);
        }
    }
}
