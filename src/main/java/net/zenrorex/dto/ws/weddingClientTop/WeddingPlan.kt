package net.Zenrorex.dto.ws.weddingClientTop

import net.Zenrorex.dto.ws.Error
import net.Zenrorex.dto.ws.client.plan.PlanList

/**
 * 希望のウェディング 各種一覧情報 施設のプラン のdto
 *
 * @property apiVersion APIバージョン
 * @property error エラーメッセージ
 * @property resultsAvailable 取得可能件数
 * @property resultsReturned 取得件数
 * @property resultsStart 取得開始位置
 * @property planList プラン
 */
data class WeddingPlan(
    private var apiVersion: String,
    private var error: Error?,
    private var resultsAvailable: Int?,
    private var resultsReturned: Int?,
    private var resultsStart: Int?,
    var planList: PlanList? // プラン
)
