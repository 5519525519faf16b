package callback

import app.interceptor.RequestCallback
import net.Zenrorex.activity.hall.SearchClientListActivity
import net.Zenrorex.dto.hall.SearchClientMelrozaTagDto
import net.Zenrorex.dto.ws.MasterMelrozaTagResults

/**
 * The melroza (kimete) tag master of the hall list (kind 14): the tag codes the list was opened
 * with are selected by their master names, then the first page is searched. A failed master
 * request searches without the tags.
 */
class KimeteTagCallback(
    val activity: SearchClientListActivity,
    val tagCds: List<String>,
    val kind: Int,
    val fromHistory: Boolean
) : RequestCallback {

    override fun onStart2() {
    }

    override fun onSuccess(result: Any?) {
        val master = (result as MasterMelrozaTagResults?)?.melrozaTagList.orEmpty()
        for (code in tagCds) {
            val tag = master.firstOrNull { it.melrozaTagCd == code } ?: continue
            activity.toggleMelrozaTag(SearchClientMelrozaTagDto(tag.melrozaTagCd, tag.melrozaTagNm, "#" + tag.melrozaTagNm, true), true)
        }
        activity.refreshMelrozaTagHeader()
        activity.loadPage(1)
    }

    override fun onError(code: Int) {
        activity.loadPage(1)
    }
}
