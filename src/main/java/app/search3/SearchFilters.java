/*
 * Turns the query parameters of a search URI into lists of matching master records. Each filter
 * opens a ZexyDatabaseHelper, loads the candidate tkch or resort-spot rows, and keeps those whose
 * code equals a value of the named parameter. filterTkchCategory01 and filterTkchCategory02
 * collect candidates per parameter group and append the matches in a fixed parameter order.
 * codeMap, filled once in the static block, translates codes for mapCodes, while findMatchingTkch
 * and intersectTkchCodes check codes against a list the caller has already loaded.
 */
package app.search3;

import android.content.Context;
import android.net.Uri;

import app.common.MiscUtils;
import app.db2.ZexyDatabaseHelper;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.Zenrorex.dto.hall.ClientTkchDto;
import net.Zenrorex.dto.hall.ResortSpotDto;
import net.Zenrorex.preference.EncryptionHallPreference;

public abstract class SearchFilters {

    /**
     * Filled by the static block at class load; mapCodes reads it.
     */
    public static final LinkedHashMap<String, String> codeMap = new LinkedHashMap<String, String>();

    /* clientTkchs のうち、コードが w のいずれかと一致するものを results に追加する */
    public static void addMatchingTkch(ArrayList<ClientTkchDto> results,
            ArrayList<ClientTkchDto> clientTkchs, List<String> w) {

        // Candidates form the outer loop, so results keep the candidate order. A code repeated in
        // w adds the same dto once per repeat.
        for (ClientTkchDto dto : clientTkchs) {
            for (String s : w) {
                if (MiscUtils.equalsNullable(dto.clientTkchCd, s)) {
                    results.add(dto);
                }
            }
        }
    }

    /**
     * The output has one entry per input code, in input order, and a code missing from codeMap
     * becomes null. Example: ["001", "999"] gives ["141", null].
     */
    public static ArrayList<String> mapCodes(List<String> codes) {
        ArrayList<String> results = new ArrayList<String>();
        for (String code : codes) {
            
            results.add(codeMap.get(code));
        }
        return results;
    }

    /**
     * Loads every resort spot, then for each resortSpot parameter value appends the spots with
     * that code. Results therefore follow parameter order, and a repeated value repeats its spot.
     * With no such parameter the list is empty.
     */
    public static ArrayList<ResortSpotDto> getResortSpotsByUri(Context context, Uri uri) {
        List<String> resortSpot = uri.getQueryParameters("resortSpot");

        ArrayList<ResortSpotDto> resultOfResortSpot = new ArrayList<ResortSpotDto>();
        ZexyDatabaseHelper zdh = new ZexyDatabaseHelper(context, 21);
        ArrayList<ResortSpotDto> resortSpots = zdh.listResortSpots();
        for (String rs : resortSpot) {
            for (ResortSpotDto dto : resortSpots) {
                if (rs.equals(dto.resortSpotCd)) {
                    resultOfResortSpot.add(dto);
                }
            }
        }
        return resultOfResortSpot;
    }

    /**
     * The in parameter is checked against the rows of every area code that AppUtils.getAreaCodes
     * returns for the stored userOrHanCode. Each of st, ht, bg and tkch is checked against one
     * category list from a mapCode helper. Matches are appended grouped by parameter, in the order
     * st, in, ht, bg, tkch.
     */
    public static ArrayList<ClientTkchDto> filterTkchCategory01(Context context, Uri uri) {
        ArrayList<ClientTkchDto> rsClientTkch = new ArrayList<ClientTkchDto>();
        ZexyDatabaseHelper zdh = new ZexyDatabaseHelper(context, 4);
        String[] areas = AppUtils.getAreaCodes("01", new EncryptionHallPreference(context, 1)
                .userOrHanCode);

        // A null area array leaves the in candidate list empty, so in values then match nothing.
        if (areas != null) {
            for (int i = 0; i < areas.length; i++) {
                rsClientTkch.addAll(zdh.listClientTkchByCategories(areas[i]));
            }
        }
        ArrayList<ClientTkchDto> stClientTkch = zdh
                .listClientTkchByCategories(AppUtils.mapCodeY("01"));
        ArrayList<ClientTkchDto> itClientTkch = zdh
                .listClientTkchByCategories(AppUtils.mapCodeI("01"));
        ArrayList<ClientTkchDto> btClientTkch = zdh
                .listClientTkchByCategories(AppUtils.mapCodeT("01"));
        ArrayList<ClientTkchDto> tkClientTkch = zdh
                .listClientTkchByCategories(AppUtils.mapCodeM("01"));
        ArrayList<ClientTkchDto> results = new ArrayList<ClientTkchDto>();

        addMatchingTkch(results, stClientTkch, uri.getQueryParameters("st"));
        addMatchingTkch(results, rsClientTkch, uri.getQueryParameters("in"));
        addMatchingTkch(results, itClientTkch, uri.getQueryParameters("ht"));
        addMatchingTkch(results, btClientTkch, uri.getQueryParameters("bg"));
        addMatchingTkch(results, tkClientTkch, uri.getQueryParameters("tkch"));

        return results;
    }

