package clienttop

import net.Zenrorex.dto.hall.ClientDto
import net.Zenrorex.dto.hall.tran.ClientAccessTranDto

/**
 * What the hall top screen is asked to do next: show a hall (with its access page's data), open a
 * hall's own top page, show a hall's details, open a web page with the app's vos code, or show the
 * external-browser dialog.
 */
sealed class ClientTopAction

class ShowClientAction(val client: ClientDto, val accessTran: ClientAccessTranDto?) : ClientTopAction()

class OpenClientPageAction(val client: ClientDto) : ClientTopAction()

class ShowClientDetailAction(val client: ClientDto) : ClientTopAction()

class OpenVosAction(val code: String) : ClientTopAction()

object OpenDialogAction : ClientTopAction()
