/*
 * Holds one fair's display values: date, weekday, time, name, optional image URL and product code.
 * Equality checks all six fields, so items differing only in productCd are unequal.
 */
package app.ui2

class Item constructor(
	val date: String,
	val dayOfWeek: String,
	val time: String,
	val name: String,
	val fairImageUrl: String?,
	val productCd: String,
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Item) return false
		if (date != other.date) return false
		if (dayOfWeek != other.dayOfWeek) return false
		if (time != other.time) return false
		if (name != other.name) return false
		if (fairImageUrl != other.fairImageUrl) return false
		if (productCd != other.productCd) return false
		return true
	}

	/**
	 * Multiplies by 31 before adding each next field's hash, with a null fairImageUrl counting as
	 * 0, matching the fields equals compares.
	 */
	override fun hashCode(): Int {
		var result = date.hashCode()
		result = 31 * result + dayOfWeek.hashCode()
		result = 31 * result + time.hashCode()
		result = 31 * result + name.hashCode()
		result = 31 * result + (fairImageUrl?.hashCode() ?: 0)
		result = 31 * result + productCd.hashCode()
		return result
	}

	override fun toString(): String {
		return "Item(" +
		"date=" + date +
		", dayOfWeek=" + dayOfWeek +
		", time=" + time +
		", name=" + name +
		", fairImageUrl=" + fairImageUrl +
		", productCd=" + productCd +
		')'
	}
}
