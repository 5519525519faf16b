/*
 * A plain holder for a hall's basic-info screen: headers, access list, styles, pictures, fees,
 * perks, traffic, facility details, icons and features. It is neither Parcelable nor Serializable,
 * so it stays inside one process. Its nested static classes hold the rows for fairs, pictures,
 * styles and news.
 */
package net.Zenrorex.dto.hall;

import android.text.SpannableString;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.dto.ws.client.HallAccess;

public class ClientBasicDto {

	public boolean photoAlbumKeisaiKenriFlg;

	public String hallHeader;
	public String hallSubHeader;
	/**
	 * Access entries come from the ws.client HallAccess type rather than from a local nested
	 * class.
	 */
	public List<HallAccess> hallAccessList;

	public String areaAndHallFeature;

	public ArrayList<HallStyleInfo> weddingStyleList;

	public String mainCopy;
	public String mainCatch;

	/**
	 * Each entry pairs an image URL with its catch copy.
	 */
	public ArrayList<HallPictureInfo> picutreInfoList;
	public String hallPictureUrl;

	public String estimateNinzu;

	public String charge;
	public String feeOfTakeIn;
	public String feeOfDishes;
	public String feeOfDrinks;

	public String contractingPrivilegeContent;
	public String contractingPrivilegeNote;
	public String contractingPrivilegeTerm;

	public String comingPrivilegeContent;
	public String comingPrivilegeNote;
	public String comingPrivilegeTerm;

	public String trafficHallSpec;
	public String trafficAccessInfo;
	/**
	 * A SpannableString lets the station and traffic text carry styling spans, unlike its plain
	 * String neighbour nearestStation.
	 */
	public SpannableString nearestStationTraffic;
	public String nearestStation;
	public String traffic;

	public String carCapacity; // 収容台数
	public String pickup;

	public String accomodations; // 宿泊施設
	public String open;
	public String availableTime;
	public String reservationCategory;

	public String payment; // 支払い
	public String other;

	public String capacity;
	public String reservation;

	/**
	 * Differs from BridalFairInfoClientPhoto only in that date is a SpannableString and there is
	 * an extra dateTime string.
	 */
	public static class BridalFairInfo {

		public String fairImageUrl;
		/**
		 * These codes are declared together and appear together in each fair row.
		 */
		public String productCd, gyoshuCd, clientCd;
		public SpannableString date;
		public String time, message;
		public String dateTime;
	}

	/**
	 * Same fields as BridalFairInfo, but the date is a plain String and there is no dateTime.
	 */
	public static class BridalFairInfoClientPhoto {

		public String fairImageUrl;
		public String productCd, gyoshuCd, clientCd;
		public String date;
		public String time, message;
	}

	public static class HallPictureInfo {
		public String url;
		public String catchCopy;
	}

	public static class HallStyleInfo {
		public String detail;
		public String clientFeatureName;
	}

	/**
	 * A single string, unlike iconList, which holds the icons one item each.
	 */
	public String detectionIconCdList;

	public static class NewsInfo {
		public String productCd;
		public String message;
		/**
		 * Holds a Class object next to the message, so that each news row names a class.
		 */
		public Class<?> clazz;
		public String url, startDate;
	}

	public ArrayList<String> iconList;

	public ArrayList<String> clientFeatureList;

	public String inquiry;
	public boolean inquiryReceiptFlag;
	public String capacityBasicInfo;
	public String capacityDetection;

	public String locationNm;
	public String address;
	public String equipment; // 設備・手配
	public String workCategoryCode;
	public String groupNm;
	public String catalogRequireCategory; // カタログ請求可否
	public String secondCelemony;
}
