package net.Zenrorex.dto.ws.weddingClientTop

import net.Zenrorex.dto.ws.Error
import net.Zenrorex.dto.ws.client.photo.Movie
import net.Zenrorex.dto.ws.client.photo.PhotoGalleryList

/**
 * 希望のウェディング 各種一覧情報 施設のフォトギャラリー のdto
 *
 * @property apiVersion APIバージョン
 * @property error エラーメッセージ
 * @property resultsAvailable 取得可能件数
 * @property resultsReturned 取得件数
 * @property resultsStart 取得開始位置
 * @property photoGalleryList フォトギャラリーリスト
 * @property movie フォトギャラリーのムービー
 */
data class WeddingPhotoGallery(
    val apiVersion: String,
    val error: Error?,
    val resultsAvailable: Int?,
    val resultsReturned: Int?,
    val resultsStart: Int?,
    val photoGalleryList: PhotoGalleryList?, // フォトギャラリーリスト
    val movie: Movie?, // フォトギャラリーのムービー
)
