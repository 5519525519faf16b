/*
 * Turns raw response text into typed result objects, and separately builds a Lottie GradientColor
 * from a stream of numbers. lookup picks a parser from the type fixed at construction: org.json or
 * Gson for the JSON formats, and Simple XML's Persister for the XML formats. A caught parse
 * failure writes a negative code into status and yields null, except type 0, which sets the code
 * and throws. getCode hands back whatever status holds, and status is written only on errors and
 * never reset, so a reused instance keeps reporting an earlier failure. parseColorStops reads
 * status as its stop count rather than as a result code.
 */
package app.mirerio;

import android.graphics.Color;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.GammaEvaluator;
import com.airbnb.lottie.utils.MiscUtils;
import app.interceptor.HttpResultSource;
import app.support2.AppUtils;


import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;

import net.Zenrorex.data.datasource.remote.api.recommend.entity.OnboardMelrozaTagResults;
import net.Zenrorex.data.datasource.remote.api.search.entity.SearchTodofukenRankingResults;
import net.Zenrorex.data.datasource.remote.json.article.entity.ReadFirstZalnoTiaResults;
import net.Zenrorex.data.datasource.remote.json.lp.entity.CaldaniaZexyLPResults;
import net.Zenrorex.dto.catalog.SearchShohinResultsDto;
import net.Zenrorex.dto.ws.ArticleResults;
import net.Zenrorex.dto.ws.RankingClientBannerResults;
import net.Zenrorex.dto.ws.RecomFairResults;
import net.Zenrorex.dto.ws.RecommendHallClientResults;
import net.Zenrorex.dto.ws.ReportPlusResults;
import net.Zenrorex.dto.ws.ReserveHistoryResults;
import net.Zenrorex.dto.ws.ResisterCustomerInfoResults;
import net.Zenrorex.dto.ws.SearchClientFairResults;
import net.Zenrorex.dto.ws.SearchClientFeelingResults;
import net.Zenrorex.dto.ws.SearchClientResults;
import net.Zenrorex.dto.ws.SearchFairResults;
import net.Zenrorex.dto.ws.SearchRingShohinResults;
import net.Zenrorex.dto.ws.SearchShimidashiFairResults;
import net.Zenrorex.dto.ws.SearchShohinResults;
import net.Zenrorex.dto.ws.SearchSimilarFairResults;
import net.Zenrorex.dto.ws.SuggestResults;
import net.Zenrorex.dto.ws.mirerio.MirerioRecommendResults;
import net.Zenrorex.exception.ZexyException;

import org.json.JSONException;
import org.json.JSONObject;
import org.simpleframework.xml.core.Persister;


/**
 * Satisfies HttpResultSource through getCode and lookup. Because type is final, each instance
 * handles exactly one response format for its whole life.
 */
public final class ApiResponseParser implements HttpResultSource {
    // Selects which response format lookup parses.
    public final int type;
    // Result status of the last parse; the color stop parser also keeps its stop count here.
    public int status;

    /**
     * Fixes the format that lookup will use. status keeps Java's default of 0 until a parse writes
     * to it.
     */
    public ApiResponseParser(int type, byte marker) {
        this.type = type;
    }

    /**
     * Type 9 makes lookup read SearchClientResults XML.
     */
    public ApiResponseParser() {
        this.type = 9;
        this.status = 0;
    }

