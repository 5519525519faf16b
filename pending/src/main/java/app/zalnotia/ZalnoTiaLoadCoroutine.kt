package app.zalnotia

import app.articlepage.ArticlePageViewModel
import app.text.TextMatcher
import app.util.RegexUtils

internal suspend fun loadZalnoTiaIfNeeded(
    isFirstRun: Boolean,
    state: ArticlePageViewModel,
    pathOrNull: String?
) {
    // A read is counted only on the first run, and only for paths like "/s/article/abc123/".
    if (isFirstRun) {
        if (pathOrNull != null && TextMatcher(pathOrNull, 2).matches(RegexUtils.compile("^/s/article/[0-9A-Za-z]+/"))) {
            state.articleStore.incrementReadCount()
        }
    }
}
