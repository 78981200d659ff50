/*
 * Test launcher with two buttons that start MainActivity by explicit package and class name,
 * passing keycode 727 for the Wi-Fi screen or 721 for the ethernet screen.
 */
package com.sky.ethrenetandwifisettting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.obbetia.factorynet.R;

public class TestMainActivity extends Activity {

	private Button button_wifi;
	private Button button_ethernet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		button_wifi = findViewById(R.id.startwifi);
		button_wifi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClassName("com.obbetia.factorynet",
						"com.sky.ethrenetandwifisettting.MainActivity");
				// MainActivity reads this extra in newNetworkInfoView; 727 selects the Wi-Fi view
				// and connect path.
				intent.putExtra("keycode", 727);
				startActivity(intent);
			}
		});

		button_ethernet = findViewById(R.id.startethernet);
		button_ethernet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClassName("com.obbetia.factorynet",
						"com.sky.ethrenetandwifisettting.MainActivity");
				// 721 selects the ethernet view and its DHCP connect.
				intent.putExtra("keycode",
						721);
				startActivity(intent);
			}
		});
	}

}
