/*
 * Edit text that drops any typed or pasted chunk containing a character matched by the emoji
 * pattern, adding that rule to the input filters the view already has.
 */
package cn.ralravik.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FilterEditText extends EditText {

    public FilterEditText(Context context) {
        this(context, null);
    }


    public FilterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFilter();
    }

    public FilterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFilter();
    }

    /**
     * Field initializers run after the superclass constructor but before initFilter in the
     * constructor body, so emojiFilter is already set when initFilter reads it.
     */
    InputFilter emojiFilter = new InputFilter() {
        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]|[\uFFFF]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence s, int i, int i1,
                                   Spanned spanned, int i2, int i3) {
            // Returning "" discards the whole inserted chunk if any match is found; null keeps it
            // unchanged. The matcher scans all of s, not only the range the index arguments bound.
            Matcher matcher = emoji.matcher(s);
            if (matcher.find())
                return "";
            return null;
        }
    };

    private void initFilter() {
        // Appends to the existing filters, such as a length limit set in XML, instead of replacing
        // them.
        ArrayList<InputFilter> list = new ArrayList<>(Arrays.asList(getFilters()));
        list.add(emojiFilter);
        setFilters(list.toArray(new InputFilter[0]));
    }
}
