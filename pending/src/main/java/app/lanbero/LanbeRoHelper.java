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
     * Same definition as the hall_search_condition_history entry in schemaStatements, so change
     * the two together. Running this discards all saved search conditions.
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
     * None of these tables are in schemaStatements. IF EXISTS makes each statement a no-op on a
     * database that never had them.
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
     * Same definition as the client_top_state entry in schemaStatements. Running this discards
     * every stored row.
     */
    public static final String[] clientTopStatements = {
        "DROP TABLE IF EXISTS [client_top_state]",
        "CREATE TABLE IF NOT EXISTS [client_top_state] (" +
            "[_id] INTEGER PRIMARY KEY," +
            "[client_code] TEXT UNIQUE," +
            "[client_top_info] TEXT," +
            "[updated_at] INTEGER);",
    };

    public static LanbeRoHelper instance = null;

    /**
     * The 28 here must match the check in onUpgrade. If only this number changes, onUpgrade
     * returns without touching the database.
     */
    public LanbeRoHelper(Context context) {
        super(context, "zexy.db", null, 28);
        this.context = context;
    }

    /**
     * Only the first caller's context is kept; contexts passed later are ignored.
     */
    public static synchronized LanbeRoHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LanbeRoHelper(context);
        }
        return instance;
    }

    // ── Legacy migration ───────────────────────────────────────────────────────

    public boolean migrateLegacyDatabase(Context context, SQLiteDatabase destDb) {
        // This legacy file sits under filesDir, not in the databases directory SQLiteOpenHelper
        // uses for "zexy.db", so the two are different files.
        String legacyPath = AppCommonUtils.concatTwo(
            context.getApplicationContext().getFilesDir().getPath(), "/zexy.db");
        File legacyFile = new File(legacyPath);
        // With no legacy file, nothing is changed and the caller takes its normal path.
        if (!legacyFile.exists()) return false;

        // Drop and recreate all tables.
        for (String stmt : schemaStatements) {
            // This drops and recreates the schema, so anything already in destDb is lost apart
            // from the two tables without a DROP.
            destDb.execSQL(stmt);
        }

        // The tables are seeded before the legacy rows are copied in, so each copy step sees the
        // seeded data already present.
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
        // These run in the listed order, not in numeric order. Reordering them changes which
        // step's copy runs first.
        SQLiteDatabase legacyDb = null;
        try {
            // If the file cannot be opened this throws, and the file is kept. Because onCreate and
            // onUpgrade run inside SQLiteOpenHelper's transaction, the drops above roll back too.
            legacyDb = SQLiteDatabase.openDatabase(
                legacyFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
            for (DatabaseMigration oldVersion : oldVersions) {
                oldVersion.onUpgrade(legacyDb, destDb);
            }
        } finally {
            // Closed before the delete below, so the file is not removed while it is still open.
            if (legacyDb != null && legacyDb.isOpen()) legacyDb.close();
        }

        //noinspection ResultOfMethodCallIgnored
        legacyFile.delete();
        // The return value is ignored. If the delete fails, the next call that reaches this method
        // finds the file again and migrates it again.
        return true;
    }

    public void applyMigrationSteps(SQLiteDatabase db) {
        // Each entry's onCreate runs against the same db in list order, and the order is not
        // numeric, so keep it as listed. Entries of the same class differ only by the number
        // passed in.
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
        for (DatabaseMigration step : steps) {
            step.onCreate(db);
        }
    }

    // ── Lifecycle ──────────────────────────────────────────────────────────────

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A successful migration has already created the schema and run the seeding steps. Running
        // them again here would drop the migrated rows.
        if (migrateLegacyDatabase(context, db)) return;
        for (String stmt : schemaStatements) {
            db.execSQL(stmt);
        }
        // Populate the freshly created tables.
        applyMigrationSteps(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Equal versions mean nothing to do.
        if (newVersion == oldVersion) return;
        // Only an upgrade to 28 is handled; any other target version leaves the database as it is.
        if (newVersion != 28) return;

        // A legacy file triggers a full rebuild in place of the steps below. Without one, the
        // steps are cumulative: from 24 all four blocks run, and from 26 only the 27 and 28 blocks
        // run.
        if (!migrateLegacyDatabase(context, db)) {
            // Only apply each incremental step the existing DB is missing.
            if (oldVersion < 25) {
                context.getContentResolver();
                AppUtils.loadAssetIntoTable(context, "client_tkch", "master/client_tkch.csv", db, ZexyDatabaseHelper.clientTkchImporter);
            }
            if (oldVersion < 26) {
                // Rows saved before version 26 are discarded by the drop.
                for (String stmt : hallSearchStatements) db.execSQL(stmt);
            }
            if (oldVersion < 27) {
                for (String stmt : dandoriDropStatements) db.execSQL(stmt);
                // DROP TABLE does not remove views, so the view is dropped separately.
                db.execSQL("DROP VIEW IF EXISTS dandori_reminder_VIEW");
            }
            if (oldVersion < 28) {
                // Recreated empty, so state stored before version 28 is discarded.
                for (String stmt : clientTopStatements) db.execSQL(stmt);
            }
        }
    }

}
