/*
 * Root of the popular search response; popular_search entries sit inline under popular_search_list
 * and are read into this list.
 */
package net.Zenrorex.dto.ws.master.popularSearch;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 *
 * ネット通信で呼び出すWebAPI
 * マスタ取得
 *
 */
@Root(name = "popular_search_list", strict = false)
public class PopularSearchList {

    @ElementList(entry="popular_search", inline=true, required=false, name="popular_search")
    public List<PopularSearch> popularSearch;

}
