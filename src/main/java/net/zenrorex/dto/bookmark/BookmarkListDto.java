/*
 * Groups product bookmarks under one product code, keeping the group's view, a sub view and a
 * checked flag.
 */
package net.Zenrorex.dto.bookmark;

import android.view.View;

import java.util.List;

import app.entity.ClientEntity;

public class BookmarkListDto extends ClientEntity {
    public String productCd;
    public boolean checked;//操作フラグ
    public List<ProductBookmarkDto> productBookmarkDto;//子グループに属する商品
    public View subView;
    public View view;          //グループ毎の部品
}
