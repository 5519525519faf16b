/*
 * Holds a list of resort spots as a HallActionBase, with readable toString.
 */
package net.Zenrorex.activity.hall

/**
 * リゾート
 *
 * @property resortSpot リゾートスポット
 */
data class ResortSpotHolder(
    val resortSpot: List<Any>) : HallActionBase() {

    override fun toString(): String = "Resort(resortSpot=" + resortSpot + ")"
}
