/*
 * Holds a value together with a fixed string resource id for its title.
 */
package net.Zenrorex.dto.hall.weddingClientTop

import androidx.annotation.StringRes
import net.Zenrorex.R

data class AttendeeNinzu private constructor(
    @StringRes val titleResId: Int,
    val value: String
)
{
    constructor(value: String) : this (R.string.kuchikomi_shimidashi_attendeeninzu_title, value)
}
