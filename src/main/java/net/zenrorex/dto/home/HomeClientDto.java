/*
 * Holds one client card on the home screen, with value equality over its six strings and three
 * flags.
 */
package net.Zenrorex.dto.home;

import app.util3.AppUtils;

import java.util.Objects;

/**
 * ホーム画面のクライアントDTO
 */
public class HomeClientDto {
	/**クライアントコード*/
	public String clientCd;
	/**業種コード*/
	public String gyoshuCd;
	/**クライアント名*/
	public String clientName;
	/**クライアント画像URL*/
	public String clientImageUrl;
	/**クライアントアクセス駅*/
	public String clientAccessStation;
	/**クライアントエリア名*/
	public String clientAreaNm;
	/** クライアント毎、オンフラグ */
	public boolean clientOnFlag;

    /** 直近フェア判定 */
    public boolean isFairAvailable;

	public boolean reportPlusFlg;//卒花フラグ

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Using getClass rather than instanceof means an instance of a subclass is never equal to
		// a plain HomeClientDto.
		if (o == null || getClass() != o.getClass()) return false;

		HomeClientDto that = (HomeClientDto) o;

		// The cheap boolean checks run first, so a mismatch exits before any string comparison.
		return (clientOnFlag == that.clientOnFlag)
				&& (isFairAvailable == that.isFairAvailable)
				&& (reportPlusFlg == that.reportPlusFlg)
				&& (AppUtils.equalsNullSafe(clientCd, that.clientCd))
				&& (AppUtils.equalsNullSafe(gyoshuCd, that.gyoshuCd))
				&& (AppUtils.equalsNullSafe(clientName, that.clientName))
				&& (AppUtils.equalsNullSafe(clientImageUrl, that.clientImageUrl))
				&& (AppUtils.equalsNullSafe(clientAccessStation, that.clientAccessStation))
				&& (AppUtils.equalsNullSafe(clientAreaNm, that.clientAreaNm));
	}

	@Override
	public int hashCode() {
		// Hashes exactly the nine fields that equals compares, so equal objects get equal hashes;
		// any new compared field must be added to both.
		return Objects.hash(clientCd, gyoshuCd, clientName, clientImageUrl, clientAccessStation, clientAreaNm, clientOnFlag, isFairAvailable, reportPlusFlg);
	}
}
