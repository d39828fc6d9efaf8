/*
 * Draws the theme's list divider as grid lines in a RecyclerView whose items are laid out in
 * mSpanCount columns. getItemOffsets reserves space below every item and to the right of every
 * item outside the last column. onDraw then paints a horizontal strip under each visible child and
 * a vertical strip to its right, except for last-column children. The column comes from the layout
 * position, so items are expected to fill rows left to right.
 */
package cn.dradanor.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;

    private int mSpanCount;

    public GridDividerItemDecoration(Context context, int spanCount) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int c = parent.getChildLayoutPosition(view);
        // (c + 1) % mSpanCount is 0 only in the last column. For example, with 3 spans, positions
        // 2, 5 and 8 get no right inset and all other positions get the divider width on the
        // right.
        if ((c + 1) % mSpanCount > 0) {
            //不是最后一列
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());

        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            int childPosition = parent.getChildLayoutPosition(childView);

            // fenzi is the 1-based column. With 3 spans, position 4 gives 5 % 3 = 2, and position
            // 5 gives 0, which is mapped to 3.
            int fenzi = (childPosition + 1) % mSpanCount;
            if (fenzi == 0) {
                fenzi = mSpanCount;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childView.getLayoutParams();

            // Edges include the child's margins and current translation, so the dividers follow
            // items while they animate.
            int top = childView.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(childView));
            int bottom = top + mDivider.getIntrinsicHeight();
            final int left = childView.getRight() + params.rightMargin + Math.round(ViewCompat.getTranslationX(childView));
            final int right = left + mDivider.getIntrinsicHeight();

            // The horizontal strip runs from the child's left edge to the far side of the vertical
            // strip, so it also fills the corner where the two meet.
            mDivider.setBounds(childView.getLeft(), top, right, bottom);
            mDivider.draw(c);

            // Last-column children get only the horizontal strip, which matches the zero right
            // offset from getItemOffsets.
            if (fenzi < mSpanCount) {
                mDivider.setBounds(left, childView.getTop(), right, bottom);
                mDivider.draw(c);
            }


        }
    }

}
