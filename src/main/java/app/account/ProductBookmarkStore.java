package app.account;

import net.Zenrorex.dto.bookmark.MemberProductBookmarkDto;

/**
 * Where the member's product bookmarks are kept: their DAO, and removal of one bookmark.
 */
public abstract class ProductBookmarkStore {
    public Object dao;

    public abstract void remove(MemberProductBookmarkDto dto);
}
