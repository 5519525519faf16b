/*
 * Holds the values for one client entry in a slider. Equality is based on all ten properties,
 * including position, so the same client at two positions gives two unequal items. hashCode mixes
 * the same fields, so equal items always get equal hashes.
 */
package app.ui2

class ClientListSliderViewItem constructor(
	val clientCd: String,
	val gyoshuCd: String,
	val clientName: String,
	val clientImageUrl: String?,
	val clientAccessStation: String?,
	val clientAreaName: String?,
	val clientOnFlag: Boolean,
	val isFairAvailable: Boolean,
	val reportPlusFlag: Boolean,
	val position: Int,
) {
	/**
	 * Checks the fields in declaration order and returns false at the first mismatch. A null
	 * optional string matches only another null.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ClientListSliderViewItem) return false
		if (clientCd != other.clientCd) return false
		if (gyoshuCd != other.gyoshuCd) return false
		if (clientName != other.clientName) return false
		if (clientImageUrl != other.clientImageUrl) return false
		if (clientAccessStation != other.clientAccessStation) return false
		if (clientAreaName != other.clientAreaName) return false
		if (clientOnFlag != other.clientOnFlag) return false
		if (isFairAvailable != other.isFairAvailable) return false
		if (reportPlusFlag != other.reportPlusFlag) return false
		if (position != other.position) return false
		return true
	}

	override fun hashCode(): Int {
		// Starts from clientCd's hash, then for each later field multiplies by 31 and adds that
		// field's hash, with null counting as 0. For example, two fields hashing to 5 and 2 give
		// 31*5+2 = 157. Int overflow wraps silently.
		var result = clientCd.hashCode()
		result = 31 * result + gyoshuCd.hashCode()
		result = 31 * result + clientName.hashCode()
		result = 31 * result + (clientImageUrl?.hashCode() ?: 0)
		result = 31 * result + (clientAccessStation?.hashCode() ?: 0)
		result = 31 * result + (clientAreaName?.hashCode() ?: 0)
		result = 31 * result + clientOnFlag.hashCode()
		result = 31 * result + isFairAvailable.hashCode()
		result = 31 * result + reportPlusFlag.hashCode()
		result = 31 * result + position.hashCode()
		return result
	}

	/**
	 * Null optional fields print as the text null.
	 */
	override fun toString(): String {
		return "ClientListSliderViewItem(" +
		"clientCd=" + clientCd +
		", gyoshuCd=" + gyoshuCd +
		", clientName=" + clientName +
		", clientImageUrl=" + clientImageUrl +
		", clientAccessStation=" + clientAccessStation +
		", clientAreaName=" + clientAreaName +
		", clientOnFlag=" + clientOnFlag +
		", isFairAvailable=" + isFairAvailable +
		", reportPlusFlag=" + reportPlusFlag +
		", position=" + position +
		')'
	}
}
