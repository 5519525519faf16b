/*
 * Wraps an article read count as an immutable value whose equality and hash depend only on the
 * count.
 */
package app.article2;

import app.text.AppCommonUtils;

/**
 * 記事の閲覧数
 */
public final class ArticleReadCount {

    public final int count;

    public ArticleReadCount(int count) {
        this.count = count;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class is final, so this instanceof test matches the exact type only, and it also
        // rejects null.
        if (!(o instanceof ArticleReadCount)) {
            return false;
        }
        ArticleReadCount other = (ArticleReadCount) o;
        return count == other.count;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the count itself, so 42 hashes to 42, which keeps this
        // consistent with equals.
        return Integer.hashCode(count);
    }

    @Override
    public final String toString() {
        return AppCommonUtils.concatWithIntAndSuffix(count, "ArticleReadCount(count=", ")");
    }
}
