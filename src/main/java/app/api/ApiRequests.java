/*
 * Assembles one request configuration per web-service endpoint and hands it off to be sent. Each
 * static method builds the endpoint path and creates a result parser with a per-endpoint number,
 * clearing its status or error code. It then fills a fresh ArticleSearchUpdater with headers, the
 * caller's parameters, the callback and the parser, and attaches one of two shared parameter
 * lists. Methods whose final method is POST attach formatParams, the GET methods attach
 * defaultParams, and showFestaEvent attaches neither. Dispatch goes either through
 * RequestHelpers.sendRequest, whose HttpRequest is returned, or through a locally built
 * HttpRequest whose send is called directly.
 */
package app.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import request.ArticleRequestBody;

import com.google.protobuf.RequestHelpers;

import app.interceptor.RequestCallback;
import app.interceptor.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.activity.guide.GuideBaseActivity;
import net.Zenrorex.activity.hall.SearchClientTopActivity;

import util.ParamUtils;

import request.RequestParams;

import app.common.MiscUtils;

import app.home2.UserAgentConstants;

import app.mirerio.ApiResponseParser;
import app.mirerio.ResultParser;

import app.search2.ArticleSearchUpdater;

import app.text.AppCommonUtils;

import couple.dandori.GuestSession;

import guide.GuideCategoryTopCallback;

import ta.AppInfo;

/* Builds and sends the requests for the web service endpoints. */
public abstract class ApiRequests {

    /**
     * Query entries shared by the GET endpoints: format set to xml plus the key entry. final fixes
     * only the reference, so the list itself stays mutable and is read by many calls; anything
     * added to it would reach every later GET request.
     */
    public static final ArrayList defaultParams = ParamUtils.paramsOf("format", "xml", "key", "YOUR_API_KEY").items;
    /**
     * Assigned once by the static block below and read by every POST endpoint in this class.
     */
    public static final ArrayList formatParams;
    static {
        // Runs during class initialization, so formatParams is filled before any static method of
        // the class can read it.
        RequestParams params = ApiClient.newParams();
        // Only the format entry goes in; unlike defaultParams, no key entry is added.
        params.add("xml", "format");
        formatParams = params.items;
    }

