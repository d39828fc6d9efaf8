/*
 * A compound title bar that inflates the title_bar layout into itself as a RelativeLayout. Every
 * constructor leads to the three-argument one, which calls init.
 */
package cn.ralravik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import cn.dortafen.sport.R;

public class TitleBar extends RelativeLayout {

	public TitleBar(Context context) {
		this(context, null);
	}
	
	/**
	 * Inflates the layout straight into this view as its children. attrs and defStyleAttr are not
	 * read.
	 */
	private void init(Context context,AttributeSet attrs, int defStyleAttr){
		LayoutInflater.from(context).inflate(R.layout.title_bar, this);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs, defStyleAttr);
	}
	
}
