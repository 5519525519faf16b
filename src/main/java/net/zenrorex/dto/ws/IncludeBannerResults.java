/*
 * Gson target for banner JSON. The unannotated fields image and url use their own names as keys,
 * and missing keys stay null.
 */
package net.Zenrorex.dto.ws;

import com.google.gson.annotations.SerializedName;

public class IncludeBannerResults {
	@SerializedName("target_screen")
	public String[]	targetScreen;
	
	@SerializedName("white_list")
	public String[]	whiteList;
	
	public String	image;
	
	@SerializedName("bar_image")
	public String	barImage;
	
	public String	url;
}
