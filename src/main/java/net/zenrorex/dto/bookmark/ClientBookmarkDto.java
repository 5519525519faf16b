package net.Zenrorex.dto.bookmark;

import app.entity.ClientEntity;

/**
 * ClientBookmarkDto is DTO class for Bookmark（client）
 */
public class ClientBookmarkDto extends ClientEntity {
    // no property
}
