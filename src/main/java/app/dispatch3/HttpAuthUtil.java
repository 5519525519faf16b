/*
 * Holds static tables of request and token parameters and integer code sets, plus the header check
 * that BaseResult's constructors run. checkDateHeader only tests whether a Date header parses and
 * discards the outcome.
 */
package app.dispatch3;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public abstract class HttpAuthUtil
{

    /**
     * 認可リクエストの {@link AuthParam} セット
     */
    public static final AuthParam[] authParams = {
            AuthParam.client_id,
            AuthParam.code_challenge,
            AuthParam.code_challenge_method,
            AuthParam.nonce,
            AuthParam.redirect_uri,
            AuthParam.response_type,
            AuthParam.scope,
            AuthParam.sso_context_client_id,
            AuthParam.state,
            AuthParam.thumbprint,
    };

    public static final int[] pairCodes = {1, 2};

    public static final int[] tokenCodes = {2, 3, 4, 6, 7, 8};

    /**
     * Lists both TokenParam constants in their declaration order.
     */
    public static final TokenParam[] tokenParams = {
            TokenParam.id_token,
            TokenParam.state,
    };

    /**
     * Returns at once for null or empty headers; otherwise only a key spelled exactly "Date" is
     * checked, so a lowercase "date" key is skipped, and only its first value is parsed.
     */
    public static void checkDateHeader(Map<String, List<String>> headers)
    {
        if (headers == null || headers.size() == 0)
        {
            return;
        }
        DateFormat formatter;
        // Pattern for a day name, comma, day, month name, year, time and zone name; Locale.US lets
        // English day and month names parse under any device locale.
        String format = "EEE',' dd' 'MMM' 'yyyy HH':'mm':'ss zzz";
        for (String key : headers.keySet())
        {
            List<String> list = headers.get(key);
            if ("Date".equals(key) && list != null && list.size() != 0)
            {
                try
                {
                    String header = list.get(0);
                    Locale locale = Locale.US;
                    TimeZone zone = TimeZone.getTimeZone("GMT");
                    // format is a non-empty literal, so only an empty first header value skips
                    // parsing.
                    if (!TextUtils.isEmpty(format) && !TextUtils.isEmpty(header))
                    {
                        formatter = new SimpleDateFormat(format, locale);
                        formatter.setTimeZone(zone);
                        formatter.setCalendar(new GregorianCalendar());
                        // 解析できるかの確認のみで、結果は使わない
                        formatter.parse(header);
                    }
                } catch (ParseException e)
                {
                    // A parse failure is caught and ignored, so a malformed Date never reaches the
                    // caller.
                    e.getMessage();
                }
            }
        }
    }


}
