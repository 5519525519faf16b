package util

import app.util2.AppUtils

/** The region name of a han code, as page-view tracking sends it. */
fun String?.toRegionSlug(): String? = AppUtils.toRegionSlug(this)
