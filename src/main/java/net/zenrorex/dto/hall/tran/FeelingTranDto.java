/*
 * Holds a list of feeling words that is created on the first add and passed between screens as a
 * Parcelable.
 */
package net.Zenrorex.dto.hall.tran;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * お気持ちテイストからの遷移パラメータ
 */
public class FeelingTranDto implements Parcelable {
	//お気持ちワードリスト
	private List<String> feelingWordList;

	public FeelingTranDto() {
	}

	/**
	 * Rebuilds the list from a Parcel; a null list written by writeToParcel comes back as null,
	 * which the null checks below tolerate.
	 */
	public FeelingTranDto(Parcel in) {
		this.feelingWordList = in.createStringArrayList();
	}

	// 遷移データ
	public static final Creator<FeelingTranDto> CREATOR = new Creator<FeelingTranDto>() {
		public FeelingTranDto createFromParcel(Parcel in) {
			return new FeelingTranDto(in);
		}

		public FeelingTranDto[] newArray(int size) {
			return new FeelingTranDto[size];
		}
	};

	/**
	 * Parcel変換用に必須
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Parcel変換用に必須
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringList(this.feelingWordList);
	}

	/**
	 * When nothing was added, a new empty list is returned but not stored, so adding to it leaves
	 * this object unchanged; use addFeelingWord instead.
	 */
	public List getFeelingWordList() {
		// 未設定の場合は空のリストを返す
		if(feelingWordList == null) {
			return new ArrayList<>();
		}

		return feelingWordList;
	}

	/**
	 * feelingWordListが空かどうか
	 *
	 * @return true=空, false=値あり
	 */
	public boolean isFeelingWordListEmpty() {
		return feelingWordList == null || feelingWordList.isEmpty();
	}

	/**
	 * 値追加処理
	 *
	 * @param word
	 */
	public void addFeelingWord(String word) {
		// feelingWordList未生成の場合、生成
		if(feelingWordList == null) {
			feelingWordList = new ArrayList<>();
		}
		// 値追加
		feelingWordList.add(word);
	}

	/**
	 * 値追加処理
	 *
	 * @param words
	 */
	public void addFeelingWords(List words) {
		// feelingWordList未生成の場合、生成
		if(feelingWordList == null) {
			// A null argument makes addAll throw NullPointerException, after the empty list has
			// already been created.
			feelingWordList = new ArrayList<>();
		}
		// 値追加
		feelingWordList.addAll(words);
	}
}
