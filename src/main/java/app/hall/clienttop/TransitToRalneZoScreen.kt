package app.hall.clienttop

import net.Zenrorex.dto.hall.ClientDto

/**
 * フェア一覧画面へ遷移するためのレスポンスオブジェクト
 *
 * @property clientDto ホール画面が保持しているデータの集合
 */
data class TransitToRalneZoScreen(val clientDto: ClientDto) : NavigationEvent()
