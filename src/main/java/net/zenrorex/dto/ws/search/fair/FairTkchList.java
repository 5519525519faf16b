/*
 * Collects the fair_tkch entries that appear directly inside fair_tkch_list into a list of
 * FairTkch, one per entry, in document order.
 */
package net.Zenrorex.dto.ws.search.fair;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * フェア商談フェア斡旋方法リスト保持用Objectクラス
 * 
 */
@Root(name = "fair_tkch_list",strict=false)
public class FairTkchList {
	@ElementList(required=false, empty = true, entry = "fair_tkch", inline = true, name = "fair_tkch")
	public List<FairTkch> fairTkch ;
}
