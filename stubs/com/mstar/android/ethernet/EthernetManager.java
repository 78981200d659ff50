/*
 * Stand-in for the TV's vendor ethernet service (com.mstar.android.ethernet), a device framework
 * that no registry serves. It keeps its state in memory and has only the members that
 * Ethernet4Manager calls, and setCableConnected for tests.
 */
package com.mstar.android.ethernet;

public class EthernetManager {
	private static EthernetManager sInstance;
	private EthernetDevInfo mSavedConfig = null;
	// 2 is enabled, 1 disabled
	private int mState = 2;
	// 1 is a cable in, 0 none
	private int mCable = 1;

	public static synchronized EthernetManager getInstance() {
		if (sInstance == null) {
			sInstance = new EthernetManager();
		}
		return sInstance;
	}

	/**
	 * The config last handed to updateDevInfo, or null before any.
	 */
	public EthernetDevInfo getSavedConfig() {
		return mSavedConfig;
	}

	public void updateDevInfo(EthernetDevInfo info) {
		mSavedConfig = info;
	}

	public void setEnabled(boolean enable) {
		mState = enable ? 2 : 1;
	}

	public int getState() {
		return mState;
	}

	public int isCableConnected() {
		return mCable;
	}

	/**
	 * Lets a test plug the cable in (1) or take it out (0).
	 */
	public void setCableConnected(int cable) {
		mCable = cable;
	}
}
