package net.Zenrorex.dto.ws.weddingClientTop

import net.Zenrorex.dto.ws.Error
import net.Zenrorex.dto.ws.client.newarrival.NewArrival

/**
 * 希望のウェディング 各種一覧情報 施設の新着情報 のdto
 *
 * @property apiVersion APIバージョン
 * @property error エラーメッセージ
 * @property resultsAvailable 取得可能件数
 * @property resultsReturned 取得件数
 * @property resultsStart 取得開始位置
 * @property newArrival 新着情報リスト
 */
data class WeddingNewArrival(
    val apiVersion: String,
    val error: Error?,
    val resultsAvailable: Int?,
    val resultsReturned: Int?,
    val resultsStart: Int?,
    val newArrival: NewArrival? // 新着情報リスト
)
