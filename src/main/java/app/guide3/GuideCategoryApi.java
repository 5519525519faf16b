/*
 * Seeds and queries four guide master tables: categories, phases, tasks and tips. Each instance
 * carries a mode fixed in the constructor, and onCreate uses it to pick one table and fill it from
 * its CSV asset through AppUtils.loadAssetIntoTable with the matching seed spec. The query methods
 * go through the inherited content resolver against the provider URIs, project the column arrays
 * declared here, sort by disp_order ascending and turn each row into a DTO with the static
 * readTask, readCategory or readPhase helpers. phaseValues and categoryValues go the other way,
 * building ContentValues under the same column names the readers look up.
 */
package app.guide3;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import app.common.MiscUtils;
import app.core2.CsvSchemaSpec;
import app.core2.EntityAdapter;
import app.db.DatabaseMigration;
import app.db2.BaseDao;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.guide.GuideCategoryDto;
import net.Zenrorex.dto.guide.GuidePhaseDto;
import net.Zenrorex.dto.guide.GuideTaskDto;

/**
 * 結婚式準備のカテゴリ、フェーズ、タスク、tipsの
 * データーベース初期化、および検索処理用内部API
 */
public final class GuideCategoryApi extends BaseDao implements DatabaseMigration{

    /**
     * The type argument becomes mode, and onCreate reads it to choose a single table, so seeding
     * all four tables takes four instances or calls with different modes.
     */
    public GuideCategoryApi(Context ctx, int type) {
        super(ctx);
        mode = type;
    }

    //カテゴリーマスタ
    public static final String[] guideCategoryColumns =
            {
                    BaseColumns._ID,
                    "category_cd", //カテゴリコード
                    "phase_cd", //フェーズコード
                    "category_nm",//カテゴリ名
                    "category_description",//カテゴリ説明(件名)
                    "category_thumbnail_image",//カテゴリ サムネイル画像
                    "category_header_image",//カテゴリーヘッダー画像
                    "category_transition_area_image", //カテゴリー遷移領域画像
                    "category_transition_area_text", //カテゴリー遷移領域_テキスト
                    "category_transition_button_text", //カテゴリー遷移領域_ボタンテキスト
                    "category_transition_kbn", //カテゴリー遷移領域_遷移先区分
                    "wedding_reception_style_kbn", //挙式・披露宴スタイル区分
                    "short_term", //短期想定月数
                    "medium_term", //中期想定月
                    "long_term", //長期想定月
                    "disp_order" //表示順
            };

    // フェーズマスタ
    public static final String[] guidePhaseColumns =
            {
                    BaseColumns._ID,
                    "phase_cd", //コード
                    "phase_no", //フェーズ番号
                    "phase_nm", //名称
                    "phase_image",//ガイドフェーズ用_フェーズ画像
                    "phase_finish_image",//ガイドフェーズ用_完了フェーズ画像
                    "phase_header_image", //ガイドフェーズ用_ヘッダー画像
                    "phase_section_image", //ガイドフェーズ用_セクション画像
                    "phase_introduction_image",//ガイドフェーズ用_イントロダクション画像
                    "short_term", //短期想定月数
                    "medium_term", //中期想定月
                    "long_term", //長期想定月
                    "disp_order" //表示順
            };

    // 結婚式準備タスクマスタ
    public static final String[] guideTaskColumns =
            {
                    BaseColumns._ID,
                    "task_cd", //タスクコード
                    "category_cd",//カテゴリコード
                    "task_nm", //タスク情報
                    "category_complete_flg",//カテゴリー完了フラグ
                    "disp_order" //表示順
            };

    //結婚式準備ウマイティップワークマスタ
    public static final String[] guideTipsColumns =
            {
                    BaseColumns._ID,
                    "tips_cd", //ウマイティップマスタコード
                    "category_cd",//カテゴリコード
                    "tips_nm", //ウマイティップ情報
                    "disp_order" //表示順
            };

