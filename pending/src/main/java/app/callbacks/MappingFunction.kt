package app.callbacks

import action.SubAction
import android.content.res.Resources
import androidx.datastore.core.CorruptionException
import category.ItemCategory
import com.google.firebase.sessions.FirebaseSessionsComponent
import coroutine.DispatcherElement
import entry.StoreEntry
import java.util.Arrays
import model.IdResolver
import net.Zenrorex.R
import net.Zenrorex.ZexyApplication
import net.Zenrorex.dto.hall.AreaDto
import net.Zenrorex.dto.hall.ClientTkchDto
import net.Zenrorex.dto.hall.FairTkchDto
import net.Zenrorex.dto.hall.ResortSpotDto
import net.Zenrorex.sc.dto.def.hall.HallFeatureDef
import net.Zenrorex.sc.dto.def.hall.HallOptionDef
import net.Zenrorex.sc.dto.def.hall.HallServiceDef
import net.Zenrorex.sc.dto.param.SearchParamDef
import app.dispatch4.ResponseHandler
import sqlite.SqlConnection
import sqlite.SqlStatement
import state.ListDisplayState
import text.StringConcat
import util.TimeTextUtils

/**
 * mode selects a single mapping from the input to a result, and the input must have the type that
 * mode casts it to.
 */
class MappingFunction(val mode:Int) : (Any?) -> Any? {

    /**
     * The handler is not kept, and this constructor always gives mode 5.
     */
    constructor(handler: ResponseHandler) : this(5)

    override fun invoke(p1: Any?): Any? {
        return when(this.mode){
            0->{
                Unit
            }
            1->{
                val entry = p1 as StoreEntry
                IdResolver.resolve(entry.value)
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
                // One leading and one trailing double quote are stripped after trimming, and a
                // comma inside quotes still splits. Example: ` "a", b` gives ["a", "b"].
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
                // Only the text before the first full-width opening parenthesis is kept, or the
                // whole name if there is none, and then one fixed phrase is replaced with the
                // localized after-work label.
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
            13->{
                FirebaseSessionsComponent.MainModule.Companion.c(p1 as CorruptionException)
            }
            14->{
                val stack = p1 as ListDisplayState
                // LIST_AND_LOADING counts as the list being shown here and as loading in mode 15.
                val fin = stack == ListDisplayState.LIST || stack == ListDisplayState.LIST_AND_LOADING
                fin
            }
            15->{
                val stack = p1 as ListDisplayState
                val fin = stack == ListDisplayState.LOADING || stack == ListDisplayState.LIST_AND_LOADING
                fin
            }
            16->{
                val stack = p1 as ListDisplayState
                val fin = stack == ListDisplayState.ERROR
                fin
            }
            17->{
                (p1 as SqlStatement).step()
            }
            18->{
                val statement = p1 as SqlStatement
                // Collected into a set, so repeated values appear once.
                buildSet {
                    while (statement.step()) {
                        add(statement.getLong(0).toInt())
                    }
                }
            }
            19->{
                val (k, v) = p1 as Map.Entry<String, Any?>
                // Arrays are printed by their contents, not their identity. Example: a key k with
                // an array of 1 and 2 gives "k : [1, 2]".
                val shown = if (v is Array<*>) Arrays.toString(v) else v
                "$k : $shown"
            }
            20->{
                val subAction = p1 as SubAction
                subAction.category = ItemCategory.RING
                Unit
            }
            21->{
                val resortSpotNm: String = (p1 as ResortSpotDto).resortSpotNm
                resortSpotNm
            }
            22->{
                HallOptionDef.fromCode(p1 as String)
            }
            23->{
                HallFeatureDef.fromCode(p1 as String)
            }
            24->{
                HallServiceDef.fromCode(p1 as String)
            }
            25->{
                SearchParamDef.fromCode(p1 as String)
            }
            26->{
                // This is a safe cast, so any other input gives null instead of throwing.
                p1 as? DispatcherElement
            }
            27->{
                val tourStartTime = p1 as String
                StringConcat.concat(TimeTextUtils.formatTime(tourStartTime), "~")
            }
            28->{
                val hay = p1 as SqlConnection
                val c = hay.prepare("SELECT DISTINCT work_spec_id FROM SystemIdInfo")

                val xs = ArrayList<String>()

                // The statement is closed even if a step throws, and with no rows the result is an
                // empty list.
                try {
                    while (c.step()) {
                        xs.add(c.getText(0))
                    }
                }finally {
                    c.close()
                }

                xs
            }

            else->{
                val connection = p1 as SqlConnection
                // This removes every WorkProgress row, and the statement is closed even if the
                // step throws.
                val wpDeleteStmt = connection.prepare("DELETE FROM WorkProgress")
                try {
                    wpDeleteStmt.step()
                } finally {
                    wpDeleteStmt.close()
                }
                Unit
            }
        }
    }
}
