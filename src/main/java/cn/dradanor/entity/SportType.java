package cn.dradanor.entity;

import java.io.Serializable;

/**
 * One kind of workout: its type value (GSState.SPORT_TYPE_* for phone workouts, the stored mode
 * for watch records), name, icons and colour. Serializable, since it travels in intents and is
 * cached for restoring a workout.
 */
public class SportType implements Serializable {

    /**
     * The fields are public and mutable. Every field type must stay serializable so the object can
     * travel in an intent and be cached.
     */
    public int type;
    public String name;
    public int icon;
    public int iconBlack;
    public int color;

    public SportType(int type, String name, int icon, int iconBlack, int color) {
        this.type = type;
        this.name = name;
        this.icon = icon;
        this.iconBlack = iconBlack;
        this.color = color;
    }

    @Override
    public String toString() {
        // Only type and name are printed. Icons and colour are left out.
        return "SportType{type=" + type + ", name=" + name + "}";
    }
}
