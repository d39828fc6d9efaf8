/*
 * Derives the language code sent to the watch from the phone's default Locale. Any Chinese locale
 * gives 0 and everything else gives 1; isChina further requires the country CN.
 */
package ce.com.cenewbluesdk.uitl;

import java.util.Locale;

public class BleSystemUtils {

    /** 发给手表的语言代码 */
    public static final int LANGUAGE_CHINESE = 0;
    public static final int LANGUAGE_ENGLISH = 1;

    /** 手机系统语言对应的手表语言代码：中文为 0，其余为英文 1 */
    public static int getSystemLanguageStatus() {
        // For example, a zh_TW locale returns LANGUAGE_CHINESE here, while isChina returns false
        // for it.
        return isChinese() ? LANGUAGE_CHINESE : LANGUAGE_ENGLISH;
    }

    /** 系统语言为简体中文（中国） */
    public static boolean isChina() {
        Locale locale = Locale.getDefault();
        // equalsIgnoreCase on a constant first cannot throw, even if getCountry() returns an empty
        // string.
        return isChinese() && "CN".equalsIgnoreCase(locale.getCountry());
    }

    private static boolean isChinese() {
        return "zh".equalsIgnoreCase(Locale.getDefault().getLanguage());
    }
}
