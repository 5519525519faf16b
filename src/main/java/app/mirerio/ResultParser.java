/*
 * Turns a response string into one of several result objects, picked by the integer kind fixed at
 * construction. lookup switches on kind: a few cases parse JSON with Gson or org.json, while most
 * pass the text to Simple XML's Persister, some after replacing every backslash with U+00A5. Each
 * case catches its own parse failure, writes a negative code into errorCode for getCode to report,
 * and returns null or a partly filled object. lookup never clears errorCode, so a code set by one
 * call stays visible after later successful calls on the same instance.
 */
package app.mirerio;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;

import net.Zenrorex.dto.ws.GuidePhaseBasicArticleResults;
import net.Zenrorex.dto.ws.GuideTaskResults;
import net.Zenrorex.dto.ws.GuideTaskSettingResults;
import net.Zenrorex.dto.ws.IncludeBannerResults;
import net.Zenrorex.dto.ws.MasterCalendarResults;
import net.Zenrorex.dto.ws.MasterMelrozaTagResults;
import net.Zenrorex.dto.ws.MasterTkchResults;
import net.Zenrorex.dto.ws.MemberArticleClipAddResults;
import net.Zenrorex.dto.ws.MemberArticleClipDeleteResults;
import net.Zenrorex.dto.ws.MemberArticleClipResults;
import net.Zenrorex.dto.ws.MemberAuthLoginResults;
import net.Zenrorex.dto.ws.MemberAuthLogoutResults;
import net.Zenrorex.dto.ws.MemberCatalogClipAddResults;
import net.Zenrorex.dto.ws.MemberCatalogClipDeleteResults;
import net.Zenrorex.dto.ws.MemberCatalogClipResults;
import net.Zenrorex.dto.ws.MemberClipExtAddResults;
import net.Zenrorex.dto.ws.MemberClipExtClientClipResults;
import net.Zenrorex.dto.ws.MemberClipExtDeleteResults;
import net.Zenrorex.dto.ws.MemberDandoriWizardEditResults;
import net.Zenrorex.dto.ws.MemberDandoriWizardResults;
import net.Zenrorex.dto.ws.MemberOnlyContentsResults;
import net.Zenrorex.dto.ws.MovieDalnoFenResults;
import net.Zenrorex.dto.ws.MovieManifestsResults;
import net.Zenrorex.dto.ws.PhotoRecommendFairResults;
import net.Zenrorex.dto.ws.PopularFeelingResults;
import net.Zenrorex.dto.ws.PopularSearchKeywordsResults;
import net.Zenrorex.dto.ws.RequestMemberInfoResult;
import net.Zenrorex.dto.ws.guide.GuideBasicArticle;
import net.Zenrorex.dto.ws.guide.GuidePhaseBasicArticle;
import net.Zenrorex.dto.ws.master.area.AreaResults;
import net.Zenrorex.dto.ws.master.resortArea.ResortAreaResults;

import org.json.JSONException;
import org.json.JSONObject;
import org.simpleframework.xml.core.Persister;

import app.interceptor.HttpResultSource;

public final class ResultParser implements HttpResultSource {

	// selects which result type lookup parses
	public final int kind;

	/**
	 * Holds the last code written by lookup: -100 for case 4, -103 when case 25 or 27 finds a
	 * non-null error field, -104 for other failures. It stays zero until one of these is set.
	 */
	public int errorCode;

	/**
	 * Takes the case number as given, with no range check; any value outside 0 to 28 reaches the
	 * default case in lookup.
	 */
	public ResultParser(int no) {
		this.kind = no;
	}

	/**
	 * With no argument, kind is 4, the Gson-parsed IncludeBannerResults case, and errorCode is set
	 * to zero explicitly.
	 */
	public ResultParser() {
		this.kind = 4;
		this.errorCode = 0;
	}

	@Override
	public final int getCode() {
		return this.errorCode;
	}

