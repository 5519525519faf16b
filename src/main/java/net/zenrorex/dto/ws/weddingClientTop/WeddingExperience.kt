package net.Zenrorex.dto.ws.weddingClientTop

import net.Zenrorex.dto.ws.Error
import net.Zenrorex.dto.ws.client.experience.ExperienceList

/**
 * 希望のウェディング 各種一覧情報  施設の体験会一覧情報 のdto
 *
 * @property apiVersion APIバージョン
 * @property error エラーメッセージ
 * @property resultsAvailable 取得可能件数
 * @property resultsReturned 取得件数
 * @property resultsStart 取得開始位置
 * @property experienceList 一覧情報リスト体験会
 */
data class WeddingExperience(
    val apiVersion: String,
    val error: Error?,
    val resultsAvailable: Int?,
    val resultsReturned: Int?,
    val resultsStart: Int?,
    val experienceList: ExperienceList? // 体験会のdto
)
