package androidx.lifecycle

import app.api.ApiClient
import android.app.Activity
import android.net.Uri
import apiclient.ApiService
import apiclient.CancelRequestHandler
import apiclient.ContinuationCallback
import apiclient.ResponseParser
import banner.ExpensesSimulatorBanner
import banner.ImageBanner
import banner.OnlineFairBanner
import banner.PreparationGuideBanner
import bannerload.LoadBannersTask
import banneritem.BannerItem
import banneritem.DrawableBannerItem
import banneritem.ImageBannerItem
import clientcache.ClientStateCache
import net.Zenrorex.ds.dao.ClientStateDao
import app.db2.BaseDao
import app.entity.ClientStateEntity
import clientstate.ClientStateRepository
import clienttag.ClientTag
import com.google.android.gms.internal.measurement.f4_2
import com.google.protobuf.y_2
import concat.StringConcat
import device.DeviceRepository
import event.LoadErrorEvent
import hallcode.CodeMappings
import httpparams.Param
import movie.MovieViewModel
import moviemanifest.MovieManifestLoader
import net.Zenrorex.R
import net.Zenrorex.activity.other.OpinionActivity
import net.Zenrorex.domain.repository.client.ranking.WeddingTodofukenRankingException
import net.Zenrorex.ds.dao.ClientStateDao.RowOverLimitException
import net.Zenrorex.ds.provider.ZexyContentProvider
import net.Zenrorex.dto.hall.ClientState
import net.Zenrorex.dto.hall.ClientTopInfo
import net.Zenrorex.dto.ws.MovieManifestsResults
import net.Zenrorex.exception.ZexyApiException
import opinion.OpinionError
import opinion.OpinionText
import outcome.Failure
import outcome.Outcome
import app.result.Success
import phase.Phase
import app.ranking.model.RankingClient
import ranking.TodofukenRanking
import rankingload.LoadRankingTask
import rankingview.RankingMoreLink
import rankingview.RankingRow
import rankingview.RankingSection
import request.RequestOptions
import response.ResponseConverter
import textres.FormatArgs
import top.TopCollector
import top.TopLoadTask
import top.TopViewModel
import urlutil.UrlBuilder
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger

// Several suspend lambdas sharing one class; [a] selects which body runs.
class m0_2 : vd.h_2, ee.p_2<Any?, Any?, Any?> {
    /**
     * Resume label of the state machine. It is 0 before the first step, then the number of the
     * suspension point the body is waiting on. A body throws on any value it doesn't expect.
     */
    @JvmField
    var b: Int = 0

    /**
     * Selects which body create and invokeSuspend run. It is fixed for the life of the instance,
     * and create passes it to every new instance.
     */
    @JvmField
    val a: Int

    /**
     * Captured value that never changes after construction. Its type depends on a, as the casts in
     * create show.
     */
    @JvmField
    val d: Any?

    @JvmField
    var c: Any? = null

    /**
     * Overload resolution picks this constructor over the (first, second) one only when the first
     * argument is typed as ee.p_2. The function then lands in d and the value in c, which kinds 10
     * and 11 rely on in create.
     */
    constructor(function: ee.p_2<Any?, Any?, Any?>, value: Any?, completion: td.c_2<*>?, kind: Int) : super(2, completion) {
        a = kind
        d = function
        c = value
    }

    /**
     * Kind is fixed at 12. The function is kept in c and the preferences in d, swapped relative to
     * the generic function constructor.
     */
    constructor(function: ee.p_2<Any?, Any?, Any?>, preferences: k4.r_2, completion: td.c_2<*>?) : super(2, completion) {
        a = 12
        c = function as vd.h_2
        d = preferences
    }

    /**
     * Kind is fixed at 22, with the same c/d layout as the kind-12 constructor.
     */
    constructor(function: ee.p_2<Any?, Any?, Any?>, data: v0.c_2, completion: td.c_2<*>?) : super(2, completion) {
        a = 22
        c = function as vd.h_2
        d = data
    }

    /**
     * c and d keep the argument order here.
     */
    constructor(first: Any?, second: Any?, completion: td.c_2<*>?, kind: Int) : super(2, completion) {
        a = kind
        c = first
        d = second
    }

    /**
     * Leaves c null. create fills it from the invoke argument for the kinds whose body reads it.
     */
    constructor(value: Any?, completion: td.c_2<*>?, kind: Int) : super(2, completion) {
        a = kind
        d = value
    }

