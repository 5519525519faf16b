/*
 * Persists the money tab figures in the "money_preference" store. These are four top totals, five
 * group totals, gift amounts with headcounts, help and Hojo sums per side, Cho and Bou amounts
 * with counts per side, and itemised costs. load reads every key with 0 as the default and save
 * writes every field back, so a field missing from either list would not round-trip. Totals are
 * stored as plain values, and nothing in this class derives them from the parts.
 */
package net.Zenrorex.preference;

import android.content.SharedPreferences;

import http.RequestBase;
import net.Zenrorex.activity.money.MoneyBaseActivity;

/**
 * 結婚式の準備お金タブPreference
 * @see RequestBase
 */
public final class MoneyPreference extends RequestBase {

  /** Topの合計 */
  public long topAllTotal;
  /** Topのもらえるお金合計 */
  public long topMoraeruTotal;
  /** Topの用意できるお金合計 */
  public long topYouiTotal;
  /** Topのかかるお金合計 */
  public long topKakaruTotal;
  /** 貰える御祝いの友人合計 */
  public long givenFriendTotal;
  /** 貰える御祝いの上司合計 */
  public long givenSuperiorTotal;
  /** 貰える御祝いの親族合計 */
  public long givenRelativeTotal;
  /** 用意するお金(Cho)合計 */
  public long reserveChoTotal;
  /** 用意するお金(Bou)合計 */
  public long reserveBouTotal;
  /** 貰える御祝いの友人金額 */
  public long givenFriendAmt;
  /** 貰える御祝いの友人人数 */
  public int givenFriendNum;
  /** 貰える御祝いの上司金額 */
  public long givenSuperiorAmt;
  /** 貰える御祝いの上司人数 */
  public int givenSuperiorNum;
  /** 貰える御祝いの親族金額 */
  public long givenRelativeAmt;
  /** 貰える御祝いの親族人数 */
  public int givenRelativeNum;
  /** 新郎側の援助 */
  public long givenHelpHe;
  /** 新婦側の援助 */
  public long givenHelpShe;
  /** 新郎側の補助 */
  public long givenHojoHe;
  /** 新婦側の補助 */
  public long givenHojoShe;
  /** 用意するお金(Cho)新郎金額 */
  public long reserveChoAmtHe;
  /** 用意するお金(Cho)新郎人数 */
  public int reserveChoNumHe;
  /** 用意するお金(Cho)新婦金額 */
  public long reserveChoAmtShe;
  /** 用意するお金(Cho)新婦人数 */
  public int reserveChoNumShe;
  /** 用意するお金(Bou)新郎金額 */
  public long reserveBouAmtHe;
  /** 用意するお金(Bou)新郎人数 */
  public int reserveBouNumHe;
  /** 用意するお金(Bou)新婦金額 */
  public long reserveBouAmtShe;
  /** 用意するお金(Bou)新婦人数 */
  public int reserveBouNumShe;
  /** 掛かる婚約指輪金額 */
  public long costEngageRing;
  /** 掛かる結婚指輪金額 */
  public long costWeddingRing;
  /** 掛かる挙式料金額 */
  public long costKyosiki;
  /** 掛かる演出(K)金額 */
  public long costKEnshutu;
  /** 掛かる料理金額 */
  public long costDish;
  /** 掛かるドリンク金額 */
  public long costDrink;
  /** 掛かるウェディングケーキ金額 */
  public long costCake;
  /** 掛かる新婦衣装金額 */
  public long costDressShe;
  /** 掛かる新郎衣装金額 */
  public long costDressHe;
  /** 掛かるエステ金額 */
  public long costEsthetic;
  /** 掛かるブーケ金額 */
  public long costBouquet;
  /** 掛かるビューティー金額 */
  public long costBeauty;
  /** 掛かるネイル金額 */
  public long costNail;
  /** 掛かる当日写真金額 */
  public long costPhotoToday;
  /** 掛かる前撮り写真金額 */
  public long costPhotoBefore;
  /** 掛かるビデオ金額 */
  public long costVideo;
  /** 掛かるPアイテム金額 */
  public long costPItem;
  /** 掛かるMono金額 */
  public long costMonoAmt;
  /** 掛かるMono数 */
  public int costMonoNum;
  /** 掛かるKasi金額 */
  public long costKasiAmt;
  /** 掛かるKasi数 */
  public int costKasiNum;
  /** 掛かるギフト金額 */
  public long costGiftAmt;
  /** 掛かるギフト数 */
  public int costGiftNum;
  /** 掛かる演出(H)金額 */
  public long costHEnshutu;
  /** 掛かる装花金額 */
  public long costFlower;
  /** 掛かるグッズ金額 */
  public long costGoods;
  /** 掛かる2次会費用金額 */
  public long costSecParty;
  /** 掛かるその他費用金額 */
  public long costOthers;
  
