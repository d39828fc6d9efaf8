/*
 * Binds a list of DevMixSport records to RecyclerView rows. Each row shows the sport type's name,
 * tint color and icon, the distance with its unit, the start time as HH:mm, the calorie value, and
 * the elapsed time split into hour and minute views. getCurrentSportType picks the SportType to
 * show from one of two lists, chosen by the record's getReserveInt_1 value. A row click stores the
 * tapped position and record in the position and selectedSport fields, then calls the registered
 * OnItemClickListener. setList swaps in a whole new list and redraws every row.
 */
package cn.dradanor.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.util.SpannableStringHelper;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.UnitUtil;
import cn.dradanor.entity.SportType;
import cn.dortafen.sport.R;

import com.xuexiang.xui.utils.ResUtils;

import java.util.List;

public class GpsSportRecordAdapter extends RecyclerView.Adapter<GpsSportRecordAdapter.GpsSportRecordHolder> implements View.OnClickListener {

    OnItemClickListener onItemClickListener;
    /**
     * Last position stored by onBindViewHolder or by a row click; onClick reports it together with
     * selectedSport.
     */
    int position;
    DevMixSport selectedSport;
    List<DevMixSport> sports;
    List<SportType> sportTypes;
    /**
     * Searched instead of sportTypes when a record's getReserveInt_1() is 0; see
     * getCurrentSportType.
     */
    List<SportType> reserveSportTypes;

    public GpsSportRecordAdapter(List<DevMixSport> sports,  List<SportType> sportTypes, List<SportType> reserveSportTypes){
        this.sports = sports;
        this.sportTypes=sportTypes;
        this.reserveSportTypes=reserveSportTypes;
    }

    /**
     * @desc:把时间转化成时分的
     */
    private void showTime(int mTime, TextView tvHour, TextView tvMinute, float smallSize) {
        // mTime is in seconds, since callers divide a millisecond difference by 1000; zero shows
        // "0" minutes with the hour view hidden.
        if (mTime == 0) {
            tvHour.setVisibility(View.GONE);
            tvMinute.setText(new SpannableStringHelper
                    .Builder()
                    .content("" + 0)
                    .unit(ResUtils.getResources().getString(R.string.Comment_Min))
                    .unitRelateSize(smallSize).create());
        } else if (mTime <= 60) {
            // Any value from 1 to 60, and any negative value, is shown as 1 minute.
            tvHour.setVisibility(View.GONE);
            tvMinute.setText(new SpannableStringHelper
                    .Builder()
                    .content("" + 1)
                    .unit(ResUtils.getResources().getString(R.string.Comment_Min))
                    .unitRelateSize(smallSize).create());
        } else if (mTime < 3600) {
            tvHour.setVisibility(View.GONE);
            // Whole minutes, truncated: 125 seconds gives 2.
            int minute = mTime / 60;
            tvMinute.setText(new SpannableStringHelper
                    .Builder()
                    .content("" + minute)
                    .unit(ResUtils.getResources().getString(R.string.Comment_Min))
                    .unitRelateSize(smallSize).create());
        } else {
            tvHour.setVisibility(View.VISIBLE);

            // From one hour on, the hour view is shown as well; for example, 3725 seconds gives
            // totalMinute 62, hour 1 and minute 2.
            int totalMinute = mTime / 60;
            int hour = totalMinute / 60;
            int minute = totalMinute % 60;
            tvHour.setText(new SpannableStringHelper
                    .Builder()
                    .content("" + hour)
                    .unit(ResUtils.getResources().getString(R.string.Comment_Hour))
                    .unitRelateSize(smallSize).create());
            tvMinute.setText(new SpannableStringHelper
                    .Builder()
                    .content("" + minute)
                    .unit(ResUtils.getResources().getString(R.string.Comment_Min))
                    .unitRelateSize(smallSize).create());
        }
    }

    /**
     * Uses reserveSportTypes when isMatch is 0 and sportTypes otherwise, and returns the first
     * entry whose type equals typeSport. With no match it falls back to that list's first entry,
     * so an empty list throws IndexOutOfBoundsException.
     */
    public SportType getCurrentSportType(int typeSport, int isMatch) {
        List<SportType> sportTypeList;
        if (isMatch == 0)
            sportTypeList = reserveSportTypes;
        else sportTypeList = sportTypes;
        for (SportType sportType : sportTypeList) {
            if (typeSport == sportType.type)
                return sportType;
        }
        return sportTypeList.get(0);
    }

