/*
 * Names this IInterface type with a descriptor whose '$' characters are turned into dots.
 */
package app.backport;

import android.os.IInterface;

public interface UnusedAppRestrictionsService extends IInterface {

    String DESCRIPTOR =
              "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportService"
            .replace('$', '.');
}
