/*
 * Owns the main SQLite database zexy.db at schema version 28 and keeps its schema as arrays of SQL
 * strings: a full rebuild list, three drop-and-recreate lists for single upgrade steps, and the
 * planning-task (dandori) tables and views. A new database gets the dandori objects first, then
 * either a one-time import from an older zexy.db in the app's files directory or the full rebuild
 * plus a fixed list of DatabaseMigration steps. An upgrade to 28 tries the same import first,
 * otherwise runs only the blocks the old version lacks, and always ends by recreating missing
 * dandori objects. getInstance shares one helper.
 */
package app.lanbero;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.db.DatabaseMigration;
import app.db2.FairTkchDao;
import app.db2.PhotoCategoryLDao;
import app.db2.PhotoCategoryMDao;
import app.db2.ZexyDatabaseHelper;
import app.guide3.GuideCategoryApi;
import app.text.AppCommonUtils;
import app.util2.AppUtils;

import java.io.File;

// ── LanbeRoHelper ─────────────────────────────────────────────────────────────
// Main database (zexy.db, version 28).

public final class LanbeRoHelper extends SQLiteOpenHelper {

    /**
     * The Context given to the constructor; onCreate, onUpgrade, applyMigrationSteps and the copy
     * steps in migrateLegacyDatabase all build their work from it, and because getInstance keeps
     * the helper in a static field this reference lives as long as that instance.
     */
    public final Context context;

    // ── Schema statements ─────────────────────────────────────────────────────
    // Order: 30 DROP TABLE IF EXISTS, then 32 CREATE TABLE IF NOT EXISTS.

