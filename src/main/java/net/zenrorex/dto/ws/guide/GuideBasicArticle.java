/*
 * A plain holder for an article's catch copy, image, thumbnail, title and error, with no mapping
 * annotations.
 */
package net.Zenrorex.dto.ws.guide;

@SuppressWarnings("unused")
public class GuideBasicArticle {

    public String articleCatchCopy;

    public String articleImage;

    public String articleThumbnailImage;

    public String articleTitle;

    public net.Zenrorex.dto.ws.Error error;
}
