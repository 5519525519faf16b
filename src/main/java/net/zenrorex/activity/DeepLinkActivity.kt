/*
 * Turns an incoming deep link into the launch of the matching in-app screen, then closes itself.
 * On the first start the link arrives as intent data: it is reported to Adjust, and the activity
 * restarts itself in a cleared task with the link in the "uri" extra, and that second start does
 * the parsing. For "zexy-app" links the host and path segments fill a DeepLinkDto with a target
 * class and its arguments (client, han, areas, web page, tag), and the han and area choices are
 * also saved to preferences along the way. A DTO set to null means the link is dropped. The filled
 * DTO is then handed to the launcher for its target class after tracking parameters are stored,
 * while "https" links are recognised by two exact paths and passed to a DeepLinkHandler.
 */
package net.Zenrorex.activity

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import callback.LaunchCallback
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustDeeplink
import com.google.android.gms.internal.measurement.ClientPageHelpers
import com.google.android.gms.internal.measurement.QueryUrlBuilder
import app.home2.UserAgentConstants
import app.db2.ZexyDatabaseHelper
import app.entity.TodofukenEntity
import event.APP_LOGIN
import event.PRESET_QR
import gyoshu.GyoshuType
import app.home.jewelry.HomeTab
import java.util.Arrays
import java.util.regex.Pattern
import app.launch.ActivityLauncher
import app.launch2.CatalogHomeLauncher
import app.launch2.ClientRalneZoLauncher
import app.launch2.ClientKuchikomiListLauncher
import app.launch2.ClientPhotoListLaunch
import app.launch2.ClientScreenLauncher
import app.launch2.ClientScreenLauncher2
import app.launch2.CoupleInvitationLauncher
import app.launch2.RalneZoLaunch
import app.launch2.FeedMapTagLauncher
import app.launch2.HallActivityLauncher
import app.launch2.HistoryTabLauncher
import app.search4.CallbackWrapper
import app.launch2.LoginCheckLauncher
import app.launch2.MemberRegisterWebLauncher
import app.launch2.MultiTargetIntentBuilder
import app.launch2.SimpleActivityLaunch
import app.launch2.WebViewLauncher
import app.common.MiscUtils
import net.Zenrorex.activity.clip.ClipActivity
import net.Zenrorex.activity.couple.CoupleConfirmationActivity
import net.Zenrorex.activity.couple.CoupleNoteActivity
import net.Zenrorex.activity.feed.FeedTopActivity
import net.Zenrorex.activity.guide.MyDandoriActivity
import net.Zenrorex.activity.hall.ClientAccessActivity
import net.Zenrorex.activity.hall.ClientRalneZoActivity
import net.Zenrorex.activity.hall.ClientKuchikomiListActivity
import net.Zenrorex.activity.hall.ClientPhotoListActivity
import net.Zenrorex.activity.hall.ClientPlanListActivity
import net.Zenrorex.activity.hall.SearchClientListActivity
import net.Zenrorex.activity.hall.SearchClientTopActivity
import net.Zenrorex.activity.hall.SearchRalneZoActivity
import net.Zenrorex.activity.hall.SearchFairTopActivity
import net.Zenrorex.activity.hall.WeddingClientTopActivity
import net.Zenrorex.activity.home.HomeActivity
import net.Zenrorex.activity.tag.TagArticleListActivity
import net.Zenrorex.activity.web.MemberRegisterWebviewActivity
import net.Zenrorex.activity.web.WebviewActivity
import net.Zenrorex.ds.entity.Area
import net.Zenrorex.ds.provider.ZexyContentProvider
import net.Zenrorex.dto.couple.CoupleDto
import net.Zenrorex.dto.deeplink.DeepLinkDto
import net.Zenrorex.dto.hall.AreaDto
import net.Zenrorex.dto.hall.ClientDto
import net.Zenrorex.dto.hall.DynamicProductLinkDto
import net.Zenrorex.dto.hall.HanDto
import net.Zenrorex.dto.hall.TodofukenDto
import net.Zenrorex.dto.hall.tran.ClientAccessTranDto
import net.Zenrorex.dto.tag.TagDto
import net.Zenrorex.dto.web.WebViewDto
import net.Zenrorex.manager.area.AreaPreferenceStore
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.guide.GuideLoginRequestModalRepro
import net.Zenrorex.sc.dto.def.other.LoginRequestModalEvent
import app.param.base.PackLink
import calvizo.core.exception.R2SystemException
import app.text.AppCommonUtils
import app.hall.Pair2
import app.util2.AppUtils
import app.util2.AppUtils2
import app.util2.CommonUtil
import app.util2.DeepLinkHandler
import app.util2.Login
import app.util2.PrefectureNames
import app.util2.DeepLinkCallback as PresentCanpaignDeepLinkCallback
import app.util2.PresetRegist

/**
 * ディープリンク開封画面。
 * 本アクティビティでディープリンクの解析を行う。
 * 解析後、遷移先のActivityを開く。
 *
 */
