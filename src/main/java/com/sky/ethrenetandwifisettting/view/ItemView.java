/*
 * Builds one row of the network info screen: a horizontal layout holding a white title label and a
 * white content label, both sized from the display density. The owning view sets the title from a
 * string resource once and pushes content strings through the CallBack method.
 */
package com.sky.ethrenetandwifisettting.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sky.ethrenetandwifisettting.utils.Contants;

public class ItemView extends LinearLayout implements NetworkInfoView.CallBack {
    private TextView titleTextView;
    private TextView contentTextView;
    private float defaultSize = 25f;
    private Resources resources;
    private float density = 0f;

    public ItemView(Context context) {
        super(context);
        getResource(context);
        initView(context);
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getResource(context);
        initView(context);
    }

    /**
     * This must run before initView, because initView reads density for text sizes and margins.
     */
    private void getResource(Context context) {
        resources = context.getResources();
        density=resources.getDisplayMetrics().density;
    }


    private void initView(Context mContext) {
        Log.d(Contants.TAG,"density----->>>"+density);
        this.setOrientation(HORIZONTAL);
        titleTextView = new TextView(mContext);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // The title gets weight 3 and the content view gets weight 2 in the same row.
        layoutParams.weight = 3;
        layoutParams.gravity = Gravity.LEFT;
        // Margins are 30 and 5 divided by density, so at density 2.0 they become 15 and 2 pixels
        // after int truncation, and at 1.0 they become 30 and 5.
        layoutParams.rightMargin= (int) (30/density);
        layoutParams.bottomMargin= (int) (5/density);
        // Text size grows with density: 25 × 2.0 gives 50 in setTextSize units.
        titleTextView.setTextSize(defaultSize * density);
        titleTextView.setTextColor(Color.WHITE);
        addView(titleTextView, layoutParams);
        layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 2;
        layoutParams.gravity = Gravity.LEFT;
        contentTextView = new TextView(mContext);
        contentTextView.setTextSize(defaultSize * density);
        contentTextView.setTextColor(Color.WHITE);
        addView(contentTextView, layoutParams);
    }


    public void setTitleText(int srcId) {
        Log.d(Contants.TAG,"--title--->>"+resources.getString(srcId));
        titleTextView.setText(srcId);
    }

    public void setContentText(String data) {
        Log.d(Contants.TAG,"--data--->>"+data);
        contentTextView.setText(data);
    }


    /**
     * The parent view fills rows only through this method, so it is the single entry point for
     * content updates.
     */
    @Override
    public void callBack(String data) {
        setContentText(data);
    }
}
