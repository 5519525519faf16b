/*
 * A single function object whose mode chooses the conversion applied to its one argument. The
 * conversions are fixed Boolean or Unit results, splitting a comma-separated string into unquoted
 * items, and reading fields of area, client, fair and resort DTOs. Others test a LoadState, format
 * a map entry or add a suffix to a tour start time. The secondary constructor ignores its handler
 * and always builds mode 5. Each branch casts the argument to the type it expects, so a wrong
 * input throws ClassCastException, and modes not listed return Unit.
 */
package app.callbacks

import app.callback.OneArgCallback
import app.clip.ui.LoadState
import net.Zenrorex.R
import net.Zenrorex.ZexyApplication
import net.Zenrorex.dto.hall.AreaDto
import net.Zenrorex.dto.hall.ClientTkchDto
import net.Zenrorex.dto.hall.FairTkchDto
import net.Zenrorex.dto.hall.ResortSpotDto
import app.dispatch4.ResponseHandler
import app.util2.AppUtils
import java.util.Arrays

class MappingFunction(val mode:Int) : (Any?) -> Any?, OneArgCallback {

    constructor(handler: ResponseHandler) : this(5)

    override fun invoke(p1: Any?): Any? {
        return when(this.mode){
            0->{
                Unit
            }
            2->{
                true
            }
            3->{
                false
            }
            4->{
                true
            }
            5->{
                // Each piece is trimmed, then one leading and one trailing double quote are
                // removed, so the input "a", "b" becomes the list [a, b].
                val str = (p1 as String).split(",")
                str.map {
                    it.trim().removePrefix("\"").removeSuffix("\"")
                }
            }
            6->{
                (p1 as AreaDto).todofukenCd
            }
            7->{
                (p1 as AreaDto).dispOrder
            }
            8->{
                val nm: String = (p1 as ClientTkchDto).clientTkchNm
                nm
            }
            9->{
                val fairTkchNm: String = (p1 as FairTkchDto).fairTkchNm
                val afterWork = ZexyApplication.getInstance().getString(R.string.hall_search_fair_condition_modal_fair_type_after_work)
                // Only the text before the first full-width opening parenthesis is kept, and the
                // fixed phrase in it is replaced by the localized after-work label. A name without
                // that parenthesis is kept whole.
                val fairNm = fairTkchNm.split("（")[0].replace("\u4f1a\u793e\u5e30\u308a\u3067\u3082\u884c\u3051\u308b", afterWork)
                fairNm
            }
            10->{
                val fairTkchNm: String = (p1 as FairTkchDto).fairTkchNm
                fairTkchNm
            }
            11->{
                (p1 as AreaDto).todofukenCd
            }
            12->{
                (p1 as AreaDto).dispOrder
            }
            // The list state of the recommend-hall screen: mode 14 shows the list, 15 the loading
            // view and 16 the error view.
            14->{
                p1 as LoadState == LoadState.SUCCESS
            }
            15->{
                p1 as LoadState == LoadState.LOADING
            }
            16->{
                p1 as LoadState == LoadState.ERROR
            }
            19->{
                val (k, v) = p1 as Map.Entry<String, Any?>
                // Array values are printed element by element, so an entry mapping key to an array
                // of 1 and 2 reads "key : [1, 2]" instead of an array identity string.
                val shown = if (v is Array<*>) Arrays.toString(v) else v
                "$k : $shown"
            }
            21->{
                val resortSpotNm: String = (p1 as ResortSpotDto).resortSpotNm
                resortSpotNm
            }
            27->{
                // A tour start time "09:30" reads "9:30~".
                val tourStartTime = p1 as String
                AppUtils.stripLeadingZeroPrefix(tourStartTime) + "~"
            }
            else->{
                Unit
            }
        }
    }
}
