/*
 * Reads a client_info XML element into one object that groups the client and hall sections as
 * nullable properties, using the Simple XML framework. Each property is bound to one child element
 * by its own annotation, so readers of the result must null-check each section before using it.
 * The data class provides value equality, copy and toString over all twelve sections.
 */
package net.Zenrorex.dto.ws.faq

import net.Zenrorex.dto.ws.client.AvailableProducts
import net.Zenrorex.dto.ws.client.ClientHeader
import net.Zenrorex.dto.ws.client.ClientUketsukeStatus
import net.Zenrorex.dto.ws.client.HallAccessKengakuYoyaku
import net.Zenrorex.dto.ws.client.HallAccessMain
import net.Zenrorex.dto.ws.client.HallBudget
import net.Zenrorex.dto.ws.client.HallCatchImage
import net.Zenrorex.dto.ws.client.HallChargePlan
import net.Zenrorex.dto.ws.client.HallChargePlan2
import net.Zenrorex.dto.ws.client.HallDetail
import net.Zenrorex.dto.ws.client.HallHeader
import net.Zenrorex.dto.ws.client.NombleList

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "client_info", strict = false)
data class ClientInfo @JvmOverloads constructor(
    @field:Element(name = "client_header", required = false)
    var clientHeader: ClientHeader? = null,

    @field:Element(name = "client_uketsuke_status", required = false)
    var clientUketsukeStatus: ClientUketsukeStatus? = null,
    @field:Element(name = "available_products", required = false)
    var availableProducts: AvailableProducts? = null,
    @field:Element(name = "nomble_list", required = false)
    var nombleList: NombleList? = null,
    @field:Element(name = "hall_header", required = false)
    var hallHeader: HallHeader? = null,
    @field:Element(name = "hall_catch_image", required = false)
    var hallCatchImage: HallCatchImage? = null,
    @field:Element(name = "hall_detail", required = false)
    var hallDetail: HallDetail? = null,
    @field:Element(name = "hall_budget", required = false)
    var hallBudget: HallBudget? = null,
    @field:Element(name = "hall_access_main", required = false)
    var hallAccessMain: HallAccessMain? = null,
    @field:Element(name = "hall_access_kengaku_yoyaku", required = false)
    var hallAccessKengakuYoyaku: HallAccessKengakuYoyaku? = null,
    @field:Element(name = "hall_charge_plan", required = false)
    var hallChargePlan: HallChargePlan? = null,
    @field:Element(name = "hall_charge_plan2", required = false)
    var hallChargePlan2: HallChargePlan2? = null,

    )
