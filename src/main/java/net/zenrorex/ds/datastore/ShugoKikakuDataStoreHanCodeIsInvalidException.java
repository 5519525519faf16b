/*
 * Checked exception with one fixed message, from either constructor, for a resort or invalid han
 * code.
 */
package net.Zenrorex.ds.datastore;

public final class ShugoKikakuDataStoreHanCodeIsInvalidException extends Exception {

    public ShugoKikakuDataStoreHanCodeIsInvalidException() {
        this(0);
    }

    public ShugoKikakuDataStoreHanCodeIsInvalidException(int i) {
        super("版コードがリゾートまたは不正な値です");
    }
}
