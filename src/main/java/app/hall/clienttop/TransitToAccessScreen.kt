/*
 * Navigation event that carries the client and access data for the access screen.
 */
package app.hall.clienttop

import net.Zenrorex.dto.hall.ClientDto
import net.Zenrorex.dto.hall.tran.ClientAccessTranDto

data class TransitToAccessScreen(val clientDto: ClientDto, val clientAccessTranDto: ClientAccessTranDto) : NavigationEvent()
