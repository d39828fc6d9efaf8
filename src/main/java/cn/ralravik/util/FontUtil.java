/*
 * Applies bundled font files from the app's assets to text views, loading a new Typeface from the
 * asset on every call.
 */
package cn.ralravik.util;

import android.graphics.Typeface;
import android.widget.TextView;

import cn.ralravik.App;

public class FontUtil {

    public static void setFontHomeNumber(TextView view){
        Typeface typeFaceNumber = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/home_number.OTF");
        view.setTypeface(typeFaceNumber);
    }

    public static void setFontSportShare(TextView view)
    {
        Typeface typeface=Typeface.createFromAsset(App.getInstance().getAssets(),"fonts/sport_share.OTF");
        view.setTypeface(typeface);
    }
}