    public static final String[] schemaStatements = {
        // ── DROP TABLE IF EXISTS (indices 0–29) ───────────────────────────────
        "DROP TABLE IF EXISTS [area]",
        "DROP TABLE IF EXISTS [calendar]",
        "DROP TABLE IF EXISTS [client_bookmark]",
        "DROP TABLE IF EXISTS [client_history]",
        "DROP TABLE IF EXISTS [client_tkch]",
        "DROP TABLE IF EXISTS [fair_tkch]",
        "DROP TABLE IF EXISTS [gyoshu_area]",
        "DROP TABLE IF EXISTS [han]",
        "DROP TABLE IF EXISTS [news]",
        "DROP TABLE IF EXISTS [photo_category_l]",
        "DROP TABLE IF EXISTS [photo_category_m]",
        "DROP TABLE IF EXISTS [product_bookmark]",
        "DROP TABLE IF EXISTS [product_history]",
        "DROP TABLE IF EXISTS [program_task]",
        "DROP TABLE IF EXISTS [program_task_template]",
        "DROP TABLE IF EXISTS [resort_spot]",
        "DROP TABLE IF EXISTS [todofuken]",
        "DROP TABLE IF EXISTS [clip_otameshi_article]",
        "DROP TABLE IF EXISTS [clip_login_article]",
        "DROP TABLE IF EXISTS [clip_otameshi_catalog]",
        "DROP TABLE IF EXISTS [clip_login_catalog]",
        "DROP TABLE IF EXISTS [fair_browsing_history]",
        "DROP TABLE IF EXISTS [guide_phase]",
        "DROP TABLE IF EXISTS [guide_category]",
        "DROP TABLE IF EXISTS [guide_task]",
        "DROP TABLE IF EXISTS [guide_tips]",
        "DROP TABLE IF EXISTS [member_client_bookmark]",
        "DROP TABLE IF EXISTS [member_product_bookmark]",
        "DROP TABLE IF EXISTS [hall_search_condition_history]",
        "DROP TABLE IF EXISTS [client_top_state]",

        // ── CREATE TABLE IF NOT EXISTS (indices 30–61) ────────────────────────
        "CREATE TABLE IF NOT EXISTS [area] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[area_cd] TEXT UNIQUE," +
            "[todofuken_cd] TEXT," +
            "[area_nm] TEXT," +
            "[area_detail] TEXT," +
            "[disp_order] INTEGER);",

        "CREATE TABLE IF NOT EXISTS [calendar] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[calendar_id] INTEGER UNIQUE," +
            "[calendar_date] NUMERIC," +
            "[holiday_flg] TEXT," +
            "[holiday_event_nm] TEXT," +
            "[rokki_nm] TEXT);",

        "CREATE TABLE IF NOT EXISTS [client_bookmark] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[client_cd] TEXT UNIQUE," +
            "[date] NUMERIC," +
            "[client_gyoshu_cd] TEXT," +
            "[client_han_cd] TEXT," +
            "[client_todofuken_cd] TEXT," +
            "[client_type] TEXT," +
            "[client_nm] TEXT," +
            "[client_image_url] TEXT);",

        "CREATE TABLE IF NOT EXISTS [client_history] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[client_cd] TEXT UNIQUE," +
            "[date] NUMERIC," +
            "[client_gyoshu_cd] TEXT," +
            "[client_han_cd] TEXT," +
            "[client_todofuken_cd] TEXT," +
            "[client_type] TEXT," +
            "[client_nm] TEXT," +
            "[client_image_url] TEXT," +
            "[access_station] TEXT," +
            "[client_tkch_nm] TEXT," +
            "[area_nm] TEXT);",

        "CREATE TABLE IF NOT EXISTS [client_tkch] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[client_tkch_cd] TEXT UNIQUE," +
            "[client_tkch_ctgr_m_cd] TEXT," +
            "[client_tkch_nm] TEXT," +
            "[client_tkch_outline] TEXT," +
            "[disp_order] INTEGER);",

        "CREATE TABLE IF NOT EXISTS [fair_tkch] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[fair_tkch_cd] TEXT UNIQUE," +
            "[fair_tkch_ctgr_m_cd] TEXT," +
            "[fair_tkch_nm] TEXT," +
            "[fair_tkch_outline] TEXT," +
            "[ref_function_disp_flg] TEXT," +
            "[etc_flg] TEXT," +
            "[disp_order] INTEGER);",

        "CREATE TABLE IF NOT EXISTS [gyoshu_area] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[gyoshu_cd] TEXT," +
            "[area_cd] TEXT);",

        "CREATE TABLE IF NOT EXISTS [han] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[han_cd] TEXT UNIQUE," +
            "[han_nm] TEXT," +
            "[detail] TEXT," +
            "[disp_order] INTEGER);",

        "CREATE TABLE IF NOT EXISTS [news] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[site_id] INTEGER UNIQUE," +
            "[site_title] TEXT," +
            "[site_url] TEXT," +
            "[start_date] NUMERIC," +
            "[end_date] NUMERIC," +
            "[site_date] NUMERIC," +
            "[site_level] INTERGER);",

        "CREATE TABLE IF NOT EXISTS [photo_category_l] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[photo_category_l_cd] TEXT UNIQUE," +
            "[photo_category_l_nm] TEXT," +
            "[ref_function_disp_flg] TEXT," +
            "[disp_order] INTEGER);",

        "CREATE TABLE IF NOT EXISTS [photo_category_m] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[photo_category_m_cd] TEXT UNIQUE," +
            "[photo_category_l_cd] TEXT," +
            "[photo_category_m_nm] TEXT," +
            "[ref_function_disp_flg] TEXT," +
            "[disp_order] INTEGER);",

        "CREATE TABLE IF NOT EXISTS [product_bookmark] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[client_cd] TEXT," +
            "[date] NUMERIC," +
            "[product_cd] TEXT," +
            "[product_type] TEXT," +
            "[product_nm] TEXT," +
            "[product_image_url] TEXT," +
            "UNIQUE(client_cd, product_cd));",

        "CREATE TABLE IF NOT EXISTS [product_history] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[client_cd] TEXT," +
            "[date] NUMERIC," +
            "[product_cd] TEXT," +
            "[product_type] TEXT," +
            "[product_nm] TEXT," +
            "[product_image_url] TEXT," +
            "UNIQUE(client_cd, product_cd));",

        "CREATE TABLE IF NOT EXISTS [program_task] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[task_id] INTEGER UNIQUE," +
            "[task_nm] TEXT," +
            "[task_time] TEXT," +
            "[task_memo] TEXT," +
            "[cat_id] TEXT);",

        "CREATE TABLE IF NOT EXISTS [program_task_template] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[task_id] INTEGER," +
            "[task_syubetsu] INTEGER," +
            "[task_nm] TEXT," +
            "[task_time] TEXT," +
            "[task_memo] TEXT," +
            "[cat_id] TEXT," +
            "UNIQUE(task_id,task_syubetsu));",

        "CREATE TABLE IF NOT EXISTS [resort_spot] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[resort_spot_cd] TEXT UNIQUE," +
            "[resort_spot_han_cd] TEXT," +
            "[resort_spot_nm] TEXT," +
            "[disp_order] INTEGER);",

        "CREATE TABLE IF NOT EXISTS [todofuken] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[todofuken_cd] TEXT UNIQUE," +
            "[han_cd] TEXT," +
            "[todofuken_nm] TEXT," +
            "[todofuken_rnm] TEXT," +
            "[detail] TEXT," +
            "[disp_order] INTEGER);",

        "CREATE TABLE IF NOT EXISTS [clip_otameshi_article] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[article_cd] TEXT UNIQUE NOT NULL," +
            "[page_title] TEXT NOT NULL," +
            "[topic_cd] TEXT NOT NULL," +
            "[img_path] TEXT," +
            "[link_url] TEXT," +
            "[upd_tm] NUMERIC NOT NULL);",

        "CREATE TABLE IF NOT EXISTS [clip_login_article] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[article_clip_id] TEXT UNIQUE NOT NULL," +
            "[article_cd] TEXT UNIQUE NOT NULL," +
            "[page_title] TEXT NOT NULL," +
            "[topic_cd] TEXT NOT NULL," +
            "[img_path] TEXT," +
            "[link_url] TEXT," +
            "[upd_tm] NUMERIC NOT NULL);",

        "CREATE TABLE IF NOT EXISTS [clip_otameshi_catalog] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[client_cd] TEXT NOT NULL," +
            "[gyoshu_cd] TEXT NOT NULL," +
            "[product_cd] TEXT," +
            "[img_path] TEXT," +
            "[upd_tm] NUMERIC NOT NULL," +
            "UNIQUE([client_cd], [product_cd]));",

        "CREATE TABLE IF NOT EXISTS [clip_login_catalog] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[catalog_clip_id] TEXT UNIQUE NOT NULL," +
            "[client_cd] TEXT NOT NULL," +
            "[gyoshu_cd] TEXT NOT NULL," +
            "[product_cd] TEXT," +
            "[img_path] TEXT," +
            "[upd_tm] NUMERIC NOT NULL," +
            "UNIQUE([client_cd], [product_cd]));",

        "CREATE TABLE IF NOT EXISTS [fair_browsing_history] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[client_cd] TEXT NOT NULL," +
            "[product_cd] TEXT NOT NULL," +
            "[history_no] NUMERIC NOT NULL," +
            "UNIQUE([client_cd], [product_cd]));",

        "CREATE TABLE IF NOT EXISTS [freeword_search_history] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[freeword] TEXT NOT NULL UNIQUE," +
            "[timestamp] NUMERIC DEFAULT (STRFTIME('%s', 'now')));",

        "CREATE TABLE IF NOT EXISTS [guide_phase] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[phase_cd] TEXT," +
            "[phase_no] TEXT," +
            "[phase_nm] TEXT," +
            "[phase_image] TEXT," +
            "[phase_finish_image] TEXT," +
            "[phase_header_image] TEXT," +
            "[phase_section_image] TEXT," +
            "[phase_introduction_image] TEXT," +
            "[short_term] TEXT," +
            "[medium_term] TEXT," +
            "[long_term] TEXT," +
            "[disp_order] INTEGER);",

        "CREATE TABLE IF NOT EXISTS [guide_category] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[category_cd] TEXT," +
            "[phase_cd] TEXT," +
            "[category_nm] TEXT," +
            "[category_description] TEXT," +
            "[category_thumbnail_image] TEXT," +
            "[category_header_image] TEXT," +
            "[category_transition_area_image] TEXT," +
            "[category_transition_area_text] TEXT," +
            "[category_transition_button_text] TEXT," +
            "[category_transition_kbn] INTEGER," +
            "[wedding_reception_style_kbn] INTEGER," +
            "[short_term] TEXT," +
            "[medium_term] TEXT," +
            "[long_term] TEXT," +
            "[disp_order] INTEGER);",

        "CREATE TABLE IF NOT EXISTS [guide_task] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[task_cd] TEXT," +
            "[category_cd] TEXT," +
            "[task_nm] TEXT," +
            "[category_complete_flg] INTEGER," +
            "[disp_order] INTEGER);",

        "CREATE TABLE IF NOT EXISTS [guide_tips] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[tips_cd] TEXT," +
            "[category_cd] TEXT," +
            "[tips_nm] TEXT," +
            "[disp_order] INTEGER);",

        "CREATE TABLE IF NOT EXISTS [article_history] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[article_cd] TEXT UNIQUE," +
            "[date] NUMERIC," +
            "[topic_cd] TEXT," +
            "[article_title] TEXT," +
            "[thumb_image_url] TEXT," +
            "[detail_url] TEXT);",

        "CREATE TABLE IF NOT EXISTS [member_client_bookmark] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[client_cd] TEXT UNIQUE," +
            "[client_gyosh_cd] TEXT," +
            "[ext_clip_id] TEXT);",

        "CREATE TABLE IF NOT EXISTS [member_product_bookmark] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[client_cd] TEXT," +
            "[product_cd] TEXT," +
            "[ext_clip_id] TEXT," +
            "[product_type] TEXT," +
            "UNIQUE(client_cd, product_cd));",

        "CREATE TABLE IF NOT EXISTS [hall_search_condition_history] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[areaCds] TEXT," +
            "[resortSpotCds] TEXT," +
            "[clientTkchCds] TEXT," +
            "[date] NUMERIC NOT NULL," +
            "[gyoshuCd] TEXT NOT NULL," +
            "[hanCd] TEXT);",

        "CREATE TABLE IF NOT EXISTS [client_top_state] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[client_code] TEXT UNIQUE," +
            "[client_top_info] TEXT," +
            "[updated_at] INTEGER);",
    };

