package app.hall.clienttop

import net.Zenrorex.dto.hall.ClientDto

/**
 * 予約画面へ遷移するためのレスポンスオブジェクト
 *
 * @property clientDto ホール画面が保持しているデータの集合
 */
data class TransitToBookingScreen(val clientDto: ClientDto) : NavigationEvent()
