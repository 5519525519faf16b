package net.Zenrorex.sitecatalyst.dto.param;

import device.NetworkStatus;

/**
 * 接続種別の switch 用マッピング
 */
public abstract class NetworkStateMapping {
	
	/**
	 * Indexed by ConnectionType ordinal. WIFI, MOBILE, ONLINE and OFFLINE map to switch labels 1
	 * to 4, and any other constant maps to 0.
	 */
	public static final int[] $EnumSwitchMapping$0;
	
	static {
		int[] mapping = new int[NetworkStatus.ConnectionType.values().length];
		// If an enum constant is missing at runtime, NoSuchFieldError is caught so its slot stays
		// 0 and class initialisation does not fail.
		try {
			mapping[NetworkStatus.ConnectionType.WIFI.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[NetworkStatus.ConnectionType.MOBILE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[NetworkStatus.ConnectionType.ONLINE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[NetworkStatus.ConnectionType.OFFLINE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		$EnumSwitchMapping$0 = mapping;
	}
}
