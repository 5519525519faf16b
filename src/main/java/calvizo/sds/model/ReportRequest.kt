/*
 * Builds the form fields for a report upload from a log file. The factory seeds app, OS and device
 * identifiers, then parses the file. Leading "key:value" lines, up to the first empty line, become
 * fields, and every line after that is joined into the stack trace. Log fields are then copied
 * over the base fields, with the version code and stack trace passed through AppConfig.truncate.
 */
package calvizo.sds.model

import app.AppUtils
import util.AppConfig
import device.DeviceInfo
import device.OsInfo

import java.io.File

/**
 * 用于构造报告请求的表单参数
 */
class ReportRequest {

    /**
     * The only state: it is filled once by from, and toFormMap returns this same map typed as
     * read-only.
     */
    private val map: MutableMap<String, String>

    /**
     * Private, so instances can only come from the companion's from.
     */
    private constructor(map: MutableMap<String, String>) {
        this.map = map
    }

    fun toFormMap(): Map<String, String> = map

    companion object {
        /**
         * Lets Java callers write ReportRequest.from(file) without going through Companion.
         */
        @JvmStatic
        fun from(file: File): ReportRequest {
            val appId = AppUtils.id
            // A log header key with the same name as a base key replaces it later in the copy
            // loop.
            val formMap = mutableMapOf(
                "appIdText" to appId,
                "appKey" to AppConfig.base64Encode(appId),
                "osVersion" to OsInfo.osVersion,
                "deviceId" to DeviceInfo.id,
                "apiVersion" to "1.0",
                "sdkVersion" to "2.1.1",
            ).apply {
                // 版本名称
                AppUtils.versionName?.run {
                    // Added only when versionName is non-null, with a limit of 20.
                    put("versionName", AppConfig.truncate(20, this))
                }
            }

            // Stays empty when the file is missing, so the form then holds only the base fields.
            val logMap: MutableMap<String, String> = mutableMapOf()
            // 解析日志内容
            if (file.exists()) {
                // Flips to false at the first empty line and never back. For example, "a: b", "",
                // "x: y" gives a = "b" and a trace of "x: y".
                var readingHeader = true
                var firstTraceLine = true
                val value = StringBuilder()
                file.useLines { lines ->
                    lines.forEach { line ->
                        if (readingHeader) {
                            // 头部为 "key:value" 形式，空行表示头部结束
                            if (line.isEmpty()) {
                                readingHeader = false
                            } else if (line.contains(':')) {
                                // Only the first colon splits, so "time: 12:30" gives key "time"
                                // and value "12:30". Header lines without a colon are dropped, and
                                // a repeated key keeps its last value.
                                logMap[line.substringBefore(':')] = line.substringAfter(':').trimStart()
                            }
                        } else {
                            // 其余内容为堆栈信息
                            if (!firstTraceLine) {
                                // A newline goes before every line but the first, so the trace has
                                // no trailing newline and keeps blank lines.
                                value.append('\n')
                            }
                            value.append(line)
                            firstTraceLine = false
                        }
                    }
                }
                // Set whenever the file exists, so a header-only file yields an empty stackTrace
                // field.
                logMap["stackTrace"] = value.toString()
            }

            // 将日志数据填充到表单 Map
            logMap.forEach {
                // 仅在表单中保留合理长度的日志内容
                when (it.key) {
                    "versionCode" -> {
                        formMap[it.key] = AppConfig.truncate(9, it.value)
                    }

                    "stackTrace" -> {
                        formMap[it.key] = AppConfig.truncate(8000, it.value)
                    }

                    else -> formMap[it.key] = it.value
                }
            }
            return ReportRequest(formMap)
        }
    }
}
