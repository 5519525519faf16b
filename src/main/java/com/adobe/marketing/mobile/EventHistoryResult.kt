/*
 * Holds a count with optional oldest and newest occurrence values.
 */
package com.adobe.marketing.mobile

data class EventHistoryResult(
    val count: Int,
    val oldestOccurrence: Long? = null,
    val newestOccurrence: Long? = null
)
