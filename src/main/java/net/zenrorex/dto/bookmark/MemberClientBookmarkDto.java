package net.Zenrorex.dto.bookmark;

import app.entity.ClientExtClipEntity;

/**
 * MemberClientBookmarkDto is DTO class for Bookmark（client）
 */
public class MemberClientBookmarkDto extends ClientExtClipEntity {
    // no property
}