    /**
     * Works like filterTkchCategory01 with "02" but has no area-based in group; matches come in
     * the order st, ht, bg, tkch.
     */
    public static ArrayList<ClientTkchDto> filterTkchCategory02(Context context, Uri uri) {

        ZexyDatabaseHelper zdh = new ZexyDatabaseHelper(context, 4);

        ArrayList<ClientTkchDto> stClientTkch = zdh
                .listClientTkchByCategories(AppUtils.mapCodeY("02"));
        ArrayList<ClientTkchDto> itClientTkch = zdh
                .listClientTkchByCategories(AppUtils.mapCodeI("02"));
        ArrayList<ClientTkchDto> btClientTkch = zdh
                .listClientTkchByCategories(AppUtils.mapCodeT("02"));
        ArrayList<ClientTkchDto> tkClientTkch = zdh
                .listClientTkchByCategories(AppUtils.mapCodeM("02"));

        ArrayList<ClientTkchDto> results = new ArrayList<ClientTkchDto>();
        addMatchingTkch(results, stClientTkch, uri.getQueryParameters("st"));
        addMatchingTkch(results, itClientTkch, uri.getQueryParameters("ht"));
        addMatchingTkch(results, btClientTkch, uri.getQueryParameters("bg"));
        addMatchingTkch(results, tkClientTkch, uri.getQueryParameters("tkch"));
        return results;

    }

    /**
     * Returns the given code itself, not the dto, as soon as any candidate has it. A blank code or
     * no match gives null.
     */
    public static String findMatchingTkch(ArrayList<ClientTkchDto> clientTkchs, String clientTkchCd) {
        if (!MiscUtils.isBlank(clientTkchCd)) {
            for (ClientTkchDto dto : clientTkchs) {
                if (MiscUtils.equalsNullable(dto.clientTkchCd, clientTkchCd)) {
                    return clientTkchCd;
                }
            }
        }
        return null;
    }

    /**
     * Keeps the requested codes found among the candidates, in request order. A code that several
     * candidates carry is added once per candidate. Example: "A" with two candidates coded "A"
     * gives ["A", "A"].
     */
    public static ArrayList<String> intersectTkchCodes(List<String> tkchCds,
            ArrayList<ClientTkchDto> clientTkchs) {

        // Null or empty input returns a new empty list before the candidates are read.
        if (tkchCds == null || tkchCds.isEmpty()) {
            return new ArrayList<String>();
        }

        ArrayList<String> result = new ArrayList<String>();
        for (String s : tkchCds) {
            for (ClientTkchDto dto : clientTkchs) {
                if (MiscUtils.equalsNullable(dto.clientTkchCd, s)) {
                    result.add(s);
                }
            }

        }
        return result;
    }

    static {
    	// Keys are the codes mapCodes receives and values are what it returns. Only the get
    	// lookups use this map.
    	codeMap.put("001", "141");
    	codeMap.put("002", "142");
    	codeMap.put("003", "143");
    	codeMap.put("004", "144");
    	codeMap.put("011", "145");
    	codeMap.put("012", "146");
    	codeMap.put("013", "147");
    	codeMap.put("014", "148");
    	codeMap.put("015", "149");
    	codeMap.put("016", "150");
    	codeMap.put("017", "151");
    	codeMap.put("018", "152");
    	codeMap.put("019", "153");
    	codeMap.put("140", "154");
    	codeMap.put("021", "155");
    	codeMap.put("022", "156");
    	codeMap.put("023", "157");
    	codeMap.put("024", "158");
    	codeMap.put("025", "159");
    	codeMap.put("026", "160");
    	codeMap.put("162", "163");
    }
}