    /**
     * Body for kind 25. It builds a comma-joined tag string from the top info, records the
     * resulting ClientState in ClientStateCache, then persists it through a kind-26 instance. The
     * only suspension point is that save, so a resume at label 1 just returns Unit.
     */
    private fun a(result: Any?): Any? {
        val suspended = ud.a_2.COROUTINE_SUSPENDED
        val label = b
        val unit: Any = pd.r_2.a
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            f4_2.s(result)
            return unit
        }
        f4_2.s(result)
        val topInfo = c as ClientTopInfo
        val clientCode = topInfo.clientCode()
        val categoryCode = topInfo.categoryCode()
        // Codes missing from the mapping table fall back to "N", for both the category and the
        // sub-category tag.
        val table = CodeMappings.table
        val categoryTag = c9.f_2.F(table.getOrDefault(categoryCode, "N") as String, "CC_")
        val subscribedTag = c9.f_2.F(if (topInfo.isSubscribed()) 1 else 0, "CS_")
        val favoriteTag = c9.f_2.F(if (topInfo.isFavorite()) 1 else 0, "CF_")
        val subCategoryCode = topInfo.subCategoryCode()
        // A null sub-category is passed on as a null tag rather than looked up in the table; the
        // referrer is handled the same way.
        val subCategoryTag = if (subCategoryCode != null) c9.f_2.F(table.getOrDefault(subCategoryCode, "N") as String, "CP_") else null
        val referrer = topInfo.referrer()
        val joined = qd.j_2.h0(
            qd.i_2.Q(arrayOf(categoryTag, subscribedTag, favoriteTag, subCategoryTag, if (referrer == null) null else c9.f_2.F(referrer, "RF_"))),
            ",", null, null, null, 62
        )
        val updatedAt = topInfo.updatedAt()
        val state = ClientState(clientCode, joined, updatedAt)
        // The repository is reached through the b field of the r9.a2_2 captured in d.
        val repository = (d as r9.a2_2).b as ClientStateRepository
        // Set before touching the cache and starting the save. A resume after the save suspends
        // therefore finishes without repeating either step.
        b = 1
        // Keep the in-memory cache to the most recent entries
        val states = ClientStateCache.states
        // Dropping the client's own entry first means re-saving a known client replaces it instead
        // of evicting another client. With 5 entries held, the key chosen by qd.j_2.b0 is dropped
        // before the put, so this put never grows a cache of at most 5 beyond 5.
        states.remove(state.clientCode())
        if (states.size >= 5) {
            val keys = states.keys
            states.remove(qd.j_2.b0(keys))
        }
        states.put(state.clientCode(), state)
        val saved = pe.y_2.A(repository.dispatcher, m0_2(repository, state, null, 26), this)
        // Returns the suspend marker only when the save itself suspended. Any completed result is
        // reported as Unit.
        if ((if (saved !== suspended) unit else saved) === suspended) {
            return suspended
        }
        return unit
    }

    /**
     * Builds a fresh instance with the same kind and captured values for each run. For kinds 0, 3,
     * 8, 14, 17, 18, 19, 21 and 23 the invoke argument is stored in c, where their bodies read it.
     * The other kinds ignore it.
     */
    override fun create(value: Any?, completion: td.c_2<*>): td.c_2<*> {
        when (a) {
            0 -> {
                val task = m0_2(d as ee.p_2<Any?, Any?, Any?>, completion, 0)
                task.c = value
                return task
            }
            1 -> return m0_2(c as a2.f_2, d as String, completion, 1)
            2 -> return m0_2(c as DeviceRepository, d as String, completion, 2)
            3 -> {
                val task = m0_2(d as c6.p_2, completion, 3)
                task.c = value
                return task
            }
            4 -> return m0_2(d as TopViewModel, completion, 4)
            5 -> return m0_2(c as pe.s_2, d as TopViewModel, completion, 5)
            6 -> return m0_2(c as d4.b_2, d as Uri, completion, 6)
            7 -> return m0_2(c as MovieViewModel, d as String, completion, 7)
            8 -> {
                val task = m0_2(d as ee.l_2<Any?, Any?>, completion, 8)
                task.c = value
                return task
            }
            9 -> return m0_2(c as i4.v0_2, d as ee.a_2<Any?>, completion, 9)
            10 -> return m0_2(d as ee.p_2<Any?, Any?, Any?>, c as k4.d0_2, completion, 10)
            11 -> return m0_2(d as ee.p_2<Any?, Any?, Any?>, c as kotlin.jvm.internal.v_2, completion, 11)
            12 -> return m0_2(c as vd.h_2 as ee.p_2<Any?, Any?, Any?>, d as k4.r_2, completion)
            13 -> return m0_2(c as m5.d_2, d as re.q_2, completion, 13)
            14 -> {
                val task = m0_2(d as n5.b_2, completion, 14)
                task.c = value
                return task
            }
            15 -> return m0_2(c as q4.c_2, d as Activity, completion, 15)
            16 -> return m0_2(c as OpinionActivity, d as String, completion, 16)
            17 -> {
                val task = m0_2(d as se.d_2, completion, 17)
                task.c = value
                return task
            }
            18 -> {
                val task = m0_2(d as se.d_2, completion, 18)
                task.c = value
                return task
            }
            19 -> {
                val task = m0_2(d as se.i_2, completion, 19)
                task.c = value
                return task
            }
            20 -> return m0_2(c as u5.r_2, d as g6.i_2, completion, 20)
            21 -> {
                val task = m0_2(d as List<*>, completion, 21)
                task.c = value
                return task
            }
            22 -> return m0_2(c as vd.h_2 as ee.p_2<Any?, Any?, Any?>, d as v0.c_2, completion)
            23 -> {
                val task = m0_2(d as v0.z_2, completion, 23)
                task.c = value
                return task
            }
            24 -> return m0_2(d as a5.d0_2, completion, 24)
            25 -> return m0_2(c as ClientTopInfo, d as r9.a2_2, completion, 25)
            else -> return m0_2(c as ClientStateRepository, d as ClientState, completion, 26)
        }
    }

    /**
     * Always runs a new instance from create starting at label 0, so invoke never reuses this
     * instance's own label or c. The cast of value must match what the body later reads from c, or
     * a ClassCastException is thrown before the body starts.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        when (a) {
            0 -> return (create(value as pe.w_2, completion as td.c_2<*>) as m0_2).invokeSuspend(pd.r_2.a)
            1 -> return (create(value as pe.w_2, completion as td.c_2<*>) as m0_2).invokeSuspend(pd.r_2.a)
            2 -> return (create(value as pe.w_2, completion as td.c_2<*>) as m0_2).invokeSuspend(pd.r_2.a)
            3 -> return (create(value as c6.t_2, completion as td.c_2<*>) as m0_2).invokeSuspend(pd.r_2.a)
            4 -> return (create(value as pe.w_2, completion as td.c_2<*>) as m0_2).invokeSuspend(pd.r_2.a)
            5 -> return (create(value as pe.w_2, completion as td.c_2<*>) as m0_2).invokeSuspend(pd.r_2.a)
            6 -> return (create(value as pe.w_2, completion as td.c_2<*>) as m0_2).invokeSuspend(pd.r_2.a)
            7 -> return (create(value as pe.w_2, completion as td.c_2<*>) as m0_2).invokeSuspend(pd.r_2.a)
            8 -> return (create(value as pe.w_2, completion as td.c_2<*>) as m0_2).invokeSuspend(pd.r_2.a)
            9 -> return (create(value as pe.w_2, completion as td.c_2<*>) as m0_2).invokeSuspend(pd.r_2.a)
            10 -> return (create(value as pe.w_2, completion as td.c_2<*>) as m0_2).invokeSuspend(pd.r_2.a)
            11 -> return (create(value as pe.w_2, completion as td.c_2<*>) as m0_2).invokeSuspend(pd.r_2.a)
            12 -> return (create(value as pe.w_2, completion as td.c_2<*>) as m0_2).invokeSuspend(pd.r_2.a)
            13 -> return (create(value as pe.w_2, completion as td.c_2<*>) as m0_2).invokeSuspend(pd.r_2.a)
            14 -> return (create(value as re.q_2, completion as td.c_2<*>) as m0_2).invokeSuspend(pd.r_2.a)
            15 -> return (create(value as pe.w_2, completion as td.c_2<*>) as m0_2).invokeSuspend(pd.r_2.a)
            16 -> return (create(value as pe.w_2, completion as td.c_2<*>) as m0_2).invokeSuspend(pd.r_2.a)
            17 -> return (create(value as re.q_2, completion as td.c_2<*>) as m0_2).invokeSuspend(pd.r_2.a)
            18 -> return (create(value as se.i_2, completion as td.c_2<*>) as m0_2).invokeSuspend(pd.r_2.a)
            19 -> return (create(value, completion as td.c_2<*>) as m0_2).invokeSuspend(pd.r_2.a)
            20 -> return (create(value as pe.w_2, completion as td.c_2<*>) as m0_2).invokeSuspend(pd.r_2.a)
            21 -> return (create(value as v0.i_2, completion as td.c_2<*>) as m0_2).invokeSuspend(pd.r_2.a)
            22 -> return (create(value as pe.w_2, completion as td.c_2<*>) as m0_2).invokeSuspend(pd.r_2.a)
            23 -> return (create(value as v0.l0_2, completion as td.c_2<*>) as m0_2).invokeSuspend(pd.r_2.a)
            24 -> return (create(value as pe.w_2, completion as td.c_2<*>) as m0_2).invokeSuspend(pd.r_2.a)
            25 -> return (create(value as pe.w_2, completion as td.c_2<*>) as m0_2).invokeSuspend(pd.r_2.a)
            else -> return (create(value as pe.w_2, completion as td.c_2<*>) as m0_2).invokeSuspend(pd.r_2.a)
        }
    }

    /**
     * Each branch is a resumable body. At label 0 it runs from the start. After a suspension it is
     * re-entered with the suspended call's result and continues from the matching label.
     * f4_2.s(result) is called on every entry before result is used.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (a) {
            0 -> {
                val suspended = ud.a_2.COROUTINE_SUSPENDED
                val label = b
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f4_2.s(result)
                } else {
                    f4_2.s(result)
                    // Runs the captured block with the scope from invoke. Label 1 means the block
                    // suspended, and finishing only needs Unit returned.
                    val scope = c as pe.w_2
                    val block = d as ee.p_2<Any?, Any?, Any?>
                    b = 1
                    if (block.invoke(scope, this) === suspended) {
                        return suspended
                    }
                }
                return pd.r_2.a
            }
            1 -> {
                val suspended = ud.a_2.COROUTINE_SUSPENDED
                val label = b
                var value: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f4_2.s(result)
                    value = result
                } else {
                    f4_2.s(result)
                    // The result is whatever continuation.r() returns, handed back unchanged,
                    // including the suspend marker.
                    val holder = (c as a2.f_2).b as r9.y0_2
                    val movieId = d as String
                    b = 1
                    val loader = holder.b as MovieManifestLoader
                    val continuation = pe.h_2(1, qf.b_2.k(this))
                    continuation.s()
                    // Registered on the continuation before the request is issued, so it is in
                    // place for the whole request.
                    continuation.u(CancelRequestHandler(2, loader))
                    val appContext = loader.context
                    val extraParams = ApiClient.newParams().items
                    // Arrays.toString wraps the single id in brackets: an id of m1 is sent as
                    // "[m1]".
                    val keys = Arrays.toString(arrayOf(movieId))
                    extraParams.add(Param("akeys", keys))
                    val callback = ContinuationCallback(continuation, 1)
                    val url = UrlBuilder.appendQuery(
                        Uri.Builder().scheme("https").authority("media.example")
                            .path("smfs/smbbmovieManifests.php").build().toString(),
                        "site_id", "partner.example"
                    )
                    val converter = ResponseConverter(26)
                    converter.mode = 0
                    val options = RequestOptions()
                    options.headers = ApiClient.newParams().items
                    val requestParams = ApiClient.newParams().items
                    options.params = requestParams
                    options.postEnabled = false
                    options.cacheEnabled = false
                    options.method = "GET"
                    options.callback = callback
                    options.parser = converter
                    requestParams.addAll(extraParams)
                    options.method = "POST"
                    options.postEnabled = true
                    // The request handle is kept on the loader, the same loader given to the
                    // handler registered above.
                    loader.request = y_2.f(appContext, options, url, url)
                    value = continuation.r()
                    if (value === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            2 -> {
                val suspended = ud.a_2.COROUTINE_SUSPENDED
                val label = b
                var value: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f4_2.s(result)
                    value = result
                } else {
                    f4_2.s(result)
                    val repository = c as DeviceRepository
                    val deviceId = d as String
                    b = 1
                    // The device id goes into the request parameters. items must be non-null here,
                    // or !! throws NullPointerException.
                    val params = ApiClient.newParams()
                    params.put(deviceId, "deviceId")
                    val items = params.items
                    val api = repository.api
                    // The executor's result or its suspend marker is returned directly. A resume
                    // at label 1 returns the delivered result as is.
                    value = (api.client as ApiService).executor.request(items!!, ResponseParser.INSTANCE, this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            3 -> {
                val fetcher = d as c6.p_2
                val response = c as c6.t_2
                val suspended = ud.a_2.COROUTINE_SUSPENDED
                val label = b
                val source: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f4_2.s(result)
                    source = result
                } else {
                    f4_2.s(result)
                    // A response without a body fails at once with "body == null", before any
                    // suspension.
                    val body = response.e ?: throw IllegalStateException("body == null")
                    // The response is stored back in c so it is still there after resuming, when
                    // the mime type is read from it.
                    c = response
                    b = 1
                    source = c6.p_2.b(fetcher, body, this)
                    if (source === suspended) {
                        return suspended
                    }
                }
                val imageSource = source as v5.o_2
                val mimeType = c6.p_2.f(fetcher.a, response.d.a())
                val dataSource = v5.g_2.NETWORK
                // The fetched source is wrapped with the mime type and always tagged as coming
                // from the network.
                return x5.i_2(imageSource, mimeType, dataSource)
            }
            4 -> {
                val viewModel = d as TopViewModel
                val suspended = ud.a_2.COROUTINE_SUSPENDED
                val label = b
                val banners: d0_2
                val loaded: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    banners = c as g0_2
                    f4_2.s(result)
                    loaded = result
                } else {
                    f4_2.s(result)
                    // The banners holder is saved in c before suspending and read back from c on a
                    // resume at label 1.
                    banners = viewModel.banners
                    val repository = viewModel.bannerRepository
                    c = banners
                    b = 1
                    loaded = pe.y_2.A(repository.y as pe.s_2, LoadBannersTask(repository, null), this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                val bunchedBanners = loaded as Iterable<*>
                val size = qd.k_2.V(bunchedBanners, 10)
                val items = ArrayList<BannerItem>(size)
                // Each banner maps to one item, in the same order. Three banner types use bundled
                // drawables and image banners carry their URL. Any other type throws
                // NoWhenBranchMatchedException, so a new banner type needs a branch here.
                for (bunchedBanner in bunchedBanners) {
                    val item: BannerItem = when (bunchedBanner) {
                        is PreparationGuideBanner -> DrawableBannerItem(R.drawable.wedding_preparation_guide_banner, bunchedBanner)
                        is OnlineFairBanner -> DrawableBannerItem(R.drawable.online_fair_banner, bunchedBanner)
                        is ExpensesSimulatorBanner -> DrawableBannerItem(R.drawable.expenses_simulator_article_bunched_banner, bunchedBanner)
                        is ImageBanner -> {
                            val imageUrl = bunchedBanner.imageUrl
                            ImageBannerItem(imageUrl, bunchedBanner)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    items.add(item)
                }
                // updateState runs after the new items are set, so it sees them.
                banners.k(items)
                viewModel.updateState()
                return pd.r_2.a
            }
            5 -> {
                val unit: Any = pd.r_2.a
                val viewModel = d as TopViewModel
                val suspended = ud.a_2.COROUTINE_SUSPENDED
                val label = b
                val rankingResult: Any?
                if (label != 0 && label != 1) {
                    if (label != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f4_2.s(result)
                    rankingResult = result
                } else {
                    val phase: Any?
                    if (label != 0) {
                        f4_2.s(result)
                        phase = result
                    } else {
                        f4_2.s(result)
                        val dispatcher = c as pe.s_2
                        val task = TopLoadTask(viewModel, null, 2)
                        b = 1
                        phase = pe.y_2.A(dispatcher, task, this)
                        if (phase === suspended) {
                            return suspended
                        }
                    }
                    // Any phase other than PHASE2 clears the ranking and returns without loading
                    // it.
                    if ((phase as Phase) != Phase.PHASE2) {
                        viewModel.ranking.k(null)
                        viewModel.updateState()
                        return unit
                    }
                    val repository = viewModel.rankingRepository
                    b = 2
                    rankingResult = pe.y_2.A(repository.x as pe.s_2, LoadRankingTask(repository, null), this)
                    if (rankingResult === suspended) {
                        return suspended
                    }
                }
                val outcome = rankingResult as Outcome
                if (outcome is Success) {
                    val ranking = outcome.value as TodofukenRanking?
                    val rankingData = viewModel.ranking
                    val section: RankingSection?
                    if (ranking != null) {
                        val todofuken = ranking.todofuken
                        val clients = ranking.clients
                        val size = qd.k_2.V(clients, 10)
                        val rows = ArrayList<Any>(size)
                        for (rankingClient in clients as ArrayList<RankingClient>) {
                            val client = rankingClient.client
                            val rank = rankingClient.rank
                            // Only ranks 1 to 3 get a rank drawable; other ranks show no icon.
                            val rankIcon: Int? = when (rank) {
                                1 -> R.drawable.rank1
                                2 -> R.drawable.rank2
                                3 -> R.drawable.rank3
                                else -> null
                            }
                            val code = client.code
                            val imageUrl = client.imageUrl
                            val name = client.name
                            // Area and location are joined with full-width parentheses: area "A"
                            // in location "B" gives "A（B）".
                            val areaLabel = client.areaName + "\uff08" + client.location.name + "\uff09"
                            val firstTag = qd.j_2.d0(client.tags as List<*>) as ClientTag?
                            val tagLabel = if (firstTag != null) "#" + firstTag.name else null
                            val bookmarked = client.bookmark.state.isOn
                            rows.add(RankingRow(rankIcon, code, imageUrl, name, areaLabel, tagLabel, bookmarked))
                        }
                        val items = qd.j_2.t0(rows)
                        val moreUrl = y_2.i(
                            "https", "www.example",
                            StringConcat.join("s/wedding/ranking/", todofuken, "/"), "build(...)"
                        )
                        // The link is always appended after the ranked rows, even when there are
                        // none.
                        items.add(RankingMoreLink(moreUrl))
                        val args = i4.y_2.C(Arrays.copyOf(arrayOf<Any?>(ranking.area.name), 1))
                        val formatArgs = FormatArgs(args)
                        // True for any area count other than 1, including zero.
                        val hasSeveralAreas = ranking.areas.size != 1
                        section = RankingSection(items, formatArgs, todofuken, hasSeveralAreas)
                    } else {
                        section = null
                    }
                    rankingData.k(section)
                }
                // On Failure the section is cleared, just as for a null ranking.
                if (outcome is Failure) {
                    val error = outcome.error as WeddingTodofukenRankingException
                    viewModel.ranking.k(null)
                }
                // Runs for Success and Failure alike, after the ranking holder has been set.
                viewModel.updateState()
                return unit
            }
            6 -> {
                val suspended = ud.a_2.COROUTINE_SUSPENDED
                val label = b
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f4_2.s(result)
                } else {
                    f4_2.s(result)
                    val source: e4.d_2 = (c as d4.b_2).a
                    val uri = d as Uri
                    b = 1
                    if (source.i(uri, this) === suspended) {
                        return suspended
                    }
                }
                return pd.r_2.a
            }
            7 -> {
                val errorEvent = LoadErrorEvent.INSTANCE
                val movieId = d as String
                val viewModel = c as MovieViewModel
                val error = viewModel.errorEvent
                val suspended = ud.a_2.COROUTINE_SUSPENDED
                val label = b
                if (label != 0 && label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Only ZexyApiException becomes an error event; other exceptions escape this body.
                try {
                    val loaded: Any?
                    if (label != 0) {
                        f4_2.s(result)
                        loaded = result
                    } else {
                        f4_2.s(result)
                        val repository = viewModel.repository
                        b = 1
                        // Manifests are loaded by a kind-1 instance run through pe.y_2.A.
                        loaded = pe.y_2.A(repository.c as pe.s_2, m0_2(repository, movieId, null, 1), this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    }
                    // Only the first manifest entry is used. A null result, list or URL posts the
                    // load error event instead of a movie URL.
                    val results = loaded as MovieManifestsResults?
                    val url = results?.urlList?.get(0)?.url
                    if (url != null) {
                        viewModel.movieUrl.k(url.toString())
                    } else {
                        error.k(errorEvent)
                    }
                    val materialId = results?.urlList?.get(0)?.materialId
                    // Started only when the first entry has a material id, whether or not a URL
                    // was found.
                    if (materialId != null) {
                        pe.y_2.s(x0_2.g(viewModel), null, null, q0_2(viewModel, movieId, materialId, null, 5), 3)
                    }
                } catch (e: ZexyApiException) {
                    error.k(errorEvent)
                }
                return pd.r_2.a
            }
            8 -> {
                val suspended = ud.a_2.COROUTINE_SUSPENDED
                val label = b
                var value: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f4_2.s(result)
                    value = result
                } else {
                    f4_2.s(result)
                    // The block must run in a context that holds the element keyed by i4.i0_2.b.
                    // Without it, this throws before the block runs.
                    if ((c as pe.w_2).W().i0(i4.i0_2.b) == null) {
                        throw IllegalStateException("Expected a TransactionElement in the CoroutineContext but none was found.")
                    }
                    val block = d as ee.l_2<Any?, Any?>
                    b = 1
                    value = block.invoke(this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            9 -> {
                val onDone = d as ee.a_2<Any?>
                val suspended = ud.a_2.COROUTINE_SUSPENDED
                val label = b
                val tables: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // When the body completes, onDone runs exactly once on every path. On success
                    // it runs after the result is checked. On failure it runs before rethrowing,
                    // whether the error came from the call, the resume or the Set cast.
                    tables = try {
                        f4_2.s(result)
                        result
                    } catch (e: Throwable) {
                        onDone.invoke()
                        throw e
                    }
                } else {
                    f4_2.s(result)
                    tables = try {
                        val tracker = c as i4.v0_2
                        b = 1
                        i4.v0_2.b(tracker, this)
                    } catch (e: Throwable) {
                        onDone.invoke()
                        throw e
                    }
                    if (tables === suspended) {
                        return suspended
                    }
                }
                try {
                    // A non-Set result counts as a failure: onDone still runs and the
                    // ClassCastException propagates.
                    val set = tables as Set<*>
                } catch (e: Throwable) {
                    onDone.invoke()
                    throw e
                }
                onDone.invoke()
                return pd.r_2.a
            }
            10 -> {
                val suspended = ud.a_2.COROUTINE_SUSPENDED
                val label = b
                var value: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f4_2.s(result)
                    value = result
                } else {
                    f4_2.s(result)
                    val block = d as ee.p_2<Any?, Any?, Any?>
                    val store = c as k4.d0_2
                    b = 1
                    value = block.invoke(store, this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            11 -> {
                val suspended = ud.a_2.COROUTINE_SUSPENDED
                val label = b
                var value: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f4_2.s(result)
                    value = result
                } else {
                    f4_2.s(result)
                    val block = d as ee.p_2<Any?, Any?, Any?>
                    val element = (c as kotlin.jvm.internal.v_2).a
                    b = 1
                    value = block.invoke(element, this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            12 -> {
                val suspended = ud.a_2.COROUTINE_SUSPENDED
                val label = b
                var value: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f4_2.s(result)
                    value = result
                } else {
                    f4_2.s(result)
                    val block = c as vd.h_2
                    val preferences = d as k4.r_2
                    b = 1
                    value = (block as ee.p_2<Any?, Any?, Any?>).invoke(preferences, this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            13 -> {
                val suspended = ud.a_2.COROUTINE_SUSPENDED
                val label = b
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f4_2.s(result)
                } else {
                    f4_2.s(result)
                    b = 1
                    // Waits on pe.y_2.i(1000L) before sending m5.b_2(7) to the channel. Resuming
                    // at label 1 goes straight to the send.
                    if (pe.y_2.i(1000L, this) === suspended) {
                        return suspended
                    }
                }
                val logger = i5.h_2.b()
                val tag = m5.k_2.a
                val channel = d as re.q_2
                val state = m5.b_2(7)
                (channel as re.p_2).g(state)
                return pd.r_2.a
            }
            14 -> {
                val suspended = ud.a_2.COROUTINE_SUSPENDED
                val label = b
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f4_2.s(result)
                } else {
                    f4_2.s(result)
                    val scope = c as re.q_2
                    val controller = d as n5.b_2
                    val listener = n5.a_2(controller, scope)
                    val tracker = controller.a
                    // Registration and the first delivery happen under one lock held on tracker.c.
                    synchronized(tracker.c) {
                        // A listener already in the set is not added again and receives no initial
                        // value.
                        if (tracker.d.add(listener)) {
                            // The first listener starts tracking
                            if (tracker.d.size == 1) {
                                // Only the first listener computes tracker.e and starts tracking;
                                // later listeners reuse that value.
                                tracker.e = tracker.a()
                                val logger = i5.h_2.b()
                                val tag = o5.f_2.a
                                Objects.toString(tracker.e)
                                tracker.c()
                            }
                            // Each newly added listener gets the current tracker.e immediately,
                            // not only later changes.
                            listener.a(tracker.e)
                        }
                    }
                    val owner = d as n5.b_2
                    // The unregister action is handed to cq.a_2.d with the scope. Label 1 means
                    // that call suspended, and its end completes this body.
                    val unregister = ff.f_2(2, owner, listener)
                    b = 1
                    if (cq.a_2.d(scope, unregister, this) === suspended) {
                        return suspended
                    }
                }
                return pd.r_2.a
            }
            15 -> {
                val controller = c as q4.c_2
                val suspended = ud.a_2.COROUTINE_SUSPENDED
                val label = b
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f4_2.s(result)
                } else {
                    f4_2.s(result)
                    val layoutInfo: androidx.window.layout.u_2 = controller.a
                    val activity = d as Activity
                    val producer = p0_2(layoutInfo, activity, null)
                    val flow = m5.i_2(producer)
                    val distinctFlow: se.h_2 = se.e0_2.f(q4.b_2(0, flow, controller))
                    val collector = TopCollector(2, controller)
                    b = 1
                    if (distinctFlow.a(collector, this) === suspended) {
                        return suspended
                    }
                }
                return pd.r_2.a
            }
            16 -> {
                val unit: Any = pd.r_2.a
                val suspended = ud.a_2.COROUTINE_SUSPENDED
                val label = b
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f4_2.s(result)
                } else {
                    f4_2.s(result)
                    val sender = (c as OpinionActivity).opinionSender
                    val opinion = d as String
                    b = 1
                    val events: se.d0_2 = sender.events
                    val state: Any
                    // Blank text is rejected before the size check.
                    if (i4.y_2.w(opinion)) {
                        state = OpinionError(R.string.other_opinion_empty)
                    } else {
                        // Opinions must stay below 8000 bytes in UTF-8
                        state = try {
                            val bytes = opinion.toByteArray(Charset.forName("UTF-8"))
                            // The limit is strict: 7999 bytes pass and 8000 are rejected. With
                            // characters encoded in 3 bytes, such as most kanji, 2666 of them
                            // (7998 bytes) pass and 2667 (8001 bytes) fail.
                            if (bytes.size < 8000) {
                                OpinionText(opinion)
                            } else {
                                OpinionError(R.string.other_opinion_overleght)
                            }
                        } catch (e: UnsupportedEncodingException) {
                            OpinionText(opinion)
                        }
                    }
                    // Exactly one state, either an error or the text, is emitted per run.
                    val emitted = events.emit(state, this)
                    if ((if (emitted !== ud.a_2.COROUTINE_SUSPENDED) unit else emitted) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            17 -> {
                val suspended = ud.a_2.COROUTINE_SUSPENDED
                val label = b
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f4_2.s(result)
                } else {
                    f4_2.s(result)
                    val channel = c as re.q_2
                    val flow = d as se.d_2
                    b = 1
                    // Passes the channel from invoke, stored in c by create, to the flow's d.
                    if (flow.d(channel, this) === suspended) {
                        return suspended
                    }
                }
                return pd.r_2.a
            }
            18 -> {
                val unit: Any = pd.r_2.a
                val suspended = ud.a_2.COROUTINE_SUSPENDED
                val label = b
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f4_2.s(result)
                } else {
                    f4_2.s(result)
                    val collector = c as se.i_2
                    val flow = d as se.d_2
                    b = 1
                    val collected = (flow.x as se.h_2).a(collector, this)
                    if ((if (collected !== suspended) unit else collected) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            19 -> {
                val suspended = ud.a_2.COROUTINE_SUSPENDED
                val label = b
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f4_2.s(result)
                } else {
                    f4_2.s(result)
                    val element = c
                    val collector = d as se.i_2
                    b = 1
                    // Emits the value that create stored in c from the invoke argument.
                    if (collector.emit(element, this) === suspended) {
                        return suspended
                    }
                }
                return pd.r_2.a
            }
            20 -> {
                val suspended = ud.a_2.COROUTINE_SUSPENDED
                val label = b
                var value: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f4_2.s(result)
                    value = result
                } else {
                    f4_2.s(result)
                    val loader = c as u5.r_2
                    val request = d as g6.i_2
                    b = 1
                    value = u5.r_2.a(loader, request, this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            21 -> {
                val suspended = ud.a_2.COROUTINE_SUSPENDED
                val label = b
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f4_2.s(result)
                } else {
                    f4_2.s(result)
                    val scope = c as v0.i_2
                    val migrations = d as List<*>
                    b = 1
                    // Applies the migrations list against the scope from invoke. Label 1 means
                    // they suspended and only Unit is left to return.
                    if (yf.b_2.a(migrations, scope, this) === suspended) {
                        return suspended
                    }
                }
                return pd.r_2.a
            }
            22 -> {
                val suspended = ud.a_2.COROUTINE_SUSPENDED
                val label = b
                var value: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f4_2.s(result)
                    value = result
                } else {
                    f4_2.s(result)
                    val block = c as vd.h_2
                    val data = (d as v0.c_2).b
                    b = 1
                    value = (block as ee.p_2<Any?, Any?, Any?>).invoke(data, this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            23 -> {
                val suspended = ud.a_2.COROUTINE_SUSPENDED
                val label = b
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    f4_2.s(result)
                } else {
                    f4_2.s(result)
                    val message = c as v0.l0_2
                    val actor = d as v0.z_2
                    b = 1
                    // Handles the single message from c with the actor in d.
                    if (v0.z_2.c(actor, message, this) === suspended) {
                        return suspended
                    }
                }
                return pd.r_2.a
            }
            24 -> {
                // Consumes the actor's messages one at a time with actor.c and decrements the
                // pending count after each, finishing when the count reaches zero. Label 1 means a
                // receive suspended; label 2 means the consumer suspended.
                val actor = d as a5.d0_2
                val suspended = ud.a_2.COROUTINE_SUSPENDED
                val label = b
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        f4_2.s(result)
                    } else {
                        // The consumer was kept in c while the receive was suspended. c is cleared
                        // before the consumer runs and set again on the next receive.
                        val consumer = c as m0_2
                        f4_2.s(result)
                        c = null
                        b = 2
                        if (consumer.invoke(result, this) === suspended) {
                            return suspended
                        }
                    }
                    // This decrement is for the message just consumed. Reaching zero ends the
                    // body; otherwise the loop receives the next message.
                    if (((actor.x as ql.j_2).b as AtomicInteger).decrementAndGet() == 0) {
                        return pd.r_2.a
                    }
                } else {
                    f4_2.s(result)
                    // The body may only start with at least one pending message. A count of zero
                    // or less throws "Check failed."
                    if (((actor.x as ql.j_2).b as AtomicInteger).get() <= 0) {
                        throw IllegalStateException("Check failed.")
                    }
                }
                // Take messages one by one until the pending count drops to zero
                outer@ while (true) {
                    // pe.y_2.j is given the scope's context on each pass, before the next receive.
                    pe.y_2.j((actor.b as pe.w_2).W())
                    val consumer = actor.c as m0_2
                    val channel = actor.d as re.e_2
                    c = consumer
                    b = 1
                    val receivers = re.e_2.c
                    val receiveSegment = re.e_2.z
                    var segment = receiveSegment.get(channel) as re.m_2
                    // A closed channel leaves the inner loop, and its close cause from channel.q()
                    // is thrown.
                    while (!channel.v()) {
                        val index = receivers.getAndIncrement(channel)
                        val segmentSize = re.g_2.b
                        // The index is split into a segment id and a slot: with a segment size of
                        // 4, index 10 is segment 2, slot 2.
                        val segmentId = index / segmentSize
                        val position = (index % segmentSize).toInt()
                        if (segment.c != segmentId) {
                            // A null lookup means that segment can't be used, so the loop takes a
                            // fresh index instead.
                            val found = channel.o(segmentId, segment) ?: continue
                            segment = found
                        }
                        // The first try passes no continuation, so the suspend marker can't be a
                        // valid answer and throws "unexpected".
                        var element = channel.G(segment, position, index, null)
                        val suspendMarker: cn.h_2 = re.g_2.m
                        if (element === suspendMarker) {
                            throw IllegalStateException("unexpected")
                        }
                        val failedMarker: cn.h_2 = re.g_2.o
                        // A failed slot is skipped. segment.a() is called only for indices below
                        // channel.s().
                        if (element === failedMarker) {
                            if (index < channel.s()) {
                                segment.a()
                            }
                            continue
                        }
                        // An empty slot leads to parking, and the same slot is tried again with a
                        // continuation.
                        if (element === re.g_2.n) {
                            // Nothing buffered yet: wait for the next element
                            val continuation = pe.y_2.p(qf.b_2.k(this))
                            run receive@{
                                try {
                                    var attempt = channel.G(segment, position, index, continuation)
                                    if (attempt === suspendMarker) {
                                        // Parked: continuation.a records the segment and slot it
                                        // waits on.
                                        continuation.a(segment, position)
                                    } else {
                                        if (attempt === failedMarker) {
                                            if (index < channel.s()) {
                                                segment.a()
                                            }
                                            // The slot failed while parking, so the retry takes
                                            // new indices under the same rules, now passing the
                                            // continuation each time.
                                            var retrySegment = receiveSegment.get(channel) as re.m_2
                                            while (true) {
                                                if (channel.v()) {
                                                    // If the channel closed while retrying, the waiter
                                                    // receives channel.q() through f4_2.e instead of an
                                                    // element, and nothing is thrown here.
                                                    continuation.resumeWith(f4_2.e(channel.q()))
                                                    return@receive
                                                }
                                                val retryIndex = receivers.getAndIncrement(channel)
                                                val retrySegmentSize = re.g_2.b
                                                val retrySegmentId = retryIndex / retrySegmentSize
                                                val retryPosition = (retryIndex % retrySegmentSize).toInt()
                                                if (retrySegment.c != retrySegmentId) {
                                                    val found = channel.o(retrySegmentId, retrySegment) ?: continue
                                                    retrySegment = found
                                                }
                                                attempt = channel.G(retrySegment, retryPosition, retryIndex, continuation)
                                                if (attempt === re.g_2.m) {
                                                    continuation.a(retrySegment, retryPosition)
                                                    return@receive
                                                }
                                                if (attempt === re.g_2.o) {
                                                    if (retryIndex < channel.s()) {
                                                        retrySegment.a()
                                                    }
                                                    continue
                                                }
                                                // With a continuation passed, the empty marker can't
                                                // occur and throws "unexpected".
                                                if (attempt === re.g_2.n) {
                                                    throw IllegalStateException("unexpected")
                                                }
                                                retrySegment.a()
                                                break
                                            }
                                        } else {
                                            segment.a()
                                        }
                                        // An element was obtained without parking. It is handed to
                                        // the continuation directly, after segment.a() has been
                                        // called on its segment.
                                        continuation.c(attempt, null)
                                    }
                                } catch (e: Throwable) {
                                    // On any exception the continuation is released through z()
                                    // before rethrowing.
                                    continuation.z()
                                    throw e
                                }
                            }
                            element = continuation.r()
                        } else {
                            segment.a()
                        }
                        // The suspend marker means the receive parked; a resume at label 1
                        // delivers the element.
                        if (element === suspended) {
                            return suspended
                        }
                        // c is cleared and the label set to 2 before the consumer is called, so a
                        // resume after it suspends goes to the decrement step.
                        c = null
                        b = 2
                        if (consumer.invoke(element, this) === suspended) {
                            return suspended
                        }
                        if (((actor.x as ql.j_2).b as AtomicInteger).decrementAndGet() == 0) {
                            return pd.r_2.a
                        }
                        continue@outer
                    }
                    val error = channel.q()
                    val tag = ue.s_2.a
                    throw error
                }
            }
            25 -> return a(result)
            else -> {
                // Saves one ClientState to the provider. The labels are 1 after the lookup, 2
                // after listing stored states, 3 after deleting the oldest, 4 after the insert and
                // 5 after the update. Resuming at 4 or 5 returns Unit, at 3 it continues at the
                // insert, and at 2 at the limit check.
                val clientState = d as ClientState
                val unit: Any = pd.r_2.a
                val repository = c as ClientStateRepository
                val suspended = ud.a_2.COROUTINE_SUSPENDED
                val label = b
                run insert@{
                    var savedStates: Any? = null
                    run trim@{
                        val existing: Any?
                        if (label != 0) {
                            if (label != 1) {
                                if (label != 2) {
                                    if (label != 3) {
                                        if (label != 4 && label != 5) {
                                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                                        }
                                        f4_2.s(result)
                                        return unit
                                    }
                                    f4_2.s(result)
                                    return@insert
                                }
                                f4_2.s(result)
                                savedStates = result
                                return@trim
                            }
                            f4_2.s(result)
                            existing = result
                        } else {
                            f4_2.s(result)
                            val localSource = repository.localSource
                            val clientCode = clientState.clientCode()
                            b = 1
                            // Looks the client up by code; no row means the state is new.
                            val entity = (localSource.b as ClientStateDao).findByClientCode(clientCode)
                            existing = if (entity == null) {
                                null
                            } else {
                                ClientState(entity.clientCode, entity.state, entity.updatedAt)
                            }
                            if (existing === suspended) {
                                return suspended
                            }
                        }
                        // A stored state for this client is updated in place
                        if ((existing as ClientState?) != null) {
                            val localSource = repository.localSource
                            b = 5
                            val selectionArgs = arrayOfNulls<String>(1)
                            val entity = ClientStateEntity(clientState.clientCode(), clientState.state(), clientState.updatedAt())
                            val dao: BaseDao = localSource.b as ClientStateDao
                            val values = entity.toContentValues()
                            val resolver = dao.resolver
                            val uri = ZexyContentProvider.CLIENT_STATE_URI
                            selectionArgs[0] = entity.clientCode
                            // The match is on client_code only. The stored row's state and
                            // updated_at are replaced and nothing is inserted.
                            resolver.update(uri, values, "client_code=?", selectionArgs)
                            if (unit === suspended) {
                                return suspended
                            }
                            return unit
                        }
                        val localSource = repository.localSource
                        b = 2
                        val dao: BaseDao = localSource.b as ClientStateDao
                        val entities = ArrayList<ClientStateEntity>()
                        // Sorted by updated_at ascending, so the first entry is the least recently
                        // updated. A null cursor gives an empty list and no trimming.
                        val cursor = dao.resolver.query(
                            ZexyContentProvider.CLIENT_STATE_URI, ClientStateDao.COLUMNS, null, null,
                            "updated_at ASC"
                        )
                        // use closes the cursor even if reading a row throws.
                        cursor?.use {
                            if (it.moveToFirst()) {
                                do {
                                    entities.add(g2.r_2.j(it))
                                } while (it.moveToNext())
                            }
                        }
                        val size = qd.k_2.V(entities, 10)
                        val states = ArrayList<ClientState>(size)
                        savedStates = states
                        for (entity in entities) {
                            states.add(ClientState(entity.clientCode, entity.state, entity.updatedAt))
                        }
                        if (savedStates === suspended) {
                            return suspended
                        }
                    }
                    // At the storage limit, the oldest state is removed first
                    val states = savedStates as List<*>
                    // With 100 rows stored, one is deleted so the insert brings the count back to
                    // 100: 100, then 99, then 100.
                    if (states.size >= 100) {
                        val oldest = qd.j_2.d0(states) as ClientState?
                        if (oldest != null) {
                            val localSource = repository.localSource
                            b = 3
                            val selectionArgs = arrayOfNulls<String>(1)
                            val entity = ClientStateEntity(oldest.clientCode(), oldest.state(), oldest.updatedAt())
                            val resolver = (localSource.b as ClientStateDao).resolver
                            val uri = ZexyContentProvider.CLIENT_STATE_URI
                            selectionArgs[0] = entity.clientCode
                            // Only the oldest client's row is removed per save.
                            resolver.delete(uri, "client_code=?", selectionArgs)
                            if (unit === suspended) {
                                return suspended
                            }
                        }
                    }
                }
                val localSource = repository.localSource
                b = 4
                val entity = ClientStateEntity(clientState.clientCode(), clientState.state(), clientState.updatedAt())
                val dao: BaseDao = localSource.b as ClientStateDao
                val uri = ZexyContentProvider.CLIENT_STATE_URI
                // The count is read again from the provider. If the delete left 100 or more rows,
                // the save fails with RowOverLimitException instead of growing past the limit.
                if (dao.queryCount(uri, null, null) >= 100) {
                    throw RowOverLimitException("Attempted to save 'ClientState' beyond storage limit. Up to 100 'ClientState' can be saved.")
                }
                val values = entity.toContentValues()
                dao.resolver.insert(uri, values)
                if (unit !== suspended) {
                    return unit
                }
                return suspended
            }
        }
    }
}
