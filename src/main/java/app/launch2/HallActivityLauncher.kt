/*
 * Builds the Intent for one of two hall screens, chosen by mode: the fair detail screen (mode 0,
 * from the ClientFairDetailActivity constructor) or the client search list (mode 1, from the
 * HanDto constructor). The nullable fields are shared slots whose type depends on mode: Strings
 * for fair detail; lists, a DynamicProductLinkDto and an Int tab for the search list. createIntent
 * casts each slot back to its type, and wrapIntent picks a launcher for the result by the same
 * mode.
 */
package app.launch2

import android.content.Intent
import android.os.Parcelable
import androidx.activity.ComponentActivity
import app.launch.ActivityLauncher
import java.io.Serializable
import net.Zenrorex.activity.hall.ClientFairDetailActivity
import net.Zenrorex.activity.hall.ContentSelectFairDetailActivity
import net.Zenrorex.activity.hall.SearchClientListActivity
import net.Zenrorex.dto.hall.AreaDto
import net.Zenrorex.dto.hall.ClientDto
import net.Zenrorex.dto.hall.ClientTkchDto
import net.Zenrorex.dto.hall.ContentSelectFairDetailDto
import net.Zenrorex.dto.hall.DynamicProductLinkDto
import net.Zenrorex.dto.hall.HanDto
import net.Zenrorex.dto.hall.ResortSpotDto

class HallActivityLauncher : LaunchRequest {
    /**
     * Set only by the constructors: 0 sends createIntent and wrapIntent down the fair detail
     * branch, and any other value takes the search list branch.
     */
    val mode: Int
    /**
     * Holds a ContentSelectFairDetailDto in mode 0 and a HanDto otherwise.
     */
    val payload: Parcelable
    var gyoshuCd: String? = null
    /**
     * These slots must hold Strings in mode 0 and ArrayLists in the search list, or the casts in
     * createIntent throw ClassCastException.
     */
    var clientCd: Serializable? = null // resort spots: ArrayList<ResortSpotDto>
    var clientName: Serializable? = null // area: ArrayList<AreaDto>
    var hanCd: Serializable? = null // tkch: ArrayList<ClientTkchDto>?
    var productCd: Any? = null // or DynamicProductLinkDto
    var melrozaTags: Serializable? = null // or melroza tag codes: ArrayList
    /**
     * In the search list this must be an Int, because createIntent casts it with as Int.
     */
    var hallPictureUrl: Any? = null // or selected tab: Int

    constructor(// SearchClientListActivity
        srcActivity: ComponentActivity,
        hanDto: HanDto,
    ) : super(srcActivity) {
        // The other fields stay null until the chaining setters fill them, and null ones are left
        // out of the intent.
        this.mode = 1
        this.payload = hanDto
    }

    constructor(
        // ClientFairDetailActivity
        activity: ClientFairDetailActivity,
        contentSelectFairDetail: ContentSelectFairDetailDto,
        gyoshuCD: String,
        clientCD: String,
        clientName: String,
        hanCD: String,
        productCD: String,
        melrozaTags: String?,
        hallPictureUrl: String,
    ) : super(activity) {
        // Every slot gets a String here, melrozaTags possibly null, matching the String casts in
        // the fair detail branch.
        this.mode = 0
        this.payload = contentSelectFairDetail

        this.gyoshuCd = gyoshuCD
        this.clientCd = clientCD
        this.clientName = clientName
        this.hanCd = hanCD
        this.productCd = productCD
        this.melrozaTags = melrozaTags
        this.hallPictureUrl = hallPictureUrl
    }

    /**
     * Only the search list branch reads productCd as this DTO; in mode 0 the String cast would
     * throw.
     */
    fun setDynamicProductLink(dynamicProductLinkDto: DynamicProductLinkDto) {
        this.productCd = dynamicProductLinkDto
    }

    /** The areas searched in (search list mode). */
    var areaDtoList: ArrayList<*>?
        get() = clientName as ArrayList<*>?
        set(value) {
            // Writes the same slot as setClientName, so whichever of them runs last wins.
            clientName = value
        }

    // Builder forms of the search list mode's fields, for callers that chain them.

    /** The areas searched in (ArrayList of AreaDto). */
    fun setClientName(areas: ArrayList<*>?): HallActivityLauncher = apply { clientName = areas }

    /** The resort spots searched in. */
    fun setClientCd(resortSpots: List<*>): HallActivityLauncher = apply { clientCd = ArrayList(resortSpots) }

