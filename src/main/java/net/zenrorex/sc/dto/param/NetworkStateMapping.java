/*
 * Builds a lookup table from each NetworkType ordinal to a case number: WIFI 1, MOBILE 2, ONLINE
 * 3, OFFLINE 4. Each assignment is guarded, so an absent constant leaves its slot at 0 instead of
 * failing class initialization.
 */
package net.Zenrorex.sc.dto.param;

import app.device.DeviceInfoProvider2;

/**
 * 接続種別の switch 用マッピング
 */
public abstract class NetworkStateMapping {
	
	public static final int[] $EnumSwitchMapping$0;
	
	static {
		int[] mapping = new int[DeviceInfoProvider2.NetworkType.values().length];
		try {
			mapping[DeviceInfoProvider2.NetworkType.WIFI.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[DeviceInfoProvider2.NetworkType.MOBILE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[DeviceInfoProvider2.NetworkType.ONLINE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[DeviceInfoProvider2.NetworkType.OFFLINE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		$EnumSwitchMapping$0 = mapping;
	}
}
