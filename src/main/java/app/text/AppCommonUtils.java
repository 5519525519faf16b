/*
 * Static helpers with no shared state. They map small integer codes to names, scale factors and
 * visibility states, resolve a list of area codes into the areas of one han, apply a result code
 * to a view's visibility or attachment, and shorten string building. The area path runs
 * resolveAreas, then filterByHanCd, inside buildAreaResult. Several lookups throw on a code
 * outside their table instead of returning a default.
 */
package app.text;

import app.common.MiscUtils;

import app.dispatch.MultiTypeHolder;

import app.system.ContextHelper;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import app.area.AreaCodeLoader;


import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

import app.home2.UserAgentConstants;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.HanDto;

import app.area.data.AreaRepository;

import app.solver.AuthResultCode;


public abstract class AppCommonUtils {
    /**
     * Integer.hashCode(a) is a itself, so this is a + b + c with int wrap-around, e.g. (1, 2, 3)
     * gives 6.
     */
    public static int computeOffset3(int a, int b, int c) {
        return Integer.hashCode(a) + b + c;
    }

    /**
     * Only codes 1 to 14 have a ratio; any other code reaches throw null, which raises
     * NullPointerException.
     */
    public static float getScaleRatio(int i) {
        switch (i) {
            case 1:
                return 1.0f;
            case 2:
                return 1.9047619f;
            case 3:
                return 1.2625f;
            case 4:
                return 1.2682927f;
            case 5:
                return 0.61417323f;
            case 6:
                return 1.3374233f;
            case 7:
                return 1.28f;
            case 8:
                return 1.336f;
            case 9:
                return 0.7488789f;
            case 10:
                return 0.5921986f;
            case 11:
                return 2.752f;
            case 12:
                return 2.005831f;
            case 13:
                return 1.6025641f;
            case 14:
                return 1.117647f;
            default:
                throw null;
        }
    }


    public static String connectionStateName(int i) {
        // Codes 1, 2 and 3 give UNCONNECT, PRE_CONNECT and CONNECTED; any other code gives the
        // four-letter string "null", not a null reference.
        return i != 1 ? i != 2 ? i != 3 ? "null" : "CONNECTED" : "PRE_CONNECT" : "UNCONNECT";
    }

    /**
     * Inverse of connectionStateName, e.g. "PRE_CONNECT" gives 2; matching is exact and
     * case-sensitive, and an unknown name throws IllegalArgumentException.
     */
    public static int parseConnectionState(String str) {
        if (str == null) {
            throw new NullPointerException("Name is null");
        }
        if (str.equals("UNCONNECT")) {
            return 1;
        }
        if (str.equals("PRE_CONNECT")) {
            return 2;
        }
        if (str.equals("CONNECTED")) {
            return 3;
        }
        throw new IllegalArgumentException("No enum constant net.Zenrorex.util.CoupleUtil.COUPLE_CONNECTION_STATE.".concat(str));
    }

    /**
     * Codes outside 1 to 12 reach throw null and raise NullPointerException.
     */
    public static String uploadEligibilityName(int i) {
        switch (i) {
            case 1:
                return "CLIENT_UPLOAD_ELIGIBILITY_UNKNOWN";
            case 2:
                return "CLIENT_UPLOAD_ELIGIBLE";
            case 3:
                return "MEASUREMENT_SERVICE_NOT_ENABLED";
            case 4:
                return "ANDROID_TOO_OLD";
            case 5:
                return "NON_PLAY_MODE";
            case 6:
                return "SDK_TOO_OLD";
            case 7:
                return "MISSING_JOB_SCHEDULER";
            case 8:
                return "NOT_ENABLED_IN_MANIFEST";
            case 9:
                return "CLIENT_FLAG_OFF";
            case 10:
                return "SERVICE_FLAG_OFF";
            case 11:
                return "PINNED_TO_SERVICE_UPLOAD";
            case 12:
                return "MISSING_SGTM_SERVER_URL";
            default:
                throw null;
        }
    }

    public static MultiTypeHolder buildAreaResult(ContextHelper contextHelper, AreaRepository areaRepository, AreaCodeLoader areaCodeLoader, List list) {
        ArrayList areas = resolveAreas(areaRepository, areaCodeLoader, list);
        // When no code resolves to an area, the result carries no list and a new HanDto whose
        // hanCd is UserAgentConstants.platformCode.
        if (areas.isEmpty()) {
            HanDto hanDto = new HanDto();
            hanDto.hanCd = UserAgentConstants.platformCode;
            return new MultiTypeHolder(null, hanDto, 4, false);
        }
        // The first resolved area decides the han, so later areas of other hans are dropped.
        // findHanDto must return non-null, because filterByHanCd reads its hanCd.
        HanDto hanDtoA = contextHelper.findHanDto(((AreaDto) areas.get(0)).hanCd);
        ArrayList arrayListA = filterByHanCd(areas, hanDtoA);
        // An empty match becomes a null list, so callers see null rather than an empty list.
        if (arrayListA.isEmpty()) {
            arrayListA = null;
        }
        return new MultiTypeHolder(arrayListA, hanDtoA, 4, false);
    }

