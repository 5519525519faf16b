/*
 * Holds the child elements of a log element as strings, one field per element name. Each absent
 * element stays null.
 */
package net.Zenrorex.dto.ws;

import org.simpleframework.xml.Element;

public class MovieDalnoFen {

	@Element(name = "clientip", required = false)
	public String	clientip;
	@Element(name = "contentid", required = false)
	public String	contentid;
	@Element(name = "errortype", required = false)
	public String	errortype;
	@Element(name = "logtype", required = false)
	public String	logtype;
	@Element(name = "memo", required = false)
	public String	memo;
	@Element(name = "playerversion", required = false)
	public String	playerversion;
	@Element(name = "serverip", required = false)
	public String	serverip;
	@Element(name = "siteid", required = false)
	public String	siteid;
	@Element(name = "ukey", required = false)
	public String	ukey;
	@Element(name = "browser", required = false)
	public String	browser;
	/**
	 * Kept as a string, like every field here. Numeric or date values are not parsed, so callers
	 * convert them.
	 */
	@Element(name = "csize", required = false)
	public String	csize;
	/**
	 * The date parts year, month, week and day arrive as separate strings and are not combined
	 * here.
	 */
	@Element(name = "day", required = false)
	public String	day;
	@Element(name = "id", required = false)
	public String	id;
	@Element(name = "logmsg", required = false)
	public String	logmsg;
	/**
	 * logtime and time are separate elements, and each is kept as raw text.
	 */
	@Element(name = "logtime", required = false)
	public String	logtime;
	@Element(name = "month", required = false)
	public String	month;
	@Element(name = "os", required = false)
	public String	os;
	@Element(name = "player", required = false)
	public String	player;
	@Element(name = "time", required = false)
	public String	time;
	@Element(name = "useragent", required = false)
	public String	useragent;
	@Element(name = "userid", required = false)
	public String	userid;
	@Element(name = "week", required = false)
	public String	week;
	@Element(name = "year", required = false)
	public String	year;
}
