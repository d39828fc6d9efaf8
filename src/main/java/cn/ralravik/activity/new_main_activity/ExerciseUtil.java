/*
 * Static helpers for exercise display. They pad numbers to two digits, split a minute count into
 * hours and minutes, and map the sport mode stored in the database to a pair of Android resource
 * ids (name string, timeline icon).
 */
package cn.ralravik.activity.new_main_activity;

import cn.dortafen.sport.R;

/**
 * describe:工具类
 */
public class ExerciseUtil {
    /**
     * Pads to two characters only for values up to 9. For example, 7 gives "07" and 12 gives "12".
     */
    public static String addZoo(int num) {
        return num > 9 ? num + "" : "0" + num;
    }

    /**
     * 将分钟转成时分
     */
    public static int[] getHourAndMin(int minutes) {
        int[] hourAndMin = new int[2];
        hourAndMin[0] = minutes / 60;
        hourAndMin[1] = minutes % 60;
        return hourAndMin;
    }

    /**
     * 运动数据库保存的模式转成显示的名字和icon图片
     */
    public static int[] getSportNameAndIcon(int workMold) {
        int[] nameAndIcon = new int[2];
        int nameId;
        int iconId;

        // The listed modes are 1, 2, 4, 5, 6, 8, 9, 10 and 11. Any other value, such as 3 or 7,
        // takes the default branch and gets the walk icon. The position of default in the switch
        // does not change which case matches.
        switch (workMold) {
            default:
                nameId = R.string.sport_breathe;
                iconId = R.drawable.exercise_timeline_sport_ico_walk;
                break;

            // Several modes (1, 5, 6 and default) share the same name string and differ only in
            // their icon.
            case 5:
                nameId = R.string.sport_breathe;
                iconId = R.drawable.exercise_timeline_sport_ico_run;
                break;

            case 2:
                nameId = R.string.sport_cycling;
                iconId = R.drawable.exercise_timeline_sport_ico_cycling;
                break;

            case 10:
                nameId = R.string.sport_badminton;
                iconId = R.drawable.exercise_timeline_sport_ico_dance;
                break;

            case 11:
                nameId = R.string.sport_basketball;
                iconId = R.drawable.exercise_timeline_sport_ico_ball;
                break;

            case 4:
                nameId = R.string.sport_running_machine;
                iconId = R.drawable.exercise_timeline_sport_ico_run_treadmill;
                break;

            case 1:
                nameId = R.string.sport_breathe;
                iconId = R.drawable.exercise_timeline_sport_ico_dance;
                break;

            case 8:
                nameId = R.string.sport_weight_lifting;
                iconId = R.drawable.exercise_timeline_sport_ico_weightlifting;
                break;

            case 6:
                nameId = R.string.sport_breathe;
                iconId = R.drawable.exercise_timeline_sport_ico_swim;
                break;

            case 9:
                nameId = R.string.sport_yoga;
                iconId = R.drawable.exercise_timeline_sport_ico_yoga;
                break;
        }

        // Slot 0 holds the string resource id and slot 1 the drawable id. Callers must pass them
        // to getString and getDrawable or the equivalents.
        nameAndIcon[0] = nameId;
        nameAndIcon[1] = iconId;
        return nameAndIcon;
    }
}