    @Override
    public final void onUpgrade(SQLiteDatabase oldDb, SQLiteDatabase newDb) {
        switch (mode) {
            case 0: {
                break;
            }
            case 1: {
                break;
            }
            case 2: {
                break;
            }
            case 3: {
                break;
            }
        }
    }
    @Override
    public final void onCreate(SQLiteDatabase db) {
        int category = mode;

        // 0 loads guide_category, 1 loads guide_phase and 2 loads guide_task; the final else
        // catches every other value, so 3 and any out-of-range mode such as -1 or 4 load
        // guide_tips. Each branch pairs its table name with the CSV of the same name under master/
        // and the seed spec declared for that table.
        if (category == 0) {
            final String tableName = "guide_category";
            final String assetLoc = "master/guide_category.csv";

            AppUtils.loadAssetIntoTable(context, tableName, assetLoc, db, GuideCategoryApi.categorySeed);
        } else if (category == 1) {
            final String tableName = "guide_phase";
            final String assetLoc = "master/guide_phase.csv";
            AppUtils.loadAssetIntoTable(context, tableName, assetLoc, db, GuideCategoryApi.phaseSeed);

        } else if (category == 2) {
            final String tableName = "guide_task";
            final String assetLoc = "master/guide_task.csv";
            AppUtils.loadAssetIntoTable(context, tableName, assetLoc, db, GuideCategoryApi.taskSeed);

        } else {
            final String tableName = "guide_tips";
            final String assetLoc = "master/guide_tips.csv";
            AppUtils.loadAssetIntoTable(context, tableName, assetLoc, db, GuideCategoryApi.tipsSeed);
        }
    }

    /**
     *
     * @param categoryCd
     *            検索カテゴリーコード
     * @return List<GuideTaskDto>
     */
    public ArrayList<GuideTaskDto> findTasksByCategory(String categoryCd) {

        // A code that MiscUtils.isBlank rejects returns null, while a valid code with no matching
        // rows returns an empty list, so callers have to handle both outcomes.
        if (MiscUtils.isBlank(categoryCd))
            return null;

        // The selection is the fixed text category_cd=? and the code travels as a selection
        // argument bound to that placeholder, never spliced into the clause.
        StringBuilder whereBuf = new StringBuilder();
        whereBuf.append("category_cd");
        whereBuf.append("=?");

        String order = "disp_order" + " ASC";
        ArrayList<GuideTaskDto> taskList = new ArrayList<GuideTaskDto>();

        Cursor cursor = null;

        try {

            // resolver is not declared in this class, so it comes from BaseDao; guideTaskColumns
            // supplies every column readTask looks up by name.
            cursor = resolver.query(ZexyContentProvider.guideTaskUri,
                                        guideTaskColumns, whereBuf.toString(),
                                        new String[] { categoryCd }, order);

            // A null cursor is handled like a query with no rows, leaving the list empty.
            if (cursor != null) {

                while (cursor.moveToNext()) {
                    GuideTaskDto vo = readTask(cursor);
                    taskList.add(vo);
                }
            }
        } finally {
            // Runs whether or not readTask throws partway through, so the cursor is released on
            // every path.
            if (cursor != null)
                cursor.close();
        }

        return taskList;
    }

    /**
     * ガイド　タスクデータの取得
     *
     * @return GuideTaskDto
     */

    public static GuideTaskDto readTask(Cursor cursor) {

        // Maps the row the cursor currently points at and never moves the cursor, so callers
        // advance it. Each value is looked up by column name, so the projection must include
        // task_cd, category_cd, task_nm, category_complete_flg and disp_order; getColumnIndex
        // gives -1 for a column missing from it. The completion flag and display order come back
        // as ints, the rest as strings.
        GuideTaskDto vo = new GuideTaskDto();

        // タスクコード
        vo.taskCd = cursor.getString(cursor
                                         .getColumnIndex("task_cd"));

        // カテゴリコード
        vo.categoryCd = cursor.getString(cursor
                                             .getColumnIndex("category_cd"));

        // タスク情報
        vo.taskNm = cursor.getString(cursor
                                         .getColumnIndex("task_nm"));

        // カテゴリー完了フラグ
        vo.categoryCompleteFlg = cursor.getInt(cursor
                                                   .getColumnIndex("category_complete_flg"));

        // 表示順
        vo.dispOrder = cursor.getInt(cursor
                                         .getColumnIndex("disp_order"));
        return vo;
    }

