/*
 * Compound list-row view: inflates a fixed layout into itself, looks up its title, icon, subtitle,
 * content and update-flag children, then fills them from XML attributes. After construction the
 * setters change text or visibility on those same child references. whiteBg switches the row to a
 * light background with darker text colors.
 */
package cn.ralravik.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ecg.R;

public class MyItemView extends FrameLayout{
    ImageView iconView;
    TextView titleView;
    TextView subTitleView;
    ImageView updateFlagView;
    TextView contentView;
    public MyItemView(Context context) {
        this(context,null);
    }

    public MyItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation has to come before findViews, since the lookups search the children added
        // here.
        addView(LayoutInflater.from(getContext()).inflate(cn.dortafen.sport.R.layout.view_my_item,null));
        findViews();
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, cn.dortafen.sport.R.styleable.MyIntemViewStyle);
        // Only attributes actually present in the XML are iterated, so an unset attribute leaves
        // its view as the layout defines it.
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            switch (index){
                // Cases match raw styleable indices: 3 is the title, 1 the content, 0 the icon and
                // 2 the subtitle.
                case 3:
                    titleView.setText(typedArray.getString(index));
                    break;
                case 1:
                    String content = typedArray.getString(index);
                    // Empty content is ignored, keeping the layout's own text.
                    if (!TextUtils.isEmpty(content)) {
                        contentView.setText(content);
                    }
                    break;
                case 0:
                    // The launcher icon doubles as the no-icon default: an attribute that resolves
                    // to it, or cannot be read as a resource id, hides the icon instead of showing
                    // it.
                    if (typedArray.getResourceId(index,cn.dortafen.sport.R.mipmap.ic_launcher)==cn.dortafen.sport.R.mipmap.ic_launcher){
                        iconView.setVisibility(GONE);
                    }else {
                        iconView.setImageDrawable(getResources().getDrawable(typedArray.getResourceId(index,cn.dortafen.sport.R.mipmap.ic_launcher)));
                    }
                    break;
                case 2:
                    String subTitle = typedArray.getString(index);
                    // An empty subtitle hides its view; a non-empty one forces it visible.
                    if (TextUtils.isEmpty(subTitle)){
                        subTitleView.setVisibility(GONE);
                    }else {
                        subTitleView.setVisibility(VISIBLE);
                        subTitleView.setText(subTitle);
                    }
                    break;
            }
        }
        typedArray.recycle();
    }

    private void findViews() {
        titleView = (TextView) findViewById(R.id.title);
        iconView = (ImageView) findViewById(R.id.icon);
        subTitleView = (TextView) findViewById(cn.dortafen.sport.R.id.subTitle);
        contentView = (TextView) findViewById(R.id.content);
        updateFlagView = (ImageView) findViewById(cn.dortafen.sport.R.id.iv_updateflag);
    }

    public void setContent(String content){
        contentView.setText(content);
    }

    public void setSubTitle(String subTitle){
        // Re-resolves the view if the earlier lookup found nothing; the subtitle always becomes
        // visible, even for empty text.
        if (subTitleView == null){
            subTitleView = (TextView) findViewById(cn.dortafen.sport.R.id.subTitle);
        }
        subTitleView.setVisibility(VISIBLE);
        subTitleView.setText(subTitle);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void showUpdateFlag(boolean isShow) {
        // Does nothing when the layout has no update-flag view.
        if (updateFlagView == null) return;
        if (isShow) {
            updateFlagView.setVisibility(VISIBLE);
        }else {
            updateFlagView.setVisibility(GONE);
        }
    }

    public void whiteBg() {
        // Expects the layout to contain the root view id; background, title, subtitle and content
        // are recolored together.
        findViewById(cn.dortafen.sport.R.id.rootView).setBackgroundColor(getResources().getColor(cn.dortafen.sport.R.color.ota_progressback));
        titleView.setTextColor(getResources().getColor(cn.dortafen.sport.R.color.color_0C0C0C));
        subTitleView.setTextColor(getResources().getColor(cn.dortafen.sport.R.color.color_66000000));
        contentView.setTextColor(getResources().getColor(cn.dortafen.sport.R.color.color_66000000));
    }
}
