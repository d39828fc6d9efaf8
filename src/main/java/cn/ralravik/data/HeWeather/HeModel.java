/*
 * Plain data holder: HeWeather6 lists BasicModel entries, each with a status string and a NowModel
 * holding cond_code, tmp and cond_txt. The only behavior is in the toString methods, which nest
 * each level's text inside its parent's.
 */
package cn.ralravik.data.HeWeather;

import java.util.ArrayList;

public class HeModel {
    public ArrayList<BasicModel> HeWeather6;

    class BasicModel{
        public  NowModel now;
        public String status;



        class NowModel{
            public int cond_code;
            public int tmp;
            public String cond_txt;

            @Override
            public String toString() {
                return "cond_code "+cond_code+" tmp "+tmp+ " cond_txt "+cond_txt;
            }
        }

        @Override
        public String toString() {
            return "now "+now+" status "+status;
        }
    }

    @Override
    public String toString() {
        // With one entry this gives, for example, "HeWeather6 [now cond_code 1 tmp 20 cond_txt A
        // status B]"; a null list prints "HeWeather6 null".
        return "HeWeather6 "+ HeWeather6;
    }
}
