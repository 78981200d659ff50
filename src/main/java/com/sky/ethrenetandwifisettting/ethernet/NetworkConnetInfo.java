/*
 * Mutable holder of connection settings that is passed to connectNetwork and returned by
 * Ethernet4Manager.getSavedConfig; every field starts null.
 */
package com.sky.ethrenetandwifisettting.ethernet;

public class NetworkConnetInfo {
	public String name = null;
	public String ipAddress = null;
	public String gateway = null;
	public String netMask = null;
	public String dns = null;
	public String dns2 = null;
	public String mac = null;
	public String ifName = null;
	public TCIpAssignment conectMode = null;
	public enum TCIpAssignment{
		STATIC,
		DHCP,
		UNASSIGNED;
	}
}
