/*
 * A clip list item that holds product and venue history entries, the item kind, and optional
 * banner results with their bitmap.
 */
package net.Zenrorex.dto.clip;

import android.graphics.Bitmap;

import net.Zenrorex.dto.history.HistoryListDto;
import net.Zenrorex.dto.history.ProductHistoryDto;
import net.Zenrorex.dto.ws.IncludeBannerResults;

import app.clip2.ListItemKind;

/**
 * ClipHallDto is DTO class for ClipHall
 */
public class ClipHallDto {

    // 商品DTO
    public ProductHistoryDto productDto;
    // 会場DTO
    public HistoryListDto clientDto;
    // カテゴリ
    public ListItemKind itemType;

    // 拡張属性
    public Bitmap bannerBitmap;
    public IncludeBannerResults bannerResults;
}
