/*
 * Walks the view tree depth-first and collects the text of every TextView, which includes Buttons.
 * Other leaf views add nothing, and empty texts are kept so row positions stay fixed for
 * index-based assertions.
 */
package com.sky.ethrenetandwifisettting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * What a screen shows: the texts of its views, in layout order.
 */
public class Screen {
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				texts.addAll(texts(group.getChildAt(i)));
			}
		}
		return texts;
	}
}
