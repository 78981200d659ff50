/*
 * Builds a vertical panel that shows the current network's details: a centred title followed by
 * one ItemView row each for IP, mask, gateway, DNS, MAC and mode. A name row is added first only
 * for Wi-Fi. The network type is fixed at construction and drives which rows exist, which titles
 * are set and how the mode text is formatted. setData then pushes the fields of a
 * NetworkConnetInfo into the rows through their CallBack method.
 */
package com.sky.ethrenetandwifisettting.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sky.ethrenetandwifisettting.MainActivity;
import com.sky.ethrenetandwifisettting.ethernet.NetworkConnetInfo;
import com.sky.ethrenetandwifisettting.utils.Contants;
import com.obbetia.factorynet.R;

/**
 * auto show current network info
 */
public class NetworkInfoView extends LinearLayout {
    /**
     * These row fields are filled once in initViews, and itemNetworkName stays null unless
     * networkType is TYPE_WIFI.
     */
    private TextView titileTextView;
    private ItemView itemNetworkName;
    private ItemView itemNetworkIP;
    private ItemView itemNetworkMark;
    private ItemView itemNetworkGrateway;
    private ItemView itemNetWorkDNS;
    private ItemView itemNetworkMac;
    private ItemView itemNetworkMode;
    /**
     * This value is 0 unless the int constructor sets it, and 0 matches neither TYPE_WIFI nor
     * TYPE_ETHERNET.
     */
    private int networkType=0;
    private Resources resources;

    /**
     * networkType is assigned before initViews runs, because initViews and setItemDataTitle branch
     * on it.
     */
    public NetworkInfoView(Context context,int networkType) {
        super(context);
        this.networkType=networkType;
        resources=getResources();
        initViews(context);
    }

    /**
     * This XML constructor leaves networkType at 0, so no name row is built and setData never
     * fills the mode row.
     */
    public NetworkInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resources=getResources();
        initViews(context);

    }

    private void initViews(Context mContext) {
        this.setOrientation(VERTICAL);
        LayoutParams parent = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.setLayoutParams(parent);
        this.setBackgroundColor(getResources().getColor(R.color.backgroundcolor));
        //create title view
        titileTextView = new TextView(mContext);
        // The title size is multiplied by MainActivity.dpiDiv and the margins are divided by it,
        // for example 50/dpiDiv for the side margins.
        titileTextView.setTextSize(30f* MainActivity.dpiDiv);
        titileTextView.setTextColor(Color.WHITE);
        titileTextView.setText(R.string.currentnetwork_state);
        LayoutParams titileLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titileLayout.gravity = Gravity.CENTER_HORIZONTAL;
        titileLayout.leftMargin= (int) (50f/MainActivity.dpiDiv);
        titileLayout.rightMargin= (int) (50f/MainActivity.dpiDiv);
        addView(titileTextView, titileLayout);
        //create item
        LayoutParams itemParent = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        itemParent.gravity = Gravity.LEFT;
        itemParent.leftMargin= (int) (50f/MainActivity.dpiDiv);
        itemParent.rightMargin= (int) (50f/MainActivity.dpiDiv);
        //only contain wifi information
        if(networkType== Contants.TYPE_WIFI) {
            itemNetworkName = new ItemView(mContext);
            addView(itemNetworkName, itemParent);
        }
        itemNetworkIP = new ItemView(mContext);
        addView(itemNetworkIP, itemParent);
        itemNetworkMark = new ItemView(mContext);
        addView(itemNetworkMark, itemParent);
        itemNetworkGrateway = new ItemView(mContext);
        addView(itemNetworkGrateway, itemParent);
        itemNetWorkDNS = new ItemView(mContext);
        addView(itemNetWorkDNS, itemParent);
        itemNetworkMac = new ItemView(mContext);
        addView(itemNetworkMac, itemParent);
        itemNetworkMode = new ItemView(mContext);
        addView(itemNetworkMode, itemParent);
       // Titles are set only after all rows exist, because setItemDataTitle dereferences each row
       // field.
       setItemDataTitle();
    }

    private void setItemDataTitle() {
        if(networkType==Contants.TYPE_WIFI) {
            itemNetworkName.setTitleText(R.string.network_name);
        }
        itemNetworkIP.setTitleText(R.string.network_ip);
        itemNetworkMark.setTitleText(R.string.network_mark);
        itemNetworkGrateway.setTitleText(R.string.network_grateway);
        itemNetWorkDNS.setTitleText(R.string.network_dns);
        itemNetworkMac.setTitleText(R.string.network_mac);
        itemNetworkMode.setTitleText(R.string.network_mode);
    }


    /**
     * data and data.conectMode must be non-null, since conectMode.toString() is called for either
     * network type.
     */
    public void setData(NetworkConnetInfo data) {
        if(networkType==Contants.TYPE_WIFI) {
            itemNetworkName.callBack(data.name);
        }
        itemNetworkIP.callBack(data.ipAddress);
        itemNetworkMark.callBack(data.netMask);
        itemNetworkGrateway.callBack(data.gateway);
        itemNetWorkDNS.callBack(data.dns);
        itemNetworkMac.callBack(data.mac);
        String mode;
        String modeData;
            // The mode string resource is used as a format pattern with the assignment mode
            // substituted in. Each type has its own pattern, and any other type value leaves the
            // mode row blank.
            if(networkType==Contants.TYPE_WIFI) {
                mode = resources.getString(R.string.network_mode_wifi);
                modeData=String.format(mode,data.conectMode.toString());
                itemNetworkMode.callBack(modeData);
            } else if(networkType==Contants.TYPE_ETHERNET){
                mode = resources.getString(R.string.network_mode_ethernet);
                modeData=String.format(mode,data.conectMode.toString());
                itemNetworkMode.callBack(modeData);
            }

    }

    /**
     * ItemView implements this interface so that setData can push strings into rows.
     */
    interface CallBack {
        void callBack(String data);
    }
}