    /**
     * Drop-then-create pair for hall_search_condition_history with the same columns as its CREATE
     * in schemaStatements; onUpgrade runs it for databases older than version 26, so the table
     * comes back empty.
     */
    public static final String[] hallSearchStatements = {
        "DROP TABLE IF EXISTS [hall_search_condition_history]",
        "CREATE TABLE IF NOT EXISTS [hall_search_condition_history] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[areaCds] TEXT," +
            "[resortSpotCds] TEXT," +
            "[clientTkchCds] TEXT," +
            "[date] NUMERIC NOT NULL," +
            "[gyoshuCd] TEXT NOT NULL," +
            "[hanCd] TEXT);",
    };

    /**
     * Fifteen drops; nine of these tables are recreated by dandoriCreateStatements, while the
     * other six (the two pattern style tables, the three large article tables and
     * dandori_category_order) have no CREATE anywhere in this class, so after the version-27 step
     * they no longer exist.
     */
    public static final String[] dandoriDropStatements = {
        "DROP TABLE IF EXISTS [dandori_small_article_pattern_style]",
        "DROP TABLE IF EXISTS [dandori_pattern_style]",
        "DROP TABLE IF EXISTS [dandori_period]",
        "DROP TABLE IF EXISTS [dandori]",
        "DROP TABLE IF EXISTS [dandori_photo]",
        "DROP TABLE IF EXISTS [dandori_pigeon_normal]",
        "DROP TABLE IF EXISTS [dandori_pigeon_special]",
        "DROP TABLE IF EXISTS [dandori_large_article_category]",
        "DROP TABLE IF EXISTS [dandori_large_article]",
        "DROP TABLE IF EXISTS [dandori_small_article]",
        "DROP TABLE IF EXISTS [dandori_large_article_period]",
        "DROP TABLE IF EXISTS [dandori_plan]",
        "DROP TABLE IF EXISTS [dandori_reminder]",
        "DROP TABLE IF EXISTS [dandori_category]",
        "DROP TABLE IF EXISTS [dandori_category_order]",
    };

