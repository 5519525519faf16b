package mirerio.core.client

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.app.JobIntentService
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import app.startup.LaunchRegistrationTask
import calvizo.mirerio.rs.AppInfo
import calvizo.mirerio.rs.MirerioRsState
import calvizo.mirerio.rs.internal.data.workers.RegisterWorker
import calvizo.mirerio.rs.internal.data.workers.SendWorker
import calvizo.mirerio.rs.internal.data.workers.UnregisterWorker
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import prefs.PrefsHolder
import prefs.PusnaPrefs

/**
 * The push SDK's client: the registration state (mirerio_rs "new_state"), and the register,
 * unregister and send work, each run by WorkManager once the network is up.
 */
class MirerioRsClient(context: Context) {
    @JvmField
    val context: Context = context.applicationContext

    val workManager: WorkManager get() = WorkManager.getInstance(context)

    val constraints: Constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

    private val prefs: SharedPreferences
        get() = PrefsHolder.preferences
            ?: context.getSharedPreferences("mirerio_rs", Context.MODE_PRIVATE).also { PrefsHolder.preferences = it }

    fun getState(): MirerioRsState = MirerioRsState.valueOf(prefs.getString("new_state", "NONE")!!)

    /**
     * Stores the state, remembering the one before for commitState, and tells the app's observer.
     */
    fun setState(state: MirerioRsState) {
        previousState = getState()
        prefs.edit().putString("new_state", state.name).commit()
        notifyObserver(Intent(ACTION_UPDATED_STATE).putExtra("mirerioState", state))
    }

    /** Goes back to the state before the last setState. */
    fun commitState() {
        previousState?.let {
            previousState = null
            prefs.edit().putString("new_state", it.name).commit()
        }
    }

    /** The time a launch is recorded at. */
    fun elapsedSince(): Long = System.currentTimeMillis()

    /** Runs the launch-time registration check (INIT). */
    fun d(appInfo: AppInfo) = LaunchRegistrationTask(this, appInfo, this).run()

    /** The app's start hook: the caller has refreshed the state already. */
    fun start(appInfo: AppInfo, state: Any) = d(appInfo)

    /** REGISTER */
    fun g(appInfo: AppInfo) = registerLaunch(appInfo)

    /** UNREGISTER */
    fun i() = enqueue("unregister", UnregisterWorker::class.java)

    /** SEND: the app info goes up again, e.g. after the launch counters changed. */
    fun h(appInfo: AppInfo) {
        appInfo.save(context)
        PusnaPrefs(context).appInfoJsonForSend = appInfo.toJson2()
        enqueue("send", SendWorker::class.java)
    }

    /** REFRESH_TOKEN: asks FCM for the token and registers with it. */
    fun f() {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { onToken(it) }
    }

    /**
     * Keeps a new FCM token as the registration id (under the sender id), tells the app's observer
     * and registers again when the state calls for it: a token that differs from the registered one
     * makes the state TOKEN_REFRESHED.
     */
    fun onToken(token: String) {
        val registration = context.getSharedPreferences("mirerio_rs_registration_id", Context.MODE_PRIVATE)
        val senderId = registration.getString("mirerio_sender_id", null)
            ?: FirebaseApp.getInstance().options.gcmSenderId ?: return
        if (getState() == MirerioRsState.REGISTERED && token != registration.getString(senderId, null)) {
            setState(MirerioRsState.TOKEN_REFRESHED)
        }
        registration.edit().putString("mirerio_sender_id", senderId).putString(senderId, token).commit()
        notifyObserver(Intent(ACTION_REFRESHED_TOKEN).putExtra("senderId", senderId).putExtra("pushToken", token))
        if (getState().ordinal in listOf(0, 1, 2, 5)) {
            registerLaunch(AppInfo.AppInfoFactory.load(context).also { it.updatePushToken(context) })
        }
    }

    fun registerLaunch(appInfo: AppInfo) {
        appInfo.save(context)
        enqueue("register", RegisterWorker::class.java)
    }

    private fun enqueue(name: String, worker: Class<out Worker>) {
        workManager.enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(worker).setConstraints(constraints).build())
    }

    /** Hands an event to the app's MirerioRsObserver service, when the app declares one. */
    private fun notifyObserver(intent: Intent) {
        val services = context.packageManager.queryIntentServices(Intent(intent.action).setPackage(context.packageName), 0)
        val service = services.firstOrNull()?.serviceInfo ?: return
        JobIntentService.enqueueWork(context, ComponentName(service.packageName, service.name), OBSERVER_JOB_ID, intent)
    }

    companion object {
        const val ACTION_REFRESHED_TOKEN = "calvizo.mirerio.rs.action.REFRESHED_TOKEN"
        const val ACTION_UPDATED_STATE = "calvizo.mirerio.rs.action.UPDATED_STATE"
        private const val OBSERVER_JOB_ID = 1001
        private var previousState: MirerioRsState? = null
    }
}
