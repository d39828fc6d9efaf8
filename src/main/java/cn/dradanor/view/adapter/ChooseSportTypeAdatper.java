/*
 * Adapter for the sport-type chooser. Each row shows a SportType's name and icon, and a tap on the
 * row hands the row's position and SportType to the listener set through setOnItemClickListener.
 * Rows are made from item_choose_sport_type and bound straight from the list given to the
 * constructor.
 */
package cn.dradanor.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dradanor.entity.SportType;
import cn.dortafen.sport.R;

import java.util.List;

/**
 * Rows of the sport types to choose from, each with its icon and name; a tap reports the row's
 * type to the listener.
 */
public class ChooseSportTypeAdatper extends RecyclerView.Adapter<ChooseSportTypeAdatper.SportTypeHolder> {

    List<SportType> sportTypes;
    OnItemClickListener onItemClickListener;

    public ChooseSportTypeAdatper(List<SportType> sportTypes) {
        this.sportTypes = sportTypes;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return sportTypes == null ? 0 : sportTypes.size();
    }

    @NonNull
    @Override
    public SportTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SportTypeHolder(View.inflate(parent.getContext(), R.layout.item_choose_sport_type, null));
    }

    @Override
    public void onBindViewHolder(@NonNull SportTypeHolder holder, int position) {
        final SportType sportType = sportTypes.get(position);
        holder.nameView.setText(sportType.name);
        holder.iconView.setImageResource(sportType.icon);
        // A new listener is set on every bind and holds the position and type bound here, so a
        // recycled row reports the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so a listener set after binding still
                // gets the taps; with none set, a tap does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, sportType);
                }
            }
        });
    }

    static class SportTypeHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView iconView;

        public SportTypeHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_sport_type_name);
            iconView = itemView.findViewById(R.id.iv);
        }
    }

    /**
     * Implemented by the screen that opens the chooser; pos is the adapter position at the time
     * the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos, SportType sportType);
    }
}
