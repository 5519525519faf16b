package net.Zenrorex.dto.clip;

import app.entity.ArticleClipEntity;

/**
 * ClipLoginArticleDto is DTO class for LoginClipArticle
 */
public class ClipLoginArticleDto extends ArticleClipEntity {

    // no property
}