    /**
     * Posts the caller's entries followed by formatParams, parsed by a ResultParser whose error
     * code starts at zero, with silent left false.
     */
    public static HttpRequest dandoriWizard(Context context, RequestCallback callback, List params) {
        // The endpoint is joined under the wapi/ prefix on an https base built by uriBuilder; the
        // two trailing strings go to buildPath as given, the same as in every wapi method here.
        String path = RequestHelpers.buildPath("wapi/", "app/YOUR_APP_ID/member/dandori/wizard/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        // No two endpoints in this class pass the same number to the same parser class, so a new
        // endpoint needs its own value.
        ResultParser parser = new ResultParser(22);
        // ResultParser endpoints reset errorCode and the other parser types reset status;
        // searchClient, searchHallFeedClient and the two JSON-file fetches use no-argument parsers
        // and set neither.
        parser.errorCode = 0;
        // Carries every setting of one request and is handed whole to the request that sends it,
        // so each call builds a new one.
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        // cfg.params holds the same list object as base, so entries added to base further down
        // still end up in the request.
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        // GET is only a starting value here; the assignment near the end decides the method.
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        // Caller entries go first and formatParams after; a name the caller also supplies appears
        // twice, because addAll appends rather than replaces.
        base.addAll(params);
        base.addAll(formatParams);
        // The later assignment wins, so this endpoint goes out as POST.
        cfg.method = "POST";
        cfg.silent = false;
        // path is passed twice; the HttpRequest built by sendRequest is returned to the caller.
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * Matches dandoriWizard step for step; only the edit endpoint and parser number 21 differ.
     */
    public static HttpRequest dandoriWizardEdit(Context context, RequestCallback callback, List params) {
        String path = RequestHelpers.buildPath("wapi/", "app/YOUR_APP_ID/member/dandori/wizard/edit/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ResultParser parser = new ResultParser(21);
        parser.errorCode = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        base.addAll(formatParams);
        cfg.method = "POST";
        cfg.silent = false;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * GET endpoint whose defaultParams go in through RequestHelpers.addAllWithStatusCheck instead
     * of a direct addAll; the handler it returns is stored on the configuration.
     */
    public static HttpRequest recommendHallClient(Context context, RequestCallback callback, List params) {
        String path = RequestHelpers.buildPath("wapi/", "recommend/hallClient/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ApiResponseParser parser = new ApiResponseParser(3, (byte) 0);
        parser.status = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        // Called after the caller's entries are in base, so those entries sit ahead of anything
        // the handler contributes.
        cfg.paramsHandler = RequestHelpers.addAllWithStatusCheck(base, defaultParams);
        cfg.method = "GET";
        cfg.silent = false;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * The hall's FAQ (gyoshuCd, clientCd, shimidashi) as an FAQClientResult; same shape as fetchClient.
     */
    public static HttpRequest faqClient(Context context, RequestCallback callback, List params) {
        // Unlike recommendHallClient it parses with ArticleRequestBody, whose status is cleared
        // the same way; the rest of the GET flow is identical.
        String path = RequestHelpers.buildPath("wapi/", "faq/client/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ArticleRequestBody parser = new ArticleRequestBody(20, (byte) 0);
        parser.status = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        cfg.paramsHandler = RequestHelpers.addAllWithStatusCheck(base, defaultParams);
        cfg.method = "GET";
        cfg.silent = false;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * The hall's report plus pages (gyoshuCd, clientCd, clusterCd, deviceId) as ReportPlusResults.
     */
    public static HttpRequest reportPlus(Context context, RequestCallback callback, List params) {
        // Query entries such as deviceId come only from the caller's list; this method adds none
        // of its own besides defaultParams.
        String path = RequestHelpers.buildPath("wapi/", "client/reportPlus/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ApiResponseParser parser = new ApiResponseParser(4, (byte) 0);
        parser.status = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        cfg.paramsHandler = RequestHelpers.addAllWithStatusCheck(base, defaultParams);
        cfg.method = "GET";
        cfg.silent = false;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * The melroza tags offered during onboarding, as OnboardMelrozaTagResults.
     */
    public static HttpRequest onboardMelrozaTag(Context context, RequestCallback callback, List params) {
        // GET through the status-check handler with parser number 17; silent stays false.
        String path = RequestHelpers.buildPath("wapi/", "recommend/onboardMelrozaTag/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ApiResponseParser parser = new ApiResponseParser(17, (byte) 0);
        parser.status = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        cfg.paramsHandler = RequestHelpers.addAllWithStatusCheck(base, defaultParams);
        cfg.method = "GET";
        cfg.silent = false;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * A page of dresses (gyoshuCd, ctgr, start, tkch..., dailyRandom) as a SearchShohinResultsDto.
     */
    public static HttpRequest searchShohin(Context context, RequestCallback callback, List params) {
        // The parser is created per call, so no parse state carries over from one search to the
        // next.
        return searchCatalog(context, callback, params, "search/shohin/v1/", new ApiResponseParser(13, (byte) 0));
    }

    /**
     * A page of rings, in the same form as searchShohin.
     */
    public static HttpRequest searchRingShohin(Context context, RequestCallback callback, List params) {
        // Differs from searchShohin only in the endpoint and parser number 11.
        return searchCatalog(context, callback, params, "search/ringShohin/v1/", new ApiResponseParser(11, (byte) 0));
    }

    /**
     * Shared GET flow for the two catalog searches; it skips the interim GET and silent values the
     * other methods set and assigns method and silent once, at the end.
     */
    private static HttpRequest searchCatalog(Context context, RequestCallback callback, List params, String endpoint, ApiResponseParser parser) {
        String path = RequestHelpers.buildPath("wapi/", endpoint, RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        // Resets status on the parser object the caller created, before it is attached to the
        // configuration.
        parser.status = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        cfg.headers = ApiClient.newParams().items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.useCache = false;
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        cfg.paramsHandler = RequestHelpers.addAllWithStatusCheck(base, defaultParams);
        cfg.method = "GET";
        cfg.silent = false;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * The device's customer cluster (deviceId, and token when logged in) as ClusterResults; POST to
     * the cluster endpoint the onboarding answers go to.
     */
    public static HttpRequest clusterInfo(Context context, RequestCallback callback, List params) {
        // Built on a different host string and a key segment, unlike the other member paths, which
        // use the app id segment.
        String path = RequestHelpers.buildPath("wapi/", "app/YOUR_APP_KEY/register/clusterAns/v1/", RequestHelpers.uriBuilder("https", "webservice.example"), "path(...)", "toString(...)");
        ArticleRequestBody parser = new ArticleRequestBody(28, (byte) 0);
        parser.status = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        cfg.headers = ApiClient.newParams().items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.useCache = false;
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        base.addAll(formatParams);
        cfg.method = "POST";
        // Set to true, as in memberInfo, while the wizard and clip posts keep silent false.
        cfg.silent = true;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * The member's own data (nickname, couple link or pending invitation) as RequestMemberInfoResult;
     * POST with the member's token like the other member endpoints, sent silently.
     */
    public static HttpRequest memberInfo(Context context, RequestCallback callback, List params) {
        // POST with formatParams added directly and ResultParser number 23; the token or other
        // member fields must already be in the caller's list.
        String path = RequestHelpers.buildPath("wapi/", "app/YOUR_APP_ID/member/memberInfo/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ResultParser parser = new ResultParser(23);
        parser.errorCode = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        cfg.headers = ApiClient.newParams().items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.useCache = false;
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        base.addAll(formatParams);
        cfg.method = "POST";
        cfg.silent = true;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * Takes a GuideBaseActivity as its context and, instead of sendRequest, builds its own
     * HttpRequest and returns that object.
     */
    public static HttpRequest dandoriGuideTaskEdit(GuideBaseActivity context, RequestCallback callback, List params) {
        String path = RequestHelpers.buildPath("wapi/", "app/YOUR_APP_ID/member/dandori/guide/task/edit/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ResultParser parser = new ResultParser(3);
        parser.errorCode = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        base.addAll(formatParams);
        cfg.method = "POST";
        // The handler here is AppInfo(29) rather than an addAllWithStatusCheck result, since
        // formatParams was already added straight into base.
        cfg.paramsHandler = new AppInfo(29);
        cfg.silent = true;
        HttpRequest request = new HttpRequest(context, cfg);
        MiscUtils.isBlank(path);
        // send receives the path once, whereas sendRequest is given it twice.
        request.send(path);
        return request;
    }

    /**
     * A POST that passes formatParams through addAllWithStatusCheck rather than adding it
     * directly; listClientClip is the only other POST built this way.
     */
    public static HttpRequest reserveHistory(Context context, RequestCallback callback, List params) {
        String path = RequestHelpers.buildPath("wapi/", "app/YOUR_APP_ID/member/reserveHistory/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ApiResponseParser parser = new ApiResponseParser(5, (byte) 0);
        parser.status = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        cfg.paramsHandler = RequestHelpers.addAllWithStatusCheck(base, formatParams);
        cfg.method = "POST";
        // silent ends true here, replacing the false set earlier.
        cfg.silent = true;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * The caller chooses silent; the parser is a no-argument ApiResponseParser with no status
     * reset, and defaultParams go straight into base with no params handler.
     */
    public static HttpRequest searchClient(Context context, RequestCallback callback, List params, boolean silent) {
        String path = RequestHelpers.buildPath("wapi/", "search/client/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ApiResponseParser parser = new ApiResponseParser();
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        base.addAll(defaultParams);
        cfg.method = "GET";
        cfg.silent = silent;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * GET through the status-check handler with parser number 7, always silent.
     */
    public static HttpRequest searchClientFair(Context context, RequestCallback callback, List params) {
        String path = RequestHelpers.buildPath("wapi/", "search/clientFair/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ApiResponseParser parser = new ApiResponseParser(7, (byte) 0);
        parser.status = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        cfg.paramsHandler = RequestHelpers.addAllWithStatusCheck(base, defaultParams);
        cfg.method = "GET";
        cfg.silent = true;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * Same flow as searchClientFair with the fair search endpoint and parser number 10.
     */
    public static HttpRequest searchFair(Context context, RequestCallback callback, List params) {
        String path = RequestHelpers.buildPath("wapi/", "search/fair/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ApiResponseParser parser = new ApiResponseParser(10, (byte) 0);
        parser.status = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        cfg.paramsHandler = RequestHelpers.addAllWithStatusCheck(base, defaultParams);
        cfg.method = "GET";
        cfg.silent = true;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * Built like searchClient (no-argument parser, defaultParams added directly), but silent is
     * fixed to true instead of coming from the caller.
     */
    public static HttpRequest searchHallFeedClient(Context context, RequestCallback callback, List params) {
        String path = RequestHelpers.buildPath("wapi/", "search/hallFeedClient/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ApiResponseParser parser = new ApiResponseParser();
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        base.addAll(defaultParams);
        cfg.method = "GET";
        cfg.silent = true;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * GET through the status-check handler, parser number 2, always silent.
     */
    public static HttpRequest searchRecomFair(Context context, RequestCallback callback, List params) {
        String path = RequestHelpers.buildPath("wapi/", "search/recomFair/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ApiResponseParser parser = new ApiResponseParser(2, (byte) 0);
        parser.status = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        cfg.paramsHandler = RequestHelpers.addAllWithStatusCheck(base, defaultParams);
        cfg.method = "GET";
        cfg.silent = true;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * Same flow as searchRecomFair but with parser number 12 and silent left false.
     */
    public static HttpRequest searchShimidashiFair(Context context, RequestCallback callback, List params) {
        String path = RequestHelpers.buildPath("wapi/", "search/shimidashiFair/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ApiResponseParser parser = new ApiResponseParser(12, (byte) 0);
        parser.status = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        cfg.paramsHandler = RequestHelpers.addAllWithStatusCheck(base, defaultParams);
        cfg.method = "GET";
        cfg.silent = false;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * Takes an ArrayList because defaultParams is appended to the caller's own list before it is
     * copied into base, so the caller's list keeps those entries afterwards and passing it again
     * adds them a second time.
     */
    public static HttpRequest searchSimilarFair(Context context, RequestCallback callback, ArrayList params) {
        String path = RequestHelpers.buildPath("wapi/", "search/similarFair/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        params.addAll(defaultParams);
        ApiResponseParser parser = new ApiResponseParser(14, (byte) 0);
        parser.status = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        // Uses AppInfo(29) as the handler because defaultParams has already reached base through
        // the caller's list.
        cfg.paramsHandler = new AppInfo(29);
        cfg.method = "GET";
        cfg.silent = true;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * Returns nothing: the HttpRequest is built and sent locally, so the caller sees the outcome
     * only through the callback.
     */
    public static void showArticle(FragmentActivity context, RequestCallback callback, List params) {
        String path = RequestHelpers.buildPath("wapi/", "article/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ArticleRequestBody parser = new ArticleRequestBody(1, (byte) 0);
        parser.status = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        cfg.paramsHandler = RequestHelpers.addAllWithStatusCheck(base, defaultParams);
        cfg.method = "GET";
        cfg.silent = false;
        // Built with the FragmentActivity as its context, in place of a sendRequest call.
        HttpRequest request = new HttpRequest(context, cfg);
        MiscUtils.isBlank(path);
        request.send(path);
    }

    /**
     * GET with defaultParams added straight into base and no params handler, silent true.
     */
    public static HttpRequest bestKuchikomiType(Context context, RequestCallback callback, List params) {
        String path = RequestHelpers.buildPath("wapi/", "kuchikomi/bestKuchikomiType/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ArticleRequestBody parser = new ArticleRequestBody(3, (byte) 0);
        parser.status = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        base.addAll(defaultParams);
        cfg.method = "GET";
        cfg.silent = true;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * Plain GET through the status-check handler with parser number 9, not silent; the other
     * fetchClient methods follow this pattern and change only endpoint, parser number and silent.
     */
    public static HttpRequest fetchClient(Context context, RequestCallback callback, List params) {
        String path = RequestHelpers.buildPath("wapi/", "client/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ArticleRequestBody parser = new ArticleRequestBody(9, (byte) 0);
        parser.status = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        cfg.paramsHandler = RequestHelpers.addAllWithStatusCheck(base, defaultParams);
        cfg.method = "GET";
        cfg.silent = false;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * Parser number 4, not silent.
     */
    public static HttpRequest fetchClientExperience(Context context, RequestCallback callback, List params) {
        String path = RequestHelpers.buildPath("wapi/", "client/experience/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ArticleRequestBody parser = new ArticleRequestBody(4, (byte) 0);
        parser.status = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        cfg.paramsHandler = RequestHelpers.addAllWithStatusCheck(base, defaultParams);
        cfg.method = "GET";
        cfg.silent = false;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * Parser number 5; unlike the other fetchClient methods it is always silent.
     */
    public static HttpRequest fetchClientFair(Context context, RequestCallback callback, List params) {
        String path = RequestHelpers.buildPath("wapi/", "client/fair/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ArticleRequestBody parser = new ArticleRequestBody(5, (byte) 0);
        parser.status = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        cfg.paramsHandler = RequestHelpers.addAllWithStatusCheck(base, defaultParams);
        cfg.method = "GET";
        cfg.silent = true;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * The only fetchClient method that lets the caller choose silent, passed as a Boolean object
     * and assigned to cfg.silent at the end.
     */
    public static HttpRequest fetchClientKuchikomi(Context context, RequestCallback callback, List params, Boolean silent) {
        String path = RequestHelpers.buildPath("wapi/", "client/kuchikomi/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ArticleRequestBody parser = new ArticleRequestBody(7, (byte) 0);
        parser.status = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        cfg.paramsHandler = RequestHelpers.addAllWithStatusCheck(base, defaultParams);
        cfg.method = "GET";
        cfg.silent = silent;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * Parser number 8, not silent.
     */
    public static HttpRequest fetchClientNewArrival(Context context, RequestCallback callback, List params) {
        String path = RequestHelpers.buildPath("wapi/", "client/newArrival/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ArticleRequestBody parser = new ArticleRequestBody(8, (byte) 0);
        parser.status = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        cfg.paramsHandler = RequestHelpers.addAllWithStatusCheck(base, defaultParams);
        cfg.method = "GET";
        cfg.silent = false;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * Parser number 10, not silent.
     */
    public static HttpRequest fetchClientPhoto(Context context, RequestCallback callback, List params) {
        String path = RequestHelpers.buildPath("wapi/", "client/photo/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ArticleRequestBody parser = new ArticleRequestBody(10, (byte) 0);
        parser.status = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        cfg.paramsHandler = RequestHelpers.addAllWithStatusCheck(base, defaultParams);
        cfg.method = "GET";
        cfg.silent = false;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * Parser number 11, not silent.
     */
    public static HttpRequest fetchClientPlan(Context context, RequestCallback callback, List params) {
        String path = RequestHelpers.buildPath("wapi/", "client/plan/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ArticleRequestBody parser = new ArticleRequestBody(11, (byte) 0);
        parser.status = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        cfg.paramsHandler = RequestHelpers.addAllWithStatusCheck(base, defaultParams);
        cfg.method = "GET";
        cfg.silent = false;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * Accepts a GuestSession and stores it as the callback; it posts with formatParams added
     * directly, AppInfo(29) as handler and silent true.
     */
    public static HttpRequest dandoriGuideConfig(Context context, GuestSession callback, List params) {
        String path = RequestHelpers.buildPath("wapi/", "app/YOUR_APP_ID/member/dandori/guide/config/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ArticleRequestBody parser = new ArticleRequestBody(19, (byte) 0);
        parser.status = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        base.addAll(formatParams);
        cfg.method = "POST";
        cfg.paramsHandler = new AppInfo(29);
        cfg.silent = true;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * Same settings as dandoriGuideTaskEdit (formatParams, AppInfo(29), silent), but dispatched
     * through sendRequest and parsed by ResultParser number 2.
     */
    public static HttpRequest dandoriGuideTask(Context context, RequestCallback callback, List params) {
        String path = RequestHelpers.buildPath("wapi/", "app/YOUR_APP_ID/member/dandori/guide/task/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ResultParser parser = new ResultParser(2);
        parser.errorCode = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        base.addAll(formatParams);
        cfg.method = "POST";
        cfg.paramsHandler = new AppInfo(29);
        cfg.silent = true;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * GET through the status-check handler; silent comes from the caller, and the request is sent
     * locally with nothing returned.
     */
    public static void showFeed(Context context, RequestCallback callback, List params, boolean silent) {
        String path = RequestHelpers.buildPath("wapi/", "feed/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ArticleRequestBody parser = new ArticleRequestBody(24, (byte) 0);
        parser.status = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        cfg.paramsHandler = RequestHelpers.addAllWithStatusCheck(base, defaultParams);
        cfg.method = "GET";
        cfg.silent = silent;
        HttpRequest request = new HttpRequest(context, cfg);
        MiscUtils.isBlank(path);
        request.send(path);
    }

    /**
     * Mirrors showFeed with the fair feed endpoint and parser number 23.
     */
    public static void showFeedFair(Context context, RequestCallback callback, List params, boolean silent) {
        String path = RequestHelpers.buildPath("wapi/", "feed/fair/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ArticleRequestBody parser = new ArticleRequestBody(23, (byte) 0);
        parser.status = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        cfg.paramsHandler = RequestHelpers.addAllWithStatusCheck(base, defaultParams);
        cfg.method = "GET";
        cfg.silent = silent;
        HttpRequest request = new HttpRequest(context, cfg);
        MiscUtils.isBlank(path);
        request.send(path);
    }

    /**
     * Fetches a static JSON file with buildUrl instead of a wapi path, still attaching
     * defaultParams; key chooses which file.
     */
    public static void showSearchClientTop(Context context, RequestCallback callback, List params, boolean silent, String key) {
        // TextUtils.isEmpty is true for null as well as a zero-length string, so both give
        // index.json; a key such as "abc" is passed to concatThree between "index_" and ".json" to
        // name a keyed file.
        String path = RequestHelpers.buildUrl("https", "bridal.example", TextUtils.isEmpty(key) ? "sd_app_api/include/search_client_top/json/index.json" : AppCommonUtils.concatThree("sd_app_api/include/search_client_top/json/index_", key, ".json"));
        ResultParser parser = new ResultParser();
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        base.addAll(defaultParams);
        // Goes into defaults.items, the same list already stored as cfg.headers, so the header
        // still reaches the request; only this method and showFestaEvent add a header.
        ParamUtils.addParam("User-Agent", UserAgentConstants.userAgent, defaults.items);
        cfg.method = "GET";
        cfg.silent = silent;
        HttpRequest request = new HttpRequest(context, cfg);
        MiscUtils.isBlank(path);
        request.send(path);
    }

    /**
     * Always builds a keyed event file name from key, with no empty-key fallback, and attaches
     * neither defaultParams nor formatParams, so only the caller's entries are sent.
     */
    public static void showFestaEvent(SearchClientTopActivity context, RequestCallback callback, List params, String key) {
        String path = RequestHelpers.buildUrl("https", "bridal.example", AppCommonUtils.concatThree("sd_app_api/include/festa/json/event_", key, ".json"));
        ResultParser parser = new ResultParser();
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        // Adds to the list already held by cfg.headers, as in showSearchClientTop.
        ParamUtils.addParam("User-Agent", UserAgentConstants.userAgent, defaults.items);
        cfg.method = "GET";
        cfg.silent = true;
        HttpRequest request = new HttpRequest(context, cfg);
        MiscUtils.isBlank(path);
        request.send(path);
    }

    /**
     * Takes a GuideCategoryTopCallback as the callback; GET through the status-check handler with
     * parser number 29, not silent.
     */
    public static HttpRequest articleCategoryRel(Context context, GuideCategoryTopCallback callback, List params) {
        String path = RequestHelpers.buildPath("wapi/", "article/categoryRel/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ArticleRequestBody parser = new ArticleRequestBody(29, (byte) 0);
        parser.status = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        cfg.paramsHandler = RequestHelpers.addAllWithStatusCheck(base, defaultParams);
        cfg.method = "GET";
        cfg.silent = false;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * POST with formatParams added directly, sent locally with nothing returned.
     */
    public static void showCoupleInvitationInfo(Context context, RequestCallback callback, List params) {
        String path = RequestHelpers.buildPath("wapi/", "app/YOUR_APP_ID/member/coupleConnect/invitationInfo/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ArticleRequestBody parser = new ArticleRequestBody(17, (byte) 0);
        parser.status = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        base.addAll(formatParams);
        // silent is not assigned again, so the false set earlier still applies.
        cfg.method = "POST";
        HttpRequest request = new HttpRequest(context, cfg);
        MiscUtils.isBlank(path);
        request.send(path);
    }

    /**
     * Pairs a ResultParser with a GET, adding defaultParams directly without a params handler.
     */
    public static HttpRequest masterCalendar(Context context, RequestCallback callback, List params) {
        String path = RequestHelpers.buildPath("wapi/", "master/calendar/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ResultParser parser = new ResultParser(6);
        parser.errorCode = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        base.addAll(defaultParams);
        cfg.method = "GET";
        cfg.silent = false;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * POST that sends locally and returns nothing; deleteArticleClip is the same request shape but
     * returns its HttpRequest from sendRequest.
     */
    public static void addArticleClip(Context context, RequestCallback callback, List params) {
        String path = RequestHelpers.buildPath("wapi/", "app/YOUR_APP_ID/member/articleClip/add/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ResultParser parser = new ResultParser(10);
        parser.errorCode = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        base.addAll(formatParams);
        cfg.method = "POST";
        cfg.silent = false;
        HttpRequest request = new HttpRequest(context, cfg);
        MiscUtils.isBlank(path);
        request.send(path);
    }

    /**
     * Uses ResultParser number 11, one above addArticleClip's 10.
     */
    public static HttpRequest deleteArticleClip(Context context, RequestCallback callback, List params) {
        String path = RequestHelpers.buildPath("wapi/", "app/YOUR_APP_ID/member/articleClip/delete/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ResultParser parser = new ResultParser(11);
        parser.errorCode = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        base.addAll(formatParams);
        cfg.method = "POST";
        cfg.silent = false;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * POST with formatParams and silent false, sent locally; the callback is the only way to learn
     * the result.
     */
    public static void logout(Context context, RequestCallback callback, List params) {
        String path = RequestHelpers.buildPath("wapi/", "app/YOUR_APP_ID/member/auth/logout/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ResultParser parser = new ResultParser(14);
        parser.errorCode = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        base.addAll(formatParams);
        cfg.method = "POST";
        cfg.silent = false;
        HttpRequest request = new HttpRequest(context, cfg);
        MiscUtils.isBlank(path);
        request.send(path);
    }

    /**
     * Matches addArticleClip in shape: it sends locally and returns nothing.
     */
    public static void addCatalogClip(Context context, RequestCallback callback, List params) {
        String path = RequestHelpers.buildPath("wapi/", "app/YOUR_APP_ID/member/catalogClip/add/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ResultParser parser = new ResultParser(15);
        parser.errorCode = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        base.addAll(formatParams);
        cfg.method = "POST";
        cfg.silent = false;
        HttpRequest request = new HttpRequest(context, cfg);
        MiscUtils.isBlank(path);
        request.send(path);
    }

    /**
     * The delete counterpart of addCatalogClip, returned from sendRequest with parser number 16.
     */
    public static HttpRequest deleteCatalogClip(Context context, RequestCallback callback, List params) {
        String path = RequestHelpers.buildPath("wapi/", "app/YOUR_APP_ID/member/catalogClip/delete/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ResultParser parser = new ResultParser(16);
        parser.errorCode = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        base.addAll(formatParams);
        cfg.method = "POST";
        cfg.silent = false;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * POST with formatParams added directly and silent false, parser number 18.
     */
    public static HttpRequest addClipExt(Context context, RequestCallback callback, List params) {
        String path = RequestHelpers.buildPath("wapi/", "app/YOUR_APP_ID/member/clip/ext/add/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ResultParser parser = new ResultParser(18);
        parser.errorCode = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        base.addAll(formatParams);
        cfg.method = "POST";
        cfg.silent = false;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * The listing call in the clip/ext group routes formatParams through addAllWithStatusCheck, as
     * reserveHistory does, while its add and delete siblings add it directly.
     */
    public static HttpRequest listClientClip(Context context, RequestCallback callback, List params) {
        String path = RequestHelpers.buildPath("wapi/", "app/YOUR_APP_ID/member/clip/ext/clientClip/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ResultParser parser = new ResultParser(19);
        parser.errorCode = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        cfg.paramsHandler = RequestHelpers.addAllWithStatusCheck(base, formatParams);
        cfg.method = "POST";
        cfg.silent = false;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }

    /**
     * Same shape as addClipExt with the delete endpoint and parser number 20.
     */
    public static HttpRequest deleteClipExt(Context context, RequestCallback callback, List params) {
        String path = RequestHelpers.buildPath("wapi/", "app/YOUR_APP_ID/member/clip/ext/delete/v1/", RequestHelpers.uriBuilder("https", "webservice.bridal.example"), "path(...)", "toString(...)");
        ResultParser parser = new ResultParser(20);
        parser.errorCode = 0;
        ArticleSearchUpdater cfg = new ArticleSearchUpdater();
        RequestParams defaults = ApiClient.newParams();
        cfg.headers = defaults.items;
        ArrayList base = ApiClient.newParams().items;
        cfg.params = base;
        cfg.silent = false;
        cfg.useCache = false;
        cfg.method = "GET";
        cfg.callback = callback;
        cfg.parser = parser;
        base.addAll(params);
        base.addAll(formatParams);
        cfg.method = "POST";
        cfg.silent = false;
        return RequestHelpers.sendRequest(context, cfg, path, path);
    }
}