    /**
     * 全フェーズを表示順で取得
     */
    public ArrayList<GuidePhaseDto> findAllPhases() {
        // Returns an empty list, never null, when there are no phases or the cursor is null.
        ArrayList<GuidePhaseDto> phases = new ArrayList<>();
        // With no selection every phase row comes back. Try-with-resources closes the cursor and
        // skips the close for a null resource, while the null check in the loop condition keeps a
        // null cursor from being read.
        try (Cursor cursor = resolver.query(ZexyContentProvider.guidePhaseUri, guidePhaseColumns, null, null, "disp_order ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                phases.add(readPhase(cursor));
            }
        }
        return phases;
    }

    /**
     * フェーズコードと挙式・披露宴スタイル区分(共通の"0"を含む)でカテゴリを検索
     */
    public ArrayList<GuideCategoryDto> findCategoriesByPhase(String phaseCd, String weddingKbn) {
        // Only phaseCd is checked: a blank phase code returns null, while weddingKbn is passed on
        // as given.
        if (MiscUtils.isBlank(phaseCd))
            return null;

        StringBuilder whereBuf = new StringBuilder();
        whereBuf.append("phase_cd");
        whereBuf.append("=? AND ");

        whereBuf.append("wedding_reception_style_kbn");
        // Two placeholders let one query return both the shared categories, style "0", and those
        // of the requested style. Example: with weddingKbn "2" the filter is
        // wedding_reception_style_kbn IN ('0','2'), so rows of both styles come back interleaved
        // in one disp_order sequence; with weddingKbn "0" the list holds only the shared rows.
        whereBuf.append(" IN ( ?,? ) ");

        String order = "disp_order" + " ASC";
        ArrayList<GuideCategoryDto> categories = new ArrayList<GuideCategoryDto>();

        Cursor cursor = null;

        try {

            // The argument order must follow the placeholders: phaseCd for phase_cd, then "0" and
            // weddingKbn for the IN list.
            cursor = resolver.query(ZexyContentProvider.guideCategoryUri,
                                        guideCategoryColumns, whereBuf.toString(),
                                        new String[] { phaseCd, "0", weddingKbn }, order);

            // A null cursor leaves the list empty, and the finally block closes a non-null cursor
            // even when readCategory throws.
            if (cursor != null) {

                while (cursor.moveToNext()) {
                    GuideCategoryDto category = readCategory(cursor);
                    categories.add(category);
                }
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return categories;
    }

    /**
     * GuideCategoryDtoのReadメソッド
     */

    public static GuideCategoryDto readCategory(Cursor cursor) {
        // Like readTask, it maps only the current row, looking up each of the fifteen non-_ID
        // columns of guideCategoryColumns by name. The three term columns are read as strings and
        // only disp_order as an int. Several DTO fields do not mirror their column names:
        // categoryThumbnail holds category_thumbnail_image and categoryWeddingKbn holds
        // wedding_reception_style_kbn, and categoryValues uses the same pairing when writing.
        GuideCategoryDto vo = new GuideCategoryDto();

        // カテゴリコード
        vo.categoryCd = cursor.getString(cursor
                .getColumnIndex("category_cd"));

        // フェーズコード
        vo.phaseCd = cursor.getString(cursor
                .getColumnIndex("phase_cd"));

        // カテゴリ名
        vo.categoryNm = cursor.getString(cursor
                .getColumnIndex("category_nm"));
        // カテゴリ説明(件名)
        vo.categoryDescription = cursor
                .getString(cursor
                        .getColumnIndex("category_description"));

        // カテゴリー サムネイル画像
        vo.categoryThumbnail = cursor
                .getString(cursor
                        .getColumnIndex("category_thumbnail_image"));

        // カテゴリーヘッダー画像
        vo.categoryHeaderImage = cursor
                .getString(cursor
                        .getColumnIndex("category_header_image"));

        // カテゴリー遷移領域画像
        vo.categoryTransitionImage = cursor
                .getString(cursor
                        .getColumnIndex("category_transition_area_image"));

        // カテゴリー遷移領域_テキスト
        vo.categoryTransitionText = cursor
                .getString(cursor
                        .getColumnIndex("category_transition_area_text"));

        // カテゴリー遷移領域_ボタンテキスト
        vo.categoryTransitionButtonText = cursor
                .getString(cursor
                        .getColumnIndex("category_transition_button_text"));

        // カテゴリー遷移領域_遷移先区分
        vo.categoryTransitionKbn = cursor
                .getString(cursor
                        .getColumnIndex("category_transition_kbn"));

        // 挙式・披露宴スタイル区分
        vo.categoryWeddingKbn = cursor.getString(cursor
                .getColumnIndex("wedding_reception_style_kbn"));

        // 短期想定月数
        vo.shortTerm = cursor.getString(cursor
                .getColumnIndex("short_term"));

        // 中期想定月
        vo.mediumTerm = cursor.getString(cursor
                .getColumnIndex("medium_term"));

        // 長期想定月
        vo.longTerm = cursor.getString(cursor
                .getColumnIndex("long_term"));

        // 表示順
        vo.dispOrder = cursor.getInt(cursor
                .getColumnIndex("disp_order"));
        return vo;
    }

    /**
     * GuidePhaseDtoのReadメソッド
     */

    public static GuidePhaseDto readPhase(Cursor cursor) {
        // Maps the current row using the twelve non-_ID names from guidePhaseColumns; phase_no and
        // the three term columns are read as strings and only disp_order as an int.
        GuidePhaseDto vo = new GuidePhaseDto();

        // フェーズコード
        vo.phaseCd = cursor.getString(cursor
                .getColumnIndex("phase_cd"));

        // フェーズ番号
        vo.phaseNo = cursor.getString(cursor
                .getColumnIndex("phase_no"));

        // 名称
        vo.phaseNm = cursor.getString(cursor
                .getColumnIndex("phase_nm"));

        // フェーズ画像
        vo.phaseImage = cursor.getString(cursor
                .getColumnIndex("phase_image"));

        // 完了フェーズ画像
        vo.phaseFinishImage = cursor.getString(cursor
                .getColumnIndex("phase_finish_image"));

        // ヘッダー画像
        vo.phaseHeaderImage = cursor.getString(cursor
                .getColumnIndex("phase_header_image"));

        // セクション画像
        vo.phaseSectionImage = cursor.getString(cursor
                .getColumnIndex("phase_section_image"));

        // イントロダクション画像
        vo.phaseIntroductionImage = cursor.getString(cursor
                .getColumnIndex("phase_introduction_image"));

        // 短期想定月数
        vo.shortTerm = cursor.getString(cursor
                .getColumnIndex("short_term"));

        // 中期想定月
        vo.mediumTerm = cursor.getString(cursor
                .getColumnIndex("medium_term"));

        // 長期想定月
        vo.longTerm = cursor.getString(cursor
                .getColumnIndex("long_term"));

        // 表示順
        vo.dispOrder = cursor.getInt(cursor
                .getColumnIndex("disp_order"));
        return vo;
    }

    /**
     * ガイド　タスクデータの取得
     *
     * @return GuideTaskDto
     */
    public GuideTaskDto findCompletedTask(String categoryCd) {

        // A blank code returns null; any other code returns a DTO even when nothing matches.
        if (MiscUtils.isBlank(categoryCd))
            return null;

        StringBuilder whereBuf = new StringBuilder();
        whereBuf.append("category_cd");
        whereBuf.append("=? AND ");
        // The flag is bound as the string "1" in the arguments below, so only tasks of this
        // category whose category_complete_flg matches it are selected.
        whereBuf.append("category_complete_flg");
        whereBuf.append("=?");

        String order = "disp_order" + " ASC";
        // Starts as an empty GuideTaskDto, so with no matching row the caller gets a DTO with
        // unset fields rather than null.
        GuideTaskDto completeTask = new GuideTaskDto();

        Cursor cursor = null;

        try {

            cursor = resolver.query(ZexyContentProvider.guideTaskUri,
                                        guideTaskColumns, whereBuf.toString(),
                                        new String[] { categoryCd, "1" }, order);

            if (cursor != null) {

                // Each matching row overwrites the previous one, so the last row in ascending
                // disp_order wins. Example: if two flagged tasks have disp_order 3 and 7, the one
                // with 7 is returned.
                while (cursor.moveToNext()) {
                    GuideTaskDto vo = readTask(cursor);
                    completeTask = vo;
                }
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return completeTask;
    }

    /**
     * A guide_phase row for insert, keyed by the guidePhaseColumns names.
     */
    public static ContentValues phaseValues(GuidePhaseDto phase) {
        // Leaves _ID out and puts each of the twelve other phase columns under the name readPhase
        // reads it back from. A null DTO field is stored as a null entry, and a null phase throws
        // NullPointerException on the first field access.
        ContentValues values = new ContentValues();
        values.put("phase_cd", phase.phaseCd);
        values.put("phase_no", phase.phaseNo);
        values.put("phase_nm", phase.phaseNm);
        values.put("phase_image", phase.phaseImage);
        values.put("phase_finish_image", phase.phaseFinishImage);
        values.put("phase_header_image", phase.phaseHeaderImage);
        values.put("phase_section_image", phase.phaseSectionImage);
        values.put("phase_introduction_image", phase.phaseIntroductionImage);
        values.put("short_term", phase.shortTerm);
        values.put("medium_term", phase.mediumTerm);
        values.put("long_term", phase.longTerm);
        values.put("disp_order", phase.dispOrder);
        return values;
    }

    /**
     * A guide_category row for insert, keyed by the guideCategoryColumns names.
     */
    public static ContentValues categoryValues(GuideCategoryDto category) {
        // Has the same shape as phaseValues, covering the fifteen non-_ID category columns.
        // wedding_reception_style_kbn is taken from categoryWeddingKbn, the value
        // findCategoriesByPhase later filters on alongside the shared "0".
        ContentValues values = new ContentValues();
        values.put("category_cd", category.categoryCd);
        values.put("phase_cd", category.phaseCd);
        values.put("category_nm", category.categoryNm);
        values.put("category_description", category.categoryDescription);
        values.put("category_thumbnail_image", category.categoryThumbnail);
        values.put("category_header_image", category.categoryHeaderImage);
        values.put("category_transition_area_image", category.categoryTransitionImage);
        values.put("category_transition_area_text", category.categoryTransitionText);
        values.put("category_transition_button_text", category.categoryTransitionButtonText);
        values.put("category_transition_kbn", category.categoryTransitionKbn);
        values.put("wedding_reception_style_kbn", category.categoryWeddingKbn);
        values.put("short_term", category.shortTerm);
        values.put("medium_term", category.mediumTerm);
        values.put("long_term", category.longTerm);
        values.put("disp_order", category.dispOrder);
        return values;
    }

    /**
     * One seed spec per table, each handed to loadAssetIntoTable by the onCreate branch for that
     * table: categorySeed and taskSeed are EntityAdapters, phaseSeed and tipsSeed are
     * CsvSchemaSpecs.
     */
    public static final EntityAdapter categorySeed = new EntityAdapter(18);
    public static final CsvSchemaSpec phaseSeed = new CsvSchemaSpec(18);
    public static final EntityAdapter taskSeed = new EntityAdapter(19);
    public static final CsvSchemaSpec tipsSeed = new CsvSchemaSpec(19);

    /**
     * Fixed at construction and read by onCreate and onUpgrade to choose the table this instance
     * works on.
     */
    public final int mode;
    private final void migrateV1(SQLiteDatabase oldDb, SQLiteDatabase newDb){}
    private final void migrateV2(SQLiteDatabase oldDb, SQLiteDatabase newDb){}
    private final void migrateV3(SQLiteDatabase oldDb, SQLiteDatabase newDb){}
    private final void migrateV4(SQLiteDatabase oldDb, SQLiteDatabase newDb){}
}