    /**
     * Reads color stops followed by optional opacity pairs and returns one GradientColor whose
     * positions are the union of both lists. status is read as the stop count and may be
     * overwritten, so a second call on the same parser uses the count from the first.
     */
    public final Object parseColorStops(JsonReader tokenReader, float scale) throws java.io.IOException {
        // The numbers may arrive bare or wrapped in an array. The flag records which, so endArray
        // is called only when beginArray was.
        boolean isArray = false;
        ArrayList values = new ArrayList();
        if (tokenReader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            isArray = true;
        }
        if (isArray) {
            tokenReader.beginArray();
        }
        // Every number left in the reader goes into one flat list. It holds color stops first,
        // each a group of position, red, green and blue in 0..1, followed by opacity values.
        while (tokenReader.hasNext()) {
            values.add(Float.valueOf((float) tokenReader.nextDouble()));
        }
        // A lone stop such as [1, 0.2, 0.4, 0.6] becomes [0, 0.2, 0.4, 0.6, 1, 0.2, 0.4, 0.6].
        // That is the same color at positions 0 and 1, giving a flat two-stop gradient. status is
        // forced to 2 to match.
        if (values.size() == 4 && ((Float) values.get(0)).floatValue() == 1.0f) {
            values.set(0, Float.valueOf(0.0f));
            values.add(Float.valueOf(1.0f));
            values.add((Float) values.get(1));
            values.add((Float) values.get(2));
            values.add((Float) values.get(3));
            this.status = 2;
        }
        if (isArray) {
            tokenReader.endArray();
        }
        // With -1 the stop count is derived from every value read, opacity values included. For
        // example, 8 color values plus 4 opacity values give 12 / 4 = 3.
        if (this.status == -1) {
            this.status = values.size() / 4;
        }
        // values must hold at least status * 4 numbers, or values.get throws below. colorEnd marks
        // where the opacity data begins.
        int colorPoints = this.status;
        float[] positions = new float[colorPoints];
        int[] colors = new int[colorPoints];
        int red = 0;
        int green = 0;
        int colorEnd = this.status * 4;
        // Each index splits into a stop and a channel. For example, i = 5 gives stop 1 (5 / 4) and
        // channel 1 (5 % 4), the red value.
        for (int i = 0; i < colorEnd; i++) {
            int colorIndex = i / 4;
            double value = ((Float) values.get(i)).floatValue();
            switch (i % 4) {
                case 0:
                    if (colorIndex > 0) {
                        float previous = positions[colorIndex - 1];
                        float current = (float) value;
                        // A position not above the previous one is nudged up.
                        if (previous >= current) {
                            // For example, a position of 0.5 after a previous 0.5 becomes 0.51.
                            // positions is later searched with Arrays.binarySearch, which expects
                            // ascending values.
                            positions[colorIndex] = current + 0.01f;
                        } else {
                            positions[colorIndex] = (float) value;
                        }
                    } else {
                        positions[colorIndex] = (float) value;
                    }
                    break;
                case 1:
                    // Channels are scaled to 0..255 and truncated, so 0.5 gives 127. Red and green
                    // are held in locals until the blue value of the same stop completes the
                    // color.
                    red = (int) (value * 255.0d);
                    break;
                case 2:
                    green = (int) (value * 255.0d);
                    break;
                case 3:
                    // Color stops are built fully opaque. Any transparency comes only from the
                    // opacity pairs merged below.
                    colors[colorIndex] = Color.argb(255, red, green, (int) (value * 255.0d));
                    break;
            }
        }
        // This gradient is returned unchanged when no values follow the color stops.
        GradientColor gradientStops = new GradientColor(positions, colors);
        if (values.size() <= colorEnd) {
            return gradientStops;
        }
        // The remaining values are pairs of opacity position and opacity.
        int opacityCount = (values.size() - colorEnd) / 2;
        float[] opacityPositions = new float[opacityCount];
        float[] opacities = new float[opacityCount];
        int opacityIndex = 0;
        for (int i = colorEnd; i < values.size(); i++) {
            if (i % 2 == 0) {
                opacityPositions[opacityIndex] = (Float) values.get(i);
            } else {
                opacities[opacityIndex] = (Float) values.get(i);
                opacityIndex++;
            }
        }
        // The merged list starts as the color positions. When there are no color stops, the
        // opacity positions are used alone.
        float[] mergedPositions = gradientStops.getPositions();
        if (mergedPositions.length == 0) {
            mergedPositions = opacityPositions;
        } else if (opacityCount != 0) {
            // Merge both sorted position lists, dropping duplicates.
            int total = mergedPositions.length + opacityCount;
            float[] merged = new float[total];
            int duplicates = 0;
            int colorCursor = 0;
            int opacityCursor = 0;
            // Both cursors advance through sorted lists, and NaN marks a list that is used up.
            // Colors [0, 1] with opacities [0, 0.5, 1] give total 5: 0 (shared), 0.5, 1 (shared),
            // then two NaN slots, with duplicates 2.
            for (int i = 0; i < total; i++) {
                float opacityPosition = Float.NaN;
                float colorPosition;
                if (colorCursor < mergedPositions.length) {
                    colorPosition = mergedPositions[colorCursor];
                } else {
                    colorPosition = Float.NaN;
                }
                if (opacityCursor < opacityCount) {
                    opacityPosition = opacityPositions[opacityCursor];
                }
                // The tests are negated comparisons because any comparison with NaN is false. A
                // used-up color list therefore falls to the opacity side, and a used-up opacity
                // list falls to the color side.
                if (!Float.isNaN(opacityPosition) && !(colorPosition < opacityPosition)) {
                    if (!Float.isNaN(colorPosition) && !(opacityPosition < colorPosition)) {
                        merged[i] = colorPosition;
                        colorCursor++;
                        opacityCursor++;
                        duplicates++;
                    } else {
                        merged[i] = opacityPosition;
                        opacityCursor++;
                    }
                } else {
                    merged[i] = colorPosition;
                    colorCursor++;
                }
            }
            // Each shared position leaves one unused slot at the end. Copying total - duplicates
            // entries drops those slots, so the example above ends as [0, 0.5, 1].
            if (duplicates == 0) {
                mergedPositions = merged;
            } else {
                mergedPositions = Arrays.copyOf(merged, total - duplicates);
            }
        }
        int mergedCount = mergedPositions.length;
        int[] mergedColors = new int[mergedCount];
        // Each merged position gets one ARGB value. Its color comes from the color stops and its
        // alpha from the opacity stops, interpolating whichever side lacks an exact stop there.
        for (int i = 0; i < mergedCount; i++) {
            float position = mergedPositions[i];
            int colorStopIndex = Arrays.binarySearch(positions, position);
            int opacityStopIndex = Arrays.binarySearch(opacityPositions, position);
            // This branch runs when the position is an exact color stop and is either absent from
            // the opacity stops or equal to the first of them. The color is kept as is and only
            // its alpha is computed.
            if (colorStopIndex >= 0 && opacityStopIndex <= 0) {
                int color = colors[colorStopIndex];
                int argb;
                opacityLookup: {
                    // The loop finds the first opacity stop at or above the position, or the last
                    // stop. For example, opacity stops 0 → 1.0 and 1 → 0.0 at position 0.25 lerp
                    // to 0.75, giving alpha (int)(0.75 * 255) = 191.
                    if (opacityCount >= 2 && !(position <= opacityPositions[0])) {
                        for (int j = 1; j < opacityCount; j++) {
                            float stop = opacityPositions[j];
                            if (stop < position && j != opacityCount - 1) {
                                continue;
                            }
                            float opacity;
                            // An exact match, or a position past the last opacity stop, takes that
                            // stop's opacity without interpolation.
                            if (stop <= position) {
                                opacity = opacities[j];
                            } else {
                                float previous = opacityPositions[j - 1];
                                opacity = MiscUtils.lerp(opacities[j - 1], opacities[j], (position - previous) / (stop - previous));
                            }
                            argb = Color.argb((int) (opacity * 255.0f), Color.red(color), Color.green(color), Color.blue(color));
                            break opacityLookup;
                        }
                        // The continue test never skips j == opacityCount - 1, so the loop always
                        // breaks by then. This throw only closes the labeled block.
                        throw new IllegalArgumentException("Unreachable code.");
                    }
                    // With fewer than two opacity stops, or a position at or before the first one,
                    // the first opacity applies.
                    argb = Color.argb((int) (opacities[0] * 255.0f), Color.red(color), Color.green(color), Color.blue(color));
                }
                mergedColors[i] = argb;
            } else {
                // A miss from binarySearch returns -(insertion point) - 1. This converts it back
                // to the insertion point.
                if (opacityStopIndex < 0) {
                    opacityStopIndex = -(opacityStopIndex + 1);
                }
                float opacity = opacities[opacityStopIndex];
                int argb;
                colorLookup: {
                    // The color here is interpolated between the color stops around the position.
                    // Its alpha comes from the opacity found above.
                    if (colorPoints >= 2 && position != positions[0]) {
                        for (int j = 1; j < colorPoints; j++) {
                            float stop = positions[j];
                            if (stop < position && j != colorPoints - 1) {
                                continue;
                            }
                            // A position at or beyond the last color stop takes that stop's color
                            // rather than extrapolating.
                            if (j == colorPoints - 1 && position >= stop) {
                                argb = Color.argb((int) (opacity * 255.0f), Color.red(colors[j]), Color.green(colors[j]),
                                        Color.blue(colors[j]));
                                break colorLookup;
                            }
                            float previous = positions[j - 1];
                            // The fraction is how far the position lies between the two stops. For
                            // example, 0.3 between stops at 0.2 and 0.6 gives 0.25, and the two
                            // colors are blended with GammaEvaluator at that fraction.
                            int blended = GammaEvaluator.evaluate((position - previous) / (stop - previous), colors[j - 1], colors[j]);
                            argb = Color.argb((int) (opacity * 255.0f), Color.red(blended), Color.green(blended), Color.blue(blended));
                            break colorLookup;
                        }
                        // The loop always breaks at j == colorPoints - 1 at the latest, so this
                        // throw only closes the labeled block.
                        throw new IllegalArgumentException("Unreachable code.");
                    }
                    // With fewer than two color stops, or a position equal to the first one, the
                    // first color is used unchanged. It keeps the alpha of 255 it was built with.
                    argb = colors[0];
                }
                mergedColors[i] = argb;
            }
        }
        return new GradientColor(mergedPositions, mergedColors);
    }

