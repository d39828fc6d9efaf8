package cn.ralravik.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import cn.dortafen.sport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The custom views read their styled attributes by bare index into the app's R.styleable arrays;
 * each index must land on the attribute the view means.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StyledAttributeIndexTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private TypedArray obtain(int[] styleable, int[] ids, String... values) {
        Robolectric.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        for (int i = 0; i < values.length; i++) {
            builder.addAttribute(ids[i], values[i]);
        }
        AttributeSet attrs = builder.build();
        return context.obtainStyledAttributes(attrs, styleable);
    }

    @Test
    public void indexesTheViewsReadPointToTheirAttributes() {
        // RoundProgressBtn: 0 image (must be a bitmap), 1 loading time, 2 progress colour, 3 track colour
        TypedArray a = obtain(R.styleable.RoundProgressBtn,
                new int[]{R.attr.rpb_btnSrc, R.attr.rpb_loadingTime, R.attr.rpb_progressColor, R.attr.rpb_progressColorBg},
                "@drawable/btn_stop", "3", "#FFFF0000", "#FF00FF00");
        assertTrue(a.getDrawable(0) instanceof BitmapDrawable);
        assertEquals(3, a.getInteger(1, 1));
        assertEquals(Color.RED, a.getColor(2, Color.WHITE));
        assertEquals(Color.GREEN, a.getColor(3, Color.BLACK));
        a.recycle();

        // MyItemView: 0 icon, 1 content, 2 subtitle, 3 title
        a = obtain(R.styleable.MyIntemViewStyle,
                new int[]{R.attr.miv_icon, R.attr.miv_itemContent, R.attr.miv_subTitle, R.attr.miv_title},
                "@mipmap/ic_launcher_app", "content", "subtitle", "title");
        assertEquals(R.mipmap.ic_launcher_app, a.getResourceId(0, R.mipmap.ic_launcher));
        assertEquals("content", a.getString(1));
        assertEquals("subtitle", a.getString(2));
        assertEquals("title", a.getString(3));
        a.recycle();

        // MyWatchCustomView: 0 layout type
        a = obtain(R.styleable.MyWatchCustomViewStyle, new int[]{R.attr.mwc_layoutType}, "1");
        assertEquals(1, a.getInt(0, 0));
        a.recycle();

        // ImgTextView: 0 drawable height, 1 drawable width
        a = obtain(R.styleable.ImgTextView,
                new int[]{R.attr.itv_drawableHeight, R.attr.itv_drawableWidth}, "10px", "20px");
        assertEquals(10, a.getDimensionPixelSize(0, -1));
        assertEquals(20, a.getDimensionPixelSize(1, -1));
        a.recycle();

        // SlideColumnChartView: 0 begin, 1 end, 2 indicator colour, 3 padding, 4 width, 6 text colour, 7 text size
        a = obtain(R.styleable.SlideColumnChartView,
                new int[]{R.attr.scc_beginRange, R.attr.scc_endRange, R.attr.scc_indicateColor,
                        R.attr.scc_indicatePadding, R.attr.scc_indicateWidth, R.attr.scc_textColor, R.attr.scc_textSize},
                "5", "50", "#FF0000FF", "7px", "3px", "#FFFF0000", "12px");
        assertEquals(5, a.getInt(0, 0));
        assertEquals(50, a.getInt(1, 100));
        assertEquals(Color.BLUE, a.getColor(2, Color.BLACK));
        assertEquals(7f, a.getDimension(3, 15), 0f);
        assertEquals(3f, a.getDimension(4, 5), 0f);
        assertEquals(Color.RED, a.getColor(6, Color.GRAY));
        assertEquals(12f, a.getDimension(7, 18), 0f);
        a.recycle();
    }
}
