/*
 * Acts as the shared base type for the rows of the free-word search result list: an article row, a
 * results-count header, a loading or failure footer, and a diagnostics pick-up header. A list of
 * the base type can hold all four, and code tells them apart by their subclass.
 */
package net.Zenrorex.dto.feed;

import net.Zenrorex.dto.ws.articleSearch.FwSearch;

public class FwSearchAdapterDto {
    /**
     * Holds the search hit, its highlighted title, and flags for the first article, the clip state
     * and whether it is the picked-up diagnostics article.
     */
    public static class ArticleDto extends FwSearchAdapterDto {
        public FwSearch fwSearch;
        public CharSequence highLightTitle;
        public boolean isFirstItemArticle;
        public boolean isClip = false;
        public boolean isClipLoading = false;
        public boolean isPickupDiagnosticsArticle;
    }

    public static class SearchResultsHeaderDto extends FwSearchAdapterDto {
        private final int resultsAvailable;
        private final int currentCount;

        /**
         * Both counts are fixed at construction; only resultsAvailable has a getter.
         */
        public SearchResultsHeaderDto(final int resultsAvailable, final int currentCount) {
            this.resultsAvailable = resultsAvailable;
            this.currentCount = currentCount;
        }

        public final int getResultsAvailable() {
            return resultsAvailable;
        }
    }

    public static class FooterDto extends FwSearchAdapterDto {
        /**
         * Whether the footer is loading or shows a fetch failure is kept in these two flags.
         */
        public boolean isLoading;
        public boolean isFailToFetch;
    }

    public static class DiagnosticsPickupHeaderDto extends FwSearchAdapterDto {
        /**
         * Holds no data; the row is identified by its class alone.
         */
        public DiagnosticsPickupHeaderDto() {}
    }
}
