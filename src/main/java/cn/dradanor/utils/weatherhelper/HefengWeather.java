/*
 * Holds a weather service response, made of an error code, a message and a YWeather payload, and
 * maps provider condition codes to group indices 0 to 22.
 */
package cn.dradanor.utils.weatherhelper;

public class HefengWeather {

    // 错误码
    private Integer code;
    private String err;
    // 天气实况数据结构体
    private YWeather result;

    /**
     * Unboxes the Integer field, so code must have been set before this is called.
     */
    public int getCode() {
        return code;
    }

    public String getErr() {
        return err;
    }

    public YWeather getResult() {
        return result;
    }

    public int  getWeatherCode(int appCode) {
        int deviceCode = 0;
        // Each row starts with its group index, followed by the provider codes that belong to that
        // group.
        int[][] hefengCodeGroups = {
                { 0,  999 },
                { 1,   300, 301, 308, 310, 316, 317}, // 阵雨
                { 2,  403, 410}, // 雪
                { 3,  205, 206, 207 }, // 大风
                { 4,  402, 407, 409 }, // 阵雪
                { 5,  306, 307, 315 }, // 大雨
                { 6,  101, 201 }, // 多云
                { 7,  200, 202, 203, 204 }, // 晴间多云
                { 8,  504 }, // 雨雹
                { 9,  208, 209, 210, 211 }, // 飓风
                { 10,  302, 303 }, // 雷阵雨
                { 11,  212, 213 }, // 龙卷风
                { 12,  100, 900 }, // 晴
                { 13,  503, 507, 508 }, // 沙尘暴
                { 14,  311, 312, 318 }, // 暴雨
                { 15,  500, 501, 509, 510, 514, 515 }, // 雾, 霾
                { 16,  502, 511, 512, 513  }, // 暴雪
                { 17,  400, 499, 901 },  // 雨夹雪
                { 18,  305, 309, 314, 399 }, // 小雨
                { 19,  304, 313}, // 冰雹
                { 20,  404, 405, 406 }, // 冻雨
                { 21, 101, 102, 103, 104 }, // 阴
                { 22, 401, 408} // 小雪
        };

        // Groups are scanned in order and the first match wins: 302 stops at group 10, and 101,
        // listed in both groups 6 and 21, gives 6. A match in group 0 leaves deviceCode at 0 so
        // scanning continues, and 999 or an unknown code both return 0.
        for (int i = 0; i < 23; ++i) {
            for (int j = 0; j < hefengCodeGroups[i].length; j++) {
                if (appCode == hefengCodeGroups[i][j]) {
                    deviceCode = i;
                    break;
                }
            }
            if (deviceCode > 0) {
                break;
            }
        }
        return deviceCode;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public void setResult(YWeather result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "HefengWeather{" +
                "code=" + code +
                ", err='" + err + '\'' +
                ", result=" + result +
                '}';
    }
}
