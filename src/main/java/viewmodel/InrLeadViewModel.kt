/*
 * Reads the "inrlead" value from saved state once, at creation. Later writes to inrLead are not
 * saved back to the handle.
 */
package viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import app.zalnotia.CacheSpec

class InrLeadViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
	@JvmField
	var inrLead: String? = savedStateHandle["inrlead"]

	companion object {
		@JvmField
		val DEFAULT_SPEC = CacheSpec(2)
	}
}
