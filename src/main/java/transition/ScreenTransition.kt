package transition

import android.app.Activity
import android.content.Intent
import net.Zenrorex.activity.map.MapMainActivity
import net.Zenrorex.activity.tag.TagArticleListActivity
import net.Zenrorex.dto.map.tran.MapMainTranDto
import net.Zenrorex.dto.tag.TagDto

/**
 * A move from the in-app browser to a native screen. Subclasses build the intent; [build] gives
 * the task that starts it.
 */
open class ScreenTransition(val activity: Activity) {
    private var target: Intent? = null

    /** Lead parameter of the page that asked for the move (inrlead). */
    var inrlead: String? = null

    var inrleadParam: String?
        get() = inrlead
        set(value) { inrlead = value }

    /** The shop map at the given position. */
    constructor(activity: Activity, dto: MapMainTranDto, kind: Int) : this(activity) {
        target = Intent(activity, MapMainActivity::class.java).putExtra("keyMapMainTransitionDto", dto)
    }

    /** The articles of a tag. */
    constructor(activity: Activity, tag: TagDto) : this(activity) {
        target = Intent(activity, TagArticleListActivity::class.java).putExtra("keyArticleTag", tag)
    }

    open fun createIntent(): Intent = target!!

    fun build(): TransitionTask = TransitionTask(activity, createIntent())

    fun createTask(): TransitionTask = build()
}
