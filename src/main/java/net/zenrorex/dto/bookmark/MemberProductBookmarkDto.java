package net.Zenrorex.dto.bookmark;

import app.entity.ProductExtClipEntity;

/**
 * MemberProductBookmarkDto is DTO class for Bookmark（product）
 */
public class MemberProductBookmarkDto extends ProductExtClipEntity {
    // no property
}