  /**
   * コンストラクタ.
   *
   * @param contextTo コンテキスト
   */
  public MoneyPreference(final MoneyBaseActivity contextTo) {
    // Only a MoneyBaseActivity can be passed here, and it becomes the context used by this
    // instance.
    context = contextTo;
    reload();
  }

  @Override
  public final String getPreferenceName() {
    return "money_preference";
  }

  @Override
  public final void load(final SharedPreferences sharedPreferences) {
    // Every field reads as 0 when its key is missing, so an unsaved store loads as all zeros.
    topAllTotal = sharedPreferences.getLong("topAllTotal", 0l);
    topMoraeruTotal = sharedPreferences.getLong("topMoraeruTotal", 0l);
    topYouiTotal = sharedPreferences.getLong("topYouiTotal", 0l);
    // The four top totals are read as stored values, not as sums of the fields below.
    topKakaruTotal = sharedPreferences.getLong("topKakaruTotal", 0l);

    // Group totals use short keys that differ from the field names: givenFTotal, givenOTotal,
    // givenHTotal, reserveCTotal and reserveBTotal. Renaming a field must keep these keys, or
    // saved totals would read as 0.
    givenFriendTotal = sharedPreferences.getLong("givenFTotal", 0l);
    givenSuperiorTotal = sharedPreferences.getLong("givenOTotal", 0l);
    givenRelativeTotal = sharedPreferences.getLong("givenHTotal", 0l);
    reserveChoTotal = sharedPreferences.getLong("reserveCTotal", 0l);
    reserveBouTotal = sharedPreferences.getLong("reserveBTotal", 0l);

    // Each group pairs a long amount with an int count. save must use the same put type for each,
    // because SharedPreferences getInt and getLong throw ClassCastException when the stored value
    // has the other type.
    givenFriendAmt = sharedPreferences.getLong("givenFriendAmt", 0l);
    givenFriendNum = sharedPreferences.getInt("givenFriendNum", 0);
    givenSuperiorAmt = sharedPreferences.getLong("givenSuperiorAmt", 0l);
    givenSuperiorNum = sharedPreferences.getInt("givenSuperiorNum", 0);
    givenRelativeAmt = sharedPreferences.getLong("givenRelativeAmt", 0l);
    givenRelativeNum = sharedPreferences.getInt("givenRelativeNum", 0);

    // Help and Hojo sums are kept per side (He, She) and have no count.
    givenHelpHe = sharedPreferences.getLong("givenHelpHe", 0l);
    givenHelpShe = sharedPreferences.getLong("givenHelpShe", 0l);
    givenHojoHe = sharedPreferences.getLong("givenHojoHe", 0l);
    givenHojoShe = sharedPreferences.getLong("givenHojoShe", 0l);

    // Cho and Bou each have an amount and a count for each side, under keys equal to the field
    // names.
    reserveChoAmtHe = sharedPreferences.getLong("reserveChoAmtHe", 0l);
    reserveChoNumHe = sharedPreferences.getInt("reserveChoNumHe", 0);
    reserveChoAmtShe = sharedPreferences.getLong("reserveChoAmtShe", 0l);
    reserveChoNumShe = sharedPreferences.getInt("reserveChoNumShe", 0);

    reserveBouAmtHe = sharedPreferences.getLong("reserveBouAmtHe", 0l);
    reserveBouNumHe = sharedPreferences.getInt("reserveBouNumHe", 0);
    reserveBouAmtShe = sharedPreferences.getLong("reserveBouAmtShe", 0l);
    reserveBouNumShe = sharedPreferences.getInt("reserveBouNumShe", 0);

    // Itemised costs are longs, and only Mono, Kasi and Gift also carry an int count.
    costEngageRing = sharedPreferences.getLong("costEngageRing", 0l);
    costWeddingRing = sharedPreferences.getLong("costWeddingRing", 0l);
    // K and H variants are separate fields: costKEnshutu here and costHEnshutu further down.
    costKyosiki = sharedPreferences.getLong("costKyosiki", 0l);
    costKEnshutu = sharedPreferences.getLong("costKEnshutu", 0l);
    costDish = sharedPreferences.getLong("costDish", 0l);
    costDrink = sharedPreferences.getLong("costDrink", 0l);
    // 0L here and 0l elsewhere are the same long zero.
    costCake = sharedPreferences.getLong("costCake", 0L);
    costDressShe = sharedPreferences.getLong("costDressShe", 0l);
    costDressHe = sharedPreferences.getLong("costDressHe", 0l);
    costEsthetic = sharedPreferences.getLong("costEsthetic", 0l);
    costBouquet = sharedPreferences.getLong("costBouquet", 0l);
    costBeauty = sharedPreferences.getLong("costBeauty", 0l);
    costNail = sharedPreferences.getLong("costNail", 0l);
    costPhotoToday = sharedPreferences.getLong("costPhotoToday", 0l);
    costPhotoBefore = sharedPreferences.getLong("costPhotoBefore", 0l);
    costVideo = sharedPreferences.getLong("costVideo", 0l);
    costPItem = sharedPreferences.getLong("costPItem", 0l);
    // Mono, Kasi and Gift store amount and count as a pair; this class does not multiply them.
    costMonoAmt = sharedPreferences.getLong("costMonoAmt", 0l);
    costMonoNum = sharedPreferences.getInt("costMonoNum", 0);
    costKasiAmt = sharedPreferences.getLong("costKasiAmt", 0l);
    costKasiNum = sharedPreferences.getInt("costKasiNum", 0);
    costGiftAmt = sharedPreferences.getLong("costGiftAmt", 0l);
    costGiftNum = sharedPreferences.getInt("costGiftNum", 0);
    costHEnshutu = sharedPreferences.getLong("costHEnshutu", 0l);
    costFlower = sharedPreferences.getLong("costFlower", 0l);
    // A new cost item needs a line here and a matching put in save under the same key and type.
    costGoods = sharedPreferences.getLong("costGoods", 0l);
    costSecParty = sharedPreferences.getLong("costSecParty", 0l);
    costOthers = sharedPreferences.getLong("costOthers", 0l);
  }

