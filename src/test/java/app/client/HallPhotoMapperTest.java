/*
 * Exercises HallPhotoMapper's two conversions into ClientPhotoDto. toGalleryDto titles a category
 * 03 gallery by its sub-category name. Through the shared items map, later calls for the same
 * sub-category renumber earlier titles: a single gallery keeps the bare name, and a second one
 * turns the titles into name1 and name2. toMovieDto places a movie under the category and
 * sub-category of its scene code, with a title that starts with ムービー：.
 */
package app.client;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.Zenrorex.dto.hall.ClientPhotoDto;
import net.Zenrorex.dto.ws.client.photo.Etc;
import net.Zenrorex.dto.ws.client.photo.Movie;
import net.Zenrorex.dto.ws.client.photo.PhotoCassetteList;
import net.Zenrorex.dto.ws.client.photo.PhotoGallery;

/** How the photo tabs of a hall name its galleries and place its movies. */
@RunWith(RobolectricTestRunner.class)
public class HallPhotoMapperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Makes an empty gallery of photo category 03 with the given sub-category code and name. The
     * cassette list is an empty list, not null.
     */
    private static PhotoGallery otherGallery(String subCategoryCd, String subCategoryNm) {
        PhotoGallery gallery = new PhotoGallery();
        gallery.photoCategoryCd = "03";
        gallery.etc = new Etc();
        gallery.etc.photoSubCategoryCd = subCategoryCd;
        gallery.etc.photoSubCategoryNm = subCategoryNm;
        gallery.photoCassetteList = new PhotoCassetteList();
        gallery.photoCassetteList.photoCassette = new ArrayList<>();
        return gallery;
    }

    @Test
    public void galleriesOfOneOtherSubCategoryAreNumberedOnceASecondArrives() {
        // All four calls share one map. It links the galleries of a sub-category, which is how a
        // dto already returned can have its title changed later.
        HashMap<String, ClientPhotoItem> items = new HashMap<>();
        ClientPhotoDto first = HallPhotoMapper.toGalleryDto(context, otherGallery("02", "料理"), items);
        assertEquals("料理", first.title);

        // The second gallery of sub-category 02 renames the first one in place, so first.title
        // goes from 料理 to 料理1.
        ClientPhotoDto second = HallPhotoMapper.toGalleryDto(context, otherGallery("02", "料理"), items);
        assertEquals("料理1", first.title);
        assertEquals("料理2", second.title);

        // A third gallery only adds 料理3, and the first keeps 料理1.
        ClientPhotoDto third = HallPhotoMapper.toGalleryDto(context, otherGallery("02", "料理"), items);
        assertEquals("料理1", first.title);
        assertEquals("料理3", third.title);

        // Sub-category 09 has no earlier gallery in the map, so its title stays unnumbered.
        ClientPhotoDto other = HallPhotoMapper.toGalleryDto(context, otherGallery("09", "付帯設備"), items);
        assertEquals("付帯設備", other.title);
    }

    @Test
    public void aMovieGoesToTheCategoryOfItsScene() {
        Movie dish = new Movie();
        // Scene code 004 lands in category 03, sub-category 02. Its name 料理 follows the prefix,
        // and one movie gives a cassette list of one entry.
        dish.movieSceneCd = "004";
        ClientPhotoDto dto = HallPhotoMapper.toMovieDto(context, dish);
        assertEquals("03", dto.photoCategoryCd);
        assertEquals("02", dto.photoSubCategoryCd);
        assertEquals("ムービー：料理", dto.titlePhoto);
        assertEquals(1, dto.photoCasetteList.size());

        Movie unknown = new Movie();
        // A scene code with no known category leaves the category empty and the title as the bare
        // prefix.
        unknown.movieSceneCd = "999";
        ClientPhotoDto unknownDto = HallPhotoMapper.toMovieDto(context, unknown);
        assertEquals("", unknownDto.photoCategoryCd);
        assertEquals("ムービー：", unknownDto.titlePhoto);
    }
}
