package app.ranking.todofuken

import area.HanCode
import area.Todofuken
import converter.TodofukenRankingConverter
import app.system.ContextHelper
import app.player.events.MultiRoleHolder
import net.Zenrorex.data.datasource.remote.api.search.entity.SearchTodofukenRankingResults
import net.Zenrorex.domain.repository.client.ranking.WeddingTodofukenRankingException
import net.Zenrorex.dto.hall.HanDto
import net.Zenrorex.exception.ZexyApiException
import outcome.Failure
import outcome.LoadResult
import outcome.Success
import app.request.ZexyRequestService
import app.area.data.AreaRepository
import app.api.ApiClient
import app.home2.UserAgentConstants
import net.Zenrorex.dto.hall.AreaDto
import params.RequestParams
import search.TodofukenRankingApi
import java.util.concurrent.CancellationException

class TodofukenRankingLoader(private val holder: MultiRoleHolder) {

    @Suppress("ReturnCount")
    suspend fun load(): LoadResult {
        // The holder's secondary, tertiary and primary slots are cast to ContextHelper,
        // AreaRepository and ZexyRequestService, so other types in those slots throw
        // ClassCastException.
        val contextHelper = holder.secondary as ContextHelper
        val clientCommonData = contextHelper.getStoredValue() ?: UserAgentConstants.platformCode
        // "RESORT" skips the lookup and builds a HanDto directly. Any other code that findHanDto
        // cannot resolve falls back to a HanDto carrying platformCode.
        val selectedHan = when (clientCommonData) {
            "RESORT" -> HanDto().apply { hanCd = clientCommonData }
            else -> contextHelper.findHanDto(clientCommonData) ?: HanDto().apply {
                hanCd = UserAgentConstants.platformCode
            }
        }

        if (selectedHan.isResortArea()) {
            return Failure(WeddingTodofukenRankingException.Resort())
        }

        val repository = holder.tertiary as AreaRepository
        val areasOfSelectedHan = (repository.findAllAreas() as List<AreaDto>)
            .filter { it.hanCd == selectedHan.hanCd }
            .mapNotNull { repository.findArea(it.areaCd) }
            .distinctBy { it.todofukenCd }
        val todofukenList = areasOfSelectedHan
            .map { Todofuken(it.todofukenCd, it.todofukenNm) }

        val location = selectedHan.hanCd

        val searchParam = RequestParams().apply {
            // 都道府県が取得できない場合は版コードで検索する
            if (todofukenList.isEmpty()) {
                add(location, "han")
            } else {
                todofukenList.forEach {
                    addParam(it.code, "tdfkn")
                }
            }
            // Every request asks for 10 results and sets lightpackFlg to 1.
            addParam(10.toString(), "count")
            addParam("1", "lightpackFlg")
        }

        try {
            val response = (holder.primary as ZexyRequestService)
                .api
                .fetch<SearchTodofukenRankingResults>(searchParam.items, TodofukenRankingApi)
            val result = TodofukenRankingConverter(response, todofukenList).convert()

            return Success(result)
        } catch (e: ZexyApiException.ZexyApiErrorException) {
            return Failure(WeddingTodofukenRankingException.NetworkError(null))
        } catch (e: ZexyApiException.ZexyApiCancelledException) {
            // Rethrowing as CancellationException lets the caller's coroutine cancellation
            // propagate instead of becoming a Failure.
            throw CancellationException()
        }
    }
}
