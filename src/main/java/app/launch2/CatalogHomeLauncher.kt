/*
 * Builds the launch Intent for one of three screens from fields filled by whichever constructor
 * ran, and picks the launcher wrapper for it. The constructor fixes kind6, and both createIntent
 * and wrapIntent switch on it, so the value set at construction decides both the target screen and
 * the launcher type. The fields gyoshuCode, category and tkchList are untyped holders. The casts
 * in createIntent only succeed when kind6 matches the constructor that filled them.
 */
package app.launch2

import android.content.Intent
import androidx.activity.ComponentActivity
import gyoshu.GyoshuType
import app.home.jewelry.HomeTab
import app.launch.ActivityLauncher
import net.Zenrorex.activity.BaseActivity
import net.Zenrorex.activity.catalog.CatalogFilterActivity
import net.Zenrorex.activity.catalog.CatalogListActivity
import net.Zenrorex.activity.home.HomeActivity
import net.Zenrorex.dto.catalog.CatalogApiParamDto
import net.Zenrorex.dto.ws.master.shohinTkch.MonoShnTkchCtgrM

/**
 * Opens the catalog filter (kind 0), the catalog list (kind 1) or the
 * home screen (otherwise). [gyoshuCode] holds a [GyoshuType] for the
 * catalog screens and a [HomeTab] for the home screen.
 */
class CatalogHomeLauncher : LaunchRequest {

    /**
     * Fixed at construction. Both constructors without a gyoshu code use 2, so those requests
     * reach the home screen.
     */
    val kind6: Int
    var gyoshuCode: Enum<*>? = null
    var category: String? = null
    /**
     * Holds a List for kinds 0 and 1, but the home branch reads it as a String? app URI. The home
     * constructors leave it null, so home gets no app URI unless it is assigned afterwards.
     */
    var tkchList: Any? = null

    /**
     * The flag parameter is not read, so this builds the same request as the single-argument
     * constructor.
     */
    constructor(target: ComponentActivity, flag: Boolean) : super(target) {
        this.kind6 = 2
    }

    constructor(target: BaseActivity, gyoshuCode: GyoshuType, category: String?) : super(target) {
        this.kind6 = 1
        this.gyoshuCode = gyoshuCode
        this.category = category
        // An empty list means the list screen gets no "keyTkch" extra unless tkchList is replaced
        // before createIntent.
        this.tkchList = emptyList<Any>()
    }

    constructor(target: ComponentActivity, gyoshuCode: GyoshuType?, category: String, tkchList: List<*>) : super(target) {
        this.kind6 = 0
        this.gyoshuCode = gyoshuCode
        this.category = category
        this.tkchList = tkchList
    }

    constructor(target: ComponentActivity) : super(target) {
        this.kind6 = 2
    }

    override fun createIntent(): Intent {
        when (kind6) {
            0 -> {
                return Intent(target.application, CatalogFilterActivity::class.java).apply {
                    putExtra("keyCatalogApiParam", CatalogApiParamDto().apply {
                        // gyoshuCode must be non-null here, because casting null to the non-null
                        // GyoshuType throws.
                        gyoshuCd = (gyoshuCode as GyoshuType).code
                        category = this@CatalogHomeLauncher.category
                        // Copies into a new ArrayList so the DTO gets its own list. The elements
                        // are not checked one by one against MonoShnTkchCtgrM.
                        this.tkchList = ArrayList(this@CatalogHomeLauncher.tkchList as List<MonoShnTkchCtgrM>)
                    })
                }
            }
            1 -> {
                return Intent(target.application, CatalogListActivity::class.java).apply {
                    putExtra("keyCatalogApiParam", CatalogApiParamDto().apply {
                        gyoshuCd = (gyoshuCode as GyoshuType).code
                        category = this@CatalogHomeLauncher.category
                    })
                    // The extra is sent only for a non-empty list, and its elements are treated as
                    // Strings. For example, listOf("a", "b") becomes a two-entry string array
                    // list.
                    if (!(tkchList as Collection<*>).isEmpty()) {
                        putStringArrayListExtra("keyTkch", ArrayList(tkchList as Collection<String>))
                    }
                }
            }
            else -> {
                // The home intent is built from the activity itself, while the catalog branches
                // use the application.
                return Intent(target, HomeActivity::class.java).apply {
                    (gyoshuCode as HomeTab?)?.let { putExtra("key_target_home_tab", it) }
                    // Empty strings are skipped as well as null, so "" never reaches the home
                    // screen as a VOS value.
                    category?.apply { if (length != 0) putExtra("key_vos", category) }
                    (tkchList as String?)?.apply { if (length != 0) putExtra("key_app_uri", tkchList as String?) }
                }
            }
        }
    }

    override fun wrapIntent(intent: Intent): ActivityLauncher {
        return when (kind6) {
            // The two catalog screens use SimpleIntentLauncher; home and any other kind use
            // DefaultIntentLauncher.
            0, 1 -> SimpleIntentLauncher(intent, target)
            else -> DefaultIntentLauncher(intent, target)
        }
    }
}
