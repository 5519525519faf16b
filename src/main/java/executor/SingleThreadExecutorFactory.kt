/*
 * Supplies single-thread executors as a no-argument function; the shared instance is declared with
 * arity 0.
 */
package executor

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.internal.Lambda

/**
 * 単一スレッドの[ExecutorService]を生成する関数オブジェクトです。
 */
class SingleThreadExecutorFactory(arity: Int) : Lambda<ExecutorService>(arity), () -> ExecutorService {

    /**
     * Each call returns a new executor, which the caller must shut down.
     */
    override fun invoke(): ExecutorService = Executors.newSingleThreadExecutor()

    companion object {
        /**
         * インスタンス
         */
        @JvmField
        val instance = SingleThreadExecutorFactory(0)
    }
}
