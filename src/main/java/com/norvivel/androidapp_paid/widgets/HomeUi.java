/*
 * A LinearLayout that inflates the lang_selector_item layout into itself. It exposes that layout's
 * text and image views as public fields for callers to fill.
 */
package com.norvivel.androidapp_paid.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvivel.androidapp_paid.R;

public class HomeUi extends LinearLayout{
	
	public TextView tvText;
	public ImageView ivImage;
	
	
	private void inflateLayout(Context context) {
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as root attaches the inflated children to this layout. The returned view is
		// therefore this layout, so both lookups search its new children.
		View v = li.inflate(R.layout.lang_selector_item, this);
		
		tvText = v.findViewById(R.id.iso);
		ivImage = v.findViewById(R.id.img);
		
	}

	public HomeUi(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout(context);
	}

	
	public HomeUi(Context context) {
		super(context);
		inflateLayout(context);
	}
	
	
}
