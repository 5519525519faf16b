/*
 * Maps one course_naiyo row to five string fields; the sort number stays text, so sorting by it
 * compares strings and puts 10 before 2.
 */
package net.Zenrorex.dto.ws.member.clip.ext.clientClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="course_naiyo", strict=false)
public class CourseNaiyo {
	@Element(name="course_kaisu",required=false)
	public String courseKaisu;
	
	@Element(name="course_naiyo_sort_no",required=false)
	public String courseNaiyoSortNo;
	
	@Element(name="item",required=false)
	public String item;
	
	@Element(name="naiyo",required=false)
	public String naiyo;
	
	@Element(name="time",required=false)
	public String time;
}
