/*
 * Gathers the fair_info entries placed straight under fair_info_list, with no extra wrapper, into
 * a list of FairInfo for a Fair.
 */
package net.Zenrorex.dto.ws.search.fair;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * フェア商談フェア情報リスト保持用Objectクラス
 * 
 */
@Root(name = "fair_info_list",strict=false)
public class FairInfoList {
	@ElementList(required=false, empty = true, entry = "fair_info", inline = true, name = "fair_info")
	public List<FairInfo> fairInfo ;
}