  @Override
  public final void save(final SharedPreferences.Editor editor) {
    // The keys mirror load exactly. Any field added to load needs a put here with the same key and
    // type.
    editor.putLong("topAllTotal", topAllTotal);
    editor.putLong("topMoraeruTotal", topMoraeruTotal);
    editor.putLong("topYouiTotal", topYouiTotal);
    editor.putLong("topKakaruTotal", topKakaruTotal);

    // The same short keys that load reads.
    editor.putLong("givenFTotal", givenFriendTotal);
    editor.putLong("givenOTotal", givenSuperiorTotal);
    editor.putLong("givenHTotal", givenRelativeTotal);
    editor.putLong("reserveCTotal", reserveChoTotal);
    editor.putLong("reserveBTotal", reserveBouTotal);

    // putInt for counts and putLong for amounts keep the stored types matching the getters in
    // load.
    editor.putLong("givenFriendAmt", givenFriendAmt);
    editor.putInt("givenFriendNum", givenFriendNum);
    editor.putLong("givenSuperiorAmt", givenSuperiorAmt);
    editor.putInt("givenSuperiorNum", givenSuperiorNum);
    editor.putLong("givenRelativeAmt", givenRelativeAmt);
    editor.putInt("givenRelativeNum", givenRelativeNum);

    editor.putLong("givenHelpHe", givenHelpHe);
    editor.putLong("givenHelpShe", givenHelpShe);
    editor.putLong("givenHojoHe", givenHojoHe);
    editor.putLong("givenHojoShe", givenHojoShe);

    // Cho values for He and then She, under keys equal to the field names.
    editor.putLong("reserveChoAmtHe", reserveChoAmtHe);
    editor.putInt("reserveChoNumHe", reserveChoNumHe);
    editor.putLong("reserveChoAmtShe", reserveChoAmtShe);
    editor.putInt("reserveChoNumShe", reserveChoNumShe);

    editor.putLong("reserveBouAmtHe", reserveBouAmtHe);
    editor.putInt("reserveBouNumHe", reserveBouNumHe);
    editor.putLong("reserveBouAmtShe", reserveBouAmtShe);
    editor.putInt("reserveBouNumShe", reserveBouNumShe);

    // Cost keys equal the field names, unlike the short group total keys above.
    editor.putLong("costEngageRing", costEngageRing);
    editor.putLong("costWeddingRing", costWeddingRing);
    editor.putLong("costKyosiki", costKyosiki);
    editor.putLong("costKEnshutu", costKEnshutu);
    editor.putLong("costDish", costDish);
    editor.putLong("costDrink", costDrink);
    editor.putLong("costCake", costCake);
    editor.putLong("costDressShe", costDressShe);
    editor.putLong("costDressHe", costDressHe);
    editor.putLong("costEsthetic", costEsthetic);
    editor.putLong("costBouquet", costBouquet);
    editor.putLong("costBeauty", costBeauty);
    editor.putLong("costNail", costNail);
    editor.putLong("costPhotoToday", costPhotoToday);
    editor.putLong("costPhotoBefore", costPhotoBefore);
    editor.putLong("costVideo", costVideo);
    editor.putLong("costPItem", costPItem);
    // Paired values are written with their own put types: long amounts and int counts.
    editor.putLong("costMonoAmt", costMonoAmt);
    editor.putInt("costMonoNum", costMonoNum);
    editor.putLong("costKasiAmt", costKasiAmt);
    editor.putInt("costKasiNum", costKasiNum);
    editor.putLong("costGiftAmt", costGiftAmt);
    editor.putInt("costGiftNum", costGiftNum);
    editor.putLong("costHEnshutu", costHEnshutu);
    editor.putLong("costFlower", costFlower);
    editor.putLong("costGoods", costGoods);
    editor.putLong("costSecParty", costSecParty);
    // Writes go only to the given editor; this method neither commits nor applies it.
    editor.putLong("costOthers", costOthers);
  }
}
