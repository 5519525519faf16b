/*
 * Groups the client and hall sections of one wedding client record into eighteen nullable fields.
 * Any section may be missing, so each read needs a null check. No field has a default value, so
 * every argument must be passed, even when it is null.
 */
package net.Zenrorex.dto.ws.weddingClientTop

import net.Zenrorex.dto.ws.client.AvailableProducts
import net.Zenrorex.dto.ws.client.ClientHeader
import net.Zenrorex.dto.ws.client.ClientUketsukeStatus
import net.Zenrorex.dto.ws.client.ConceptMovie
import net.Zenrorex.dto.ws.client.HallAccessKengakuYoyaku
import net.Zenrorex.dto.ws.client.HallAccessList
import net.Zenrorex.dto.ws.client.HallAccessMain
import net.Zenrorex.dto.ws.client.HallBasicReportImage
import net.Zenrorex.dto.ws.client.HallBudget
import net.Zenrorex.dto.ws.client.HallCatchImage
import net.Zenrorex.dto.ws.client.HallChargePlan
import net.Zenrorex.dto.ws.client.HallChargePlan2
import net.Zenrorex.dto.ws.client.HallDetail
import net.Zenrorex.dto.ws.client.HallHeader
import net.Zenrorex.dto.ws.client.HallReportPlusFormatList
import net.Zenrorex.dto.ws.client.HallTopThreePoints
import net.Zenrorex.dto.ws.client.HpLink
import net.Zenrorex.dto.ws.client.NombleList

/**
 * As a data class, its equals, hashCode and toString cover all eighteen sections, and copy can
 * replace one section while keeping the others.
 */
data class WeddingClient(
    val clientHeader: ClientHeader?,
    val hpLink: HpLink?,
    val clientUketsukeStatus: ClientUketsukeStatus?,
    val availableProducts: AvailableProducts?,
    val nombleList: NombleList?,
    val hallHeader: HallHeader?,
    val hallCatchImage: HallCatchImage?,
    val hallDetail: HallDetail?,
    val hallBudget: HallBudget?,
    val hallAccessMain: HallAccessMain?,
    val hallAccessList: HallAccessList?,
    val hallAccessKengakuYoyaku: HallAccessKengakuYoyaku?,
    val hallChargePlan: HallChargePlan?,
    val hallChargePlan2: HallChargePlan2?,
    val hallBasicReportImage: HallBasicReportImage?,
    val conceptMovie: ConceptMovie?,
    val hallTopThreePoints: HallTopThreePoints?,
    val hallReportPlusFormatList:HallReportPlusFormatList?
)
