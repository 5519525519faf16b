/*
 * Holds one wedding experience report: main image, date, halls, couple, cost, guest count, style,
 * sorted point and mood lists, productions and comments.
 */
package net.Zenrorex.dto.hall;

import java.util.List;

public class ClientExperienceListDto {
	public String mainImageUrl;
	public String productCd;
	public String weddingDateTime;
	public String mainCatch;
	public String receptionHallNm;
	public String weddingHallNm;
	public String brideNameAge;
	public String groomNameAge;
	public String weddingCost;
	public String receptionNinzu;
	public String expReceptionStyleNm;
	public String clientTkchNm;
	public String attendPerson;
	/**
	 * The sort lists keep the order in which they were filled, and display text is taken from them
	 * as is.
	 */
	public List<String>weddingImpPointSortList;
	public List<String>weddingMoodSortList;
	public List<String>productionList;
	public List<ClientExperienceCommentList> commentList;
	/**
	 * One comment block: a question name, a title, an optional image and the body text.
	 */
	public static final class ClientExperienceCommentList {
		public String expQuestionNm;
		public String title;
		public String imageUrl;
		public String content;
	}
}