    /**
     * The planning tasks (dandori): the task master with its categories, periods and the small
     * articles of the list pages, the member's state of each task (check, person in charge, date,
     * memo), its reminder, photos and advice, and the two views the list, detail and reminder
     * walk read. Created for a new database and after every upgrade (the 27 step drops them).
     */
    public static final String[] dandoriCreateStatements = {
        "CREATE TABLE IF NOT EXISTS [dandori] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[dandori_id] INTEGER UNIQUE," +
            "[dandori_cd] TEXT," +
            "[dandori_nm] TEXT," +
            "[dandori_category_id] INTEGER," +
            "[dandori_period_nm_id] INTEGER," +
            "[wedding_reception_style_kbn] INTEGER DEFAULT 0," +
            "[useful_nm] TEXT," +
            "[useful_link] TEXT," +
            "[useful_nm2] TEXT," +
            "[useful_link2] TEXT," +
            "[major_flg] INTEGER DEFAULT 0," +
            "[message] TEXT," +
            "[disp_order] INTEGER);",

        "CREATE TABLE IF NOT EXISTS [dandori_category] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[dandori_category_id] INTEGER UNIQUE," +
            "[dandori_category_nm] TEXT," +
            "[digest_rate_kbn] INTEGER DEFAULT 1," +
            "[image_path] TEXT," +
            "[line1] TEXT," +
            "[line2] TEXT," +
            "[disp_order] INTEGER);",

        "CREATE TABLE IF NOT EXISTS [dandori_period] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[dandori_period_nm_id] INTEGER UNIQUE," +
            "[dandori_period_nm] TEXT," +
            "[period_month] INTEGER DEFAULT 0," +
            "[image_path] TEXT," +
            "[line1] TEXT," +
            "[line2] TEXT," +
            "[disp_order] INTEGER);",

        "CREATE TABLE IF NOT EXISTS [dandori_small_article] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[dandori_category_id] INTEGER," +
            "[dandori_period_nm_id] INTEGER," +
            "[title] TEXT," +
            "[sub_title] TEXT," +
            "[initial_content] TEXT," +
            "[continuation_content] TEXT," +
            "[content_image_file_path] TEXT," +
            "[disp_order] INTEGER," +
            "UNIQUE(dandori_category_id, dandori_period_nm_id));",

        "CREATE TABLE IF NOT EXISTS [dandori_plan] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[dandori_id] INTEGER UNIQUE," +
            "[done_flg] INTEGER DEFAULT 0," +
            "[done_flg_update] NUMERIC," +
            "[tanto_kbn] INTEGER DEFAULT 0," +
            "[tanto_kbn_update] NUMERIC," +
            "[schedule] NUMERIC," +
            "[schedule_update] NUMERIC," +
            "[memo] TEXT);",

        "CREATE TABLE IF NOT EXISTS [dandori_reminder] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[dandori_id] INTEGER UNIQUE," +
            "[reminder] INTEGER DEFAULT 0," +
            "[done_flg] INTEGER DEFAULT 0," +
            "[schedule] TEXT," +
            "[system_flg] INTEGER DEFAULT 0);",

        "CREATE TABLE IF NOT EXISTS [dandori_photo] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[dandori_id] INTEGER," +
            "[disp_order] NUMERIC," +
            "[path] TEXT);",

        "CREATE TABLE IF NOT EXISTS [dandori_pigeon_normal] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[dandori_id] INTEGER UNIQUE," +
            "[advice] TEXT);",

        "CREATE TABLE IF NOT EXISTS [dandori_pigeon_special] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[dandori_id] INTEGER," +
            "[advice_type] TEXT," +
            "[advice] TEXT," +
            "UNIQUE(dandori_id, advice_type));",

        "CREATE VIEW IF NOT EXISTS [dandori_hearing_VIEW] AS SELECT" +
            " d.dandori_id AS dandori_id, d.dandori_cd AS dandori_cd, d.dandori_nm AS dandori_nm," +
            " d.dandori_category_id AS dandori_category_id, c.dandori_category_nm AS dandori_category_nm," +
            " c.digest_rate_kbn AS category_digest_rate_kbn, c.disp_order AS category_disp_order," +
            " d.dandori_period_nm_id AS dandori_period_nm_id, p.dandori_period_nm AS dandori_period_nm," +
            " p.period_month AS period_month, p.disp_order AS period_disp_order," +
            " d.wedding_reception_style_kbn AS wedding_reception_style_kbn," +
            " d.useful_nm AS useful_nm, d.useful_link AS useful_link, d.useful_nm2 AS useful_nm2," +
            " d.useful_link2 AS useful_link2, d.major_flg AS major_flg, d.disp_order AS disp_order," +
            " s.done_flg AS done_flg, s.done_flg_update AS done_flg_update, s.tanto_kbn AS tanto_kbn," +
            " s.tanto_kbn_update AS tanto_kbn_update, s.schedule AS schedule," +
            " s.schedule_update AS schedule_update, s.memo AS memo" +
            " FROM dandori AS d" +
            " LEFT JOIN dandori_category AS c ON c.dandori_category_id = d.dandori_category_id" +
            " LEFT JOIN dandori_period AS p ON p.dandori_period_nm_id = d.dandori_period_nm_id" +
            " LEFT JOIN dandori_plan AS s ON s.dandori_id = d.dandori_id;",

        "CREATE VIEW IF NOT EXISTS [dandori_reminder_VIEW] AS SELECT" +
            " r.dandori_id AS dandori_id, r.reminder AS reminder, r.done_flg AS done_flg," +
            " r.schedule AS schedule, r.system_flg AS system_flg, d.dandori_nm AS dandori_nm," +
            " d.message AS message, s.done_flg AS plan_done_flg" +
            " FROM dandori_reminder AS r" +
            " LEFT JOIN dandori AS d ON d.dandori_id = r.dandori_id" +
            " LEFT JOIN dandori_plan AS s ON s.dandori_id = r.dandori_id;",
    };

