package net.Zenrorex.dto.clip;

import app.entity.ArticleLinkEntity;

/**
 * ClipOtameshiArticleDto is DTO class for OtameshiClipArticle
 */
public class ClipOtameshiArticleDto extends ArticleLinkEntity {

    // no property
}
