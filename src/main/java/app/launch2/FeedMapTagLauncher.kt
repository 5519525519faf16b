/*
 * Wraps one Parcelable argument and sends it to one of five screens under that screen's extra key.
 * The constructor fixes kind4 and payload together. createIntent casts payload to the type that
 * kind4 implies, and wrapIntent picks one of three launcher types from the same kind4.
 */
package app.launch2

import android.content.Intent
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import app.launch.ActivityLauncher
import net.Zenrorex.activity.BaseActivity
import net.Zenrorex.activity.feed.CatalogFeedZoomActivity
import net.Zenrorex.activity.feed.FwSearchResultActivity
import net.Zenrorex.activity.hall.ClientMapActivity
import net.Zenrorex.activity.map.MapMainActivity
import net.Zenrorex.activity.tag.TagArticleListActivity
import net.Zenrorex.dto.feed.FeedSearchKeywordDto
import net.Zenrorex.dto.hall.tran.ClientMapTranDto
import net.Zenrorex.dto.map.tran.MapMainTranDto
import net.Zenrorex.dto.tag.TagDto
import net.Zenrorex.dto.ws.feed.CatalogFeed

/**
 * Opens the screen selected by [kind4] and passes [payload] to it.
 */
class FeedMapTagLauncher : LaunchRequest {

    val kind4: Int
    /**
     * Only the general constructor can store a ClientMapTranDto or MapMainTranDto. Its kind and
     * payload must agree, since createIntent casts by kind.
     */
    val payload: Parcelable?

    constructor(target: FragmentActivity, feed: CatalogFeed) : super(target) {
        this.kind4 = 0; this.payload = feed
    }

    /**
     * param2 becomes the kind directly, for example 1 for the client map or 3 for the map main.
     * Values above 3 route to the tag article list.
     */
    constructor(target: BaseActivity, param1: Parcelable?, param2: Int) : super(target) {
        this.kind4 = param2; this.payload = param1
    }

    constructor(target: FragmentActivity, param1: FeedSearchKeywordDto?) : super(target) {
        this.kind4 = 2; this.payload = param1
    }

    constructor(target: BaseActivity, tagDto: TagDto) : super(target) {
        this.kind4 = 4; this.payload = tagDto
    }

    override fun createIntent(): Intent {
        when (kind4) {
            0 -> {
                return Intent(target.application, CatalogFeedZoomActivity::class.java).apply {
                    // The cast is to a nullable type, so a null payload becomes a null extra,
                    // while a payload of another type makes the cast throw.
                    putExtra("keyCatalogFeed", payload as CatalogFeed?)
                }
            }
            1 -> {
                return Intent(target, ClientMapActivity::class.java).apply {
                    putExtra("keyClientMapTran", payload as ClientMapTranDto?)
                }
            }
            2 -> {
                return Intent(target, FwSearchResultActivity::class.java).apply {
                    putExtra("keyFeedSearchKeyword", payload as FeedSearchKeywordDto?)
                }
            }
            3 -> {
                return Intent(target.application, MapMainActivity::class.java).apply {
                    putExtra("keyMapMainTransitionDto", payload as MapMainTranDto?)
                }
            }
            else -> {
                // Every kind outside 0 to 3 lands here, negative values included.
                return Intent(target.application, TagArticleListActivity::class.java).apply {
                    putExtra("keyArticleTag", payload as TagDto?)
                }
            }
        }
    }

    override fun wrapIntent(intent: Intent): ActivityLauncher {
        // Kinds 0 to 2 are simple, 3 is default, and every other kind is wrapped.
        return when (kind4) {
            0, 1, 2 -> SimpleIntentLauncher(intent, target)
            3 -> DefaultIntentLauncher(intent, target)
            else -> WrappedIntentLauncher(intent, target)
        }
    }
}
