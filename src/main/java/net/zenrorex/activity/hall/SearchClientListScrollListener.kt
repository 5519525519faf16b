/*
 * Scroll listener for the client search list with three jobs in onScroll. It slides the condition
 * bar away as the list scrolls, it loads the next page or shows the last-page footer at the
 * bottom, and except for gyoshuCd "02" it tracks the item carrying the cluster switch button to
 * position navigation. onScrollStateChanged sets isScrolling, which gates the condition-bar step,
 * and when gyoshuCd is "01" it sends impression logs once scrolling stops. State between calls
 * lives in activity fields and in clusterIndex.
 */
package net.Zenrorex.activity.hall

import android.view.View
import android.widget.AbsListView
import app.util3.AppUtils2
import guide.LayoutListener
import net.Zenrorex.R
import net.Zenrorex.dto.ws.SearchClientResults

/**
 * results supplies resultsAvailable for paging and the last client for the final-page footer.
 */
class SearchClientListScrollListener(
    val activity: SearchClientListActivity,
    val results: SearchClientResults
) : AbsListView.OnScrollListener {

    //クラスタ切替ボタンを持つアイテムの位置
    var clusterIndex: Int = -1

    override fun onScroll(listView: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        // The ring buffer records the visible window (head and size) that the impression logs read
        // later; it must already be set or !! throws.
        val ringBuffer = activity.listingRing!!
        ringBuffer.head = firstVisibleItem
        ringBuffer.size = visibleItemCount

        //スクロールで非表示・表示
        if (activity.isScrolling) {
            // An empty list has no first child; the early return also skips paging and cluster
            // handling for this call.
            val view = listView.getChildAt(0)
            if (view == null) {
                return
            }
            val actualFirstVisiblePosition = listView.getFirstVisiblePosition()
            val actualLastVisiblePosition = listView.getLastVisiblePosition()
            val listItemHeight = view.getHeight()
            // The distance assumes every item has the first child's height. For example, height
            // 200, first position 3, top -50 and padding 10 give 50 + 10 + 600 = 660.
            var distance = (- view.getTop()  //hallItemの上端のオフセット(hallItemが隠れていたら負数)
                    + listView.getPaddingTop() //リストビュー全体の上のpadding
                    + listItemHeight * actualFirstVisiblePosition) //先頭から数えた「hallItem×n」

            // The delta is applied only when the first and last positions match the previous call;
            // otherwise the values are just stored, and the bar keeps its translation for this
            // call.
            if (actualFirstVisiblePosition == activity.previousFirstVisiblePosition && actualLastVisiblePosition == activity.previousLastVisiblePosition) {
                //位置は変わらず、スクロールのみ
                val distanceDelta = distance - activity.previousScrollDistance
                // The new translation is clamped to the range from -maxAmount to 0. For example,
                // with maxAmount 126, a bar at -40 scrolled by 100 more gives -140, clamped to
                // -126; scrolling back past 0 pins it at 0.
                val displacement = activity.conditionBar.getTranslationY() - distanceDelta

                val activityConditionFrame = activity.findViewById<View>(R.id.search_client_condition_bar_content)
                val frameHeight = activityConditionFrame.getHeight()
                val maxAmount = (frameHeight + AppUtils2.dpToPx(activity, 2)).toFloat()

                //下にスクロールした時
                if (displacement < -maxAmount) {
                    activity.conditionBar.setTranslationY(-maxAmount)
                } else if (displacement > 0f) {
                    activity.conditionBar.setTranslationY(0f)
                } else {
                    activity.conditionBar.setTranslationY(displacement)
                }

            }
            //現在の状態を次回に渡す
            activity.previousScrollDistance = distance
            activity.previousFirstVisiblePosition = actualFirstVisiblePosition
            activity.previousLastVisiblePosition = actualLastVisiblePosition
        }

        // Zero means the last item is on screen.
        val visibleItemLeft = totalItemCount - (firstVisibleItem + visibleItemCount)
        //最後までスクロールしたら追加読込
        if (visibleItemLeft == 0) {
            //一度追加読み込みが始まっていたら、終了するまでは追加で開始しない
            if (activity.footerShown) {
                // footerShown stays true once a load starts and is not cleared in this class, so
                // further bottom hits do nothing until it is reset.
                return
            }
            val slowQuery = activity.httpRequest
            if (slowQuery != null && slowQuery.inFlight) {
                // A request still in flight also blocks a new load.
                return
            }
            val currentPage = activity.offset
            val resultsAvailable = results.resultsAvailable
            // While offset is below resultsAvailable, the footer is removed and re-added so it
            // appears once, as a non-selectable view showing only the progress indicator, and then
            // the page after offset is requested.
            if (currentPage < resultsAvailable) {
                //次ページを表示
                activity.listView.removeFooterView(activity.listFooterView)
                activity.listView.addFooterView(activity.listFooterView, null, false)
                activity.footerProgress!!.setVisibility(View.VISIBLE)
                activity.footerNaviButton!!.setVisibility(View.GONE)
                activity.footerRetryButton!!.setVisibility(View.GONE)

                activity.footerShown = true

                //次ページを取得する
                val page = activity.offset + 1
                activity.loadPage(page)

            } else if (currentPage == resultsAvailable) {
                //最終ページ
                if (activity.footerNaviButton!!.getVisibility() != View.VISIBLE) {
                    // On the final page, the last client's packKbn decides the footer: "40" shows
                    // only the navi button, anything else removes the footer. Skipped once the
                    // navi button is already visible.
                    val clients = results.clientList.client
                    val client = clients.get(clients.size - 1)
                    val packageKind = client.hallInfo.packKbn
                    if (packageKind != null && packageKind == "40") {
                        activity.listView.removeFooterView(activity.listFooterView)
                        activity.listView.addFooterView(activity.listFooterView, null, false)
                        activity.footerNaviButton!!.setVisibility(View.VISIBLE)
                        activity.footerProgress!!.setVisibility(View.GONE)
                        activity.footerRetryButton!!.setVisibility(View.GONE)
                    } else {
                        activity.listView.removeFooterView(activity.listFooterView)
                    }
                }
            }
        }

        //事業(02)以外のみ処理する
        if ("02" == activity.gyoshuCd) {
            return
        }

        // With no visible items, there is nothing to search for a cluster button.
        if (visibleItemCount <= 0) {
            return
        }

        // The search runs only while no header view is known, and stops at the first child holding
        // the switch button, remembering its index.
        if (activity.headerView == null) {
            //表示しているアイテムから、クラスタ切替ボタンを持つアイテムを探す
            for (i in firstVisibleItem until visibleItemCount) {
                val itemView = activity.listView.getChildAt(i)
                val clusterSwitch = itemView.findViewById<View>(R.id.hall_searchclientlist_switch_cluster_button)
                if (clusterSwitch != null) {
                    activity.headerView = clusterSwitch
                    activity.calleFenView!!.setX(clusterSwitch.getX())
                    clusterIndex = i
                    break
                }
            }
        }

        // When the cluster item is at the top, navigation moves to the following index, and a
        // LayoutListener of kind 3 is registered unless the calleFen view is already visible or
        // disabled.
        if (activity.headerView != null && clusterIndex == firstVisibleItem) {
            SearchClientListActivity.updateNaviPosition(activity,clusterIndex + 1)
            //gif表示済か、表示中は何もしない
            if (activity.calleFenView!!.getVisibility() != View.VISIBLE
                    && !activity.calleFenDisabled) {
                activity.calleFenView!!.getViewTreeObserver().addOnGlobalLayoutListener(
                        LayoutListener(3, this))
            }
            return
        }
        // When the item after the cluster item reaches the top while the calleFen view is visible,
        // navigation resets to 0.
        if (activity.calleFenView!!.getVisibility() == View.VISIBLE && clusterIndex + 1 == firstVisibleItem) {
            SearchClientListActivity.updateNaviPosition(activity,0)
            return
        }
        // Otherwise the header is forgotten, so the next scroll searches again.
        activity.headerView = null
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        //スクロール中にtrue
        activity.isScrolling = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL

        val ringBuffer = activity.listingRing!!
        val listAdapter = view.getAdapter()
        // productClusterCd is needed for the impression logs; when it is null, nothing is sent.
        val results = activity.productClusterCd
        val gyoshuCd = activity.gyoshuCd

        //事業判定
        if ("01" != gyoshuCd) {
            return
        }

        if (results == null) {
            return
        }

        //スクロール止まったタイミングで表示済エリアをsend
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // On idle, the window recorded by onScroll is sent along with the adapter.
            ringBuffer.sendImpressionLogs(listAdapter, results)
        }
    }

}
