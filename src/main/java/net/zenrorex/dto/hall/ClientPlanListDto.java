/*
 * Data holders for a hall's plan list and charge tables, plus two enums that turn discount plan
 * kind and feature codes into display labels. The outer class holds two charge-plan shapes and a
 * list of plans. Each plan may carry one of three head-count pricing objects and a list of detail
 * items. The nested classes that implement Parcelable write their fields to an Android Parcel in a
 * fixed order, and their CREATOR or Parcel constructor reads them back in that same order, so a
 * field added on one side must go in at the same position on the other. Plans also serve as a
 * Comparator that orders by titleId, then by seqNo.
 */
package net.Zenrorex.dto.hall;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Has no logic of its own. planList starts as an empty list, while the two charge-plan fields and
 * mostPriceRangeDispKbn stay null until assigned.
 */
public class ClientPlanListDto {
	/**
	 * The first charge-plan shape lists named charge rows; the second, below, lists a price for
	 * each rank along with a step amount.
	 */
	public HallChargePlanInfo hallChargePlan;
	public HallChargePlanInfo2 hallChargePlan2;
	public List<ClientPlanListPlan> planList = new ArrayList<>();
	public String mostPriceRangeDispKbn;

	/** 割引プラン種別 */
	public static enum HanayomeDiscountPlanShubetsu {
		/**
		 * Each constant pairs a two-digit code with its display label. getValueByCode matches on
		 * the code, so codes must stay unique.
		 */
		KBN_01("01", "挙式のみ"),
		KBN_02("02", "披露宴"),
		KBN_03("03", "食事会"),
		KBN_04("04", "挙式＋食事会"),
		KBN_05("05", "挙式＋披露宴"),
		KBN_06("06", "会費制"),
		KBN_07("07", "1.5次会"),
		KBN_08("08", "フォトウエディング"),
		KBN_09("09", "その他");

		private String code;
		private String value;

		private HanayomeDiscountPlanShubetsu(String code, String value) {
			this.code = code;
			this.value = value;
		}

		/**
		 * Scans values() in declaration order and returns the label of the first constant whose
		 * code equals the argument, so "04" yields KBN_04's label. A null or unknown code matches
		 * nothing and yields the empty string, never null.
		 */
		public static String getValueByCode(String code) {
			for (HanayomeDiscountPlanShubetsu t : HanayomeDiscountPlanShubetsu.values()) {
				if (t.code.equals(code)) {
					return t.value;
				}
			}
			return "";
		}


	}

	/** 割引プラン特徴 */
	public static enum HanayomeDiscountPlanFeature {
		KBN_01("01", "直前割"),
		KBN_02("02", "少人数割"),
		KBN_03("03", "大人数割"),
		KBN_04("04", "平日割"),
		KBN_05("05", "おめでた婚割"),
		KBN_06("06", "期間限定割"),
		KBN_07("07", "日取り限定割"),
		KBN_08("08", "時間帯限定割"),
		KBN_09("09", "早期申込割"),
		KBN_10("10", "式場特別割");

		private String code;
		private String value;

		private HanayomeDiscountPlanFeature(String code, String value) {
			this.code = code;
			this.value = value;
		}

		/**
		 * Same lookup as the plan-kind enum: "10" yields KBN_10's label, and anything unmatched,
		 * including null, yields the empty string.
		 */
		public static String getValueByCode(String code) {
			for (HanayomeDiscountPlanFeature t : HanayomeDiscountPlanFeature.values()) {
				if (t.code.equals(code)) {
					return t.value;
				}
			}
			return "";
		}


	}

	public static class HallChargePlanInfo {
		public String estimateNinzu; // 予想人数
		/**
		 * Starts empty, so callers can iterate without a null check unless the field is
		 * reassigned.
		 */
		public ArrayList<HallChargePlanList> chargeList = new ArrayList<HallChargePlanList>();
	}

	public static class HallChargePlanInfo2 {
		public String estimateNinzu; // 予想人数
		public int rangeStep; // 1ランクあたりの金額
		public String  updateDate; // このデータの更新日
		public ArrayList<HallChargePlanInfo2Rank> hallRange = new ArrayList<HallChargePlanInfo2Rank>(); // ランク
	}

