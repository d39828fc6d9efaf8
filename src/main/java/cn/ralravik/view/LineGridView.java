/*
 * Grid view that draws divider lines between its cells after the cells themselves are drawn. The
 * column count is the view width divided by the first child's width, so cells are taken to be of
 * equal width. Each cell gets a right-hand line unless it is in the last column and a bottom line
 * unless it is in the last row. The empty slots of a partial last row get vertical lines spaced
 * one cell width apart.
 */
package cn.ralravik.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import cn.dortafen.sport.R;

public class LineGridView extends GridView {
    public LineGridView(Context context) {
        super(context);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        //没有子控件时不绘制
        if (getChildCount() == 0) {
            return;
        }
        //获取子控件的宽度
        int cellWidth = getChildAt(0).getWidth();
        //获取GridView的宽度
        int gridWidth = getWidth();
        //分成几列显示
        int columns = gridWidth / cellWidth;
        int childCount = getChildCount();
        int f = childCount/columns;
        int m = childCount%columns;
        //计算有几行
        int rows =f + (m==0?0:1);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);//设置非填充
        paint.setColor(getContext().getResources().getColor(R.color.gray_cc));//设置画笔颜色
        for (int i = 0; i < childCount; i++) {
            View cellView = getChildAt(i);
            int nextI = i+1;
            // Continuing the example, i = 2 and 5 are last-column cells and get only bottom lines,
            // i = 6 sits in the partial last row and gets only a right line, and the rest get both
            // lines.
            if (nextI%columns==0){
                //最后一列不绘制竖线，绘制横线
                if (i < (rows - 1) * columns) {
                    //非最后一行，绘制横线
                    canvas.drawLine(cellView.getLeft(), cellView.getBottom() , cellView.getRight(), cellView.getBottom(), paint);
                }
            }else if (nextI>childCount-m){
                //最后m个项目绘制竖线
                canvas.drawLine( cellView.getRight(), cellView.getTop(),  cellView.getRight(), cellView.getBottom(), paint);
            }else {
                //最后一列以外的绘制竖线
                canvas.drawLine( cellView.getRight(), cellView.getTop(),  cellView.getRight(), cellView.getBottom(), paint);
                if( i < (rows - 1) * columns ) {
                    //非最后一行，绘制横线
                    canvas.drawLine( cellView.getLeft(), cellView.getBottom() , cellView.getRight(), cellView.getBottom(), paint);
                }
            }
        }
        // In the example, columns - m = 2 extra lines, at the last cell's right edge and one cell
        // width further right, close off the empty slots.
        if (m!=0){
            for (int i = 0; i < columns-m; i++) {
                //单独绘制最后一行剩下的竖线
                View view = getChildAt(childCount-1);
                canvas.drawLine(view.getRight()+view.getWidth()*i,view.getTop(),view.getRight()+view.getWidth()*i,view.getBottom(),paint);
            }
        }

    }
}
