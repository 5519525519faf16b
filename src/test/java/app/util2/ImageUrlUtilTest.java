package app.util2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The catalog image URL asks for the 350 x 350 size whatever size it named. */
public class ImageUrlUtilTest {

    @Test
    public void theSizeAfterTheFileNameBecomes350OrIsAddedAndAnEmptyUrlStaysEmpty() {
        assertEquals("https://img.example/p/abc_350_350.jpg", ImageUrlUtil.rewriteImageUrl("https://img.example/p/abc_100_100.jpg"));
        assertEquals("https://img.example/p_x/abc_350_350.jpg", ImageUrlUtil.rewriteImageUrl("https://img.example/p_x/abc.jpg"));
        assertEquals("", ImageUrlUtil.rewriteImageUrl(null));
    }
}
