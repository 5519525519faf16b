/*
 * One popular_search entry carrying a single keyword string, which is null when the keyword
 * element is absent.
 */
package net.Zenrorex.dto.ws.master.popularSearch;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 *
 * ネット通信で呼び出すWebAPI
 * マスタ取得
 *
 */
@Root(name = "popular_search", strict = false)
public class PopularSearch {

    @Element(name = "popular_search_keyword", required = false)
    public String popularSearchKeyword;

}
