package filter;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.List;

import app.db2.ZexyDatabaseHelper;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.clip.ClientClipperDto;
import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.dto.hall.ResortSpotDto;
import net.Zenrorex.dto.ws.client.Client;
import net.Zenrorex.dto.ws.client.HallHeader;
import net.Zenrorex.dto.ws.member.clip.ext.clientClip.ExtClientClip;
import net.Zenrorex.dto.ws.member.clip.ext.clientClip.ExtClip;

/**
 * Region and clip helpers: the han list, the areas or resort spots of a han with the selected ones
 * checked, prefecture codes of areas, and the clip records built from a hall or a member's clip.
 */
public final class AreaFilter {
    /** The product type of an esthe salon clip. */
    public static final String PRODUCT_TYPE_ESTHE_SALON = "000000001008";

    private AreaFilter() {
    }

    /** Every han, in display order. */
    public static ArrayList<HanDto> loadHanList(Context context) {
        ArrayList<HanDto> hans = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(ZexyContentProvider.hanUri, null, null, null, "disp_order ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                hans.add(ZexyDatabaseHelper.readHan(cursor));
            }
        }
        return hans;
    }

    /** The areas of a han, those among [selected] checked. */
    public static ArrayList<AreaDto> filterHanAreas(List<? extends AreaDto> areas, List<? extends AreaDto> selected) {
        ArrayList<AreaDto> result = new ArrayList<>();
        for (AreaDto area : areas) {
            area.checked = false;
            if (selected != null) {
                for (AreaDto chosen : selected) {
                    if (chosen.areaCd != null && chosen.areaCd.equals(area.areaCd)) {
                        area.checked = true;
                    }
                }
            }
            result.add(area);
        }
        return result;
    }

    /**
     * The resort spots as area rows (area code and name = spot code and name), those among
     * [selected] checked.
     */
    public static ArrayList<AreaDto> filterResortAreas(Context context, List<? extends ResortSpotDto> spots, List<? extends ResortSpotDto> selected) {
        ArrayList<AreaDto> result = new ArrayList<>();
        for (ResortSpotDto spot : spots) {
            AreaDto row = new AreaDto();
            row.areaCd = spot.resortSpotCd;
            row.areaNm = spot.resortSpotNm;
            if (selected != null) {
                for (ResortSpotDto chosen : selected) {
                    if (chosen.resortSpotCd != null && chosen.resortSpotCd.equals(spot.resortSpotCd)) {
                        row.checked = true;
                    }
                }
            }
            result.add(row);
        }
        return result;
    }

    /** The prefecture codes of the areas, each once, in order. */
    public static List<String> toTodofukenCds(List<? extends AreaDto> areas) {
        ArrayList<String> codes = new ArrayList<>();
        if (areas != null) {
            for (AreaDto area : areas) {
                if (area.todofukenCd != null && !codes.contains(area.todofukenCd)) {
                    codes.add(area.todofukenCd);
                }
            }
        }
        return codes;
    }

    /** The clip record of a loaded hall. */
    public static ClientClipperDto toClipperClient(Client client) {
        ClientClipperDto dto = new ClientClipperDto();
        if (client == null) {
            return dto;
        }
        if (client.clientHeader != null) {
            dto.clientCd = client.clientHeader.clientCd;
            dto.clientNm = client.clientHeader.clientNm;
        }
        HallHeader header = client.hallHeader;
        if (header != null) {
            dto.gyoshuCd = header.gyoshuCd;
            dto.hanCd = header.hanCd;
            dto.todofukenCd = header.todofukenCd;
            dto.clientImageUrl = header.mainImageUrl;
        }
        dto.clientType = toClientType(dto.gyoshuCd);
        return dto;
    }

    /** Halls and resort halls are client type 1, shops type 2. */
    public static String toClientType(String gyoshuCd) {
        return "01".equals(gyoshuCd) || "02".equals(gyoshuCd) ? "1" : "2";
    }

    public static String clientImageUrl(ExtClientClip clip) {
        if (clip.clientInfo != null && clip.clientInfo.hallHeader != null) {
            return clip.clientInfo.hallHeader.mainImageUrl;
        }
        return null;
    }

    /** The name of a clipped product: the fair, item or plan name, else the hall's name. */
    public static String productName(String clientNm, ExtClip clip) {
        if (clip.fair != null && clip.fair.fairNm != null) {
            return clip.fair.fairNm;
        }
        if (clip.shohin != null && clip.shohin.shohinNm != null) {
            return clip.shohin.shohinNm;
        }
        if (clip.ringShohin != null && clip.ringShohin.shohinNm != null) {
            return clip.ringShohin.shohinNm;
        }
        if (clip.esthe != null && clip.esthe.planNm != null) {
            return clip.esthe.planNm;
        }
        return clip.shohinNm != null ? clip.shohinNm : clientNm;
    }

    public static String productImageUrl(ExtClip clip) {
        if (clip.fair != null) {
            return clip.fair.fairImageUrl;
        }
        if (clip.shohin != null) {
            return clip.shohin.shohinImageUrl;
        }
        if (clip.ringShohin != null) {
            return clip.ringShohin.shohinImageUrl1;
        }
        return clip.esthe != null ? clip.esthe.estheImageUrl : null;
    }

    /** The product type kept with a local clip: the last four digits of the type code. */
    public static String toProductType(String productTypeCd) {
        if (productTypeCd == null || productTypeCd.length() < 4) {
            return productTypeCd;
        }
        return productTypeCd.substring(productTypeCd.length() - 4);
    }

    /** A requested image width must be positive. */
    public static void check(int width) {
        if (width <= 0) {
            throw new IllegalArgumentException("width must be positive: " + width);
        }
    }

    /** The value of theme attribute [attr] for a view of class [viewClassName]. */
    public static TypedValue resolveTypedValue(Context context, String viewClassName, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException(viewClassName + " requires theme attribute " + attr);
        }
        return value;
    }
}
