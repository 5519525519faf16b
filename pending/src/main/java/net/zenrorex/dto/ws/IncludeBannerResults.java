package net.Zenrorex.dto.ws;

import json.SerialName;

public class IncludeBannerResults {
	@SerialName("target_screen")
	public String[]	targetScreen;
	
	@SerialName("white_list")
	public String[]	whiteList;
	
	public String	image;
	
	@SerialName("bar_image")
	public String	barImage;
	
	public String	url;
}
