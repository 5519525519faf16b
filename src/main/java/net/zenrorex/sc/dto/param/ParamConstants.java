/*
 * Holds shared parameter labels and millisecond durations; the private constructor limits the
 * class to the single INSTANCE.
 */
package net.Zenrorex.sc.dto.param;

/**
 * パラメータ共通定数
 */
public final class ParamConstants {
	public static final String NEW = "New";
	public static final String REPEAT = "Repeat";
	
	/** 初回来店 */
	public static final String FIRST_VISIT = "First Visit";
	
	/** Android：デバイス */
	public static final String ANDROID = "Android";
	
	public static final String SAME_DAY = "Same Day";
	/**
	 * 24 × 60 × 60 × 1000 = 86,400,000 ms, which fits in an int.
	 */
	public static final int ONE_DAY = 24 * 60 * 60 * 1000;
	
	public static final int THIRTY_MINUTE = 30 * 60 * 1000;
	
	static final ParamConstants INSTANCE = new ParamConstants();
	private ParamConstants() {
		// Do noting
	}
}