    public static final void applyVisibility(int i, View view) {
        // Result 0 detaches the view from its parent, or does nothing if there is none; 1, 2 and 3
        // set VISIBLE, GONE and INVISIBLE; any other result changes nothing.
        int iFromCode = AuthResultCode.fromCode(i);
        if (iFromCode == 0) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                // These toString calls run only under verbose FragmentManager logging, and their
                // results are discarded, so they never affect the view.
                if (FragmentManager.isLoggingEnabled(2)) {
                    view.toString();
                    viewGroup.toString();
                }
                viewGroup.removeView(view);
                return;
            }
            return;
        }
        if (iFromCode != 1) {
            if (iFromCode != 2) {
                if (iFromCode == 3) {
                    if (FragmentManager.isLoggingEnabled(2)) {
                        Objects.toString(view);
                    }
                    view.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            }
            if (FragmentManager.isLoggingEnabled(2)) {
                Objects.toString(view);
            }
            view.setVisibility(View.GONE);
            return;
        }
        if (FragmentManager.isLoggingEnabled(2)) {
            Objects.toString(view);
        }
        view.setVisibility(View.VISIBLE);
    }

    public static ArrayList filterByHanCd(ArrayList arrayList, HanDto hanDto) {
        ArrayList matchingAreas = new ArrayList();
        Iterator areaIterator = arrayList.iterator();
        while (areaIterator.hasNext()) {
            AreaDto areaDto = (AreaDto) areaIterator.next();
            // TextUtils.equals counts two nulls as equal, so areas with a null hanCd match a han
            // whose hanCd is null; input order is kept.
            if (TextUtils.equals(areaDto.hanCd, hanDto.hanCd)) {
                matchingAreas.add(areaDto);
            }
        }
        return matchingAreas;
    }

    /**
     * Works in two passes. The first keeps only input codes that appear in the loaded code list,
     * preserving input order and duplicates. The second looks each kept code up and drops those
     * with no area. For example, input [A, X] with loaded [A] looks up only A.
     */
    public static ArrayList resolveAreas(AreaRepository areaRepository, AreaCodeLoader areaCodeLoader, List list) {
        ArrayList arrayList = new ArrayList();
        ArrayList areas = new ArrayList();
        ArrayList arrayListLoadAreaCodes = areaCodeLoader.loadAreaCodes();
        Iterator codeIterator = list.iterator();
        while (codeIterator.hasNext()) {
            String str = (String) codeIterator.next();
            // ArrayList.contains is a linear scan, so this pass costs input size times loaded
            // size.
            if (arrayListLoadAreaCodes.contains(str)) {
                arrayList.add(str);
            }
        }
        Iterator knownCodeIterator = arrayList.iterator();
        while (knownCodeIterator.hasNext()) {
            AreaDto area = areaRepository.findArea((String) knownCodeIterator.next());
            if (area != null) {
                areas.add(area);
            }
        }
        return areas;
    }

    public static StringBuilder createBuilder(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /**
     * Returns normally only for null; any non-null argument throws ClassCastException.
     */
    public static void checkCast(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    public static void appendAll(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
    }

    /**
     * Same as computeOffset3 with one more term, e.g. (1, 2, 3, 4) gives 10.
     */
    public static int computeSum4(int first, int second, int third, int fourth) {
        return Integer.hashCode(first) + second + third + fourth;
    }

    /**
     * new StringBuilder(first) throws NullPointerException when first is null, whereas joinThree
     * turns a null first into the text "null".
     */
    public static String concatThree(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    /**
     * VISIBLE gives 2, GONE 3 and INVISIBLE 4; any other value throws with the message "Unknown
     * visibility " followed by the value.
     */
    public static int mapVisibility(int i) {
        if (i == View.VISIBLE) {
            return 2;
        }
        if (i == View.INVISIBLE) {
            return 4;
        }
        if (i == View.GONE) {
            return 3;
        }
        throw new IllegalArgumentException(concatWithInt(i, "Unknown visibility "));
    }

    public static int getVisibilityCode(View view) {
        // A fully transparent view that is still VISIBLE is reported as 4, the same code as
        // INVISIBLE.
        if (view.getAlpha() == 0.0f && view.getVisibility() == View.VISIBLE) {
            return 4;
        }
        return mapVisibility(view.getVisibility());
    }

    /**
     * Indices 0 to 8 map to 1 to 9, and 20, 21 and 22 map to 10, 11 and 12; every other index
     * gives 0.
     */
    public static int mapIndexToCode(int i) {
        if (i == 0) {
            return 1;
        }
        if (i == 1) {
            return 2;
        }
        if (i == 2) {
            return 3;
        }
        if (i == 3) {
            return 4;
        }
        if (i == 4) {
            return 5;
        }
        if (i == 5) {
            return 6;
        }
        if (i == 6) {
            return 7;
        }
        if (i != 7) {
            return i != 8 ? i != 20 ? i != 21 ? i != 22 ? 0 : 12 : 11 : 10 : 9;
        }
        return 8;
    }

    /**
     * Inverse of mapIndexToCode for codes 1 to 12. A 0 from an unknown index reaches throw null
     * here, so only the twelve listed values survive a round trip.
     */
    public static int mapCodeToIndex(int i) {
        switch (i) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
                return 5;
            case 7:
                return 6;
            case 8:
                return 7;
            case 9:
                return 8;
            case 10:
                return 20;
            case 11:
                return 21;
            case 12:
                return 22;
            default:
                throw null;
        }
    }

    /**
     * For example, (5, 1, 2, 3) gives (5 - 1) * 2 + 3 = 11.
     */
    public static float interpolate(float value, float origin, float scale, float offset) {
        return ((value - origin) * scale) + offset;
    }

    public static int scaleAndOffset(int value, int multiplier, int divisor, int offset) {
        // The multiplication happens before the truncating division, e.g. (7 * 3) / 2 + 1 = 11.
        // The product can overflow int, and divisor == 0 throws ArithmeticException.
        return ((value * multiplier) / divisor) + offset;
    }

    /**
     * Wall-clock milliseconds since the epoch, so the value moves if the system clock is changed.
     */
    public static long currentTimeMillis() {
        return new Date().getTime();
    }

    /**
     * Uses viewGroup only for its context. By LayoutInflater's contract, when z is true and root
     * is non-null the view is attached and root is returned.
     */
    public static View inflateLayout(ViewGroup viewGroup, int i, ViewGroup root, boolean z) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(i, root, z);
    }

    /**
     * Attaches an AtProtobuf tag property with number i to the descriptor, then builds it.
     */
    public static FieldDescriptor withProtoTag(int i, FieldDescriptor.Builder builder) {
        return builder.withProperty(AtProtobuf.builder().tag(i).build()).build();
    }

    /**
     * The int is placed after str despite the argument order, e.g. (7, "Unknown visibility ")
     * gives "Unknown visibility 7".
     */
    public static String concatWithInt(int i, String str) {
        return new StringBuilder(str).append(i).toString();
    }

    public static String concatWithIntAndSuffix(int i, String str, String suffix) {
        return new StringBuilder(str).append(i).append(suffix).toString();
    }

    public static String concatIntPair(String str, int first, int second, String separator) {
        // Output order is str, first, separator, second, so separator separates the two ints.
        return new StringBuilder(str).append(first).append(separator).append(second).toString();
    }

    public static String concatWithFragment(String first, Fragment fragment, String second) {
        return new StringBuilder(first).append(fragment).append(second).toString();
    }

    public static String concatTwo(String first, String second) {
        return first + second;
    }

    public static String joinThree(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatFour(String first, String second, String third, String fourth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).toString();
    }

    /**
     * Copies sb's current contents; later changes to sb do not reach the returned string.
     */
    public static String concatBuilder(String str, StringBuilder sb) {
        return new StringBuilder(str).append((Object) sb).toString();
    }

    /**
     * Mutates sb and returns its whole contents, not only the appended part.
     */
    public static String appendIntChar(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Like appendIntChar, this changes the caller's builder as well as returning its full text.
     */
    public static String appendTwo(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static StringBuilder createBuilderWithInt(int i, String str, String suffix) {
        return new StringBuilder(str).append(i).append(suffix);
    }

    // The callers' other names for the members above.

    public static String concat(String first, String second, String third) {
        return joinThree(first, second, third);
    }

    public static String appendIndex(int i, String str) {
        return concatWithInt(i, str);
    }

    public static String buildString(StringBuilder sb, String first, String second) {
        return appendTwo(sb, first, second);
    }

    public static int scaleOffset(int value, int multiplier, int divisor, int offset) {
        return scaleAndOffset(value, multiplier, divisor, offset);
    }

    public static boolean isBlank(String str) {
        return MiscUtils.isBlank(str);
    }

    public static boolean isNotBlank(String str) {
        return MiscUtils.isNotBlank(str);
    }
}
