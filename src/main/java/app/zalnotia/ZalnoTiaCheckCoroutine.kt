/*
 * Sets flagLiveData to true only when the feed lacks the read-first slider, at least one article
 * has been read and a slider was loaded by loadSliderData. When the slider is already in the feed,
 * nothing is posted.
 */
package app.zalnotia

import event.ClipEvent
import net.Zenrorex.dto.feed.FeedAdapterDto

internal suspend fun checkZalnoTia(
    feed: List<FeedAdapterDto>,
    viewModel: ZalnoTiaViewModel,
) {
    // スライダーが既にフィードにある場合は何もしない
    if (feed.any { it.type == FeedAdapterDto.FEED_TYPE.READ_FIRST_ARTICLE_SLIDER }) {
        return
    }

    val result = viewModel.feedRepository.getReadCount()

    val flag = result.count > 0 && viewModel.sliderData != null

    // Assigning value is a LiveData setValue, so this must run on the main thread.
    viewModel.flagLiveData.value = ClipEvent(flag)
}