    /**
     * Drop-then-create pair for client_top_state, identical in columns to its entry in
     * schemaStatements; onUpgrade runs it for databases older than 28, discarding any stored rows.
     */
    public static final String[] clientTopStatements = {
        "DROP TABLE IF EXISTS [client_top_state]",
        "CREATE TABLE IF NOT EXISTS [client_top_state] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[client_code] TEXT UNIQUE," +
            "[client_top_info] TEXT," +
            "[updated_at] INTEGER);",
    };

    /**
     * Filled by the first getInstance call; every later call returns this same object.
     */
    public static LanbeRoHelper instance = null;

    /**
     * SQLiteOpenHelper resolves the name zexy.db inside the app's database directory, not
     * getFilesDir, so this is a different file from the one migrateLegacyDatabase looks for; 28 is
     * also the only target version onUpgrade acts on.
     */
    public LanbeRoHelper(Context context) {
        super(context, "zexy.db", null, 28);
        this.context = context;
    }

    /**
     * Lazy creation under the class lock, so two threads cannot build two helpers; only the first
     * caller's Context is used and the argument of every later call is ignored.
     */
    public static synchronized LanbeRoHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LanbeRoHelper(context);
        }
        return instance;
    }

    // ── Legacy migration ───────────────────────────────────────────────────────

    public boolean migrateLegacyDatabase(Context context, SQLiteDatabase destDb) {
        // The older file is zexy.db directly under the application Context's files directory, its
        // path joined by AppCommonUtils.concatTwo; the context parameter supplies this path, while
        // the copy steps below use the stored field.
        String legacyPath = AppCommonUtils.concatTwo(
            context.getApplicationContext().getFilesDir().getPath(), "/zexy.db");
        File legacyFile = new File(legacyPath);
        // With no such file the method returns false before touching destDb, which is what lets
        // onCreate and onUpgrade fall through to their normal paths.
        if (!legacyFile.exists()) return false;

        // Drop and recreate all tables.
        for (String stmt : schemaStatements) {
            // The full rebuild list on destDb: the drops remove any existing copies of those
            // tables, then all the creates run; freeword_search_history and article_history have a
            // CREATE but no DROP, so rows already in them survive.
            destDb.execSQL(stmt);
        }

        // The freshly built tables get the same onCreate steps a new database gets before any rows
        // are copied from the older file, so the copy below runs on top of whatever those steps
        // wrote.
        applyMigrationSteps(destDb);

        // Copy data from the legacy database file into destDb.
        DatabaseMigration[] oldVersions = {
            new ZexyDatabaseHelper(this.context, 1),
            new ZexyDatabaseHelper(this.context, 2),
            new ZexyDatabaseHelper(this.context, 16),
            new ZexyDatabaseHelper(this.context, 17),
            new ZexyDatabaseHelper(this.context, 18),
            new ZexyDatabaseHelper(this.context, 19),
            new ZexyDatabaseHelper(this.context, 14),
            new ZexyDatabaseHelper(this.context, 15),
            new ZexyDatabaseHelper(this.context, 12),
            new ZexyDatabaseHelper(this.context, 3),
        };
        // Kept outside the try so the finally block can close it; it stays null if openDatabase
        // throws.
        SQLiteDatabase legacyDb = null;
        try {
            // Opened straight from its path instead of through a helper, so no version check or
            // upgrade of its own runs on the older file.
            legacyDb = SQLiteDatabase.openDatabase(
                legacyFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
            // The ten copy steps run in the array's order, 1, 2, 16, 17, 18, 19, 14, 15, 12, 3,
            // not in numeric order; each gets the open older handle as the first argument and
            // destDb as the second.
            for (DatabaseMigration oldVersion : oldVersions) {
                oldVersion.onUpgrade(legacyDb, destDb);
            }
        } finally {
            // Closes the older handle whether or not a step threw. On an exception the method
            // exits before the delete, the file stays in place, and SQLiteOpenHelper rolls back
            // its surrounding transaction on destDb, undoing the drops and creates above.
            if (legacyDb != null && legacyDb.isOpen()) legacyDb.close();
        }

        //noinspection ResultOfMethodCallIgnored
        legacyFile.delete();
        // The delete's result is not checked: while the file still exists, any later call of this
        // method repeats the full rebuild and copy. True means the caller must not run its own
        // schema work.
        return true;
    }

    /**
     * Runs 22 DatabaseMigration steps, each through onCreate on the same handle, strictly in array
     * order. ZexyDatabaseHelper and GuideCategoryApi appear several times with different numbers
     * (GuideCategoryApi as 1, 0, 2, 3), so each entry is a separate instance and its position in
     * the list, not its number, decides when it runs.
     */
    public void applyMigrationSteps(SQLiteDatabase db) {
        DatabaseMigration[] steps = {
            new ZexyDatabaseHelper(context, 0),
            new ZexyDatabaseHelper(context, 1),
            new ZexyDatabaseHelper(context, 2),
            new ZexyDatabaseHelper(context, 4),
            new FairTkchDao(context),
            new ZexyDatabaseHelper(context, 11),
            new ZexyDatabaseHelper(context, 13),
            new ZexyDatabaseHelper(context, 16),
            new PhotoCategoryLDao(context),
            new PhotoCategoryMDao(context),
            new ZexyDatabaseHelper(context, 17),
            new ZexyDatabaseHelper(context, 18),
            new ZexyDatabaseHelper(context, 19),
            new ZexyDatabaseHelper(context, 20),
            new ZexyDatabaseHelper(context, 21),
            new ZexyDatabaseHelper(context, 22),
            new GuideCategoryApi(context, 1),
            new GuideCategoryApi(context, 0),
            new GuideCategoryApi(context, 2),
            new GuideCategoryApi(context, 3),
            new ZexyDatabaseHelper(context, 14),
            new ZexyDatabaseHelper(context, 15),
        };
        // Any exception from a step stops the loop and propagates to the caller, leaving the later
        // steps unrun.
        for (DatabaseMigration step : steps) {
            step.onCreate(db);
        }
    }

    // ── Lifecycle ──────────────────────────────────────────────────────────────

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The dandori tables and views are created first and outside both branches below, because
        // migrateLegacyDatabase may return early and its rebuild list has no dandori entries; this
        // line is the only place a new database gets them.
        for (String stmt : dandoriCreateStatements) db.execSQL(stmt);
        // When the older file was found it has already rebuilt the schema, run the migration steps
        // and copied the data, so continuing would run every step a second time.
        if (migrateLegacyDatabase(context, db)) return;
        // On a brand-new database the drops find nothing to remove and only the creates have an
        // effect; the dandori tables made above are not in this list, so they are left alone.
        for (String stmt : schemaStatements) {
            db.execSQL(stmt);
        }
        // Populate the freshly created tables.
        applyMigrationSteps(db);
    }

    /**
     * SQLiteOpenHelper calls this only when the stored version is below 28, inside a transaction
     * that it commits after this method returns; no onDowngrade override is present, so a stored
     * version above 28 falls to SQLiteOpenHelper's default, which throws.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both guards return without any change; since the constructor always requests 28, the
        // second only matters if that number is changed without updating this method.
        if (newVersion == oldVersion) return;
        if (newVersion != 28) return;

        // An older file takes priority: when found, the schema is rebuilt from scratch and every
        // versioned block is skipped. Trace without it: from version 24 all four blocks run, from
        // 26 only the 27 and 28 blocks, from 27 only the client_top_state reset.
        if (!migrateLegacyDatabase(context, db)) {
            // Only apply each incremental step the existing DB is missing.
            if (oldVersion < 25) {
                context.getContentResolver();
                // Passes the table name client_tkch, the asset master/client_tkch.csv, this handle
                // and ZexyDatabaseHelper.clientTkchImporter to AppUtils.loadAssetIntoTable;
                // nothing here drops or empties client_tkch first.
                AppUtils.loadAssetIntoTable(context, "client_tkch", "master/client_tkch.csv", db, ZexyDatabaseHelper.clientTkchImporter);
            }
            if (oldVersion < 26) {
                // Below 26 the hall search condition history is dropped and recreated, so saved
                // conditions are lost.
                for (String stmt : hallSearchStatements) db.execSQL(stmt);
            }
            if (oldVersion < 27) {
                // Below 27 the old dandori tables go; the reminder view is dropped by name too, so
                // the IF NOT EXISTS create at the end builds it again over the new tables instead
                // of keeping the old definition.
                for (String stmt : dandoriDropStatements) db.execSQL(stmt);
                db.execSQL("DROP VIEW IF EXISTS dandori_reminder_VIEW");
            }
            if (oldVersion < 28) {
                // Below 28 client_top_state is dropped and recreated empty.
                for (String stmt : clientTopStatements) db.execSQL(stmt);
            }
        }
        // Runs after both the import and the stepwise path; IF NOT EXISTS skips objects that
        // survived, so a database already at 27 keeps its dandori rows and only the missing tables
        // and views are created.
        for (String stmt : dandoriCreateStatements) db.execSQL(stmt);
    }

}
