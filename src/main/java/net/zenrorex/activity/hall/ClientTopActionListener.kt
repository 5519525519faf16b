/*
 * Callbacks for the hall top screen's movie playback and pickup tap.
 */
package net.Zenrorex.activity.hall

/**
 * 式場トップ画面の動画とピックアップの操作を受け取る。
 */
interface ClientTopActionListener {
    fun onMovieStart()

    fun onMovieStop()

    fun onMovieResume()

    fun onPickupClick()
}
