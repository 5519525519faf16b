package net.Zenrorex.activity.hall

/*
 * SearchRalneZoActivity under the names RalneZoClickListener (another version's area and action
 * buttons of the fair search) reads it by: each one is the member the screen holds, nothing more.
 */

// The chosen han and its areas or resort spots
internal val SearchRalneZoActivity.selectedHan get() = hanDto
internal val SearchRalneZoActivity.selectedAreaList get() = areaDtos
internal val SearchRalneZoActivity.selectedResortSpotList get() = resortSpotDtos

// The pickers' result launchers (each reloads the clip flags)
internal val SearchRalneZoActivity.areaSelectLauncher get() = requestResultLauncher
internal val SearchRalneZoActivity.resortAreaSelectLauncher get() = requestResultLauncher2
internal val SearchRalneZoActivity.areaGuideLauncher get() = requestResultLauncher3

// The action button opens the search condition modal
internal fun SearchRalneZoActivity.onActionButtonClick() = showConditionModal()
