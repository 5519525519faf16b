/*
 * Tests ItemPredicate by kind. Kind 2 decides by each ClipCatalogDto's gyoshuCd, and kind 3
 * decides by whether a ClientPhotoDto has a clientMovie.
 */
package predicate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.Zenrorex.dto.clip.ClipCatalogDto;
import net.Zenrorex.dto.hall.ClientPhotoDto;
import net.Zenrorex.dto.hall.weddingClientTop.ClientMovie;

import org.junit.Test;

/** Kind 2 keeps the clipped wedding-hall catalog items; kind 3 keeps the gallery entries that are movies. */
public class ItemPredicateTest {

    @Test
    public void eachKindKeepsItsOwnItems() {
        ClipCatalogDto hall = new ClipCatalogDto();
        // Kind 2 passes the entry with gyoshuCd "01" and rejects the one with "05".
        hall.gyoshuCd = "01";
        ClipCatalogDto ring = new ClipCatalogDto();
        ring.gyoshuCd = "05";
        assertTrue(new ItemPredicate(2).test(hall));
        assertFalse(new ItemPredicate(2).test(ring));

        ClientPhotoDto photo = new ClientPhotoDto();
        // The photo and the movie differ only in clientMovie, which is set on the movie alone.
        ClientPhotoDto movie = new ClientPhotoDto();
        movie.clientMovie = new ClientMovie("P1", "key", "01", "Ceremony", null, null);
        assertTrue(new ItemPredicate(3).test(movie));
        assertFalse(new ItemPredicate(3).test(photo));
    }
}