    /**
     * Parses a JSON object whose "alert" value is itself a JSON string, and copies its fields into
     * a new MirerioRecommendResults. Unlike lookup's other branches, a failure throws rather than
     * returning null.
     */
    public final MirerioRecommendResults parseMirerioRecommend(String str) {
        MirerioRecommendResults mirerioRecommendResults = new MirerioRecommendResults();
        try {
            JSONObject jSONObject = new JSONObject(str);
            // The inner JSON text is parsed a second time to reach the actual fields.
            JSONObject alertObject = new JSONObject(jSONObject.getString("alert"));
            // "alert" and "kbn" are read with getString, so a missing key raises JSONException.
            // The keys read with optString fall back to its default instead of failing.
            mirerioRecommendResults.pushMessage = alertObject.getString("alert");
            mirerioRecommendResults.personalizedRecomKbnId = alertObject.getString("kbn");
            mirerioRecommendResults.feedKbn = alertObject.optString("feed");
            mirerioRecommendResults.articleCd = alertObject.optString("cd");
            mirerioRecommendResults.topicCd = alertObject.optString("topic");
            mirerioRecommendResults.thumbnailUrl = alertObject.optString("tmb");
            mirerioRecommendResults.detailUrl = alertObject.optString("url");
            mirerioRecommendResults.title = alertObject.optString("title");
            mirerioRecommendResults.clientCd = alertObject.optString("clientCd");
            return mirerioRecommendResults;
        } catch (JSONException e) {
            // status is set before rethrowing, so getCode still reports -100 to a caller that
            // catches the ZexyException.
            this.status = -100;
            throw new ZexyException(e);
        }
    }