open class DeepLinkActivity : BaseActivity() {
    /**
     * Runs the whole flow in one pass and does not keep the activity open. Every branch ends in
     * finish(), either through an early return or through the call at the end of the method. That
     * includes the first pass, which only relaunches.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called unconditionally on every start, before the link is read. They therefore run on
        // the relaunching pass as well as on the parsing pass.
        AppUtils.migrateLegacyPrefs(getApplicationContext())
        CommonUtil.loadNewsIfNeeded(getApplicationContext())

        // A non-null "uri" extra marks the second start, because the relaunch below sets it. An
        // intent from outside carries the link in its data instead, so on the first pass this is
        // null and the branch below takes over.
        var uri: Uri? = getIntent().getParcelableExtra("uri")
        // Read on both passes but only set by the relaunch below. There it records whether the
        // original extras held the REPRO_APP key. Later it adds "repro_push" as eVar47 to the
        // tracking parameters.
        val re_repro_push: Boolean = getIntent().getBooleanExtra("id_repro_push", false)

        // ページ初回起動時は解析したuriを再度activityに渡す
        if (uri == null) {
            // With neither the extra nor intent data there is nothing to parse. The activity
            // closes without reporting or launching anything.
            uri = getIntent().getData()
            if (uri == null) {
                finish()
                return
            }

            // Adjustにディープリンクを通知
            val deepLinkURL: AdjustDeeplink = AdjustDeeplink(uri)
            // The link is reported to Adjust on the first pass, before the relaunch. That way it
            // is sent once per incoming link and not again on the parsing pass.
            Adjust.processDeeplink(deepLinkURL, getApplicationContext())

            // Restarts javaClass, so a subclass restarts itself, with NEW_TASK and CLEAR_TASK,
            // which clears the task this activity belongs to. The link travels as the "uri" extra
            // so the next start takes the else branch.
            val actiAdjust: Intent = Intent(this, javaClass)
            actiAdjust.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            actiAdjust.putExtra("uri", uri)
            val extras: BaseBundle? = getIntent().getExtras()
            // Only the presence of the REPRO_APP key is forwarded, as a boolean, and its value is
            // never read. Example: extras containing the key give true; no extras at all give
            // false.
            actiAdjust.putExtra(
                "id_repro_push",
                extras != null && extras.containsKey(REPRO_APP)
            )
            startActivityDirect(actiAdjust)
        } else {
            // Only these two schemes are handled. Any other scheme falls through untouched, and
            // the activity simply finishes.
            when (uri.getScheme()) {
                "zexy-app" -> {
                    val defaultIndex = AppUtils2.defaultIndex
                    // Nullable because several branches reject a link by setting it to null. At
                    // the dispatch step a null DTO means nothing is launched.
                    var deepLinkDto: DeepLinkDto? =
                        DeepLinkDto()
                    // Both codes are read for every zexy-app link and may be null. Only the path
                    // branches that need a han or a prefecture use them.
                    val han_cd: String? = uri.getQueryParameter("han_cd")
                    val todofuken_cd: String? = uri.getQueryParameter("todofuken_cd")
                    // Two helper instances are created. dbHelper answers the findHan lookups,
                    // while dbHelperVer serves the area lists and the raw area query in the
                    // fairClientList branch.
                    val dbHelper: ZexyDatabaseHelper = ZexyDatabaseHelper(this, 13)
                    val resolver: ContentResolver = getContentResolver()
                    val dbHelperVer: ZexyDatabaseHelper = ZexyDatabaseHelper(this, 0)

                    //VOSを取得
                    deepLinkDto!!.setVos(uri.getQueryParameter("vos"))
                    // vos and kbn are copied as given, possibly null. vos later becomes the
                    // tracking campaign and is passed to several launchers. kbn feeds eVar48, the
                    // feed launcher and the article tracking.
                    deepLinkDto!!.setKbn(uri.getQueryParameter("kbn"))
                    deepLinkDto!!.setUri(uri)
                    // appUri is the link cut before the first "?". Example: a link ending in
                    // /wedding/c_1?vos=x is stored ending at /wedding/c_1. Without a query the
                    // whole string is kept; it becomes eVar7 and is handed to the web and home
                    // launchers.
                    if (uri.getQuery() != null) {
                        deepLinkDto!!.setAppUri(
                            uri.toString().substring(0, uri.toString().indexOf("?"))
                        )
                    } else {
                        deepLinkDto!!.setAppUri(uri.toString())
                    }
                    // Comma-separated codes become a list. Pattern.split drops trailing empty
                    // strings, so "10,20," gives [10, 20]. An absent parameter leaves the list
                    // null, and the list launcher then skips it.
                    val melrozaTagCdString: String? = uri.getQueryParameter("melrozaTagCd")
                    deepLinkDto!!.setMelrozaTagCdList(
                        if (melrozaTagCdString == null) null
                        else Arrays.asList(*Pattern.compile(",").split(melrozaTagCdString))
                    )

                    // ホストが指定されていなければHomeActivityへ
                    val paths: List<String> = uri.getPathSegments()
                    // An empty host wins over any path and targets HomeActivity. A host with no
                    // path segments opens the hall search top. Everything else is routed by the
                    // number of path segments, 1 to 4; any other count leaves the class unset and
                    // ends at HomeActivity.
                    if (TextUtils.isEmpty(uri.getHost())) {
                        deepLinkDto!!.setClazz(HomeActivity::class.java)
                    } else if (uri.getPathSegments().size == 0) {
                        deepLinkDto!!.setClazz(SearchClientTopActivity::class.java)
                    } else {
                        // 都道府県CDをもとに都道府県を取り出す
                        var todofukenDto: TodofukenEntity? = null
                        if (!MiscUtils.isNotBlank(todofuken_cd)) {
                            todofukenDto = null
                        } else {
                            // KEY:都道府県CDから都道府県を取り出し
                            todofukenDto = null
                            var cursor: Cursor? = null
                            try {
                                cursor = resolver.query(
                                    ZexyContentProvider.todofukenUri,
                                    ZexyDatabaseHelper.todofukenColumns,
                                    "todofuken_cd=?",
                                    arrayOf<String?>(todofuken_cd),
                                    null
                                )
                                while (cursor!!.moveToNext()) {
                                    todofukenDto = ZexyDatabaseHelper.readTodofuken(cursor)
                                }
                            } finally {
                                cursor?.close()
                            }
                        }

                        var hanDto: HanDto? = null
                        // The han from the han_cd parameter is only the starting value. Several
                        // branches below replace it with the han that belongs to the prefecture.
                        if (!MiscUtils.isNotBlank(han_cd)) {
                            hanDto = null
                        } else {
                            hanDto = dbHelper.findHan(han_cd)
                        }
                        // Single-segment links. A segment not listed here, such as "camp", leaves
                        // the class unset. Dispatch then defaults it to HomeActivity, and the
                        // generic launch step checks the path itself.
                        if (paths.size == 1) {
                            if ("wedding" == paths[0]) {
                                deepLinkDto!!.setClazz(SearchClientTopActivity::class.java)
                            } else if ("ring" == paths[0]) {
                                val webViewDto: WebViewDto = WebViewDto()
                                // The ring top opens in the in-app web view, at an address built
                                // from "https", the portal host and the ring path. The same page
                                // is used for ring links with an unrecognised second segment.
                                webViewDto.url = com.google.protobuf.RequestHelpers.buildUrl("https", "bridal-portal.example", "s/ring/")
                                deepLinkDto!!.setWebDto(webViewDto)
                                deepLinkDto!!.setClazz(WebviewActivity::class.java)
                            } else if ("article" == paths[0]) {
                                // articleCd selects the page, while the tracked article id comes
                                // from the separate "cd" parameter, so a link can carry both.
                                // Without articleCd the feed top opens instead of a web page.
                                val article_cd: String? = uri.getQueryParameter("articleCd")
                                if (TextUtils.isEmpty(article_cd)) {
                                    deepLinkDto!!.setClazz(FeedTopActivity::class.java)
                                } else {
                                    val webViewDto: WebViewDto = WebViewDto()
                                    webViewDto.url = com.google.protobuf.RequestHelpers.buildUrl(
                                        "https", "bridal-portal.example", ClientPageHelpers.articlePath(article_cd)
                                    )
                                    deepLinkDto!!.setWebDto(webViewDto)
                                    // Stored for dispatch. There the article case copies it into
                                    // eVar15, next to kbn in eVar48, and sets launch callback 11.
                                    deepLinkDto!!.setArticleId(uri.getQueryParameter("cd"))
                                    deepLinkDto!!.setClazz(WebviewActivity::class.java)
                                }
                            } else if ("clipList" == paths[0]) {
                                deepLinkDto!!.setClazz(ClipActivity::class.java)
                            } else if ("tagArticleList" == paths[0]) {
                                // Either value may be null. TagDto is built from them as given and
                                // later passed to FeedMapTagLauncher, which is launched with
                                // callback 8.
                                val tagCd: String? = uri.getQueryParameter("tagCd")
                                val tagNm: String? = uri.getQueryParameter("tagNm")
                                val tagDto: TagDto = TagDto(tagCd, tagNm)
                                deepLinkDto!!.setClazz(TagArticleListActivity::class.java)
                                deepLinkDto!!.setTagDto(tagDto)
                            } else if ("weddingLogo" == paths[0]) {
                                val webViewDto: WebViewDto = WebViewDto()
                                webViewDto.url = com.google.protobuf.RequestHelpers.buildUrl(
                                    "https", "bridal-portal.example", "contents/diy/weddinglogo/app/"
                                )
                                deepLinkDto!!.setWebDto(webViewDto)
                                deepLinkDto!!.setClazz(WebviewActivity::class.java)
                            } else if ("campaignBanner" == paths[0]) {
                                val url: String? = uri.getQueryParameter("url")
                                if (MiscUtils.isBlank(url) || !isPortalUrl(url)) {
                                    deepLinkDto = null
                                } else {
                                    val webViewDto: WebViewDto = WebViewDto()
                                    webViewDto.url = url
                                    deepLinkDto!!.setWebDto(webViewDto)
                                    // Marks the DTO so that the web launcher gets
                                    // campaignDeepLinkFlag = true at dispatch. No other link sets
                                    // this mark.
                                    deepLinkDto!!.enableSendCampaignPageSiteCatalystByDeepLink()
                                    deepLinkDto!!.setClazz(WebviewActivity::class.java)
                                }
                            }
                        } else if (paths.size == 2) {
                            // Two-segment links. Within each first segment only the listed second
                            // segment sets a class. Example: member/other leaves it unset and ends
                            // at HomeActivity.
                            if ("member" == paths[0]) {
                                if ("myTop" == paths[1]) {
                                    deepLinkDto!!.setClazz(CoupleNoteActivity::class.java)
                                }
                            } else if ("coupleConnect" == paths[0]) {
                                if ("invitation" == paths[1]) {
                                    deepLinkDto!!.setClazz(CoupleConfirmationActivity::class.java)
                                    // The invitation id is null if the parameter is missing and is
                                    // passed on as is. At dispatch it goes to
                                    // CoupleInvitationLauncher or ClientScreenLauncher, depending
                                    // on whether a han and campaign are saved.
                                    val encryptInvitationId: String? =
                                        uri.getQueryParameter("encryptInvitationId")
                                    val coupleDto: CoupleDto = CoupleDto()
                                    coupleDto.encryptInvitationId = encryptInvitationId
                                    deepLinkDto!!.setCoupleDto(coupleDto)
                                }
                            } else if ("ring" == paths[0]) {
                                if ("clientTop" == paths[1]) {
                                    val client_cd: String? = uri.getQueryParameter("client_cd")
                                    // A missing client_cd and a blank one both reject the link by
                                    // nulling the DTO. In either case no screen is launched.
                                    if (client_cd != null) {
                                        val clientTopUrl: String? = if (MiscUtils.isBlank(client_cd)) {
                                            null
                                        } else {
                                            com.google.protobuf.RequestHelpers.buildUrl(
                                                "https", "bridal-portal.example", ClientPageHelpers.hallPath(client_cd)
                                            )
                                        }
                                        if (clientTopUrl != null) {
                                            val webViewDto: WebViewDto = WebViewDto()
                                            webViewDto.url = clientTopUrl
                                            deepLinkDto!!.setWebDto(webViewDto)
                                            deepLinkDto!!.setClazz(WebviewActivity::class.java)
                                        } else {
                                            deepLinkDto = null
                                        }
                                    } else {
                                        deepLinkDto = null
                                    }
                                } else {
                                    // Any other ring/<x> link opens the same ring top page as the
                                    // single "ring" segment.
                                    val webViewDto: WebViewDto = WebViewDto()
                                    webViewDto.url = com.google.protobuf.RequestHelpers.buildUrl("https", "bridal-portal.example", "s/ring/")
                                    deepLinkDto!!.setWebDto(webViewDto)
                                    deepLinkDto!!.setClazz(WebviewActivity::class.java)
                                }
                            } else if ("wedding" == paths[0]) {
                                if ("smallWeddingList" == paths[1]) {
                                    deepLinkDto!!.setClazz(SearchClientListActivity::class.java)
                                    val context: Context = getApplicationContext()
                                    val dto_weddingchapel: HanDto = HanDto()
                                    // The han code defaults to UserAgentConstants.platformCode. It
                                    // is replaced by the cached userOrHanCode unless that is null,
                                    // empty or "RESORT". The chosen code is saved as the current
                                    // han and also set on the DTO.
                                    var code_weddingchapel: String? = UserAgentConstants.platformCode
                                    val cacheHanCode: String? =
                                        EncryptionHallPreference(context, 1).userOrHanCode
                                    if (cacheHanCode != null && !cacheHanCode.isEmpty() && "RESORT" != cacheHanCode) {
                                        code_weddingchapel = cacheHanCode
                                    }
                                    dto_weddingchapel.hanCd = code_weddingchapel
                                    AppUtils2.saveHanCode(context, dto_weddingchapel)
                                    deepLinkDto!!.setHanDto(dto_weddingchapel)
                                    // The three list fields start empty, and only `in` is filled
                                    // below. The DTO reaches HallActivityLauncher through
                                    // setDynamicProductLink.
                                    val tkchCode: DynamicProductLinkDto = DynamicProductLinkDto()
                                    tkchCode.st = ArrayList(0)
                                    tkchCode.ht = ArrayList(0)
                                    tkchCode.tkch = ArrayList(0)
                                    val iss: String? = uri.getQueryParameter("in")
                                    // "in" is kept only when it equals the code of one of the
                                    // RequestHelpers.ninzuOrdinals values. A missing or unknown
                                    // value falls back to "005".
                                    var `is`: String? = "005"
                                    if (iss != null) {
                                        for (iss1 in com.google.protobuf.RequestHelpers.ninzuOrdinals()) {
                                            if (com.google.protobuf.RequestHelpers.ninzuCode(iss1) == iss) {
                                                `is` = com.google.protobuf.RequestHelpers.ninzuCode(iss1)
                                                break
                                            }
                                        }
                                    }
                                    tkchCode.`in` = `is`
                                    deepLinkDto!!.setClientTkchCode(tkchCode)
                                } else {
                                    // Any other second segment is treated as a client code after
                                    // removePrefix("c_", ...). A non-blank result opens the
                                    // wedding client top with gyoshuCd "01". Otherwise the
                                    // prefecture path below is tried, and with neither the class
                                    // stays unset.
                                    val clientCd: String? =
                                        AppUtils2.removePrefix("c_", paths[1])
                                    if (MiscUtils.isNotBlank(clientCd)) {
                                        val clientDto: ClientDto = ClientDto()
                                        clientDto.clientCd = clientCd
                                        clientDto.gyoshuCd = "01"
                                        deepLinkDto!!.setClientDto(clientDto)
                                        deepLinkDto!!.setClazz(WeddingClientTopActivity::class.java)
                                    } else if (MiscUtils.isNotBlank(todofuken_cd)) {

                                        // 都道府県コードからハンを引っ張り出す
                                        if (todofukenDto != null) {
                                            // The elvis keeps the han_cd han when the prefecture's
                                            // han is not found. The three- and four-segment
                                            // branches below differ: they assign the lookup result
                                            // directly.
                                            hanDto = dbHelper.findHan(todofukenDto.hanCd) ?: hanDto
                                        }
                                        // Areas come from dbHelperVer for the prefecture code.
                                        // When no han was found, a han is built from the first
                                        // area's hanCd. Example: no han_cd and no prefecture han,
                                        // but areas [A with han 06, B with han 06], gives han 06.
                                        deepLinkDto!!.setAreaListDto(dbHelperVer.listAreasByTodofuken(todofuken_cd))
                                        deepLinkDto!!.setClazz(SearchClientListActivity::class.java)
                                        if (hanDto != null) {
                                            deepLinkDto!!.setHanDto(hanDto)
                                        } else if (deepLinkDto!!.getAreaListDto() != null &&
                                            !deepLinkDto!!.getAreaListDto().isEmpty()
                                        ) {
                                            val hanDtoDefByTodo: HanDto = HanDto()
                                            hanDtoDefByTodo.hanCd =
                                                (deepLinkDto!!.getAreaListDto().get(0) as AreaDto).hanCd
                                            deepLinkDto!!.setHanDto(hanDtoDefByTodo)
                                        }

                                        // KEY:ハンコードとエリアリストを保存する
                                        if (deepLinkDto!!.getHanDto() != null) {
                                            // Han and area list are saved only when a han was
                                            // settled. If neither a han nor any area exists, the
                                            // preferences are left as they were.
                                            AppUtils2.saveHanCode(
                                                getApplicationContext(),
                                                deepLinkDto!!.getHanDto()
                                            )
                                            val contextLi: Context = getApplicationContext()
                                            val areaPreference: AreaPreferenceStore =
                                                AreaPreferenceStore(contextLi)
                                            areaPreference.saveHanAreas(deepLinkDto!!.getAreaListDto() as ArrayList<AreaDto>)
                                        }
                                    }
                                }
                            } else if ("guide" == paths[0]) {
                                if ("phase" == paths[1]) {
                                    deepLinkDto!!.setClazz(MyDandoriActivity::class.java)
                                }
                            } else if ("lp" == paths[0]) {
                                if ("nnhw" == paths[1]) {
                                    val webViewDto: WebViewDto = WebViewDto()
                                    webViewDto.url = com.google.protobuf.RequestHelpers.buildUrl(
                                        "https", "bridal-portal.example", "s/contents/pr/nnhw/app/"
                                    )
                                    deepLinkDto!!.setWebDto(webViewDto)
                                    deepLinkDto!!.setClazz(WebviewActivity::class.java)
                                }
                            } else if ("home" == paths[0]) {
                                if ("ring" == paths[1]) {
                                    deepLinkDto!!.setClazz(HomeActivity::class.java)
                                }
                            } else if ("tklp" == paths[0]) {
                                if ("onlineClient" == paths[1]) {
                                    val webViewDto: WebViewDto = WebViewDto()
                                    val rootUrl: String = com.google.protobuf.RequestHelpers.buildUrl(
                                        "https", "bridal-portal.example", "s/contents/pr/ap_tklp_online/"
                                    )
                                    val imageRootUrl: String = com.google.protobuf.RequestHelpers.buildUrl(
                                        "https", "bridal-portal.example", "s/contents/pr/tklp/images/online/"
                                    )
                                    val tklpOnlineUrl: Pair2 = Pair2(rootUrl, imageRootUrl, 0)
                                    val han: String? = uri.getQueryParameter("han")
                                    val ken: String? = uri.getQueryParameter("ken")
                                    var hanCode: String = ""
                                    // The region name is mapped to a code only to check it:
                                    // hanCode itself is never sent, and the raw han text is used
                                    // as the parameter. A missing or unlisted region gives "" and
                                    // the page opens without parameters.
                                    hanCode = if ("hokkaido" == han) {
                                        "01"
                                    } else if ("tohoku" == han) {
                                        "02"
                                    } else if ("chubu" == han) {
                                        "03"
                                    } else if ("kitakanto" == han) {
                                        "09"
                                    } else if ("shutoken" == han) {
                                        "11"
                                    } else if ("tokai" == han) {
                                        "05"
                                    } else if ("kansai" == han) {
                                        "06"
                                    } else if ("chugoku" == han) {
                                        "07"
                                    } else if ("shikoku" == han) {
                                        "10"
                                    } else if ("kyushu" == han) {
                                        "08"
                                    } else {
                                        ""
                                    }
                                    var url: String? = ""
                                    // There are three outcomes. With no valid han the page gets no
                                    // parameters. With a valid han and ken missing or not a value
                                    // of PREFECTURE_NAMES, it gets han only. With both valid it
                                    // gets han then ken, in LinkedHashMap order. Example:
                                    // han=kansai with ken=xyz gives han only.
                                    url = if (han == null || hanCode.isEmpty()) {
                                        tklpOnlineUrl.buildUrl(LinkedHashMap<String, String?>())
                                    } else if (ken == null || (PrefectureNames.PREFECTURE_NAMES.entries.find {
                                            it.value == ken
                                        }?.key ?: "").isEmpty()) {
                                        val params: LinkedHashMap<String, String?> =
                                            LinkedHashMap()
                                        params.put("han", han)
                                        tklpOnlineUrl.buildUrl(params)
                                    } else {
                                        val params: LinkedHashMap<String, String?> =
                                            LinkedHashMap()
                                        params.put("han", han)
                                        params.put("ken", ken)
                                        tklpOnlineUrl.buildUrl(params)
                                    }
                                    webViewDto.url = url
                                    deepLinkDto!!.setWebDto(webViewDto)
                                    deepLinkDto!!.setClazz(WebviewActivity::class.java)
                                } else if ("rankingLP" == paths[1]) {
                                    val TKLP_URL: String = com.google.protobuf.RequestHelpers.buildUrl(
                                        "https", "bridal-portal.example", "s/contents/pr/ap_tklp_"
                                    )
                                    val han: String? = uri.getQueryParameter("han")
                                    var tmplinkUrl: String? = null
                                    // The region text is joined to the fixed prefix with a
                                    // trailing "/", then os=android and test=pb are appended. A
                                    // missing or empty han, or an R2SystemException while
                                    // appending, leaves tmplinkUrl null, and the DTO is dropped.
                                    if (han != null && !han.isEmpty()) {
                                        tmplinkUrl = AppCommonUtils.joinThree(TKLP_URL, han, "/")
                                        val baseUrl: QueryUrlBuilder = QueryUrlBuilder(tmplinkUrl)
                                        try {
                                            baseUrl.appendQueryParameter("os", "android")
                                            baseUrl.appendQueryParameter("test", "pb")
                                            tmplinkUrl = baseUrl.url.toString()
                                        } catch (e: R2SystemException) {
                                            tmplinkUrl = null
                                        }
                                    }
                                    if (tmplinkUrl != null && !tmplinkUrl.isEmpty()) {
                                        val webViewDto: WebViewDto = WebViewDto()
                                        webViewDto.url = tmplinkUrl
                                        deepLinkDto!!.setWebDto(webViewDto)
                                        deepLinkDto!!.setClazz(WebviewActivity::class.java)
                                    } else {
                                        deepLinkDto = null
                                    }
                                }
                            }
                        } else if (paths.size == 3) {
                            // Three-segment links. A first segment of "s" ignores the other two
                            // and opens the fair search top with the han loaded from storage,
                            // which may be null.
                            if ("s" == paths[0]) {
                                val hanDto_1: HanDto? = AppUtils.loadSavedHan(this)
                                deepLinkDto!!.setHanDto(hanDto_1)
                                deepLinkDto!!.setClazz(SearchFairTopActivity::class.java)
                            } else {
                                // The middle segment is tried as a client code. When it is valid,
                                // a ClientDto with gyoshuCd "01" is stored even if the last
                                // segment then selects a non-client screen.
                                val clientCd: String? =
                                    AppUtils2.removePrefix("c_", paths[1])
                                val clientCdValid: Boolean = MiscUtils.isNotBlank(clientCd)
                                if (clientCdValid) {
                                    val clientDto: ClientDto = ClientDto()
                                    clientDto.clientCd = clientCd
                                    clientDto.gyoshuCd = "01"
                                    deepLinkDto!!.setClientDto(clientDto)
                                }
                                // The last segment picks the client screen, and each of these
                                // needs a valid client code. The prefecture and entry cases below
                                // are reached only when no client screen matched.
                                if (clientCdValid && "imageGallery" == paths[2]) {
                                    deepLinkDto!!.setClazz(ClientPhotoListActivity::class.java)
                                } else if (clientCdValid && "fair" == paths[2]) {
                                    deepLinkDto!!.setClazz(ClientRalneZoActivity::class.java)
                                } else if (clientCdValid && "plan" == paths[2]) {
                                    deepLinkDto!!.setClazz(ClientPlanListActivity::class.java)
                                } else if (clientCdValid && "kuchikomi" == paths[2]) {
                                    deepLinkDto!!.setClazz(ClientKuchikomiListActivity::class.java)
                                } else if (clientCdValid && "mapTel" == paths[2]) {
                                    deepLinkDto!!.setClazz(ClientAccessActivity::class.java)
                                } else if (MiscUtils.isNotBlank(todofuken_cd) && "fairClientList" == paths[2]) {
                                    if (todofukenDto != null) {
                                        // Here the han is replaced by whatever findHan returns for
                                        // the prefecture's hanCd, with no fallback. The han_cd
                                        // value survives only when the prefecture row was not
                                        // found.
                                        hanDto = dbHelper.findHan(todofukenDto.hanCd)
                                    }
                                    if (hanDto != null) {
                                        deepLinkDto!!.setHanDto(hanDto)
                                        val hanCodeFair: String? = hanDto.hanCd
                                        val areaDtoListKyoriTani: ArrayList<AreaDto> =
                                            ArrayList()
                                        var cursor: Cursor? = null
                                        try {
                                            // Areas matching both the han and the prefecture, in
                                            // ascending disp_order. The list, possibly empty,
                                            // becomes the fair area list and is also saved as the
                                            // han's areas.
                                            cursor = dbHelperVer.resolver.query(
                                                ZexyContentProvider.areaUri,
                                                ZexyDatabaseHelper.areaColumns,
                                                "han_cd=? AND todofuken_cd=?",
                                                arrayOf<String?>(hanCodeFair, todofuken_cd),
                                                "disp_order ASC"
                                            )
                                            while (cursor!!.moveToNext()) {
                                                val areaDto: AreaDto =
                                                    ZexyDatabaseHelper.readAreaSummary(cursor)
                                                areaDto.hanCd = hanCodeFair
                                                areaDtoListKyoriTani.add(areaDto)
                                            }
                                        } finally {
                                            cursor?.close()
                                        }

                                        // KEY:セッション値に書き込む
                                        deepLinkDto!!.setFairAreaDtoList(areaDtoListKyoriTani)
                                        AppUtils2.saveHanCode(this, hanDto)
                                        val areaPreference: AreaPreferenceStore =
                                            AreaPreferenceStore(this)
                                        areaPreference.saveHanAreas(areaDtoListKyoriTani)
                                    }
                                    // The fair search opens even when no han was found. In that
                                    // case neither a han nor a fair area list is set.
                                    deepLinkDto!!.setClazz(SearchRalneZoActivity::class.java)
                                } else if (MiscUtils.isNotBlank(todofuken_cd) && "clientList" == paths[2]) {
                                    if (todofukenDto != null) {
                                        hanDto = dbHelper.findHan(todofukenDto.hanCd)
                                    }
                                    if (hanDto != null) {
                                        AppUtils2.saveHanCode(this, hanDto)
                                        deepLinkDto!!.setHanDto(hanDto)
                                    }
                                    // Unlike fairClientList, the area list here is loaded and
                                    // saved whether or not a han was found.
                                    val ruleAreaList = dbHelperVer.listAreasByTodofuken(todofuken_cd)
                                    deepLinkDto!!.setAreaListDto(ruleAreaList)
                                    deepLinkDto!!.setClazz(SearchClientListActivity::class.java)
                                    val areaPreference: AreaPreferenceStore =
                                        AreaPreferenceStore(this)
                                    areaPreference.saveHanAreas(ruleAreaList)
                                } else if ("entry" == paths[0] && "login" == paths[1] && "menu" == paths[2]) {
                                    // For a logged-in user the DTO is nulled, so nothing opens.
                                    // Otherwise the register page is targeted, and dispatch
                                    // matches this path again to launch MemberRegisterWebLauncher
                                    // with the vos.
                                    if (AppUtils.isLoggedIn(this)) {
                                        deepLinkDto = null
                                    } else {
                                        deepLinkDto!!.setClazz(MemberRegisterWebviewActivity::class.java)
                                    }
                                } else if (AppUtils2.isDandoriEntry(paths)) {
                                    if (AppUtils.isLoggedIn(this)) {
                                        deepLinkDto = null
                                    } else {
                                        deepLinkDto!!.setClazz(MemberRegisterWebviewActivity::class.java)
                                    }
                                }
                            }
                        } else if (paths.size == 4) {
                            // Four-segment links with "mapTel" third. The client code comes from
                            // segment 2 without a blank check. An optional product code comes from
                            // segment 4 after removing "s_"; a blank one just omits the access
                            // extra.
                            if ("mapTel" == paths[2]) {
                                //productCd を取り出す
                                var clientCd: String? =
                                    AppUtils2.removePrefix("c_", paths[1])
                                val clientDto: ClientDto = ClientDto()
                                clientDto.clientCd = clientCd
                                clientDto.gyoshuCd = "01"
                                deepLinkDto!!.setClientDto(clientDto)
                                var productCd: String? =
                                    AppUtils2.removePrefix("s_", paths[3])
                                if (MiscUtils.isNotBlank(productCd)) {
                                    val dto: ClientAccessTranDto = ClientAccessTranDto()
                                    dto.productCd = productCd
                                    deepLinkDto!!.setClientAccessTranDto(dto)
                                }
                                deepLinkDto!!.setClazz(ClientAccessActivity::class.java)
                            } else if (MiscUtils.isNotBlank(todofuken_cd)) {
                                val area_cd: String? =
                                    AppUtils2.removePrefix("a_", paths[2])
                                if (MiscUtils.isNotBlank(area_cd) && "clientList" == paths[3]) {
                                    if (todofukenDto != null) {
                                        hanDto = dbHelper.findHan(todofukenDto.hanCd)
                                    }
                                    if (hanDto != null) {
                                        AppUtils2.saveHanCode(this, hanDto)
                                        deepLinkDto!!.setHanDto(hanDto)
                                    }
                                    // Areas here are looked up by the area code rather than the
                                    // prefecture. They are saved as the han's areas whether or not
                                    // a han was found.
                                    val ruleAreaList =
                                        dbHelperVer.listAreasWithTodofuken(area_cd)
                                    deepLinkDto!!.setAreaListDto(ruleAreaList)
                                    deepLinkDto!!.setClazz(SearchClientListActivity::class.java)
                                    val areaPreference: AreaPreferenceStore =
                                        AreaPreferenceStore(this)
                                    areaPreference.saveHanAreas(ruleAreaList)
                                } else if (MiscUtils.isNotBlank(area_cd) && "fairClientList" == paths[3]) {
                                    if (todofukenDto != null) {
                                        hanDto = dbHelper.findHan(todofukenDto.hanCd)
                                    }
                                    if (hanDto != null) {
                                        AppUtils2.saveHanCode(this, hanDto)
                                        deepLinkDto!!.setHanDto(hanDto)
                                        val fairAreaDtoList: ArrayList<Area> =
                                            ArrayList()
                                        // Scans the han's areas for the one whose areaCd equals
                                        // the link's area code and keeps only the first match. If
                                        // none matches, the fair area list is set empty.
                                        for (levelArea in dbHelperVer.listAreasByHan(
                                            hanDto.hanCd
                                        )) {
                                            val area: Area = levelArea as AreaDto
                                            if (area.areaCd == area_cd) {
                                                fairAreaDtoList.add(area)
                                                break
                                            }
                                        }
                                        deepLinkDto!!.setFairAreaDtoList(fairAreaDtoList)
                                        // A separate helper instance supplies the list saved to
                                        // preferences. It is looked up by area code, as in the
                                        // clientList case.
                                        val dbHelperCatch: ZexyDatabaseHelper =
                                            ZexyDatabaseHelper(this, 0)
                                        val ruleAreaList =
                                            dbHelperCatch.listAreasWithTodofuken(area_cd)
                                        val areaPreference: AreaPreferenceStore =
                                            AreaPreferenceStore(this)
                                        areaPreference.saveHanAreas(ruleAreaList)
                                    }
                                    deepLinkDto!!.setClazz(SearchRalneZoActivity::class.java)
                                }
                            }
                        }
                    }

                    // 解析に成功した場合は、該当ページ画面へ遷移
                    if (deepLinkDto != null) {
                        // VOS is reset to "" for every accepted link, before the target-specific
                        // work.
                        TrackingHelper.setVOS(this, "")
                        // With no target class the link opens HomeActivity and no page-view
                        // parameters are stored. Unknown paths, an empty host and "camp" all reach
                        // the generic launch below this way.
                        if (deepLinkDto!!.getClazz() == null) {
                            // 飛び先の指定が無い場合はHomeActivityへ
                            deepLinkDto!!.setClazz(HomeActivity::class.java)
                        } else {
                            //SCPVT
                            val extra_params: PackLink = PackLink()
                            // Page-view parameters stored for each link that had a target: eVar7
                            // holds the query-less app URI, events is "event33" and campaign is
                            // the vos. eVar47 marks relaunches flagged by REPRO_APP, and eVar48
                            // carries kbn only for the three screens listed below.
                            val deeplinkText: String? = deepLinkDto!!.getAppUri()
                            extra_params.eVar7 = deeplinkText
                            extra_params.events = "event33"
                            extra_params.campaign = deepLinkDto!!.getVos()
                            if (re_repro_push) {
                                extra_params.eVar47 = "repro_push"
                            }
                            if (MyDandoriActivity::class.java == deepLinkDto!!.getClazz() ||
                                ClipActivity::class.java == deepLinkDto!!.getClazz() ||
                                CoupleNoteActivity::class.java == deepLinkDto!!.getClazz()
                            ) {
                                extra_params.eVar48 = deepLinkDto!!.getKbn()
                            }
                            TrackingHelper.setGetParam(getApplication(), extra_params)
                        }
                        // Dispatch by target class. Each listed class has its own launcher built
                        // from the DTO. The remaining classes fall to the final else, which builds
                        // a plain Intent.
                        if (deepLinkDto!!.getClazz() == SearchClientTopActivity::class.java) {
                            val tabLauncher: HistoryTabLauncher = HistoryTabLauncher(this)
                            tabLauncher.isFromDeepLink = true
                            tabLauncher.launch().startActivityNow()
                        } else if (deepLinkDto!!.getClazz() == ClientRalneZoActivity::class.java) {
                            // Every parse path that targets the client screens stores a ClientDto
                            // first, so getClientDto() is read directly here and in the next
                            // branches.
                            val gyoshuCode =
                                deepLinkDto!!.getClientDto().gyoshuCd
                            val clientCode =
                                deepLinkDto!!.getClientDto().clientCd
                            ClientRalneZoLauncher(this, gyoshuCode, clientCode).launch()
                                .startActivityNow()
                        } else if (deepLinkDto!!.getClazz() == ClientPhotoListActivity::class.java) {
                            val gyoshuCode =
                                deepLinkDto!!.getClientDto().gyoshuCd
                            val clientCode =
                                deepLinkDto!!.getClientDto().clientCd
                            ClientPhotoListLaunch(this, gyoshuCode, clientCode).launch()
                                .startActivityNow()
                        } else if (deepLinkDto!!.getClazz() == ClientPlanListActivity::class.java) {
                            val gyoshuCode =
                                deepLinkDto!!.getClientDto().gyoshuCd
                            val clientCode =
                                deepLinkDto!!.getClientDto().clientCd
                            ClientScreenLauncher2(this, gyoshuCode, clientCode, 1).launch().startActivityNow()
                        } else if (deepLinkDto!!.getClazz() == ClientAccessActivity::class.java) {
                            val client_cd: ClientDto =
                                deepLinkDto!!.getClientDto()
                            val clientAccessTranDto: ClientAccessTranDto? =
                                deepLinkDto!!.getClientAccessTranDto()
                            // The gyoshu code, "01" from parsing, is turned into a GyoshuType
                            // before launching. An optional product code goes along as extraData.
                            val gyoshuType: GyoshuType =
                                GyoshuType.GyoshuHolder.codeOf(client_cd.gyoshuCd)
                            val cea: ClientScreenLauncher2 =
                                ClientScreenLauncher2(this, gyoshuType, client_cd.clientCd)
                            if (clientAccessTranDto != null) {
                                cea.extraData = clientAccessTranDto
                            }
                            cea.launch().startActivityNow()
                        } else if (deepLinkDto!!.getClazz() == ClientKuchikomiListActivity::class.java) {
                            val client_cd: ClientDto =
                                deepLinkDto!!.getClientDto()
                            val gyoshuType: GyoshuType =
                                GyoshuType.GyoshuHolder.codeOf(client_cd.gyoshuCd)
                            ClientKuchikomiListLauncher(
                                this@DeepLinkActivity,
                                gyoshuType,
                                client_cd.clientCd
                            ).launch().startActivityNow()
                        } else if (deepLinkDto!!.getClazz() == FeedTopActivity::class.java) {
                            val feedTabLauncher: MultiTargetIntentBuilder =
                                MultiTargetIntentBuilder(this)
                            // FeedTopActivity is reached from an article link without articleCd.
                            // kbn, when present, is passed to the launcher as payloadA.
                            if (deepLinkDto!!.getKbn() != null) {
                                feedTabLauncher.payloadA = deepLinkDto!!.getKbn()
                            }
                            feedTabLauncher.launch().startActivityNow()
                        } else if (SearchClientListActivity::class.java == deepLinkDto!!.getClazz()) {
                            val ruleLauncher: HallActivityLauncher =
                                HallActivityLauncher(this, deepLinkDto!!.getHanDto())
                            if (deepLinkDto!!.getAreaListDto() != null) {
                                ruleLauncher.clientName = deepLinkDto!!.getAreaListDto()
                            }
                            if (deepLinkDto!!.getMelrozaTagCdList() != null) {
                                ruleLauncher.melrozaTags =
                                    ArrayList(deepLinkDto!!.getMelrozaTagCdList())
                            }
                            if (deepLinkDto!!.getClientTkchCode() != null) {
                                ruleLauncher.setDynamicProductLink(deepLinkDto!!.getClientTkchCode())
                            }

                            // 小規模挙式一覧の場合
                            val uri: Uri = deepLinkDto!!.getUri()
                            // The small-wedding list is recognised again from the stored URI.
                            // Every path that targets SearchClientListActivity has at least two
                            // segments, so index 1 is in range.
                            if ("wedding" == uri.getPathSegments().get(0)
                                && "smallWeddingList" == uri.getPathSegments().get(1)
                            ) {
                                ruleLauncher.hallPictureUrl = 2
                            }
                            ruleLauncher.launch().startActivityNow()
                        } else if (deepLinkDto!!.getClazz() == SearchFairTopActivity::class.java) {
                            val builder: MultiTargetIntentBuilder =
                                MultiTargetIntentBuilder(this as FragmentActivity)
                            if (deepLinkDto!!.getHanDto() != null) {
                                builder.payloadB = deepLinkDto!!.getHanDto()
                            }
                            builder.launch().startActivityNow()
                        } else if (deepLinkDto!!.getClazz() == SearchRalneZoActivity::class.java) {
                            val fairLauncher: RalneZoLaunch = RalneZoLaunch(this)
                            if (deepLinkDto!!.getHanDto() != null) {
                                fairLauncher.han = deepLinkDto!!.getHanDto()
                            }
                            if (deepLinkDto!!.getFairAreaDtoList() != null) {
                                fairLauncher.setAreaDtoList(deepLinkDto!!.getFairAreaDtoList() as List<android.os.Parcelable>)
                            }
                            fairLauncher.launch().startActivityNow()
                        } else if (WebviewActivity::class.java == deepLinkDto!!.getClazz()) {
                            val webLauncher: WebViewLauncher =
                                WebViewLauncher(this@DeepLinkActivity, deepLinkDto!!.getWebDto().url)
                            // campaignDeepLinkFlag is true only for campaignBanner links, which
                            // are the only ones marked at parse time.
                            webLauncher.campaignDeepLinkFlag = deepLinkDto!!.isSendCampaignPageSiteCatalystByDeepLink()
                            val paths_web: List<String> = deepLinkDto!!.getUri().getPathSegments()
                            if (deepLinkDto!!.getVos() != null) {
                                webLauncher.vosText = deepLinkDto!!.getVos()
                            }
                            if (deepLinkDto!!.getAppUri() != null) {
                                webLauncher.appUri = deepLinkDto!!.getAppUri()
                            }
                            val intent_web: ActivityLauncher = webLauncher.launch()
                            // The callback id depends on the path: 11 for article, 12 for
                            // weddingLogo and 13 for any two-segment lp link. No callback is set
                            // here for the other web pages.
                            when (paths_web.size) {
                                1 -> when (paths_web.get(0)) {
                                    "article" -> {
                                        // Article links add kbn and the article id to the
                                        // parameters already stored above, without replacing the
                                        // existing fields.
                                        val paramWeb: PackLink =
                                            TrackingHelper.getGetParam(getApplication())
                                        paramWeb.eVar48 = deepLinkDto!!.getKbn()
                                        paramWeb.eVar15 = deepLinkDto!!.getArticleId()
                                        TrackingHelper.setGetParam(getApplication(), paramWeb)
                                        intent_web.callbacks = LaunchCallback(11)
                                    }

                                    "weddingLogo" -> intent_web.callbacks = LaunchCallback(12)
                                }

                                2 -> when (paths_web.get(0)) {
                                    "lp" -> intent_web.callbacks = LaunchCallback(13)
                                    "tklp" -> if ("onlineClient" == paths_web.get(1)) {
                                        //参照URL等のトラッキング
                                        val paramOnline: PackLink = PackLink()
                                        // For tklp/onlineClient the stored parameters are
                                        // rewritten with a fresh PackLink. It holds the same
                                        // eVar7, event, campaign and eVar47 values; no earlier
                                        // field is carried over.
                                        val deeplinkTextOnline: String? = deepLinkDto!!.getAppUri()
                                        paramOnline.eVar7 = deeplinkTextOnline
                                        paramOnline.events = "event33"
                                        paramOnline.campaign = deepLinkDto!!.getVos()
                                        if (re_repro_push) {
                                            paramOnline.eVar47 = "repro_push"
                                        }
                                        TrackingHelper.setGetParam(getApplication(), paramOnline)
                                    }
                                }
                            }
                            intent_web.startActivityNow()
                        } else if (deepLinkDto!!.getClazz() == TagArticleListActivity::class.java) {
                            val tagLauncher: ActivityLauncher =
                                FeedMapTagLauncher(this, deepLinkDto!!.getTagDto()).launch()
                            tagLauncher.callbacks = LaunchCallback(8)
                            tagLauncher.startActivityNow()
                        } else {
                            // Fallback Intent for the target class, with each non-null DTO part
                            // attached under its class's canonical name. The checks after it may
                            // still choose a dedicated launcher, in which case this Intent is
                            // never started.
                            val actiBack: Intent = Intent(this, deepLinkDto!!.getClazz())
                            if (deepLinkDto!!.getAreaListDto() != null) {
                                actiBack.putExtra(
                                    AreaDto::class.java.getCanonicalName(),
                                    deepLinkDto!!.getAreaListDto()
                                )
                            }
                            if (deepLinkDto!!.getHanDto() != null) {
                                actiBack.putExtra(
                                    HanDto::class.java.getCanonicalName(),
                                    deepLinkDto!!.getHanDto()
                                )
                            }
                            if (deepLinkDto!!.getWebDto() != null) {
                                actiBack.putExtra(
                                    WebViewDto::class.java.getCanonicalName(),
                                    deepLinkDto!!.getWebDto()
                                )
                            }
                            if (deepLinkDto!!.getClientDto() != null) {
                                actiBack.putExtra(
                                    ClientDto::class.java.getCanonicalName(),
                                    deepLinkDto!!.getClientDto()
                                )
                            }
                            // Couple-note and couple-invitation links are split on whether a han
                            // and campaign are saved. The note screen goes through
                            // LoginCheckLauncher (callback 9) or SimpleActivityLaunch (callback
                            // 10).
                            val encryptPreference: EncryptionHallPreference =
                                EncryptionHallPreference(this, 0)
                            if (!encryptPreference.hasHanAndCampaign() && CoupleNoteActivity::class.java == deepLinkDto!!.getClazz()) {
                                // ハン保存無し、二人手帳を開く場合
                                val launch: ActivityLauncher = LoginCheckLauncher(this, 0).launch()
                                launch.callbacks = LaunchCallback(9)
                                launch.startActivityNow()
                            } else if (encryptPreference.hasHanAndCampaign() && CoupleNoteActivity::class.java == deepLinkDto!!.getClazz()) {
                                // ハン保存あり、二人手帳を開く場合
                                val launch: ActivityLauncher = SimpleActivityLaunch(this, 3).launch()
                                launch.callbacks = LaunchCallback(10)
                                launch.startActivityNow()
                                finish()
                                return
                            } else if (!encryptPreference.hasHanAndCampaign() && CoupleConfirmationActivity::class.java == deepLinkDto!!.getClazz()) {
                                val dto: CoupleDto = deepLinkDto!!.getCoupleDto()

                                CoupleInvitationLauncher(this, dto.encryptInvitationId).launch()
                                    .startActivityNow()
                            } else if (encryptPreference.hasHanAndCampaign() && CoupleConfirmationActivity::class.java == deepLinkDto!!.getClazz()) {
                                val dto: CoupleDto = deepLinkDto!!.getCoupleDto()

                                ClientScreenLauncher(
                                    this,
                                    dto.encryptInvitationId,
                                    1
                                ).launch().startActivityNow()
                            } else if (deepLinkDto!!.getUri() != null && deepLinkDto!!.getUri()
                                    .getPathSegments() != null && deepLinkDto!!.getUri()
                                    .getPathSegments().size == 1 && "camp" == deepLinkDto!!.getUri()
                                    .getPathSegments().get(0)
                            ) {
                                // A "camp" link is handled by the present-campaign callback, which
                                // gets this activity, the DTO and the repro flag, wrapped in
                                // CallbackWrapper with loading set before resend(). This check
                                // comes before the HomeActivity case because camp links were given
                                // HomeActivity as a default.
                                val hokuseiCallback: PresentCanpaignDeepLinkCallback =
                                    PresentCanpaignDeepLinkCallback(
                                        this@DeepLinkActivity,
                                        deepLinkDto,
                                        re_repro_push
                                    )
                                val presetRegistCallbackWrapper: CallbackWrapper =
                                    CallbackWrapper(this, hokuseiCallback)
                                presetRegistCallbackWrapper.loading = true
                                presetRegistCallbackWrapper.resend()
                                finish()
                                return
                            } else if (deepLinkDto!!.getUri() != null && deepLinkDto!!.getUri()
                                    .getPathSegments() != null && deepLinkDto!!.getUri()
                                    .getPathSegments().size == 3 && "entry" == deepLinkDto!!.getUri()
                                    .getPathSegments().get(0) && "login" == deepLinkDto!!.getUri()
                                    .getPathSegments().get(1) && "menu" == deepLinkDto!!.getUri()
                                    .getPathSegments().get(2)
                            ) {
                                // 会員登録・ログイン画面
                                val launch_nohan: MemberRegisterWebLauncher =
                                    MemberRegisterWebLauncher(this, 1)
                                // The path, not the target class, selects this case. vos becomes
                                // uketsukeKey when present and is also sent in
                                // LoginRequestModalEvent.
                                val vosText: String? = deepLinkDto!!.getVos()
                                if (vosText != null) {
                                    launch_nohan.uketsukeKey = vosText
                                }
                                launch_nohan.launch().startActivityNow()
                                TrackingHelper.track(
                                    getApplication(),
                                    LoginRequestModalEvent(deepLinkDto!!.getVos())
                                )
                                finish()
                                return
                            } else if (deepLinkDto!!.getUri() != null && deepLinkDto!!.getUri()
                                    .getPathSegments() != null && deepLinkDto!!.getUri()
                                    .getPathSegments().size == 3 && AppUtils2.isDandoriEntry(
                                    deepLinkDto!!.getUri().getPathSegments()
                                )
                            ) {
                                // Same launch as the entry/login/menu case, but tracked with
                                // GuideLoginRequestModalRepro.
                                val launch_nohan: MemberRegisterWebLauncher =
                                    MemberRegisterWebLauncher(this, 1)
                                val vosText: String? = deepLinkDto!!.getVos()
                                if (vosText != null) {
                                    launch_nohan.uketsukeKey = vosText
                                }
                                launch_nohan.launch().startActivityNow()
                                TrackingHelper.track(
                                    getApplication(),
                                    GuideLoginRequestModalRepro(deepLinkDto!!.getVos())
                                )
                                finish()
                                return
                            } else if (deepLinkDto!!.getClazz() == HomeActivity::class.java) {
                                // Only home/ring sets the jewelry tab, the vos as category and the
                                // appUri as tkchList. Any other home target, such as an empty host
                                // or an unknown path, opens the catalog home with default
                                // settings.
                                val slauncher: CatalogHomeLauncher = CatalogHomeLauncher(this)
                                //URIがhome/ringの場合のみ指輪タブのパラメータを設定する
                                val homeUri: Uri? = deepLinkDto!!.getUri()
                                if (homeUri != null) {
                                    val homePaths: List<String>? = homeUri.getPathSegments()
                                    if (homePaths != null && homePaths.size == 2 &&
                                        "home" == homePaths[0] &&
                                        "ring" == homePaths[1]
                                    ) {
                                        val jewelryTab: HomeTab = HomeTab.JEWELRY
                                        slauncher.gyoshuCode = jewelryTab
                                        // vosとappUriは指輪タブへの遷移時のみ設定できる
                                        val vosText: String? = deepLinkDto!!.getVos()
                                        if (vosText != null) {
                                            if (slauncher.gyoshuCode != jewelryTab) {
                                                throw IllegalStateException("\u5f0f\u5834\u30bf\u30d6\u3067vos\u3092\u8a2d\u5b9a\u3059\u308b\u3053\u3068\u306f\u51fa\u6765\u307e\u305b\u3093\u3002vos\u306e\u8a2d\u5b9a\u306f\u6307\u8f2a\u30bf\u30d6\u3078\u306e\u9077\u79fb\u6642\u306e\u307f\u6709\u52b9\u3067\u3059")
                                            }
                                            slauncher.category = vosText
                                        }
                                        val appUriText: String? = deepLinkDto!!.getAppUri()
                                        if (appUriText != null) {
                                            if (slauncher.gyoshuCode != jewelryTab) {
                                                throw IllegalStateException("\u5f0f\u5834\u30bf\u30d6\u3067appUri\u3092\u8a2d\u5b9a\u3059\u308b\u3053\u3068\u306f\u51fa\u6765\u307e\u305b\u3093\u3002appUri\u306e\u8a2d\u5b9a\u306f\u6307\u8f2a\u30bf\u30d6\u3078\u306e\u9077\u79fb\u6642\u306e\u307f\u6709\u52b9\u3067\u3059")
                                            }
                                            slauncher.tkchList = appUriText
                                        }
                                    }
                                }
                                slauncher.launch().startActivityNow()
                            } else {
                                // VOSとAPP URIを取得してIntentにセット
                                actiBack.putExtra(
                                    "EXTRA_KEY_VOS",
                                    deepLinkDto!!.getVos()
                                )
                                actiBack.putExtra(
                                    "EXTRA_KEY_APP_URI",
                                    deepLinkDto!!.getAppUri()
                                )
                                actiBack.putExtras(actiBack)
                                // The remaining classes, such as ClipActivity, MyDandoriActivity
                                // and WeddingClientTopActivity, start from the fallback Intent.
                                // vos and the app URI are added under EXTRA_KEY_VOS and
                                // EXTRA_KEY_APP_URI even when null.
                                startActivity(actiBack)
                            }
                        }
                    }
                }

                "https" -> {
                    // https links must match the path exactly, including the trailing slash on the
                    // preset path; any other path does nothing. Both handlers get the uketsukeKey
                    // parameter, possibly null.
                    var pairedAction: DeepLinkHandler? = null
                    when (uri.getPath()) {
                        "/entry/apPresetRegist/" -> pairedAction = PresetRegist(uri
                            .getQueryParameter("uketsukeKey"))

                        "/entry/apLogin" -> pairedAction = Login(uri
                            .getQueryParameter("uketsukeKey"))
                    }
                    // An event for the matched handler is tracked without the stored parameters.
                    // Only then does the handler run with this activity.
                    if (pairedAction != null) {
                        if (pairedAction is PresetRegist) {
                            TrackingHelper.trackWithoutGetParam(getApplication(), PRESET_QR())
                        } else if (pairedAction is Login) {
                            TrackingHelper.trackWithoutGetParam(getApplication(), APP_LOGIN())
                        }
                        (pairedAction as DeepLinkHandler).handle(this@DeepLinkActivity)
                    }
                }
            }
        }
        // Reached by every branch that did not return early, including the relaunch pass, so the
        // activity always closes.
        finish()
    }

    /**
     * Both comparisons ignore case, and a missing scheme or host compares as false. So an
     * upper-case HTTPS with the portal host passes, while http or any other host fails.
     */
    private fun isPortalUrl(url: String?): Boolean {
        val parsed: Uri = Uri.parse(url)
        return "https".equals(parsed.getScheme(), ignoreCase = true) &&
            "bridal-portal.example".equals(parsed.getHost(), ignoreCase = true)
    }

    companion object {
        /**
         * Extra key checked on the first pass. Its presence becomes the id_repro_push flag of the
         * relaunch.
         */
        private val REPRO_APP: String? = "repro"
    }
}
