package request;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;

import org.simpleframework.xml.core.Persister;

import app.interceptor.HttpResultSource;

import net.Zenrorex.dto.ws.ArticleResults;
import net.Zenrorex.dto.ws.ArticleSearchResults;
import net.Zenrorex.dto.ws.BestKuchikomiTypeResults;
import net.Zenrorex.dto.ws.ClientExperienceResults;
import net.Zenrorex.dto.ws.ClientFairResults;
import net.Zenrorex.dto.ws.ClientFreeWordResults;
import net.Zenrorex.dto.ws.ClientKuchikomiResults;
import net.Zenrorex.dto.ws.ClientNewArrivalResults;
import net.Zenrorex.dto.ws.ClientPhotoResults;
import net.Zenrorex.dto.ws.ClientPlanResults;
import net.Zenrorex.dto.ws.ClientResults;
import net.Zenrorex.dto.ws.ClientShopResults;
import net.Zenrorex.dto.ws.ClusterResults;
import net.Zenrorex.dto.ws.CoupleApproveResults;
import net.Zenrorex.dto.ws.CoupleCancelApproveResults;
import net.Zenrorex.dto.ws.CoupleFinalApproveResults;
import net.Zenrorex.dto.ws.CoupleInvitationInfoResults;
import net.Zenrorex.dto.ws.CoupleInvitationUrlResults;
import net.Zenrorex.dto.ws.ExtractSettingGuideUsageResults;
import net.Zenrorex.dto.ws.FeedDeviceInfoResults;
import net.Zenrorex.dto.ws.FeedDiagnosticArticleDisplayRuleListResult;
import net.Zenrorex.dto.ws.FeedFairResults;
import net.Zenrorex.dto.ws.FeedResults;
import net.Zenrorex.dto.ws.FeedStrideResults;
import net.Zenrorex.dto.ws.FeedTieUpResults;
import net.Zenrorex.dto.ws.FeedWithCoronaResults;
import net.Zenrorex.dto.ws.GuideArticleResults;
import net.Zenrorex.dto.ws.faq.FAQClientResult;

/**
 * Parses the answers of the client, article, feed, kuchikomi, map, couple and guide endpoints into
 * the results type chosen by kind. Like the other parsers it does not throw: status is -104 when
 * the text can't be read and -103 when the answer carries an error element (the couple answers
 * excepted).
 */
public final class ArticleRequestBody implements HttpResultSource {
    private static final Class[] TYPES = {
            null, ArticleResults.class, ArticleSearchResults.class, BestKuchikomiTypeResults.class,
            ClientExperienceResults.class, ClientFairResults.class, ClientFreeWordResults.class,
            ClientKuchikomiResults.class, ClientNewArrivalResults.class, ClientResults.class,
            ClientPhotoResults.class, ClientPlanResults.class, ClientShopResults.class, null,
            CoupleApproveResults.class, CoupleCancelApproveResults.class, CoupleFinalApproveResults.class,
            CoupleInvitationInfoResults.class, CoupleInvitationUrlResults.class,
            ExtractSettingGuideUsageResults.class, FAQClientResult.class, FeedDeviceInfoResults.class,
            FeedDiagnosticArticleDisplayRuleListResult.class, FeedFairResults.class, FeedResults.class,
            FeedStrideResults.class, FeedTieUpResults.class, FeedWithCoronaResults.class, ClusterResults.class,
            GuideArticleResults.class};

    public final int kind;
    public int status;

    public ArticleRequestBody(int kind, byte marker) {
        this.kind = kind;
    }

    @Override
    public final int getCode() {
        return this.status;
    }

    @Override
    public final Object lookup(String text) {
        Class type = kind >= 0 && kind < TYPES.length ? TYPES[kind] : null;
        if (type == null) {
            this.status = -104;
            return null;
        }
        try {
            Object results;
            // the feed's diagnostic rules and corona feed come as JSON, all others as XML
            if (kind == 22 || kind == 27) {
                results = new Gson().fromJson(text, type);
            } else {
                // a backslash is read as U+00A5, as in the other parsers
                results = new Persister().read(type, new ByteArrayInputStream(text.replaceAll("\\\\", "\u00a5").getBytes()));
                // the couple answers (14 to 18) hand their error to the screen, which tells a
                // token error from an invitation that is not found
                if (hasError(results) && (kind < 14 || kind > 18)) {
                    this.status = -103;
                }
            }
            return results;
        } catch (Exception e) {
            this.status = -104;
            return null;
        }
    }

    private static boolean hasError(Object results) {
        try {
            // Kotlin results (FAQClientResult) keep error in a private backing field
            java.lang.reflect.Field error = results.getClass().getDeclaredField("error");
            error.setAccessible(true);
            return error.get(results) != null;
        } catch (ReflectiveOperationException e) {
            // ClientFreeWordResults and ClusterResults map no error element
            return false;
        }
    }
}
