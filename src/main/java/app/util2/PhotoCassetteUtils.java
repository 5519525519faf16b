/*
 * Holds the layout and view-id tables for photo gallery cassettes, plus helpers that size and
 * filter gallery rows. measureCassetteHeights inflates every cassette layout at a given width and
 * returns the measured height for each type name. computeMaxRowHeight looks up the cassettes of
 * each ClientPhotoDto in that map to find the tallest row. The two filters pick the DTOs of one
 * photo category, and one of them moves movie entries to the front.
 */
package app.util2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientPhotoDto;

public abstract class PhotoCassetteUtils {

  /**
   * Index-aligned with CASSETTE_LAYOUT_IDS: the name at i is the map key for the layout at i, so
   * both arrays must keep the same length (11) and order.
   */
  public static final String[] CASSETTE_TYPE_NAMES = {
    "CASSETTE_TYPE_1", "CASSETTE_TYPE_2", "CASSETTE_TYPE_3",
    "CASSETTE_TYPE_4", "CASSETTE_TYPE_5", "CASSETTE_TYPE_6",
    "CASSETTE_TYPE_7", "CASSETTE_TYPE_8", "CASSETTE_TYPE_9",
    "CASSETTE_TYPE_10", "CASSETTE_TYPE_MOVIE"
  };
  public static final int[] CASSETTE_LAYOUT_IDS = {
    R.layout.hall_client_photo_gallery_cassette_type_a,
    R.layout.hall_client_photo_gallery_cassette_type_b,
    R.layout.hall_client_photo_gallery_cassette_type_c,
    R.layout.hall_client_photo_gallery_cassette_type_d,
    R.layout.hall_client_photo_gallery_cassette_type_e,
    R.layout.hall_client_photo_gallery_cassette_type_f,
    R.layout.hall_client_photo_gallery_cassette_type_g,
    R.layout.hall_client_photo_gallery_cassette_type_h,
    R.layout.hall_client_photo_gallery_cassette_type_i,
    R.layout.hall_client_photo_gallery_cassette_type_j,
    R.layout.hall_client_photo_gallery_cassette_type_movie
  };
  public static final int[] CASSETTE_INDEXES = {0, 1, 2, 3, 4, 5};

  /**
   * Each per-type array lists the numbered view ids of one cassette layout in order; frame arrays
   * exist for types 1 to 6 and image arrays for types 1 to 10.
   */
  public static final int[] frameIdsType1 = {R.id.photo_type_1_frame};
  public static final int[] frameIdsType2 = {R.id.photo_type_2_frame_1, R.id.photo_type_2_frame_2};
  public static final int[] frameIdsType3 =
      {R.id.photo_type_3_frame_1, R.id.photo_type_3_frame_2, R.id.photo_type_3_frame_3};
  public static final int[] frameIdsType4 = {
    R.id.photo_type_4_frame_1, R.id.photo_type_4_frame_2, R.id.photo_type_4_frame_3, R.id.photo_type_4_frame_4
  };
  public static final int[] frameIdsType5 =
      {R.id.photo_type_5_frame_1, R.id.photo_type_5_frame_2, R.id.photo_type_5_frame_3};
  public static final int[] frameIdsType6 = {
    R.id.photo_type_6_frame_1, R.id.photo_type_6_frame_2, R.id.photo_type_6_frame_3,
    R.id.photo_type_6_frame_4, R.id.photo_type_6_frame_5
  };

  public static final int[] imageIdsType1 = {R.id.photo_type_1_image};
  public static final int[] imageIdsType2 = {R.id.photo_type_2_image_1, R.id.photo_type_2_image_2};
  public static final int[] imageIdsType3 =
      {R.id.photo_type_3_image_1, R.id.photo_type_3_image_2, R.id.photo_type_3_image_3};
  public static final int[] imageIdsType4 =
      {R.id.photo_type_4_image_1, R.id.photo_type_4_image_2, R.id.photo_type_4_image_3, R.id.photo_type_4_image_4};
  public static final int[] imageIdsType5 = {
    R.id.photo_type_5_image_1, R.id.photo_type_5_image_2, R.id.photo_type_5_image_3
  };
  public static final int[] imageIdsType6 =
      {
        R.id.photo_type_6_image_1, R.id.photo_type_6_image_2, R.id.photo_type_6_image_3,
        R.id.photo_type_6_image_4, R.id.photo_type_6_image_5
      };
  public static final int[] imageIdsType7 = {R.id.photo_type_7_image};
  public static final int[] imageIdsType8 = {
    R.id.photo_type_8_image_1, R.id.photo_type_8_image_2, R.id.photo_type_8_image_3
  };