    /** The hall conditions (ArrayList of ClientTkchDto). */
    fun setHanCd(tkchList: ArrayList<*>?): HallActivityLauncher = apply { hanCd = tkchList }

    /** The inflow parameter, sent as "inrleadParam". */
    @JvmName("withGyoshuCd")
    fun setGyoshuCd(inrlead: String): HallActivityLauncher = apply { gyoshuCd = inrlead }

    /** The melroza tag codes to filter by. */
    fun setMelrozaTags(tagCodes: ArrayList<String>): HallActivityLauncher = apply { melrozaTags = tagCodes }

    /**
     * Reads the fields at call time, so setters must run before this; the intent targets the
     * application of target, which the cast assumes is a ComponentActivity.
     */
    override fun createIntent(): Intent {
        val intent: Intent = when (this.mode) {
            0 -> {
                val fairDetailIntent = Intent(
                    (this.target as ComponentActivity).application,
                    ContentSelectFairDetailActivity::class.java
                )
                // In this branch every extra is put, even when its value is null.
                fairDetailIntent.putExtra(
                    "keyContentSelectFairDetail",
                    this.payload as ContentSelectFairDetailDto?
                )
                // Packs the four client slots into one ClientDto sent under "keyClient" instead of
                // as separate extras.
                val clientDto = ClientDto()
                clientDto.gyoshuCd = this.gyoshuCd
                clientDto.clientCd = this.clientCd as String?
                clientDto.clientName = this.clientName as String?
                clientDto.hanCd = this.hanCd as String?
                fairDetailIntent.putExtra("keyClient", clientDto)
                fairDetailIntent.putExtra("keyProductCD", this.productCd as String?)
                // Here melrozaTags goes under "keyProp26"; the search list branch uses
                // "keyMelrozaTagCdList".
                fairDetailIntent.putExtra("keyProp26", this.melrozaTags as String?)
                fairDetailIntent.putExtra("keyHallPictureUrl", this.hallPictureUrl as String?)
                fairDetailIntent
            }

            else -> {
                val searchIntent = Intent(
                    (this.target as ComponentActivity).application,
                    SearchClientListActivity::class.java
                )
                // Most keys in this branch are canonical class names, for example
                // "net.Zenrorex.dto.hall.HanDto" for the payload.
                searchIntent.putExtra(
                    HanDto::class.java.canonicalName,
                    payload as HanDto?
                )
                if (!gyoshuCd.isNullOrEmpty()) {
                    searchIntent.putExtra("inrleadParam", gyoshuCd)
                }
                // Each list extra is skipped when null or empty; the null check runs first, so the
                // ArrayList cast only sees a set value.
                if (clientCd != null && (clientCd as ArrayList<*>).isNotEmpty()) {
                    searchIntent.putExtra(
                        ResortSpotDto::class.java.canonicalName,
                        clientCd as ArrayList<*>?
                    )
                }
                if (clientName != null && (clientName as ArrayList<*>).isNotEmpty()) {
                    searchIntent.putExtra(AreaDto::class.java.canonicalName, clientName as ArrayList<*>?)
                }
                if (hanCd != null && (hanCd as ArrayList<*>).isNotEmpty()) {
                    searchIntent.putExtra(
                        ClientTkchDto::class.java.canonicalName,
                        hanCd as ArrayList<*>?
                    )
                }
                // Unlike the lists, this is put whenever it is non-null.
                if (productCd != null) {
                    searchIntent.putExtra(
                        DynamicProductLinkDto::class.java.canonicalName,
                        productCd as DynamicProductLinkDto?
                    )
                }
                // Passes a copy, so later changes to the melrozaTags list do not change what the
                // intent carries.
                if (melrozaTags != null && (melrozaTags as ArrayList<*>).isNotEmpty()) {
                    searchIntent.putExtra(
                        "keyMelrozaTagCdList",
                        ArrayList(
                            (melrozaTags as ArrayList<*>)
                        )
                    )
                }
                // Sent only when set; a tab of 0 still counts as set and is sent.
                if (hallPictureUrl != null) {
                    searchIntent.putExtra(
                        "BASE_SELECTED_TAB",
                        hallPictureUrl as Int
                    )
                }
                searchIntent
            }
        }
        return intent
    }

    /**
     * SimpleIntentLauncher for the fair detail screen, DefaultIntentLauncher for the search list.
     */
    override fun wrapIntent(intent: Intent): ActivityLauncher {
        return when (this.mode) {
            0 -> SimpleIntentLauncher(intent, this.target as ComponentActivity)
            else -> DefaultIntentLauncher(intent, this.target as ComponentActivity)
        }
    }
}
