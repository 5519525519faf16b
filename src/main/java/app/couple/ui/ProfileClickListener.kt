/*
 * Handles taps on pairing-profile links, choosing a branch from the integer type fixed at
 * construction. Each branch records one analytics event through TrackingHelper with the fragment
 * activity's application, then builds and starts a launch. Types 0 and 1 use
 * MultiTargetIntentBuilder, and types 2, 3 and all other values use SimpleActivityLaunch. The
 * fragment's state is read at click time, so the fragment must be attached to an activity when a
 * click arrives, or requireActivity throws IllegalStateException.
 */
package app.couple.ui

import android.view.View
import analytics.PairNicknameInviteTapLink
import analytics.PairUseStartBalloonTapLink
import analytics.PairUseStartLinkTap
import analytics.PairWallpaperInviteTapLink
import analytics.PairWhatIsLink
import app.launch2.MultiTargetIntentBuilder
import app.launch2.SimpleActivityLaunch
import net.Zenrorex.activity.couple.fragment.CoupleNoteProfileFragment
import net.Zenrorex.sc.TrackingHelper

/**
 * リンクをクリックしたときの処理
 *
 * @param type リンクの種類
 * @param fragment リンクを持つ [CoupleNoteProfileFragment]
 *
 */
class ProfileClickListener(
        private val fragment: CoupleNoteProfileFragment,
        private val type: Int
) : View.OnClickListener {
    /**
     * The clicked view is not read, so one instance always takes the same branch whichever view it
     * is attached to.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // リンク - 初期設定
                TrackingHelper.track(fragment.requireActivity().application, PairUseStartLinkTap())
                // Types 0 and 1 open the same final approval with the invitation id and partner nickname;
                // only the tracked event differs.
                MultiTargetIntentBuilder(fragment.requireActivity(), fragment.invitationEncryptId.orEmpty(), fragment.partnerNickname.orEmpty())
                        .build()
                        .start()
            }

            1 -> {
                // リンク - 初期設定(吹き出し)
                TrackingHelper.track(fragment.requireActivity().application, PairUseStartBalloonTapLink())
                // A null invitation id or nickname is turned into an empty string by orEmpty, and
                // the launch still goes ahead.
                MultiTargetIntentBuilder(fragment.requireActivity(), fragment.invitationEncryptId.orEmpty(), fragment.partnerNickname.orEmpty())
                        .build()
                        .start()
            }

            2 -> {
                // リンク - ニックネームの四角いカードをタップ
                fragment.apply {
                    // Only connectState 1 reacts; any other status does nothing, and no event is
                    // tracked either.
                    if (connectState == 1) {
                        TrackingHelper.track(requireActivity().application, PairNicknameInviteTapLink())
                        SimpleActivityLaunch(requireActivity()).build().start()
                    }
                }
                return
            }

            3 -> {
                // リンク - 壁紙プレミアムカードをタップ(おさそいなし)
                TrackingHelper.track(fragment.requireActivity().application, PairWallpaperInviteTapLink())
                // Starts the same SimpleActivityLaunch as type 2, but with no connectState check
                // and with a different tracked event.
                SimpleActivityLaunch(fragment.requireActivity()).build().start()
            }

            else -> {
                // プロフィールの「ペア読とは？」をタップ
                TrackingHelper.track(fragment.requireActivity().application, PairWhatIsLink())
                // Every type outside 0 to 3, negatives included, ends up here; the argument 4 is
                // passed to SimpleActivityLaunch as is.
                SimpleActivityLaunch(fragment.requireActivity(), 4)
                        .build()
                        .start()
            }
        }
    }
}