	/**
	 * A plain pair of ints with no Parcelable support, unlike the charge rows.
	 */
	public static class HallChargePlanInfo2Rank {
		public int rank; // ランク
		public int price; // 価格
	}

	/**
	 * One row of a charge table, parcelled as four strings in declaration order.
	 */
	public static class HallChargePlanList implements Parcelable {
		/** 項目名 */
		public String chargeItemNm;
		/** 項目データ */
		public String chargeItemData;
		/** 内訳 */
		public String uchiwake;
		/** 表示区分 */
		public String dispKbn;

		/**
		 * Returns 0 because no field holds a file descriptor.
		 */
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.chargeItemNm);
			dest.writeString(this.chargeItemData);
			dest.writeString(this.uchiwake);
			dest.writeString(this.dispKbn);
		}

		/**
		 * Reads the four strings in the exact order writeToParcel wrote them; any mismatch would
		 * shift every value into the wrong field.
		 */
		public static final Creator<HallChargePlanList> CREATOR = new Creator<HallChargePlanList>() {
			@Override
			public HallChargePlanList createFromParcel(Parcel source) {
				HallChargePlanList dto = new HallChargePlanList();
				dto.chargeItemNm = source.readString();
				dto.chargeItemData = source.readString();
				dto.uchiwake = source.readString();
				dto.dispKbn = source.readString();
				return dto;
			}

			@Override
			public HallChargePlanList[] newArray(int size) {
				return new HallChargePlanList[size];
			}
		};
	}

	/**
	 * Each boolean flag sits next to its matching amount string, and both are carried through the
	 * parcel.
	 */
	public static class ClientPlanListNinzuChargeIttei implements Parcelable {
		/** 金額 */
		public String charge;
		/** 人数 */
		public String ninzu;
		/** 1人増フラグ */
		public boolean ichiZouChargeFlg;
		/** 1人増金額 */
		public String ichiZouCharge;
		/** 1人減フラグ */
		public boolean ichiGenChargeFlg;
		/** 1人減金額 */
		public String ichiGenCharge;
		/** 1人減金額の通常価格 **/
		public String ichiGenChargeRegularPrice;

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.charge);
			dest.writeString(this.ninzu);
			// Each boolean is stored as one byte, 1 for true and 0 for false, and the CREATOR
			// treats any non-zero byte as true.
			dest.writeByte(this.ichiZouChargeFlg ? (byte) 1 : (byte) 0);
			dest.writeString(this.ichiZouCharge);
			dest.writeByte(this.ichiGenChargeFlg ? (byte) 1 : (byte) 0);
			dest.writeString(this.ichiGenCharge);
			dest.writeString(this.ichiGenChargeRegularPrice);
		}

		public static final Creator<ClientPlanListNinzuChargeIttei> CREATOR = new Creator<ClientPlanListNinzuChargeIttei>() {
			@Override
			public ClientPlanListNinzuChargeIttei createFromParcel(Parcel source) {
				ClientPlanListNinzuChargeIttei dto = new ClientPlanListNinzuChargeIttei();
				dto.charge = source.readString();
				dto.ninzu = source.readString();
				dto.ichiZouChargeFlg = (source.readByte() != 0);
				dto.ichiZouCharge = source.readString();
				dto.ichiGenChargeFlg = (source.readByte() != 0);
				dto.ichiGenCharge = source.readString();
				dto.ichiGenChargeRegularPrice = source.readString();
				return dto;
			}

			@Override
			public ClientPlanListNinzuChargeIttei[] newArray(int size) {
				return new ClientPlanListNinzuChargeIttei[size];
			}
		};
	}

	public static class ClientPlanListNinzuChargeHendo implements Parcelable {
		/** 定員金額 */
		public String chargeRegularPrice;
		/** 1人追加金額 */
		public String ichiNinChargeRegularPrice;
		/** 1人あたり金額 */
		public String ichiNin;
		/** 人数・金額 */
		public String charge;

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Writes charge, ichiNin, chargeRegularPrice, ichiNinChargeRegularPrice, which is not
			// the declaration order. The CREATOR reads in this same order, so both sides must
			// change together.
			dest.writeString(this.charge);
			dest.writeString(this.ichiNin);
			dest.writeString(this.chargeRegularPrice);
			dest.writeString(this.ichiNinChargeRegularPrice);
		}

		public static final Creator<ClientPlanListNinzuChargeHendo> CREATOR = new Creator<ClientPlanListNinzuChargeHendo>() {
			@Override
			public ClientPlanListNinzuChargeHendo createFromParcel(Parcel source) {
				ClientPlanListNinzuChargeHendo dto = new ClientPlanListNinzuChargeHendo();
				dto.charge = source.readString();
				dto.ichiNin = source.readString();
				dto.chargeRegularPrice = source.readString();
				dto.ichiNinChargeRegularPrice = source.readString();
				return dto;
			}

			@Override
			public ClientPlanListNinzuChargeHendo[] newArray(int size) {
				return new ClientPlanListNinzuChargeHendo[size];
			}
		};
	}

	public static class ClientPlanListNinzuChargeHendoShinai implements Parcelable {
		/** 人数・金額 */
		public String charge;
		/** 通常価格 */
		public String chargeRegularPrice;

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.charge);
			dest.writeString(this.chargeRegularPrice);
		}

		public static final Creator<ClientPlanListNinzuChargeHendoShinai> CREATOR = new Creator<ClientPlanListNinzuChargeHendoShinai>() {
			@Override
			public ClientPlanListNinzuChargeHendoShinai createFromParcel(Parcel source) {
				ClientPlanListNinzuChargeHendoShinai dto = new ClientPlanListNinzuChargeHendoShinai();
				dto.charge = source.readString();
				dto.chargeRegularPrice = source.readString();
				return dto;
			}

			@Override
			public ClientPlanListNinzuChargeHendoShinai[] newArray(int size) {
				return new ClientPlanListNinzuChargeHendoShinai[size];
			}
		};
	}

	/**
	 * Parcelled as eight strings and two flag bytes. Per the field comments, which of
	 * discountPrice, discountRate or discountFreeComment applies depends on discountShubetsu, but
	 * the parcel always carries all three.
	 */
	static public class ClientPlanListHallPlanTkchList implements Parcelable {
		/** No. */
		public String sortNo;
		/** 式場ディテールコード */
		public String tkchCd;
		/** 式場ディテールコード名称 */
		public String tkchNm;
		/** 有無 */
		public boolean containFlg;
		/** 備考 */
		public String naiyo;
		/** 割引特典フラグ */
		public boolean discountPerkFlg;
		/** ネットお見積もり種別 */
		public String discountShubetsu;
		/** ネットお見積もり種別が「金額」の場合に設定 */
		public String discountPrice;
		/** ネットお見積もり種別が「率」の場合に設定 */
		public String discountRate;
		/** ネットお見積もり種別が「自由入力」の場合に設定 */
		public String discountFreeComment;

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.sortNo);
			dest.writeString(this.tkchCd);
			dest.writeString(this.tkchNm);
			dest.writeByte(this.containFlg ? (byte) 1 : (byte) 0);
			dest.writeString(this.naiyo);
			dest.writeByte(this.discountPerkFlg ? (byte) 1 : (byte) 0);
			dest.writeString(this.discountShubetsu);
			dest.writeString(this.discountPrice);
			dest.writeString(this.discountRate);
			dest.writeString(this.discountFreeComment);
		}

		public static final Creator<ClientPlanListHallPlanTkchList> CREATOR = new Creator<ClientPlanListHallPlanTkchList>() {
			@Override
			public ClientPlanListHallPlanTkchList createFromParcel(Parcel source) {
				ClientPlanListHallPlanTkchList dto = new ClientPlanListHallPlanTkchList();
				dto.sortNo = source.readString();
				dto.tkchCd = source.readString();
				dto.tkchNm = source.readString();
				dto.containFlg = (source.readByte() != 0);
				dto.naiyo = source.readString();
				dto.discountPerkFlg = (source.readByte() != 0);
				dto.discountShubetsu = source.readString();
				dto.discountPrice = source.readString();
				dto.discountRate = source.readString();
				dto.discountFreeComment = source.readString();
				return dto;
			}

			@Override
			public ClientPlanListHallPlanTkchList[] newArray(int size) {
				return new ClientPlanListHallPlanTkchList[size];
			}
		};
	}

	/**
	 * プラン内容クラス
	 *
	 */
	static public class ClientPlanListPlan implements Comparator<ClientPlanListPlan>, Parcelable {
		/**
		 * Secondary sort key, used by compare only when two plans share a titleId.
		 */
		public int seqNo;
		/** カテゴリコード */
		public int titleId;
		/** プランコード */
		public String productCd;
		/** プラン種別 */
		public String planShubetsuKbn;
		/** 割引種別 */
		public String discountPlanShubetsu;
		/** プラン特徴 */
		public String discountPlanFeature;
		/** プラン見出し */
		public String title;
		/** プランタブ表示名称 */
		public String message;
		/** プラン名 */
		public String planNm;
		/** プランキャッチ */
		public String mainCatch;
		/** ネットお見積もり種別 人数・金額区分 */
		public String ninzuChargeKbn;
		/** ネットお見積もり種別が一定の場合に設定 */
		public ClientPlanListNinzuChargeIttei ninzuChargeIttei;
		/** ネットお見積もり種別が変動の場合に設定 */
		public ClientPlanListNinzuChargeHendo ninzuChargeHendo;
		/** ネットお見積もり種別が変動しないの場合に設定 */
		public ClientPlanListNinzuChargeHendoShinai ninzuChargeHendoShinai;
		/** プラン簡単案内 */
		public String explain;
		/** プラン画像URL */
		public String planImageUrl;
		/** 画像のキャプション */
		public String planImageCaption;
		/** プラン特長一覧 */
		public ArrayList<ClientPlanListHallPlanTkchList> hallPlanTkchList = new ArrayList<ClientPlanListHallPlanTkchList>();
		/** 自由入力枠 */
		public String planEtc;
		/** 自由入力枠特典有無フラグ */
		public boolean etcDiscountPerkFlg;
		/** 自由入力枠の特典種別 */
		public String etcDiscountShubetsu;
		/** 自由入力枠の特典内容 */
		public String etcDiscountPrice;
		/** 自由入力枠の特典内容 */
		public String etcDiscountRate;
		/** 自由入力枠の特典内容 */
		public String etcDiscountFreeComment;
		/** 適用期間 */
		public String applyPeriod;
		/** 挙式・披露宴日 */
		public String weddingPeriod;
		/** 適用人数から */
		public String tekiyoNinzuFrom;
		/** 適用人数まで */
		public String tekiyoNinzuTo;
		/** ハナヨメ用備考 */
		public String remarks;
		/** ウエディング特典 */
		public String perk;
		/** 対象（隠し項目） */
		public String clientInfo;
		/** アコーディオンを開いた状態か */
		private boolean isExpand;

		/**
		 * Declared explicitly because adding the Parcel constructor removes the implicit
		 * no-argument one.
		 */
		public ClientPlanListPlan() {
		}

		/**
		 * Orders ascending by titleId, then by seqNo on a tie. For example, lhs titleId 2, seqNo 5
		 * against rhs titleId 2, seqNo 3 gives 5 - 3 = 2, so the seqNo 3 plan sorts first. The
		 * instance's own fields play no part, so any instance can serve as the Comparator.
		 */
		@Override
		public int compare(ClientPlanListPlan lhs, ClientPlanListPlan rhs) {
			int ret = lhs.titleId - rhs.titleId;
			if (ret == 0) {
				return lhs.seqNo - rhs.seqNo;
			}
			return ret;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.seqNo);
			dest.writeInt(this.titleId);
			dest.writeString(this.productCd);
			dest.writeString(this.planShubetsuKbn);
			dest.writeString(this.discountPlanShubetsu);
			dest.writeString(this.discountPlanFeature);
			dest.writeString(this.title);
			dest.writeString(this.message);
			dest.writeString(this.planNm);
			dest.writeString(this.mainCatch);
			dest.writeString(this.ninzuChargeKbn);
			// Nested pricing objects go through writeParcelable, which records the class name
			// before the data, so a null object is written as a marker and read back as null. Per
			// the field comments, each of the three applies to a different estimate kind selected
			// by ninzuChargeKbn.
			dest.writeParcelable(this.ninzuChargeIttei, flags);
			dest.writeParcelable(this.ninzuChargeHendo, flags);
			dest.writeParcelable(this.ninzuChargeHendoShinai, flags);
			dest.writeString(this.explain);
			dest.writeString(this.planImageUrl);
			dest.writeString(this.planImageCaption);
			// writeTypedList stores the element count and then each element. A null list comes
			// back as null from createTypedArrayList and replaces the empty list the field starts
			// with.
			dest.writeTypedList(this.hallPlanTkchList);
			dest.writeString(this.planEtc);
			dest.writeByte(this.etcDiscountPerkFlg ? (byte) 1 : (byte) 0);
			dest.writeString(this.etcDiscountShubetsu);
			dest.writeString(this.etcDiscountPrice);
			dest.writeString(this.etcDiscountRate);
			dest.writeString(this.etcDiscountFreeComment);
			dest.writeString(this.applyPeriod);
			dest.writeString(this.weddingPeriod);
			dest.writeString(this.tekiyoNinzuFrom);
			dest.writeString(this.tekiyoNinzuTo);
			dest.writeString(this.remarks);
			dest.writeString(this.perk);
			dest.writeString(this.clientInfo);
			// The open or closed accordion state is parcelled too, so a restored plan keeps its
			// expanded or collapsed display.
			dest.writeByte(this.isExpand ? (byte) 1 : (byte) 0);
		}

		/**
		 * Reads every field in the order writeToParcel wrote it. The class loaders passed to
		 * readParcelable let the nested pricing classes be found when reading.
		 */
		public ClientPlanListPlan(Parcel in) {
			this.seqNo = in.readInt();
			this.titleId = in.readInt();
			this.productCd = in.readString();
			this.planShubetsuKbn = in.readString();
			this.discountPlanShubetsu = in.readString();
			this.discountPlanFeature = in.readString();
			this.title = in.readString();
			this.message = in.readString();
			this.planNm = in.readString();
			this.mainCatch = in.readString();
			this.ninzuChargeKbn = in.readString();
			this.ninzuChargeIttei = in.readParcelable(ClientPlanListNinzuChargeIttei.class.getClassLoader());
			this.ninzuChargeHendo = in.readParcelable(ClientPlanListNinzuChargeHendo.class.getClassLoader());
			this.ninzuChargeHendoShinai = in.readParcelable(ClientPlanListNinzuChargeHendoShinai.class.getClassLoader());
			this.explain = in.readString();
			this.planImageUrl = in.readString();
			this.planImageCaption = in.readString();
			this.hallPlanTkchList = in.createTypedArrayList(ClientPlanListHallPlanTkchList.CREATOR);
			this.planEtc = in.readString();
			this.etcDiscountPerkFlg = in.readByte() != 0;
			this.etcDiscountShubetsu = in.readString();
			this.etcDiscountPrice = in.readString();
			this.etcDiscountRate = in.readString();
			this.etcDiscountFreeComment = in.readString();
			this.applyPeriod = in.readString();
			this.weddingPeriod = in.readString();
			this.tekiyoNinzuFrom = in.readString();
			this.tekiyoNinzuTo = in.readString();
			this.remarks = in.readString();
			this.perk = in.readString();
			this.clientInfo = in.readString();
			// Read last to match its last position in writeToParcel; reading one value more or
			// fewer anywhere would misalign everything after it.
			this.isExpand = in.readByte() != 0;
		}

		/**
		 * Delegates to the Parcel constructor, so the read order lives in one place beside
		 * writeToParcel.
		 */
		public static final Creator<ClientPlanListPlan> CREATOR = new Creator<ClientPlanListPlan>() {
			@Override
			public ClientPlanListPlan createFromParcel(Parcel source) {
				return new ClientPlanListPlan(source);
			}

			@Override
			public ClientPlanListPlan[] newArray(int size) {
				return new ClientPlanListPlan[size];
			}
		};

	}
}