	@Override
	public final Object lookup(String jsonText) {
		switch(this.kind) {
		case 0:
			Gson gson0 = new Gson();
			// The wrapper exists before parsing starts, so it is returned non-null even on
			// failure, with its list left unassigned.
			GuidePhaseBasicArticleResults gpba = new GuidePhaseBasicArticleResults();
			try {
				GuidePhaseBasicArticle[] arr = (GuidePhaseBasicArticle[]) gson0.fromJson(jsonText, GuidePhaseBasicArticle[].class);
				// Gson returns null rather than throwing for null input, so a null array counts as
				// the same failure as a syntax error.
				if (arr == null) {
					this.errorCode = -104;
				} else {
					// Arrays.asList wraps the array in a fixed-size list, so entries cannot be
					// added or removed through it.
					gpba.guidePhaseBasicArticleList = Arrays.asList(arr);
				}
			} catch (JsonSyntaxException e) {
				this.errorCode = -104;
			}
			return gpba;
		case 1:
			GuideBasicArticle gba = new GuideBasicArticle();
			try {
				// getString throws JSONException when a key is missing. Fields read before the
				// failing key stay set, later ones remain unassigned, and the object is still
				// returned.
				JSONObject jsonObj = new JSONObject(jsonText);
				gba.articleImage = jsonObj.getString("article_image");
				gba.articleThumbnailImage = jsonObj.getString("article_thumbnail_image");
				gba.articleCatchCopy = jsonObj.getString("article_catch_copy");
				gba.articleTitle = jsonObj.getString("article_title");
			} catch (JSONException e) {
				this.errorCode = -104;
			}
			return gba;
		case 2:
			Persister p1 = new Persister();
			// The regex \\\\ matches one literal backslash, and each one becomes U+00A5. The text
			// is then encoded with the platform default charset and given to Persister as a
			// stream.
			InputStream in1 = new ByteArrayInputStream(jsonText.replaceAll("\\\\", "\u00a5").getBytes());
			GuideTaskResults results2 = null;
			try {
				// Any exception from Persister.read, checked or not, leaves results2 null and sets
				// -104.
				results2 = p1.read(GuideTaskResults.class, in1);
			} catch (Exception e) {
				this.errorCode = -104;
			}
			return results2;
		case 3:
			Persister p2 = new Persister();
			// Uses the same backslash substitution as case 2, as do cases 19, 22, 23, 25, 27 and
			// the default. Cases 5 to 18, 20, 21 and 28 pass the text unchanged.
			InputStream in2 = new ByteArrayInputStream(jsonText.replaceAll("\\\\", "\u00a5").getBytes());
			GuideTaskSettingResults results3 = null;
			try {
				results3 = p2.read(GuideTaskSettingResults.class, in2);
			} catch (Exception e) {
				this.errorCode = -104;
			}
			return results3;
		case 4:
			Gson gson1 = new Gson();
			IncludeBannerResults results4;
			try {
				// Unlike the other cases, a syntax error here sets -100 instead of -104. Only
				// JsonSyntaxException is caught, so other Gson exceptions reach the caller.
				results4 = (IncludeBannerResults) gson1.fromJson(jsonText, IncludeBannerResults.class);
			} catch (JsonSyntaxException e) {
				results4 = null;
				this.errorCode = -100;
			}
			return results4;
		case 5:
			Persister p3 = new Persister();
			// The bytes carry no backslash substitution, so backslashes reach the XML parser as
			// written.
			InputStream in3 = new ByteArrayInputStream(jsonText.getBytes());
			AreaResults results5 = null;
			try {
				results5 = p3.read(AreaResults.class, in3);
			} catch (Exception e) {
				this.errorCode = -104;
			}
			return results5;
		case 6:
			Persister p4 = new Persister();
			InputStream in4 = new ByteArrayInputStream(jsonText.getBytes());
			MasterCalendarResults results6 = null;
			try {
				results6 = p4.read(MasterCalendarResults.class, in4);
			} catch (Exception e) {
				this.errorCode = -104;
			}
			return results6;
		case 7:
			Persister p5 = new Persister();
			MasterMelrozaTagResults results7 = null;
			try {
				// Uses the String overload of Persister.read, so this case has no byte conversion
				// and no charset step.
				results7 = p5.read(MasterMelrozaTagResults.class, jsonText);
			} catch (Exception e) {
				this.errorCode = -104;
			}
			return results7;
		case 8:
			Persister p6 = new Persister();
			InputStream in6 = new ByteArrayInputStream(jsonText.getBytes());
			ResortAreaResults results8 = null;
			try {
				results8 = p6.read(ResortAreaResults.class, in6);
			} catch (Exception e) {
				this.errorCode = -104;
			}
			return results8;
		case 9:
			Persister p7 = new Persister();
			InputStream in7 = new ByteArrayInputStream(jsonText.getBytes());
			MasterTkchResults results9 = null;
			try {
				results9 = p7.read(MasterTkchResults.class, in7);
			} catch (Exception e) {
				this.errorCode = -104;
			}
			return results9;
		case 10:
			Persister p9 = new Persister();
			InputStream in9 = new ByteArrayInputStream(jsonText.getBytes());
			MemberArticleClipAddResults results10 = null;
			try {
				results10 = p9.read(MemberArticleClipAddResults.class, in9);
			} catch (Exception e) {
				this.errorCode = -104;
			}
			return results10;
		case 11:
			Persister p10 = new Persister();
			InputStream in10 = new ByteArrayInputStream(jsonText.getBytes());
			MemberArticleClipDeleteResults results11 = null;
			try {
				results11 = p10.read(MemberArticleClipDeleteResults.class, in10);
			} catch (Exception e) {
				this.errorCode = -104;
			}
			return results11;
		case 12:
			Persister p11 = new Persister();
			InputStream in11 = new ByteArrayInputStream(jsonText.getBytes());
			MemberArticleClipResults results12 = null;
			try {
				results12 = p11.read(MemberArticleClipResults.class, in11);
			} catch (Exception e) {
				this.errorCode = -104;
			}
			return results12;
		case 13:
			Persister p12 = new Persister();
			InputStream in12 = new ByteArrayInputStream(jsonText.getBytes());
			MemberAuthLoginResults results13 = null;
			try {
				results13 = p12.read(MemberAuthLoginResults.class, in12);
			} catch (Exception e) {
				this.errorCode = -104;
			}
			return results13;
		case 14:
			Persister p13 = new Persister();
			InputStream in13 = new ByteArrayInputStream(jsonText.getBytes());
			MemberAuthLogoutResults results14 = null;
			try {
				results14 = p13.read(MemberAuthLogoutResults.class, in13);
			} catch (Exception e) {
				this.errorCode = -104;
			}
			return results14;
		case 15:
			Persister p14 = new Persister();
			InputStream in14 = new ByteArrayInputStream(jsonText.getBytes());
			MemberCatalogClipAddResults results15 = null;
			try {
				results15 = p14.read(MemberCatalogClipAddResults.class, in14);
			} catch (Exception e) {
				this.errorCode = -104;
			}
			return results15;
		case 16:
			Persister p15 = new Persister();
			InputStream in15 = new ByteArrayInputStream(jsonText.getBytes());
			MemberCatalogClipDeleteResults results16 = null;
			try {
				results16 = p15.read(MemberCatalogClipDeleteResults.class, in15);
			} catch (Exception e) {
				this.errorCode = -104;
			}
			return results16;
		case 17:
			Persister p16 = new Persister();
			InputStream in16 = new ByteArrayInputStream(jsonText.getBytes());
			MemberCatalogClipResults results17 = null;
			try {
				results17 = p16.read(MemberCatalogClipResults.class, in16);
			} catch (Exception e) {
				this.errorCode = -104;
			}
			return results17;
		case 18:
			Persister p17 = new Persister();
			InputStream in17 = new ByteArrayInputStream(jsonText.getBytes());
			MemberClipExtAddResults results18 = null;
			try {
				results18 = p17.read(MemberClipExtAddResults.class, in17);
			} catch (Exception e) {
				this.errorCode = -104;
			}
			return results18;
		case 19:
			Persister p18 = new Persister();
			// Backslashes are substituted here, unlike in the neighbouring clip cases 18 and 20.
			InputStream in18 = new ByteArrayInputStream(jsonText.replaceAll("\\\\", "\u00a5").getBytes());
			MemberClipExtClientClipResults results19 = null;
			try {
				results19 = p18.read(MemberClipExtClientClipResults.class, in18);
			} catch (Exception e) {
				this.errorCode = -104;
			}
			return results19;
		case 20:
			Persister p19 = new Persister();
			InputStream in19 = new ByteArrayInputStream(jsonText.getBytes());
			MemberClipExtDeleteResults results20 = null;
			try {
				results20 = p19.read(MemberClipExtDeleteResults.class, in19);
			} catch (Exception e) {
				this.errorCode = -104;
			}
			return results20;
		case 21:
			Persister p20 = new Persister();
			InputStream in20 = new ByteArrayInputStream(jsonText.getBytes());
			MemberDandoriWizardEditResults results21 = null;
			try {
				results21 = p20.read(MemberDandoriWizardEditResults.class, in20);
			} catch (Exception e) {
				this.errorCode = -104;
			}
			return results21;
		case 22:
			Persister p21 = new Persister();
			InputStream in21 = new ByteArrayInputStream(jsonText.replaceAll("\\\\", "\u00a5").getBytes());
			MemberDandoriWizardResults results22 = null;
			try {
				results22 = p21.read(MemberDandoriWizardResults.class, in21);
			} catch (Exception e) {
				this.errorCode = -104;
			}
			return results22;
		case 23:
			Persister p22 = new Persister();
			InputStream in22 = new ByteArrayInputStream(jsonText.replaceAll("\\\\", "\u00a5").getBytes());
			RequestMemberInfoResult results23 = null;
			try {
				results23 = p22.read(RequestMemberInfoResult.class, in22);
			} catch (Exception e) {
				this.errorCode = -104;
			}
			return results23;
		case 24:
			Gson gson2 = new Gson();
			MemberOnlyContentsResults results24;
			try {
				// Only JsonSyntaxException is caught, so other Gson failures propagate out of
				// lookup.
				results24 = (MemberOnlyContentsResults) gson2.fromJson(jsonText, MemberOnlyContentsResults.class);
			} catch (JsonSyntaxException e) {
				this.errorCode = -104;
				results24 = null;
			}
			return results24;
		case 25:
			MovieDalnoFenResults results25 = null;
			try {
				Persister pe1 = new Persister();
				// Substitutes backslashes, then parses directly from the resulting String.
				String s25 = jsonText.replaceAll("\\\\", "\u00a5");
				results25 = pe1.read(MovieDalnoFenResults.class, s25);
				// A non-null errortype sets -103, but the object is still returned. If log is
				// null, this dereference throws NullPointerException, which the catch below turns
				// into -104 while results25 stays non-null.
				if (results25.log.errortype != null) {
					this.errorCode = -103;
				}
			} catch (Exception e) {
				this.errorCode = -104;
			}
			return results25;
		case 26:
			Gson gson5 = new Gson();
			MovieManifestsResults results26;
			try {
				// This case catches every Exception rather than only JsonSyntaxException, so any
				// Gson failure yields null and -104.
				results26 = (MovieManifestsResults) gson5.fromJson(jsonText, MovieManifestsResults.class);
			} catch (Exception e) {
				this.errorCode = -104;
				results26 = null;
			}
			return results26;
		case 27:
			PhotoRecommendFairResults results27 = null;
			try {
				Persister pe1 = new Persister();
				String s27 = jsonText.replaceAll("\\\\", "\u00a5");
				results27 = pe1.read(PhotoRecommendFairResults.class, s27);
				// Follows the pattern of case 25: a non-null error field sets -103 and the object
				// is still returned. Any exception inside the try, including one from this check,
				// sets -104.
				if (results27.error != null) {
					this.errorCode = -103;
				}
			} catch (Exception e) {
				this.errorCode = -104;
			}
			return results27;
		case 28:
			Persister p23 = new Persister();
			InputStream in23 = new ByteArrayInputStream(jsonText.getBytes());
			PopularFeelingResults results28 = null;
			try {
				results28 = p23.read(PopularFeelingResults.class, in23);
			} catch (Exception e) {
				this.errorCode = -104;
			}
			return results28;
		// Handles kind 29 and every value outside 0 to 28, negatives included. All of them parse
		// as PopularSearchKeywordsResults with backslash substitution.
		default:
			Persister p25 = new Persister();
			InputStream in25 = new ByteArrayInputStream(jsonText.replaceAll("\\\\", "\u00a5").getBytes());
			PopularSearchKeywordsResults results29 = null;
			try {
				results29 = p25.read(PopularSearchKeywordsResults.class, in25);
			} catch (Exception e) {
				this.errorCode = -104;
			}
			return results29;
		}
	}
}