  public static final int[] imageIdsType9 =
      {
        R.id.photo_type_9_image_1, R.id.photo_type_9_image_2, R.id.photo_type_9_image_3,
        R.id.photo_type_9_image_4
      };

  public static final int[] imageIdsType10 =
      {
        R.id.photo_type_10_image_1, R.id.photo_type_10_image_2, R.id.photo_type_10_image_3,
        R.id.photo_type_10_image_4, R.id.photo_type_10_image_5, R.id.photo_type_10_image_6
      };

  public static HashMap<String, Integer> measureCassetteHeights(final Context context, final int itemWidth) {
    final HashMap<String, Integer> cassetteHeights = new HashMap<String, Integer>();
    for (int i = 0; i < PhotoCassetteUtils.CASSETTE_TYPE_NAMES.length; i++) {
      // Inflating with a null root drops the layout root's layout_* attributes, so only the
      // measure specs below decide its size.
      final View cassette = LayoutInflater.from(context).inflate(PhotoCassetteUtils.CASSETTE_LAYOUT_IDS[i], null, false);
      // Width is forced to itemWidth and height is left unspecified, so each height is what the
      // content needs at that width; with itemWidth 300, every cassette is measured 300 pixels
      // wide.
      cassette.measure(
          View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
      );
      final int h = cassette.getMeasuredHeight();
      cassetteHeights.put(PhotoCassetteUtils.CASSETTE_TYPE_NAMES[i], h);
    }

    return cassetteHeights;
  }

  public static int computeMaxRowHeight(final List<ClientPhotoDto> photos, final int itemSpace, final HashMap<String, Integer> cassetteHeights) {
    int maxRowHeight = 0;
    for (final ClientPhotoDto photo : photos) {
      int rowHeight = 0;
      for (int i = 0; i < photo.photoCasetteList.size(); i++) {
        final String key = photo.photoCasetteList.get(i).cassetteType;
        final Integer h = cassetteHeights.get(key);
        // Unknown types are skipped before the gap is added, so the gap depends only on the index:
        // cassettes of 120, an unknown type and 80 with itemSpace 8 give 120 + 80 + 8 = 208.
        if (h == null)
          continue;
        rowHeight += h;
        if (i > 0) {
          rowHeight += itemSpace;
        }
      }
      // An empty list returns 0, and a photo with no cassettes counts as height 0.
      maxRowHeight = Math.max(maxRowHeight, rowHeight);
    }

    return maxRowHeight;
  }

  public static ArrayList<ClientPhotoDto> filterByCategory(final String category, final List<ClientPhotoDto> src) {
    final ArrayList<ClientPhotoDto> result = new ArrayList<ClientPhotoDto>();

    for (final ClientPhotoDto dto : src) {
      // Source order is kept; category must not be null, while a DTO whose code is null simply
      // fails to match.
      if (category.equals(dto.photoCategoryCd))
        result.add(dto);
    }
    return result;
  }

  public static ArrayList<ClientPhotoDto> filterByCategoryMoviesFirst(final ArrayList<ClientPhotoDto> src, final String category) {
    final ArrayList<ClientPhotoDto> result = new ArrayList<ClientPhotoDto>();
    for (final ClientPhotoDto dto : src) {
      if (category.equals(dto.photoCategoryCd)) {
        if (dto.clientMovie != null) {
          // Each movie is inserted at the front, so movies end up in reverse source order ahead of
          // the rest: P1, M1, P2, M2 becomes M2, M1, P1, P2.
          result.add(0, dto);
        } else {
          result.add(dto);
        }
      }
    }
    return result;
  }
}
