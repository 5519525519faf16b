/*
 * Search results extended with a list of product entries that also track their clip state.
 */
package net.Zenrorex.dto.catalog;

import java.util.ArrayList;

import net.Zenrorex.dto.ws.SearchShohinResults;

public class SearchShohinResultsDto extends SearchShohinResults {

    // データ
    public ArrayList<ShohinDto> shohinList;

}
