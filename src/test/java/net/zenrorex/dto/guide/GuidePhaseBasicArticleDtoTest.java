/*
 * Round-trips an article DTO through Java serialization in memory and checks that its title and
 * its ListItemType row kind come back equal.
 */
package net.Zenrorex.dto.guide;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

import app.util2.ListItemType;

/** An article row handed to the article screen as a Serializable extra. */
public class GuidePhaseBasicArticleDtoTest {

    @Test
    public void rowKindSurvivesSerialization() throws Exception {
        GuidePhaseBasicArticleDto article = new GuidePhaseBasicArticleDto();
        article.type = ListItemType.ARTICLE;
        article.articleTitle = "title";

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream before reading flushes it, so the byte array holds the whole object.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(article);
        }
        GuidePhaseBasicArticleDto read = (GuidePhaseBasicArticleDto) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();

        assertEquals("title", read.articleTitle);
        // assertEquals on the enum holds because deserialization resolves enum constants to the
        // same instance.
        assertEquals(ListItemType.ARTICLE, read.type);
    }
}
