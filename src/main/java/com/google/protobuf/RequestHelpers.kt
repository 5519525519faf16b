/*
 * Gathers static helpers for Java callers. They map ordinals to code strings, do hash and size
 * arithmetic, build URLs on Uri.Builder, read values from screens and preferences, send a request,
 * throw NullPointerException on zero flags, and release resources. Each method's result depends
 * only on its arguments and the objects they reach. @JvmStatic lets Java call each one as a plain
 * static method.
 */
package com.google.protobuf

import android.content.Context
import android.content.res.TypedArray
import android.net.Uri
import app.search2.ArticleSearchUpdater
import app.interceptor.HttpRequest
import io.repro.android.Log
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import net.Zenrorex.activity.hall.ClientPhotoListActivity
import net.Zenrorex.activity.hall.WeddingClientTopActivity
import net.Zenrorex.activity.web.ClientActionWebviewActivity
import net.Zenrorex.dto.hall.ClientDto
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.sc.dto.param.option.WeddingClientInfo
import ta.AppInfo

/**
 * Helpers, mostly for building request URLs and sending requests; each is self-contained and
 * shares no state with the others.
 */
object RequestHelpers {

    /**
     * Lists the ordinals that ninzuCode accepts, in order. Passing each one through it gives 172,
     * 173, 174 and 005.
     */
    @JvmStatic
    fun ninzuOrdinals(): IntArray {
        return intArrayOf(1, 2, 3, 4)
    }

    /**
     * Any value outside 1 to 4 throws a NullPointerException with no message; there is no default
     * code.
     */
    @JvmStatic
    fun ninzuCode(param: Int): String {
        return when (param) {
            1 -> {
                "172"
            }
            2 -> {
                "173"
            }
            3 -> {
                "174"
            }
            4 -> {
                "005"
            }
            else -> {
                throw NullPointerException()
            }
        }
    }

    /**
     * Adds three ready-made sizes to the varint size of value. For example, a varint size of 1
     * plus 2, 3 and 4 gives 10.
     */
    @JvmStatic
    fun varintSizePlus(value: Int, first: Int, second: Int, third: Int): Int {
        return WireSizes.varintSize(value) + first + second + third
    }

    /**
     * Long.hashCode xors the high and low 32 bits, so foldLongHash(1, 31, 5L) = (5 + 1) * 31 =
     * 186.
     */
    @JvmStatic
    fun foldLongHash(base: Int, multiplier: Int, value: Long): Int {
        return (value.hashCode() + base) * multiplier
    }

    /**
     * Boolean.hashCode is 1231 for true and 1237 for false, so foldBooleanHash(0, 31, true) =
     * 1231 * 31 = 38161.
     */
    @JvmStatic
    fun foldBooleanHash(base: Int, multiplier: Int, value: Boolean): Int {
        return (value.hashCode() + base) * multiplier
    }

    @JvmStatic
    fun uriBuilder(scheme: String?, authority: String?): Uri.Builder {
        return Uri.Builder().scheme(scheme).authority(authority)
    }

    @JvmStatic
    fun sendRequest(context: Context, options: ArticleSearchUpdater, value: String, target: String): HttpRequest {
        // The client is built from context and options, sent to target, and then returned as the
        // same object.
        val client = HttpRequest(context, options)
        client.send(target)
        return client
    }

    // The name parameters are the messages of the null checks on the results.
    @JvmStatic
    fun buildPath(prefix: String, suffix: String, builder: Uri.Builder, builderName: String?, resultName: String?): String {
        // Uri.Builder.path changes the given builder in place and replaces any path already set
        // with prefix joined to suffix.
        val pathBuilder = builder.path(prefix + suffix)
        return pathBuilder.build().toString()
    }

    @JvmStatic
    fun buildUrl(scheme: String?, authority: String?, path: String?): String {
        return Uri.Builder().scheme(scheme).authority(authority).path(path).build().toString()
    }

    @JvmStatic
    fun buildUrl(scheme: String?, authority: String?, path: String?, resultName: String?): String {
        return Uri.Builder().scheme(scheme).authority(authority).path(path).build().toString()
    }

    @JvmStatic
    fun currentHanCd(context: ClientPhotoListActivity): String {
        // Each call builds a new EncryptionHallPreference with 1 and reads currentHanCd from it,
        // so nothing is cached between calls.
        return EncryptionHallPreference(context, 1).currentHanCd
    }

    @JvmStatic
    fun currentHanCd(context: WeddingClientTopActivity, resultName: String?): String {
        return EncryptionHallPreference(context, 1).currentHanCd
    }

