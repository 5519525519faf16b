/*
 * Builds analytics link parameters for a change of a code and a type, comparing each previous
 * value with its new one. At construction, init fills the inherited events and prop25 fields from
 * two private builders. Each builder produces a comma-joined list that depends on which of the two
 * values changed. A type change also adds one event chosen by the new type. When neither value
 * changed, both fields become empty strings.
 */
package app.fentatia

import app.param.base.CommonParamHolder

data class SCChangeFentaTia(
    private val fentaTiaCDPrev: String,
    private val fentaTiaTypePrev: String,
    private val fentaTiaCD: String,
    private val fentaTiaType: String,
) : CommonParamHolder.LinkParams(ID, NAME) {
    /**
     * Runs after the primary-constructor properties are set, so both builders see all four values;
     * the two fields are computed once, when the object is built.
     */
    init {
        events = getEventsValue()
        prop25 = getProp25Value()
    }

    private fun getEventsValue(): String {
        val eventlist = ArrayList<String>()
        // クラスタ変更イベント
        if (fentaTiaCD != fentaTiaCDPrev) {
            eventlist.add(EVENT_56)
        }
        // Example: a type change from "Act" to "Enq" with the same code gives "event57,event60"; a
        // new type outside the three listed strings adds only event57.
        if (fentaTiaType != fentaTiaTypePrev) {
            eventlist.add(EVENT_57)
            // 選択されたクラスタの種類に応じてイベントを追加
            when (fentaTiaType) {
                "Act" -> eventlist.add(EVENT_59)
                "Enq" -> eventlist.add(EVENT_60)
                "CS" -> eventlist.add(EVENT_61)
            }
        }
        // The code event always comes before the type events, so changing both, to type "CS",
        // gives "event56,event57,event61".
        return eventlist.joinToString(",")
    }

    private fun getProp25Value(): String {
        val prop25list = ArrayList<String>()
        // Unlike events, the type entry comes before the code entry, and it records the previous
        // values, not the new ones: a type change from "Act" plus a code change from "X" gives
        // "PrevClstKnd_Act,PrevClst_X".
        if (fentaTiaType != fentaTiaTypePrev) {
            prop25list.add(
                PREV_CUSTOMER_CLUSTER_TYPE_PREFIX + fentaTiaTypePrev
            )
        }
        if (fentaTiaCD != fentaTiaCDPrev) {
            prop25list.add(
                PREV_CUSTOMER_CLUSTER_CODE_PREFIX + fentaTiaCDPrev
            )
        }
        return prop25list.joinToString(",")
    }

    override fun toString(): String {
        return ("SCChangeFentaTia("
                + "fentaTiaCDPrev=" + fentaTiaCDPrev
                + ", fentaTiaTypePrev=" + fentaTiaTypePrev
                + ", fentaTiaCD=" + fentaTiaCD
                + ", fentaTiaType=" + fentaTiaType
                + ")")
    }

    companion object {
        private const val ID = 47003
        private const val NAME = "クラスタ更新"
        private const val EVENT_56 = "event56"
        private const val EVENT_57 = "event57"
        private const val EVENT_59 = "event59"
        private const val EVENT_60 = "event60"
        private const val EVENT_61 = "event61"
        private const val PREV_CUSTOMER_CLUSTER_TYPE_PREFIX = "PrevClstKnd_"
        private const val PREV_CUSTOMER_CLUSTER_CODE_PREFIX = "PrevClst_"
    }
}
