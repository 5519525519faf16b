/*
 * Implements ClientStateStore by reading from several stores. Member id, hall code and the
 * FenbeVio schedule come from preference wrappers that are built anew on each call. Client state
 * comes from CatalogRegistry's cache, falling back to a database helper. Visit-tracking
 * timestamps, statuses, page views and the referrer live in the private "sc_setting" file. The
 * init block builds the NinzuSettings and DispatcherConfig helpers and opens that file with one
 * editor, which every save method reuses and applies.
 */
package app.device

import android.content.Context
import android.content.SharedPreferences
import app.abtest.AbTestMapper
import app.area.data.CatalogRegistry
import config.ApiConfig
import app.db2.ZexyDatabaseHelper
import app.dispatch4.ResponseHandler
import app.helpers.TaggedHandler
import app.preference.ninzu.NinzuSettings
import di.DispatcherConfig
import app.util2.AppUtils
import app.util2.CommonUtil
import net.Zenrorex.dto.hall.ClientState
import net.Zenrorex.preference.AppPreferences
import net.Zenrorex.preference.FenbeVioPreference
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.preference.SystemPreference

class AppPreferenceStore(private val context: Context) : ClientStateStore {
    private val smallNumberCustomerManager: NinzuSettings
    private val clientTopInfoRepository: DispatcherConfig
    private val scPreference: SharedPreferences
    /**
     * One editor is shared by all save methods; each one puts a single key and calls apply, so the
     * write to disk is asynchronous.
     */
    private val scEdit: SharedPreferences.Editor

    override fun clearMemberID() {
        val preferences = SystemPreference(context)
        // Setting null and then saving clears the stored member id, so getMemberID returns null
        // afterwards.
        preferences.memberId = null
        preferences.save()
    }

    override fun getCoupleConnectState(): String = CommonUtil.getHallCacheKey(context)

    override fun getCurrentHanCd(): String {
        val preference = EncryptionHallPreference(context, 1)
        return preference.currentHanCd
    }

    override fun getMemberID(): String? {
        val preferences = SystemPreference(context)
        return preferences.memberId
    }

    override fun getClientState(clientCd: String): ClientState? {
        val repository = clientTopInfoRepository
        // The cache is checked first. On a miss, the client-top row is read from the database and
        // wrapped in a new ClientState, which is not written back to the cache. A miss in both
        // returns null.
        var result = CatalogRegistry.cache[clientCd] as ClientState?
        if (result == null) {
            // The cast throws ClassCastException if the repository's target is not a
            // ZexyDatabaseHelper.
            val db: ZexyDatabaseHelper = repository.config.target as ZexyDatabaseHelper
            val entity = db.findClientTop(clientCd)
            if (entity == null) {
                result = null
            } else {
                result = ClientState(
                    entity.clientCd,
                    entity.clientTopInfo,
                    entity.updateAt
                )
            }
        }
        return result
    }

    override fun getFenbeVio(): Int {
        val preferences = FenbeVioPreference(context)
        return preferences.phase
    }

    override fun getFenbeVioScheduleD(): String? {
        val preferences = FenbeVioPreference(context)
        return preferences.scheduleDay
    }

    override fun getFenbeVioScheduleM(): String? {
        val preferences = FenbeVioPreference(context)
        return preferences.scheduleMonth
    }

    override fun getFenbeVioScheduleY(): String? {
        val preferences = FenbeVioPreference(context)
        return preferences.scheduleYear
    }

    override fun getUUID(): String {
        return AppUtils.getOrCreateUuid(context)
    }

    override fun getABTest(): String? {
        return AbTestMapper.currentValue()
    }

    override fun getShoninzuFlg(): Boolean {
        return smallNumberCustomerManager.isNinzuEnabled()
    }

    override fun isLogin(): Boolean = AppUtils.isLoggedIn(context)

    /**
     * The timestamp and count getters return 0 when nothing has been saved, so 0 means "never
     * stored".
     */
    override fun getFirstVisit(): Long = scPreference.getLong(KEY_FRTS, 0L)

    override fun saveFirstVisit(ts: Long) {
        scEdit.putLong(KEY_FRTS, ts)
        scEdit.apply()
    }

    /**
     * The Elvis fallback also covers a null stored value, so callers always get a non-null status,
     * "First Visit" by default.
     */
    override fun getFirstVisitStatus(): String = scPreference.getString(KEY_FRSS, VALUE_FIRST_VISIT) ?: VALUE_FIRST_VISIT

    override fun saveFirstVisitStatus(status: String) {
        scEdit.putString(KEY_FRSS, status)
        scEdit.apply()
    }

    /**
     * The referrer reads as "0" until one is saved.
     */
    override fun getInsReferrer(): String = scPreference.getString(KEY_RFRS, "0") ?: "0"

    override fun saveInsReferrer(insReferrer: String) {
        scEdit.putString(KEY_RFRS, insReferrer)
        scEdit.apply()
    }

    override fun getLastVisitNewRepeat(): Long = scPreference.getLong(KEY_NRTS, 0L)

    override fun saveLastVisitNewRepeat(ts: Long) {
        scEdit.putLong(KEY_NRTS, ts)
        scEdit.apply()
    }

    override fun getLastVisitPrevious(): Long = scPreference.getLong(KEY_LVTS, 0L)

    override fun saveLastVisitPrevious(ts: Long) {
        scEdit.putLong(KEY_LVTS, ts)
        scEdit.apply()
    }

    override fun getStatusPrevious(): String = scPreference.getString(KEY_LVSS, VALUE_FIRST_VISIT) ?: VALUE_FIRST_VISIT

    override fun getFirstVisitPV(): Long = scPreference.getLong(KEY_FRPV, 0L)

    /**
     * The new-repeat status defaults to an empty string rather than "First Visit", unlike the
     * other two status getters.
     */
    override fun getNewRepeatStatus(): String = scPreference.getString(KEY_NRIF, "") ?: ""

    override fun saveFirstVisitPV(ts: Long) {
        scEdit.putLong(KEY_FRPV, ts)
        scEdit.apply()
    }

    override fun saveNewRepeatStatus(status: String) {
        scEdit.putString(KEY_NRIF, status)
        scEdit.apply()
    }

    override fun saveStatusPrevious(status: String) {
        scEdit.putString(KEY_LVSS, status)
        scEdit.apply()
    }

    override fun getSiteCatalystAccount(): String? = "YOUR_SITE_CATALYST_ACCOUNT"

    init {
        val config = ApiConfig(19, AppPreferences.getInstance(context))
        smallNumberCustomerManager = NinzuSettings(ResponseHandler(config))
        clientTopInfoRepository = DispatcherConfig(
            TaggedHandler(14, ZexyDatabaseHelper(context, 3))
        )
        // The file is opened once per instance in private mode; the later reads and writes all go
        // through this one handle.
        scPreference = context.getSharedPreferences(SC_SETTING_PREFERENCE_NAME, Context.MODE_PRIVATE)
        scEdit = scPreference.edit()
    }

    companion object {
        const val SC_SETTING_PREFERENCE_NAME: String = "sc_setting"
        const val KEY_FRTS: String = "frts"
        const val KEY_FRSS: String = "frss"
        const val KEY_RFRS: String = "rfrs"
        const val KEY_NRTS: String = "nrts"
        const val KEY_LVTS: String = "lvts"
        const val KEY_LVSS: String = "lvss"
        const val KEY_FRPV: String = "frpv"
        const val KEY_NRIF: String = "nrif"
        const val VALUE_FIRST_VISIT: String = "First Visit"
    }
}