    @JvmStatic
    fun getQueryParamByResId(context: ClientActionWebviewActivity, number: Int, string1: String?): String? {
        // A null string1 is passed on as an empty string. number is resolved as a string resource
        // through the application context.
        return ClientActionWebviewActivity.getQueryParam(string1 ?: "", context.applicationContext.getString(number))
    }

    @JvmStatic
    fun clientDto(value: String?, valueName: String?, result: WeddingClientTopActivity): ClientDto {
        return result.viewModel.clientDto
    }

    @JvmStatic
    fun weddingClientInfo(value: String?, valueName: String?, result: WeddingClientTopActivity): WeddingClientInfo {
        return result.viewModel.weddingClientInfo
    }

    @JvmStatic
    fun addAllWithStatusCheck(list: ArrayList<Any?>, other: ArrayList<Any?>): AppInfo {
        // The elements of other are appended to list in place. The returned AppInfo is always
        // built from 29, whatever the list holds.
        list.addAll(other)
        return AppInfo(29)
    }

    @JvmStatic
    fun checkAllNotZero(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
        // The checks run in argument order, so the first zero argument decides which name the
        // exception carries.
        checkNotZero(first, "first")
        checkNotZero(second, "second")
        checkNotZero(third, "third")
        checkNotZero(fourth, "fourth")
        checkNotZero(fifth, "fifth")
    }

    /**
     * Throws a null pointer exception for [name] when [flag] is 0.
     */
    @JvmStatic
    fun checkNotZero(flag: Int, name: String?) {
        if (flag == 0) {
            throw NullPointerException(name)
        }
    }

    @JvmStatic
    fun putBoth(first: Int, map: HashMap<String?, Any?>, firstKey: String?, second: Int, secondKey: String?) {
        map.put(firstKey, first)
        map.put(secondKey, second)
    }

    /**
     * Closes, shuts down or recycles the given resource.
     */
    @JvmStatic
    fun closeResource(closeable: AutoCloseable?) {
        // This check runs first, so an AutoCloseable object is closed and none of the later
        // branches run for it.
        if (closeable is AutoCloseable) {
            closeable.close()
            return
        }
        if (closeable is ExecutorService) {
            // The shared common pool is skipped and left running.
            if (closeable !== ForkJoinPool.commonPool()) {
                var terminated = closeable.isTerminated
                if (!terminated) {
                    closeable.shutdown()
                    var interrupted = false
                    // Waits in one-day steps until the executor terminates. The first interrupt
                    // switches to shutdownNow, and later interrupts only keep the wait going.
                    while (!terminated) {
                        try {
                            terminated = closeable.awaitTermination(1L, TimeUnit.DAYS)
                        } catch (e: InterruptedException) {
                            if (!interrupted) {
                                closeable.shutdownNow()
                                interrupted = true
                            }
                        }
                    }
                    if (interrupted) {
                        // Restores the interrupt status that the loop swallowed, so the caller can
                        // still see it.
                        Thread.currentThread().interrupt()
                    }
                }
            }
            return
        }
        // Anything that is not an AutoCloseable, an executor or a TypedArray, null included,
        // throws IllegalArgumentException.
        if (closeable !is TypedArray) {
            throw IllegalArgumentException()
        }
        closeable.recycle()
    }

    @JvmStatic
    fun logWarning(prefix: String, message: String) {
        Log.w(prefix + message)
    }

    @JvmStatic
    fun startsWithUrl(scheme: String?, authority: String?, path: String?, url: String): Boolean {
        // This is a plain string prefix test, so it is case-sensitive. With path /a, a url ending
        // in /ab also matches.
        return url.startsWith(Uri.Builder().scheme(scheme).authority(authority).path(path).build().toString())
    }

    /**
     * Throws a null pointer exception for [name] when [flag] is 0.
     */
    @JvmStatic
    fun checkNotZeroMustNotBeNull(flag: Int, name: String?) {
        // Same test as checkNotZero, but the message adds text to name, so name x gives "x must
        // not be null".
        if (flag == 0) {
            throw NullPointerException(name + " must not be null")
        }
    }

    @JvmStatic
    fun w(param: Int): String {
        // Any value other than 1 or 2 returns the four-letter string "null", not a Kotlin null.
        return when (param) {
            1 -> {
                "REFERRER"
            }
            2 -> {
                "LIFECYCLE"
            }
            else -> {
                "null"
            }
        }
    }

}
