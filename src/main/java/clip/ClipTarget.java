/*
 * Immutable client and product codes naming one clip; ClipRequestTask treats an empty product code
 * as a client clip.
 */
package clip;

import androidx.annotation.NonNull;

public final class ClipTarget {
    @NonNull
    public final String clientCd;

    @NonNull
    public final String productCd;

    public ClipTarget(
            @NonNull String clientCd,
            @NonNull String productCd
    ) {
        super();
        this.clientCd = clientCd;
        this.productCd = productCd;
    }
}
