/*
 * Dispatches a dialog button click by kind; payload and target hold different objects depending on
 * the constructor. Kind 0 tracks the tap and forwards it to a wrapped listener, and kind 1 opens a
 * URI in an external browser. Kind 2 marks the news item behind the clicked dialog as read, kind 3
 * stores the notified app version, and any other kind writes a chosen string into an edit field.
 * Only the BaseActivity constructor lets the caller pick the kind, so kind 1 and the fallback come
 * from it.
 */
package app.util2

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.core.AppController
import app.search4.SearchTopController
import app.sds.SdsPreferences
import net.Zenrorex.activity.BaseActivity
import net.Zenrorex.activity.BaseWebviewActivity
import net.Zenrorex.activity.program.ProgramTaskDetailActivity
import net.Zenrorex.dto.other.NewsDto
import net.Zenrorex.preference.NewsPreference
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.other.ExternalBrowserMigrationDialogOpenButton
import java.util.Calendar

class DialogClickHandler : DialogInterface.OnClickListener {
    val kind: Int
    val payload: Any?
    val target: Any?

    constructor(activity: BaseActivity, payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.target = activity
    }

    constructor(application: Application, listener: DialogInterface.OnClickListener) {
        this.kind = 0
        this.payload = application
        this.target = listener
    }

    constructor(controller: AppController, appVersion: String) {
        this.kind = 3
        this.payload = appVersion
        this.target = controller
    }

    constructor(controller: SearchTopController) {
        this.kind = 2
        this.target = controller
        this.payload = controller.activity.applicationContext
    }

    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0 -> {
                val application = this.payload as Application?
                if (application != null) {
                    // ボタン押下のタグ送信
                    TrackingHelper.track(application, ExternalBrowserMigrationDialogOpenButton())
                }
                // The wrapped listener always receives the same dialog and button after tracking,
                // even when application is null.
                val activity = this.target as DialogInterface.OnClickListener
                activity.onClick(di, i)
            }

            1 -> { // 外部ブラウザへ遷移
                val uri = this.payload as Uri
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val activity = this.target as BaseWebviewActivity
                AppUtils.startActivitySafely(activity, intent)
                // Runs after the start attempt, so the webview activity closes only when
                // finishIfNoHistory decides it has nothing to go back to.
                activity.finishIfNoHistory()
            }

            2 -> {
                // 押されたダイアログに対応するお知らせを探す
                val context = this.payload as Context
                val controller = this.target as SearchTopController

                // The clicked dialog is found by identity while scanning pendingList indices, so
                // dialogs must be at least as long as pendingList; only the first match is
                // handled.
                for (x in controller.pendingList.indices) {
                    if (di === controller.dialogs[x]) {
                        // 新着のメッセージを閲覧済にする
                        val dto = controller.pendingList[x] as NewsDto
                        CommonUtil.saveNewsDate(context, dto.siteId, Calendar.getInstance().time)

                        // 未閲覧のお知らせ件数をローカルにセットする
                        val preference = NewsPreference(context)
                        preference.unreadNews = CommonUtil.getUnreadCount(context)
                        preference.save()
                        if (controller.sessionManager != null) {
                            CommonUtil.updateDeviceSettingIfChanged(context)
                        }
                        // Clearing the slot means a later click on the same dialog object finds no
                        // match and changes nothing.
                        controller.dialogs[x] = null

                        break
                    }
                }
            }

            3 -> {
                // 通知済みのバージョンを保存する
                val activity: Context = (this.target as AppController).owner as AppCompatActivity
                val str = this.payload as String
                // The preferences are cached in SdsPreferences.pref on first use. commit writes
                // synchronously.
                val sharedPreferences =
                    SdsPreferences.pref
                        ?: activity.getSharedPreferences(
                            "sds", Context.MODE_PRIVATE
                        ).apply {
                            SdsPreferences.pref = this
                        }
                sharedPreferences.edit().putString("notified", str).commit()
            }

            else -> {
                val charSeqs = this.payload as Array<CharSequence>
                var value = charSeqs[0].toString()
                // Any i outside 0 to 3 keeps charSeqs[0], including the negative values
                // DialogInterface uses for standard buttons; i equal to 3 needs at least four
                // entries.
                when (i) {
                    2 -> value = charSeqs[2].toString()

                    1 -> value = charSeqs[1].toString()

                    3 -> value = charSeqs[3].toString()

                    0 -> value = charSeqs[0].toString()
                }
                val activity = this.target as ProgramTaskDetailActivity
                activity.seenEdit.setText(value)
                di.dismiss()
            }
        }
    }
}
