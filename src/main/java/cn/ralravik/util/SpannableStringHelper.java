/*
 * Builds a SpannableString of a value followed by its unit, where only the unit is resized through
 * a RelativeSizeSpan; the Builder setters chain, and null text becomes empty.
 */
package cn.ralravik.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

/**
 * 生成 "数值+单位" 文本，单位按 unitRelateSize 相对大小显示。
 */
public class SpannableStringHelper {

    public static class Builder {
        private String content = "";
        private String unit = "";
        private float unitRelateSize = 1f;

        public Builder content(String content) {
            this.content = content == null ? "" : content;
            return this;
        }

        public Builder unit(String unit) {
            this.unit = unit == null ? "" : unit;
            return this;
        }

        public Builder unitRelateSize(float size) {
            this.unitRelateSize = size;
            return this;
        }

        public SpannableString create() {
            SpannableString s = new SpannableString(content + unit);
            // The span runs from the end of content to the end of the whole text, so it covers
            // exactly the unit: "72" plus "bpm" gives the range 2..5.
            s.setSpan(new RelativeSizeSpan(unitRelateSize), content.length(), s.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return s;
        }
    }
}
