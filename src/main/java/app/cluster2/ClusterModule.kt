/*
 * Exposes ClusterManager's companion to Java callers as a static field.
 */
package app.cluster2

import app.cluster.ClusterManager

/**
 * ClusterManager のコンパニオン（シングルトンの取得元）への参照
 */
object ClusterModule {
    @JvmField
    val component: ClusterManager.Companion = ClusterManager.Companion
}