    @Override // app.interceptor.HttpResultSource
    public final int getCode() {
        switch (this.type) {
            case 0:
                return this.status;
            case 1:
                return this.status;
            case 2:
                return this.status;
            case 3:
                return this.status;
            case 4:
                return this.status;
            case 5:
                return this.status;
            case 6:
                return this.status;
            case 7:
                return this.status;
            case 8:
                return this.status;
            case 9:
                return this.status;
            case 10:
                return this.status;
            case 11:
                return this.status;
            case 12:
                return this.status;
            case 13:
                return this.status;
            case 14:
                return this.status;
            case 15:
                return this.status;
            case 16:
                return this.status;
            case 17:
                return this.status;
            case 20:
                return this.status;
            case 21:
                return this.status;
            default:
                return this.status;
        }
    }

    @Override // app.interceptor.HttpResultSource
    public final Object lookup(String str) {
        Persister persister;
        ByteArrayInputStream byteArrayInputStream;
        switch (this.type) {
            case 0:
                // Type 0 is the only branch that throws on bad input; it delegates to
                // parseMirerioRecommend.
                return parseMirerioRecommend(str);
            case 1: {
                // Only JsonSyntaxException is caught here, so other Gson failures propagate to the
                // caller.
                Gson gson = new Gson();
                RankingClientBannerResults rankingClientBannerResults;
                try {
                    rankingClientBannerResults = (RankingClientBannerResults) gson.fromJson(str, RankingClientBannerResults.class);
                } catch (JsonSyntaxException e) {
                    // Type 1 reports -100, while types 21 and the default JSON branch report -104
                    // for the same kind of failure.
                    this.status = -100;
                    rankingClientBannerResults = null;
                }
                return rankingClientBannerResults;
            }
            case 2: {
                persister = new Persister();
                // Each backslash is swapped for U+00A5 before parsing. The regex "\\\\" matches a
                // single backslash. getBytes() encodes with the platform default charset.
                byteArrayInputStream = new ByteArrayInputStream(str.replaceAll("\\\\", "\u00a5").getBytes());
                RecomFairResults recomFairResults = null;
                try {
                    recomFairResults = persister.read(RecomFairResults.class, byteArrayInputStream);
                    // A response carrying an error element still parses. status becomes 101, but
                    // the object is returned rather than null.
                    if (recomFairResults.error != null) {
                        this.status = 101;
                    }
                } catch (Exception e) {
                    // Any exception from reading, including one from the error check, sets -104
                    // and returns null. null is the variable's initial value.
                    this.status = -104;
                }
                return recomFairResults;
            }
            case 3: {
                persister = new Persister();
                byteArrayInputStream = new ByteArrayInputStream(str.replaceAll("\\\\", "\u00a5").getBytes());
                RecommendHallClientResults recommendHallClientResults = null;
                try {
                    recommendHallClientResults = persister.read(RecommendHallClientResults.class, byteArrayInputStream);
                    if (recommendHallClientResults.error != null) {
                        this.status = 101;
                    }
                } catch (Exception e) {
                    this.status = -104;
                }
                return recommendHallClientResults;
            }
            case 4: {
                persister = new Persister();
                byteArrayInputStream = new ByteArrayInputStream(str.replaceAll("\\\\", "\u00a5").getBytes());
                ReportPlusResults reportPlusResults = null;
                try {
                    reportPlusResults = persister.read(ReportPlusResults.class, byteArrayInputStream);
                    if (reportPlusResults.error != null) {
                        this.status = 101;
                    }
                } catch (Exception e) {
                    this.status = -104;
                }
                return reportPlusResults;
            }
            case 5: {
                persister = new Persister();
                // Type 5 reads the text without the backslash replacement.
                byteArrayInputStream = new ByteArrayInputStream(str.getBytes());
                ReserveHistoryResults reserveHistoryResults;
                try {
                    reserveHistoryResults = persister.read(ReserveHistoryResults.class, byteArrayInputStream);
                } catch (Exception e) {
                    this.status = -104;
                    reserveHistoryResults = null;
                }
                return reserveHistoryResults;
            }
            case 6: {
                persister = new Persister();
                byteArrayInputStream = new ByteArrayInputStream(str.replaceAll("\\\\", "\u00a5").getBytes());
                ResisterCustomerInfoResults resisterCustomerInfoResults;
                try {
                    resisterCustomerInfoResults = persister.read(ResisterCustomerInfoResults.class, byteArrayInputStream);
                } catch (Exception e) {
                    this.status = -104;
                    resisterCustomerInfoResults = null;
                }
                return resisterCustomerInfoResults;
            }
            case 7: {
                persister = new Persister();
                byteArrayInputStream = new ByteArrayInputStream(str.replaceAll("\\\\", "\u00a5").getBytes());
                SearchClientFairResults searchClientFairResults;
                try {
                    searchClientFairResults = persister.read(SearchClientFairResults.class, byteArrayInputStream);
                } catch (Exception e) {
                    this.status = -104;
                    searchClientFairResults = null;
                }
                return searchClientFairResults;
            }
            case 8: {
                persister = new Persister();
                byteArrayInputStream = new ByteArrayInputStream(str.replaceAll("\\\\", "\u00a5").getBytes());
                SearchClientFeelingResults searchClientFeelingResults;
                try {
                    searchClientFeelingResults = persister.read(SearchClientFeelingResults.class, byteArrayInputStream);
                } catch (Exception e) {
                    this.status = -104;
                    searchClientFeelingResults = null;
                }
                return searchClientFeelingResults;
            }
            case 9: {
                persister = new Persister();
                byteArrayInputStream = new ByteArrayInputStream(str.replaceAll("\\\\", "\u00a5").getBytes());
                SearchClientResults searchClientResults;
                try {
                    searchClientResults = persister.read(SearchClientResults.class, byteArrayInputStream);
                } catch (Exception e) {
                    this.status = -104;
                    searchClientResults = null;
                }
                return searchClientResults;
            }
            case 10: {
                persister = new Persister();
                byteArrayInputStream = new ByteArrayInputStream(str.replaceAll("\\\\", "\u00a5").getBytes());
                SearchFairResults searchFairResults;
                try {
                    searchFairResults = persister.read(SearchFairResults.class, byteArrayInputStream);
                } catch (Exception e) {
                    this.status = -104;
                    searchFairResults = null;
                }
                return searchFairResults;
            }
            case 11: {
                persister = new Persister();
                byteArrayInputStream = new ByteArrayInputStream(str.replaceAll("\\\\", "\u00a5").getBytes());
                SearchShohinResultsDto searchShohinResultsDto;
                try {
                    // The mapping to SearchShohinResultsDto runs inside the try, so a failure
                    // while mapping is also reported as -104 with a null result.
                    searchShohinResultsDto = AppUtils.mapRingResults(persister.read(SearchRingShohinResults.class, byteArrayInputStream));
                } catch (Exception e) {
                    this.status = -104;
                    searchShohinResultsDto = null;
                }
                return searchShohinResultsDto;
            }
            case 12: {
                persister = new Persister();
                byteArrayInputStream = new ByteArrayInputStream(str.replaceAll("\\\\", "\u00a5").getBytes());
                SearchShimidashiFairResults searchShimidashiFairResults = null;
                try {
                    searchShimidashiFairResults = persister.read(SearchShimidashiFairResults.class, byteArrayInputStream);
                    // Like types 2 to 4, an error element yields status 101 with the parsed object
                    // still returned.
                    if (searchShimidashiFairResults.error != null) {
                        this.status = 101;
                    }
                } catch (Exception e) {
                    this.status = -104;
                }
                return searchShimidashiFairResults;
            }
            case 13: {
                persister = new Persister();
                byteArrayInputStream = new ByteArrayInputStream(str.replaceAll("\\\\", "\u00a5").getBytes());
                SearchShohinResultsDto searchShohinResultsDto;
                try {
                    // Type 13 returns the same DTO type as type 11 but reads a different XML class
                    // and uses a different mapping.
                    searchShohinResultsDto = AppUtils.mapShohinResults(persister.read(SearchShohinResults.class, byteArrayInputStream));
                } catch (Exception e) {
                    this.status = -104;
                    searchShohinResultsDto = null;
                }
                return searchShohinResultsDto;
            }
            case 14: {
                persister = new Persister();
                byteArrayInputStream = new ByteArrayInputStream(str.replaceAll("\\\\", "\u00a5").getBytes());
                SearchSimilarFairResults searchSimilarFairResults;
                try {
                    searchSimilarFairResults = persister.read(SearchSimilarFairResults.class, byteArrayInputStream);
                } catch (Exception e) {
                    this.status = -104;
                    searchSimilarFairResults = null;
                }
                return searchSimilarFairResults;
            }
            case 15: {
                persister = new Persister();
                byteArrayInputStream = new ByteArrayInputStream(str.replaceAll("\\\\", "\u00a5").getBytes());
                SuggestResults suggestResults;
                try {
                    suggestResults = persister.read(SuggestResults.class, byteArrayInputStream);
                } catch (Exception e) {
                    this.status = -104;
                    suggestResults = null;
                }
                return suggestResults;
            }
            case 16: {
                persister = new Persister();
                // Type 16 reads the text without the backslash replacement.
                byteArrayInputStream = new ByteArrayInputStream(str.getBytes());
                ArticleResults articleResults;
                try {
                    articleResults = persister.read(ArticleResults.class, byteArrayInputStream);
                } catch (Exception e) {
                    this.status = -104;
                    articleResults = null;
                }
                return articleResults;
            }
            case 17: {
                persister = new Persister();
                OnboardMelrozaTagResults onboardMelrozaTagResults;
                try {
                    // Persister reads the string directly here, without going through a byte
                    // stream and without the backslash replacement.
                    onboardMelrozaTagResults = persister.read(OnboardMelrozaTagResults.class, str);
                } catch (Exception e) {
                    this.status = -104;
                    onboardMelrozaTagResults = null;
                }
                return onboardMelrozaTagResults;
            }
            case 20: {
                persister = new Persister();
                SearchTodofukenRankingResults searchTodofukenRankingResults;
                try {
                    // Also read straight from the string, but with backslashes replaced as in the
                    // byte-stream cases.
                    searchTodofukenRankingResults = persister.read(SearchTodofukenRankingResults.class, str.replaceAll("\\\\", "\u00a5"));
                } catch (Exception e) {
                    this.status = -104;
                    searchTodofukenRankingResults = null;
                }
                return searchTodofukenRankingResults;
            }
            case 21: {
                Gson gson = new Gson();
                ReadFirstZalnoTiaResults readFirstZalnoTiaResults;
                try {
                    // Only JsonSyntaxException is caught, and it is reported as -104.
                    readFirstZalnoTiaResults = (ReadFirstZalnoTiaResults) gson.fromJson(str, ReadFirstZalnoTiaResults.class);
                } catch (JsonSyntaxException e) {
                    this.status = -104;
                    readFirstZalnoTiaResults = null;
                }
                return readFirstZalnoTiaResults;
            }
            // Covers type 18, which the single-int constructor sets, and any type without a case
            // of its own.
            default: {
                Gson gson = new Gson();
                CaldaniaZexyLPResults caldaniaZexyLPResults;
                try {
                    caldaniaZexyLPResults = (CaldaniaZexyLPResults) gson.fromJson(str, CaldaniaZexyLPResults.class);
                } catch (JsonSyntaxException e) {
                    this.status = -104;
                    caldaniaZexyLPResults = null;
                }
                return caldaniaZexyLPResults;
            }
        }
    }

    /**
     * Type 18 routes lookup to its default JSON branch. The given status is the stop count that
     * parseColorStops reads, and -1 there means the count is derived from the values.
     */
    public ApiResponseParser(int status) {
        this.type = 18;
        this.status = status;
    }
}