    @Override
    public int getItemCount() {
        return sports.size();
    }

    /**
     * Reports the position and record last stored in the fields, not those of a particular view;
     * nothing happens when no listener is set.
     */
    @Override
    public void onClick(View v) {
        if (onItemClickListener != null)
            onItemClickListener.onItemClick(position, selectedSport);
    }
    /**
     * Replaces the list reference and redraws all rows; getItemCount and binding read the new list
     * from then on.
     */
    public void setList(List<DevMixSport> sports){
        this.sports=sports;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull GpsSportRecordHolder holder, int position) {
        this.position = position;
        // The handler captures this call's position, stores it with the record at that index, then
        // passes both to the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GpsSportRecordAdapter.this.position = position;
                GpsSportRecordAdapter.this.selectedSport = GpsSportRecordAdapter.this.sports.get(
                        GpsSportRecordAdapter.this.position);
                onItemClickListener.onItemClick(position, selectedSport);
            }
        });
        DevMixSport sport = sports.get(position);
        // getReserveInt_1 is passed as the isMatch value that chooses between the two type lists.
        SportType sportType = getCurrentSportType(sport.getSportType(), sport.getReserveInt_1());
        holder.typeNameView.setText(sportType.name);
        Log.d("SportRecord", "sport=" + sportType.color);
        holder.circleBgView.setColorFilter(sportType.color);
        holder.iconView.setImageResource(sportType.icon);
        // Elapsed time from end minus start, divided by 1000 and formatted by TimeUtil; showTime
        // below writes durationView again.
        holder.durationView.setText(TimeUtil.getSleepFromTime((int) (sport.getEndTime() - sport.getStartTime()) / 1000));
        holder.distanceView.setText(new SpannableStringHelper
                .Builder()
                .content("" + UnitUtil.getDistance(sport.getDistance()))
                .unit(UnitUtil.getDistanceUnit())
                .unitRelateSize(0.4f).create());
        // durationView gets the hour part and durationMinuteView the minute part, with units drawn
        // at 0.4 of the number's size.
        showTime((int) ((sport.getEndTime() - sport.getStartTime()) / 1000), holder.durationView, holder.durationMinuteView, 0.4f);
        holder.timeView.setText(TimeUtil.long2String(sport.getStartTime(), "HH:mm"));
        holder.burnedView.setText(new SpannableStringHelper
                .Builder()
                .content(TimeUtil.tranK2(sport.getCalorie()))
                .unit(ResUtils.getResources().getString(R.string.Comment_CalorieBig))
                .unitRelateSize(0.4f).create());


    }

    @NonNull
    @Override
    public GpsSportRecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GpsSportRecordHolder(View.inflate(parent.getContext(), R.layout.item_gps_sport_record, null));
    }

    /**
     * Looks up each child view of item_gps_sport_record once, so binding only sets values.
     */
    static class GpsSportRecordHolder extends RecyclerView.ViewHolder {

        TextView typeNameView;
        TextView timeView;
        TextView distanceView;
        TextView durationView;
        TextView burnedView;
        TextView durationMinuteView;
        ImageView circleBgView;
        ImageView iconView;

        public GpsSportRecordHolder(@NonNull View itemView) {
            super(itemView);
            typeNameView = itemView.findViewById(R.id.tv_sport_type_name);
            timeView = itemView.findViewById(R.id.tv_time);
            distanceView = itemView.findViewById(R.id.tv_distance);
            durationView = itemView.findViewById(R.id.tv_duration);
            burnedView = itemView.findViewById(R.id.tv_burned);
            durationMinuteView = itemView.findViewById(R.id.tv_duration_minute);
            circleBgView = itemView.findViewById(R.id.iv_cicle_bg);
            iconView = itemView.findViewById(R.id.iv);
        }


    }

    /**
     * Receives the adapter position and the DevMixSport at it when a row is tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, DevMixSport selectedSport);
    }


}
