/*
 * Reads and writes the app's bookmark, history, clip, news and CSV-loaded tables through content
 * provider URIs, and sets up or migrates one table per instance, chosen by variant. onCreate fills
 * a new table from a CSV asset under master/, and onUpgrade copies rows from the old database into
 * the new one. listAllByVariant, listByCategory, clearMemberBookmarks and bulkInsertMembers also
 * branch on variant. The companion holds the column lists shared by queries and copies,
 * cursor-to-DTO readers, DTO-to-ContentValues builders that the instance methods call, and two
 * lock objects that all instances share. Blank product codes are stored as the text EMPTY and read
 * back as null, and the history tables are kept bounded by trimming the oldest rows.
 */
package app.db2

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import app.common.MiscUtils
import app.core2.CsvSchemaSpec
import app.core2.EntityAdapter
import app.db.DatabaseMigration
import app.entity.ClientStateEntity
import app.entity.HallSearchCondition
import app.home2.UserAgentConstants
import app.util2.AppUtils
import java.util.Date
import net.Zenrorex.ds.dao.ClientStateDao
import net.Zenrorex.ds.entity.Area
import net.Zenrorex.ds.provider.ZexyContentProvider
import net.Zenrorex.dto.bookmark.BookmarkDto
import net.Zenrorex.dto.bookmark.ClientBookmarkDto
import net.Zenrorex.dto.bookmark.MemberClientBookmarkDto
import net.Zenrorex.dto.bookmark.MemberProductBookmarkDto
import net.Zenrorex.dto.bookmark.ProductBookmarkDto
import net.Zenrorex.dto.clip.ClipLoginArticleDto
import net.Zenrorex.dto.clip.ClipLoginCatalogDto
import net.Zenrorex.dto.clip.ClipOtameshiArticleDto
import net.Zenrorex.dto.clip.ClipOtameshiCatalogDto
import net.Zenrorex.dto.clip.FairBrowsingHistoryDto
import net.Zenrorex.dto.hall.AreaDto
import net.Zenrorex.dto.hall.ClientTkchDto
import net.Zenrorex.dto.hall.HanDto
import net.Zenrorex.dto.hall.ResortSpotDto
import net.Zenrorex.dto.hall.TodofukenDto
import net.Zenrorex.dto.history.ClientHistoryDto
import net.Zenrorex.dto.history.HistoryDto
import net.Zenrorex.dto.history.ProductHistoryDto
import net.Zenrorex.dto.other.NewsDto

/**
 * Data access for the app's tables; [variant] selects the table this instance serves.
 */
class ZexyDatabaseHelper(context: Context, val variant: Int) : BaseDao(context), DatabaseMigration {

    override fun onCreate(database: SQLiteDatabase) {
        when (variant) {
            0 -> {
                AppUtils.loadAssetIntoTable(context, "area", "master/area.csv", database, areaImporter)
            }
            4 -> {
                AppUtils.loadAssetIntoTable(context, "client_tkch", "master/client_tkch.csv", database, clientTkchImporter)
            }
            11 -> {
                AppUtils.loadAssetIntoTable(context, "gyoshu_area", "master/gyoshu_area.csv", database, gyoshuAreaImporter)
            }
            13 -> {
                AppUtils.loadAssetIntoTable(context, "han", "master/han.csv", database, hanImporter)
            }
            20 -> {
                AppUtils.loadAssetIntoTable(context, "program_task_template", "master/program_task_template.csv", database, programTaskDetailImporter)
            }
            21 -> {
                AppUtils.loadAssetIntoTable(context, "resort_spot", "master/resort_spot.csv", database, resortSpotImporter)
            }
            in 1..3, in 5..10, 12, in 14..19 -> {
            }
            else -> {
                AppUtils.loadAssetIntoTable(context, "todofuken", "master/todofuken.csv", database, todofukenImporter)
            }
        }
    }

    /**
     * Copies one table's rows from database into newDatabase, using the companion's column list
     * for that table. Only variants 1 to 3, 5 to 8, 12 and 14 to 19 have a branch. The others,
     * including 0, 4, 9 to 11, 13, 20 and 21, match nothing in the when and copy nothing here.
     */
    override fun onUpgrade(database: SQLiteDatabase, newDatabase: SQLiteDatabase) {
        when (variant) {
            1 -> {
                AppUtils.copyTable(database, newDatabase, clientBookmarkImporter, "client_bookmark", clientBookmarkColumns)
            }
            2 -> {
                // Variant 2 copies the client_history table with the twelve columns in
                // clientBookmarkLegacyColumns. readClientHistory and clientHistoryValues use the
                // same set.
                AppUtils.copyTable(database, newDatabase, clientBookmarkLegacyImporter, "client_history", clientBookmarkLegacyColumns)
            }
            3 -> {
                // Variants 3 and 12 build a new EntityAdapter for each call instead of using a
                // companion field.
                AppUtils.copyTable(database, newDatabase, EntityAdapter(5), "client_top_state", clientTopColumns)
            }
            5 -> {
                AppUtils.copyTable(database, newDatabase, clipLoginArticleImporter, "clip_login_article", clipLoginArticleColumns)
            }
            6 -> {
                AppUtils.copyTable(database, newDatabase, clipLoginCatalogImporter, "clip_login_catalog", clipLoginCatalogColumns)
            }
            7 -> {
                AppUtils.copyTable(database, newDatabase, clipOtameshiArticleImporter, "clip_otameshi_article", clipOtameshiArticleColumns)
            }
            8 -> {
                AppUtils.copyTable(database, newDatabase, clipOtameshiCatalogImporter, "clip_otameshi_catalog", clipOtameshiCatalogColumns)
            }
            12 -> {
                AppUtils.copyTable(database, newDatabase, EntityAdapter(9), "hall_search_condition_history", hallSearchConditionColumns)
            }
            14 -> {
                AppUtils.copyTable(database, newDatabase, memberClientBookmarkImporter, "member_client_bookmark", memberClientBookmarkColumns)
            }
            15 -> {
                AppUtils.copyTable(database, newDatabase, memberProductBookmarkImporter, "member_product_bookmark", memberProductBookmarkColumns)
            }
            16 -> {
                AppUtils.copyTable(database, newDatabase, newsImporter, "news", newsColumns)
            }
            17 -> {
                AppUtils.copyTable(database, newDatabase, productBookmarkImporter, "product_bookmark", productBookmarkColumns)
            }
            18 -> {
                AppUtils.copyTable(database, newDatabase, productHistoryImporter, "product_history", productHistoryColumns)
            }
            19 -> {
                AppUtils.copyTable(database, newDatabase, programTaskImporter, "program_task", programTaskColumns)
            }
        }
    }

    /**
     * Shared by every instance. The column arrays serve as query projections and also as the
     * column lists that onUpgrade copies. Adding a column to a table means adding it here, in the
     * matching reader and in the matching values builder, or copies and reads will miss it.
     */
    companion object {

        /**
         * Projection for area rows. readArea reads all six columns back.
         */
        @JvmField
        val areaColumns = arrayOf("_id", "area_cd", "todofuken_cd", "area_nm", "area_detail", "disp_order")

        /**
         * Importer handed to AppUtils.loadAssetIntoTable when variant 0 loads master/area.csv.
         */
        @JvmField
        val areaImporter = CsvSchemaSpec(2)

        /**
         * The nine client bookmark columns. listBookmarks and listByCategory also use them as the
         * projection for bookmarkPListUri queries.
         */
        @JvmField
        val clientBookmarkColumns = arrayOf("_id", "client_cd", "date", "client_gyoshu_cd", "client_han_cd", "client_todofuken_cd", "client_type", "client_nm", "client_image_url")

        /**
         * Importer that onUpgrade passes when variant 1 copies client_bookmark.
         */
        @JvmField
        val clientBookmarkImporter = CsvSchemaSpec(3)

        /**
         * These are the client_history columns, despite the bookmark name. Variant 2 copies
         * client_history with them, listAllByVariant reads them for variant 2, and listByCategory
         * uses them as the projection for history list queries.
         */
        @JvmField
        val clientBookmarkLegacyColumns = arrayOf("_id", "client_cd", "date", "client_gyoshu_cd", "client_han_cd", "client_todofuken_cd", "client_type", "client_nm", "client_image_url", "access_station",
                "client_tkch_nm", "area_nm")

        /**
         * Importer used for the variant 2 copy of client_history.
         */
        @JvmField
        val clientBookmarkLegacyImporter = EntityAdapter(4)

        /**
         * Columns of client_top_state, which findClientTop matches by client_code.
         */
        @JvmField
        val clientTopColumns = arrayOf("_id", "client_code", "client_top_info", "updated_at")

        /**
         * Projection for client_tkch rows, read by readClientTkch. listClientTkchByCategories
         * filters on client_tkch_ctgr_m_cd.
         */
        @JvmField
        val clientTkchColumns = arrayOf("_id", "client_tkch_cd", "client_tkch_ctgr_m_cd", "client_tkch_nm", "client_tkch_outline", "disp_order")

        /**
         * Importer for master/client_tkch.csv, loaded by variant 4.
         */
        @JvmField
        val clientTkchImporter = CsvSchemaSpec(5)

        /**
         * Login article clip columns. article_clip_id is the one column this list has that the
         * otameshi article list lacks.
         */
        @JvmField
        val clipLoginArticleColumns = arrayOf("_id", "article_clip_id", "article_cd", "page_title", "topic_cd", "img_path", "link_url", "upd_tm")

        /**
         * Importer for the variant 5 copy of clip_login_article.
         */
        @JvmField
        val clipLoginArticleImporter = EntityAdapter(6)

        /**
         * Login catalog clip columns. Here product_cd holds EMPTY in place of a blank code, as
         * clipLoginCatalogValues writes it.
         */
        @JvmField
        val clipLoginCatalogColumns = arrayOf("_id", "catalog_clip_id", "client_cd", "gyoshu_cd", "product_cd", "img_path", "upd_tm")

        /**
         * Importer for the variant 6 copy of clip_login_catalog.
         */
        @JvmField
        val clipLoginCatalogImporter = CsvSchemaSpec(6)

        /**
         * Otameshi article columns. findClipOtameshiArticle looks rows up by article_cd.
         */
        @JvmField
        val clipOtameshiArticleColumns = arrayOf("_id", "article_cd", "page_title", "topic_cd", "img_path", "link_url", "upd_tm")

        /**
         * Importer for the variant 7 copy of clip_otameshi_article.
         */
        @JvmField
        val clipOtameshiArticleImporter = EntityAdapter(7)

        /**
         * Otameshi catalog columns. client_cd and product_cd together pick a row, with EMPTY
         * standing for a blank product code.
         */
        @JvmField
        val clipOtameshiCatalogColumns = arrayOf("_id", "client_cd", "gyoshu_cd", "product_cd", "img_path", "upd_tm")

        /**
         * Importer for the variant 8 copy of clip_otameshi_catalog.
         */
        @JvmField
        val clipOtameshiCatalogImporter = CsvSchemaSpec(7)

        /**
         * Fair browsing history columns. history_no orders the entries; recordFairBrowsingHistory
         * gives the most recently recorded entry the highest number.
         */
        @JvmField
        val fairBrowsingHistoryColumns = arrayOf("_id", "client_cd", "product_cd", "history_no")

        @JvmField
        val freewordColumns = arrayOf("freeword")

        /**
         * gyoshu_area columns. That table is filled only from master/gyoshu_area.csv, by variant
         * 11.
         */
        @JvmField
        val gyoshuAreaColumns = arrayOf("_id", "area_cd", "gyoshu_cd")

        /**
         * Importer for master/gyoshu_area.csv, loaded by variant 11.
         */
        @JvmField
        val gyoshuAreaImporter = CsvSchemaSpec(8)

        /**
         * Hall search condition history columns, named in camel case unlike the other tables.
         * readHallSearchCondition reads them by these exact names.
         */
        @JvmField
        val hallSearchConditionColumns = arrayOf("_id", "areaCds", "resortSpotCds", "clientTkchCds", "date", "gyoshuCd", "hanCd")

        /**
         * han columns, read back by readHan and listed by disp_order in listAllByVariant for
         * variant 13.
         */
        @JvmField
        val hanColumns = arrayOf("_id", "han_cd", "han_nm", "detail", "disp_order")

        /**
         * Importer for master/han.csv, loaded by variant 13.
         */
        @JvmField
        val hanImporter = CsvSchemaSpec(9)

        /**
         * Member client bookmark columns. The gyoshu column is named client_gyosh_cd, and
         * readMemberClientBookmark and bulkInsertMembers use that exact name.
         */
        @JvmField
        val memberClientBookmarkColumns = arrayOf("_id", "client_cd", "client_gyosh_cd", "ext_clip_id")

        /**
         * Importer for the variant 14 copy of member_client_bookmark.
         */
        @JvmField
        val memberClientBookmarkImporter = EntityAdapter(10)

        /**
         * Monitor for the member client bookmark table. clearMemberBookmarks and bulkInsertMembers
         * hold it for variant 14, so a clear and a bulk insert on different threads do not
         * interleave. It lives in the companion, so one object serves all instances.
         */
        @JvmField
        val memberClientBookmarkLock = Any()

        /**
         * Member product bookmark columns, written by memberProductBookmarkValues and read by
         * readMemberProductBookmark.
         */
        @JvmField
        val memberProductBookmarkColumns = arrayOf("_id", "client_cd", "product_cd", "ext_clip_id", "product_type")

        /**
         * Importer for the variant 15 copy of member_product_bookmark.
         */
        @JvmField
        val memberProductBookmarkImporter = CsvSchemaSpec(10)

        /**
         * Monitor for the member product bookmark table. clearMemberBookmarks and
         * bulkInsertMembers take it for every variant other than 14.
         */
        @JvmField
        val memberProductBookmarkLock = Any()

        /**
         * News columns. start_date, end_date and site_date hold epoch millisecond values written
         * by newsValues.
         */
        @JvmField
        val newsColumns = arrayOf("_id", "site_id", "site_title", "site_url", "start_date", "end_date", "site_date", "site_level")

        /**
         * Importer for the variant 16 copy of news.
         */
        @JvmField
        val newsImporter = EntityAdapter(11)

        /**
         * Product bookmark columns, written by productBookmarkValues and read by
         * readProductBookmark.
         */
        @JvmField
        val productBookmarkColumns = arrayOf("_id", "client_cd", "date", "product_cd", "product_type", "product_nm", "product_image_url")

        /**
         * Importer for the variant 17 copy of product_bookmark.
         */
        @JvmField
        val productBookmarkImporter = CsvSchemaSpec(12)

        /**
         * Product history columns. The list is identical to the product bookmark list.
         */
        @JvmField
        val productHistoryColumns = arrayOf("_id", "client_cd", "date", "product_cd", "product_type", "product_nm", "product_image_url")

        /**
         * Importer for the variant 18 copy of product_history.
         */
        @JvmField
        val productHistoryImporter = EntityAdapter(13)

        /**
         * program_task columns, copied by variant 19.
         */
        @JvmField
        val programTaskColumns = arrayOf("_id", "task_id", "task_nm", "task_time", "task_memo", "cat_id")

        /**
         * Importer for the variant 19 copy of program_task.
         */
        @JvmField
        val programTaskImporter = CsvSchemaSpec(13)

        /**
         * program_task columns plus task_syubetsu. Variant 20 loads this table from
         * master/program_task_template.csv with programTaskDetailImporter.
         */
        @JvmField
        val programTaskDetailColumns = arrayOf("_id", "task_id", "task_syubetsu", "task_nm", "task_time", "task_memo", "cat_id")

        /**
         * Importer for master/program_task_template.csv, loaded by variant 20.
         */
        @JvmField
        val programTaskDetailImporter = EntityAdapter(14)

        /**
         * resort_spot columns, read back by readResortSpot.
         */
        @JvmField
        val resortSpotColumns = arrayOf("_id", "resort_spot_cd", "resort_spot_han_cd", "resort_spot_nm", "disp_order")

        /**
         * Importer for master/resort_spot.csv, loaded by variant 21.
         */
        @JvmField
        val resortSpotImporter = CsvSchemaSpec(14)

        @JvmField
        val todofukenColumns = arrayOf("_id", "todofuken_cd", "han_cd", "todofuken_nm", "todofuken_rnm", "detail", "disp_order")

        @JvmField
        val todofukenImporter = EntityAdapter(15)

        /**
         * Maps the cursor's current row to a DTO, finding each column by name, so the cursor must
         * carry every column read here. upd_tm goes through BaseDao.getTimestamp, and the cursor
         * position is left unchanged.
         */
        @JvmStatic
        fun readClipOtameshiArticle(cursor: Cursor): ClipOtameshiArticleDto {
            val asdto = ClipOtameshiArticleDto()
            asdto._id = cursor.getLong(cursor.getColumnIndex("_id"))
            asdto.articleCd = cursor.getString(cursor.getColumnIndex("article_cd"))
            asdto.pageTitle = cursor.getString(cursor.getColumnIndex("page_title"))
            asdto.topicCd = cursor.getString(cursor.getColumnIndex("topic_cd"))
            asdto.imgPath = cursor.getString(cursor.getColumnIndex("img_path"))
            asdto.linkUrl = cursor.getString(cursor.getColumnIndex("link_url"))
            asdto.updTm = BaseDao.getTimestamp(cursor, "upd_tm")
            return asdto
        }

        /**
         * Maps an otameshi catalog row. The stored product code EMPTY comes back as null, which
         * undoes the substitution in clipOtameshiCatalogValues.
         */
        @JvmStatic
        fun readClipOtameshiCatalog(cursor: Cursor): ClipOtameshiCatalogDto {
            val asdto = ClipOtameshiCatalogDto()
            asdto._id = cursor.getLong(cursor.getColumnIndex("_id"))
            asdto.clientCd = cursor.getString(cursor.getColumnIndex("client_cd"))
            asdto.gyoshuCd = cursor.getString(cursor.getColumnIndex("gyoshu_cd"))

            val productCd = cursor.getString(cursor.getColumnIndex("product_cd"))
            // Example: a catalog saved with a null productCd holds EMPTY and yields null here. Any
            // other text, including a real code, is kept as is.
            asdto.productCd = if ("EMPTY".equals(productCd)) null else productCd

            asdto.imgPath = cursor.getString(cursor.getColumnIndex("img_path"))
            asdto.updTm = BaseDao.getTimestamp(cursor, "upd_tm")
            return asdto
        }

        /**
         * historyNo is read as a long. recordFairBrowsingHistory adds one to it and renumbers from
         * it.
         */
        @JvmStatic
        fun readFairBrowsingHistory(cursor: Cursor): FairBrowsingHistoryDto {
            val dto = FairBrowsingHistoryDto()
            dto._id = cursor.getLong(cursor.getColumnIndex("_id"))
            dto.clientCd = cursor.getString(cursor.getColumnIndex("client_cd"))
            dto.productCd = cursor.getString(cursor.getColumnIndex("product_cd"))
            dto.historyNo = cursor.getLong(cursor.getColumnIndex("history_no"))
            return dto
        }

        @JvmStatic
        fun readArea(cursor: Cursor): AreaDto {
            val asdTo = AreaDto()
            asdTo._id = cursor.getLong(cursor.getColumnIndex("_id"))
            asdTo.areaCd = cursor.getString(cursor.getColumnIndex("area_cd"))
            asdTo.todofukenCd = cursor.getString(cursor.getColumnIndex("todofuken_cd"))
            asdTo.areaNm = cursor.getString(cursor.getColumnIndex("area_nm"))
            asdTo.areaDetail = cursor.getString(cursor.getColumnIndex("area_detail"))
            asdTo.dispOrder = cursor.getInt(cursor.getColumnIndex("disp_order"))
            return asdTo
        }

        /**
         * Maps a client_tkch row by column name; disp_order is read as an int.
         */
        @JvmStatic
        fun readClientTkch(cursor: Cursor): ClientTkchDto {
            val asdTo = ClientTkchDto()
            asdTo._id = cursor.getLong(cursor.getColumnIndex("_id"))
            asdTo.clientTkchCd = cursor.getString(cursor.getColumnIndex("client_tkch_cd"))
            asdTo.clientTkchCtgrMCd = cursor.getString(cursor.getColumnIndex("client_tkch_ctgr_m_cd"))
            asdTo.clientTkchNm = cursor.getString(cursor.getColumnIndex("client_tkch_nm"))
            asdTo.clientTkchOutline = cursor.getString(cursor.getColumnIndex("client_tkch_outline"))
            asdTo.dispOrder = cursor.getInt(cursor.getColumnIndex("disp_order"))
            return asdTo
        }

        /**
         * Maps a han row by column name; disp_order is read as an int.
         */
        @JvmStatic
        fun readHan(cursor: Cursor): HanDto {
            val ashanDto = HanDto()
            ashanDto._id = cursor.getLong(cursor.getColumnIndex("_id"))
            ashanDto.hanCd = cursor.getString(cursor.getColumnIndex("han_cd"))
            ashanDto.hanNm = cursor.getString(cursor.getColumnIndex("han_nm"))
            ashanDto.detail = cursor.getString(cursor.getColumnIndex("detail"))
            ashanDto.dispOrder = cursor.getInt(cursor.getColumnIndex("disp_order"))
            return ashanDto
        }

        /**
         * Maps a resort spot row. toResortSpot and toResortSpotDto both return this result.
         */
        @JvmStatic
        fun readResortSpot(cursor: Cursor): ResortSpotDto {
            val asresortSpotDto = ResortSpotDto()
            asresortSpotDto._id = cursor.getLong(cursor.getColumnIndex("_id"))
            asresortSpotDto.resortSpotCd = cursor.getString(cursor.getColumnIndex("resort_spot_cd"))
            asresortSpotDto.resortSpotHanCd = cursor.getString(cursor.getColumnIndex("resort_spot_han_cd"))
            asresortSpotDto.resortSpotNm = cursor.getString(cursor.getColumnIndex("resort_spot_nm"))
            asresortSpotDto.dispOrder = cursor.getInt(cursor.getColumnIndex("disp_order"))
            asresortSpotDto.dispOrder = cursor.getInt(cursor.getColumnIndex("disp_order"))
            return asresortSpotDto
        }

        @JvmStatic
        fun readTodofuken(cursor: Cursor): TodofukenDto {
            val dto = TodofukenDto()
            dto._id = cursor.getLong(cursor.getColumnIndex("_id"))
            dto.todofukenCd = cursor.getString(cursor.getColumnIndex("todofuken_cd"))
            dto.hanCd = cursor.getString(cursor.getColumnIndex("han_cd"))
            dto.todofukenNm = cursor.getString(cursor.getColumnIndex("todofuken_nm"))
            dto.todofukenRnm = cursor.getString(cursor.getColumnIndex("todofuken_rnm"))
            dto.detail = cursor.getString(cursor.getColumnIndex("detail"))
            dto.dispOrder = cursor.getInt(cursor.getColumnIndex("disp_order"))
            return dto
        }

        /**
         * Reads all twelve client history columns, with date through BaseDao.getTimestamp.
         * clientHistoryValues writes the same columns apart from _id.
         */
        @JvmStatic
        fun readClientHistory(cursor: Cursor): ClientHistoryDto {
            val asdto = ClientHistoryDto()
            asdto._id = cursor.getLong(cursor.getColumnIndex("_id"))
            asdto.clientCd = cursor.getString(cursor.getColumnIndex("client_cd"))
            asdto.date = BaseDao.getTimestamp(cursor, "date")
            asdto.clientGyoshuCd = cursor.getString(cursor.getColumnIndex("client_gyoshu_cd"))
            asdto.clientHanCd = cursor.getString(cursor.getColumnIndex("client_han_cd"))
            asdto.clientTodofukenCd = cursor.getString(cursor.getColumnIndex("client_todofuken_cd"))
            asdto.clientType = cursor.getString(cursor.getColumnIndex("client_type"))
            asdto.clientNm = cursor.getString(cursor.getColumnIndex("client_nm"))
            asdto.clientImageUrl = cursor.getString(cursor.getColumnIndex("client_image_url"))
            asdto.clientAccessStation = cursor.getString(cursor.getColumnIndex("access_station"))
            asdto.clientTkchNm = cursor.getString(cursor.getColumnIndex("client_tkch_nm"))
            asdto.clientAreaNm = cursor.getString(cursor.getColumnIndex("area_nm"))
            return asdto
        }

        /**
         * Maps a product history row; date goes through BaseDao.getTimestamp.
         */
        @JvmStatic
        fun readProductHistory(cursor: Cursor): ProductHistoryDto {
            val asdto = ProductHistoryDto()
            asdto._id = cursor.getLong(cursor.getColumnIndex("_id"))
            asdto.clientCd = cursor.getString(cursor.getColumnIndex("client_cd"))
            asdto.date = BaseDao.getTimestamp(cursor, "date")
            asdto.productCd = cursor.getString(cursor.getColumnIndex("product_cd"))
            asdto.productType = cursor.getString(cursor.getColumnIndex("product_type"))
            asdto.productNm = cursor.getString(cursor.getColumnIndex("product_nm"))
            asdto.productImageUrl = cursor.getString(cursor.getColumnIndex("product_image_url"))
            return asdto
        }

        /**
         * News dates go through BaseDao.getDate, not getTimestamp. A row can lack any of the three
         * dates because newsValues skips null dates.
         */
        @JvmStatic
        fun readNews(cursor: Cursor): NewsDto {
            val asdto = NewsDto()
            asdto._id = cursor.getLong(cursor.getColumnIndex("_id"))
            asdto.siteId = cursor.getInt(cursor.getColumnIndex("site_id"))
            asdto.siteTitle = cursor.getString(cursor.getColumnIndex("site_title"))
            asdto.siteURL = cursor.getString(cursor.getColumnIndex("site_url"))
            asdto.startDate = BaseDao.getDate(cursor, "start_date")
            asdto.endDate = BaseDao.getDate(cursor, "end_date")
            asdto.siteDate = BaseDao.getDate(cursor, "site_date")
            asdto.siteLevel = cursor.getString(cursor.getColumnIndex("site_level"))
            return asdto
        }

        /**
         * The HallSearchCondition constructor takes its values in this order: _id, areaCds,
         * resortSpotCds, clientTkchCds, date, gyoshuCd, hanCd.
         */
        @JvmStatic
        fun readHallSearchCondition(cursor: Cursor): HallSearchCondition {
            return HallSearchCondition(cursor.getLong(cursor.getColumnIndex("_id")),
                    cursor.getString(cursor.getColumnIndex("areaCds")),
                    cursor.getString(cursor.getColumnIndex("resortSpotCds")),
                    cursor.getString(cursor.getColumnIndex("clientTkchCds")),
                    BaseDao.getTimestamp(cursor, "date"), cursor.getString(cursor.getColumnIndex("gyoshuCd")),
                    cursor.getString(cursor.getColumnIndex("hanCd")))
        }

        @JvmStatic
        fun readAreaSummary(cursor: Cursor): AreaDto {
            val asdTo = AreaDto()
            asdTo.areaCd = cursor.getString(cursor.getColumnIndex("area_cd"))
            asdTo.areaNm = cursor.getString(cursor.getColumnIndex("area_nm"))
            asdTo.todofukenCd = cursor.getString(cursor.getColumnIndex("todofuken_cd"))
            asdTo.todofukenNm = cursor.getString(cursor.getColumnIndex("todofuken_nm"))
            return asdTo
        }

        /**
         * Builds one history entry from a row that carries both client and product columns. The
         * result is nullable: a client type 3 row whose product_cd splits into a blank first key
         * yields null, so the lists built by listByCategory can contain nulls.
         */
        @JvmStatic
        fun readHistory(cursor: Cursor): HistoryDto? {
            val asHistoryDto = HistoryDto()
            asHistoryDto.clientCd = cursor.getString(cursor.getColumnIndex("client_cd"))
            asHistoryDto.date = BaseDao.getTimestamp(cursor, "date")
            asHistoryDto.clientGyoshuCd = cursor.getString(cursor.getColumnIndex("client_gyoshu_cd"))
            asHistoryDto.clientHanCd = cursor.getString(cursor.getColumnIndex("client_han_cd"))
            asHistoryDto.clientTodofukenCd = cursor.getString(cursor.getColumnIndex("client_todofuken_cd"))
            asHistoryDto.clientType = cursor.getString(cursor.getColumnIndex("client_type"))
            asHistoryDto.clientImageUrl = cursor.getString(cursor.getColumnIndex("client_image_url"))
            asHistoryDto.clientAccessStation = cursor.getString(cursor.getColumnIndex("access_station"))
            asHistoryDto.clientTkchNm = cursor.getString(cursor.getColumnIndex("client_tkch_nm"))
            asHistoryDto.clientAreaNm = cursor.getString(cursor.getColumnIndex("area_nm"))
            asHistoryDto.productCd = cursor.getString(cursor.getColumnIndex("product_cd"))
            asHistoryDto.productType = cursor.getString(cursor.getColumnIndex("product_type"))
            asHistoryDto.productImageUrl = cursor.getString(cursor.getColumnIndex("product_image_url"))

            // For client types 2 and 3 both names go through BaseDao.getHtmlText. Every other type
            // takes the raw column text.
            if (asHistoryDto.clientType == "2" || asHistoryDto.clientType == "3") {
                asHistoryDto.productNm = BaseDao.getHtmlText(cursor, "product_nm")
                asHistoryDto.clientNm = BaseDao.getHtmlText(cursor, "client_nm")
            } else {
                asHistoryDto.productNm = cursor.getString(cursor.getColumnIndex("product_nm"))
                asHistoryDto.clientNm = cursor.getString(cursor.getColumnIndex("client_nm"))
            }

            // Only rows with both a client type and a product code are split. For client types
            // other than 2 and 3, the split result is unused and productCd stays whole.
            if (MiscUtils.isNotBlank(asHistoryDto.clientType) && MiscUtils.isNotBlank(asHistoryDto.productCd)) {
                // product_cd holds two keys separated by ':'
                val keys = asHistoryDto.productCd.split(":")
                // A code without ':' gives a single key and stays unchanged, and keys after the
                // second are ignored. Type 2 example: A1:shop gives productCd A1 and subId
                // UserAgentConstants.enabledFlag; A1:x gives productCd A1 and defaultFlag.
                if (keys.size >= 2) {
                    if (asHistoryDto.clientType == "2") {
                        asHistoryDto.newApi = true
                        asHistoryDto.productCd = keys[0]
                        if ("shop" == keys[1]) {
                            asHistoryDto.subId = UserAgentConstants.enabledFlag
                        } else {
                            asHistoryDto.subId = UserAgentConstants.defaultFlag
                        }
                    } else if (asHistoryDto.clientType == "3") {
                        asHistoryDto.newApi = true
                        // Type 3 examples: ":B1" returns null, "S1:" sets salonCd S1 and clears
                        // productCd, and "S1:P9" sets salonCd S1 and productCd P9.
                        if (MiscUtils.isBlank(keys[0])) {
                            return null
                        } else if (MiscUtils.isBlank(keys[1])) {// salon only
                            asHistoryDto.salonCd = keys[0]
                            asHistoryDto.productCd = null
                        } else {
                            asHistoryDto.salonCd = keys[0]
                            asHistoryDto.productCd = keys[1]
                        }
                    }
                }
            }

            return asHistoryDto
        }

        /**
         * Replaces a null or blank product code with the text EMPTY, so the value can be stored
         * and matched in client_cd=? AND product_cd=? selections. The catalog readers map EMPTY
         * back to null. Example: null becomes EMPTY, and A1 stays A1.
         */
        @JvmStatic
        fun productCdOrEmpty(product: String?): String? {
            return if (MiscUtils.isBlank(product)) "EMPTY" else product
        }

        /**
         * Applies the same rules as readHistory to bookmark list rows, and starts each entry
         * unchecked. The same splitting can return null for a type 3 row with a blank first key.
         * Unlike readHistory, it reads no access station, tkch name or area name.
         */
        @JvmStatic
        fun readBookmark(cursor: Cursor): BookmarkDto? {
            val asBookmarkDto = BookmarkDto()
            asBookmarkDto.checked = false
            asBookmarkDto.clientCd = cursor.getString(cursor.getColumnIndex("client_cd"))
            asBookmarkDto.clientGyoshuCd = cursor.getString(cursor.getColumnIndex("client_gyoshu_cd"))
            asBookmarkDto.clientHanCd = cursor.getString(cursor.getColumnIndex("client_han_cd"))
            asBookmarkDto.clientTodofukenCd = cursor.getString(cursor.getColumnIndex("client_todofuken_cd"))
            asBookmarkDto.clientType = cursor.getString(cursor.getColumnIndex("client_type"))
            asBookmarkDto.clientImageUrl = cursor.getString(cursor.getColumnIndex("client_image_url"))
            asBookmarkDto.productCd = cursor.getString(cursor.getColumnIndex("product_cd"))
            asBookmarkDto.productType = cursor.getString(cursor.getColumnIndex("product_type"))
            asBookmarkDto.productImageUrl = cursor.getString(cursor.getColumnIndex("product_image_url"))

            if (asBookmarkDto.clientType == "2" || asBookmarkDto.clientType == "3") {
                asBookmarkDto.productNm = BaseDao.getHtmlText(cursor, "product_nm")
                asBookmarkDto.clientNm = BaseDao.getHtmlText(cursor, "client_nm")
            } else {
                asBookmarkDto.productNm = cursor.getString(cursor.getColumnIndex("product_nm"))
                asBookmarkDto.clientNm = cursor.getString(cursor.getColumnIndex("client_nm"))
            }

            // The split follows readHistory. Type 2 keeps the first key as productCd and sets
            // subId from whether the second key equals shop. Type 3 takes salonCd and productCd
            // from the two keys.
            if (MiscUtils.isNotBlank(asBookmarkDto.clientType) && MiscUtils.isNotBlank(asBookmarkDto.productCd)) {
                // product_cd holds two keys separated by ':'
                val keys = asBookmarkDto.productCd.split(":")
                if (keys.size >= 2) {
                    if (asBookmarkDto.clientType == "2") {
                        asBookmarkDto.newApi = true
                        asBookmarkDto.productCd = keys[0]
                        if ("shop" == keys[1]) {
                            asBookmarkDto.subId = UserAgentConstants.enabledFlag
                        } else {
                            asBookmarkDto.subId = UserAgentConstants.defaultFlag
                        }
                    } else if (asBookmarkDto.clientType == "3") {
                        asBookmarkDto.newApi = true
                        if (MiscUtils.isBlank(keys[0])) {
                            return null
                        } else if (MiscUtils.isBlank(keys[1])) {// salon only
                            asBookmarkDto.salonCd = keys[0]
                            asBookmarkDto.productCd = null
                        } else {
                            asBookmarkDto.salonCd = keys[0]
                            asBookmarkDto.productCd = keys[1]
                        }
                    }
                }
            }

            return asBookmarkDto
        }

        /**
         * Builds a client_bookmark row without _id, so update calls leave the stored _id as it is.
         * date is stored as epoch milliseconds through date.time, so the DTO's date must be set.
         */
        @JvmStatic
        fun clientBookmarkValues(asdto: ClientBookmarkDto): ContentValues {
            val values = ContentValues()
            values.put("client_cd", asdto.clientCd)
            values.put("date", asdto.date.time)
            values.put("client_gyoshu_cd", asdto.clientGyoshuCd)
            values.put("client_han_cd", asdto.clientHanCd)
            values.put("client_todofuken_cd", asdto.clientTodofukenCd)
            values.put("client_type", asdto.clientType)
            values.put("client_nm", asdto.clientNm)
            values.put("client_image_url", asdto.clientImageUrl)
            return values
        }

        /**
         * Builds a member product bookmark row: four columns, no date. bulkInsertMembers uses it
         * for every variant other than 14.
         */
        @JvmStatic
        fun memberProductBookmarkValues(asdto: MemberProductBookmarkDto): ContentValues {
            val values = ContentValues()
            values.put("client_cd", asdto.clientCd)
            values.put("product_cd", asdto.productCd)
            values.put("ext_clip_id", asdto.extClipId)
            values.put("product_type", asdto.productType)
            return values
        }

        /**
         * Builds a product bookmark row without _id; date is stored as epoch milliseconds and must
         * be set.
         */
        @JvmStatic
        fun productBookmarkValues(asdto: ProductBookmarkDto): ContentValues {
            val values = ContentValues()
            values.put("client_cd", asdto.clientCd)
            values.put("date", asdto.date.time)
            values.put("product_cd", asdto.productCd)
            values.put("product_type", asdto.productType)
            values.put("product_nm", asdto.productNm)
            values.put("product_image_url", asdto.productImageUrl)
            return values
        }

        /**
         * Builds a login article clip row. updTm is stored as epoch milliseconds and must be set.
         */
        @JvmStatic
        fun clipLoginArticleValues(asdto: ClipLoginArticleDto): ContentValues {
            val values = ContentValues()
            values.put("article_clip_id", asdto.articleClipId)
            values.put("article_cd", asdto.articleCd)
            values.put("page_title", asdto.pageTitle)
            values.put("topic_cd", asdto.topicCd)
            values.put("img_path", asdto.imgPath)
            values.put("link_url", asdto.linkUrl)
            values.put("upd_tm", asdto.updTm.time)
            return values
        }

        /**
         * product_cd goes through productCdOrEmpty, so a null code is stored as EMPTY and
         * readClipLoginCatalog turns it back into null.
         */
        @JvmStatic
        fun clipLoginCatalogValues(asdto: ClipLoginCatalogDto): ContentValues {
            val values = ContentValues()
            values.put("catalog_clip_id", asdto.catalogClipId)
            values.put("client_cd", asdto.clientCd)
            values.put("gyoshu_cd", asdto.gyoshuCd)
            values.put("product_cd", productCdOrEmpty(asdto.productCd))
            values.put("img_path", asdto.imgPath)
            values.put("upd_tm", asdto.updTm.time)
            return values
        }

        @JvmStatic
        fun clipOtameshiArticleValues(asdto: ClipOtameshiArticleDto): ContentValues {
            val values = ContentValues()
            values.put("article_cd", asdto.articleCd)
            values.put("page_title", asdto.pageTitle)
            values.put("topic_cd", asdto.topicCd)
            values.put("img_path", asdto.imgPath)
            values.put("link_url", asdto.linkUrl)
            values.put("upd_tm", asdto.updTm.time)
            return values
        }

        /**
         * Writes EMPTY for a blank product code inline, the same substitution productCdOrEmpty
         * makes. findClipOtameshiCatalog and updateClipOtameshiCatalog apply it to their selection
         * arguments too, so lookups match the stored value.
         */
        @JvmStatic
        fun clipOtameshiCatalogValues(asdto: ClipOtameshiCatalogDto): ContentValues {
            val values = ContentValues()
            values.put("client_cd", asdto.clientCd)
            values.put("gyoshu_cd", asdto.gyoshuCd)
            val productCd = asdto.productCd
            values.put("product_cd", if (MiscUtils.isBlank(productCd)) "EMPTY" else productCd)
            values.put("img_path", asdto.imgPath)
            values.put("upd_tm", asdto.updTm.time)
            return values
        }

        /**
         * historyNo is written even when it is 0, which is the number the renumbering in
         * recordFairBrowsingHistory gives the oldest entry.
         */
        @JvmStatic
        fun fairBrowsingHistoryValues(asdto: FairBrowsingHistoryDto): ContentValues {
            val values = ContentValues()
            values.put("client_cd", asdto.clientCd)
            values.put("product_cd", asdto.productCd)
            values.put("history_no", asdto.historyNo)
            return values
        }

        /**
         * Writes the eleven client history columns; date is stored as epoch milliseconds and must
         * be set.
         */
        @JvmStatic
        fun clientHistoryValues(asdto: ClientHistoryDto): ContentValues {
            val values = ContentValues()
            values.put("client_cd", asdto.clientCd)
            values.put("date", asdto.date.time)
            values.put("client_gyoshu_cd", asdto.clientGyoshuCd)
            values.put("client_han_cd", asdto.clientHanCd)
            values.put("client_todofuken_cd", asdto.clientTodofukenCd)
            values.put("client_type", asdto.clientType)
            values.put("client_nm", asdto.clientNm)
            values.put("client_image_url", asdto.clientImageUrl)
            values.put("access_station", asdto.clientAccessStation)
            values.put("client_tkch_nm", asdto.clientTkchNm)
            values.put("area_nm", asdto.clientAreaNm)
            return values
        }

        /**
         * Writes the six product history columns; date is stored as epoch milliseconds and must be
         * set.
         */
        @JvmStatic
        fun productHistoryValues(asdto: ProductHistoryDto): ContentValues {
            val values = ContentValues()
            values.put("client_cd", asdto.clientCd)
            values.put("date", asdto.date.time)
            values.put("product_cd", asdto.productCd)
            values.put("product_type", asdto.productType)
            values.put("product_nm", asdto.productNm)
            values.put("product_image_url", asdto.productImageUrl)
            return values
        }

        /**
         * site_id is always written. Every other field is written only when it is non-blank or
         * non-null. saveNews uses this map for updates too, so an update with a null siteDate
         * leaves the stored site_date as it was, and countUnreadNews keeps judging that row by the
         * stored value.
         */
        @JvmStatic
        fun newsValues(asdto: NewsDto): ContentValues {
            val values = ContentValues()
            values.put("site_id", asdto.siteId)

            if (MiscUtils.isNotBlank(asdto.siteTitle)) {
                values.put("site_title", asdto.siteTitle)
            }
            if (MiscUtils.isNotBlank(asdto.siteURL)) {
                values.put("site_url", asdto.siteURL)
            }
            val startDate = asdto.startDate
            if (startDate != null) {
                values.put("start_date", startDate.time)
            }
            val endDate = asdto.endDate
            if (endDate != null) {
                values.put("end_date", endDate.time)
            }
            val siteDate = asdto.siteDate
            if (siteDate != null) {
                values.put("site_date", siteDate.time)
            }
            if (MiscUtils.isNotBlank(asdto.siteLevel)) {
                values.put("site_level", asdto.siteLevel)
            }
            return values
        }

        /**
         * Maps a client bookmark row; date goes through BaseDao.getTimestamp. findClientBookmark
         * and listAllByVariant for variant 1 use it.
         */
        @JvmStatic
        fun readClientBookmark(cursor: Cursor): ClientBookmarkDto {
            val asdto = ClientBookmarkDto()
            asdto._id = cursor.getLong(cursor.getColumnIndex("_id"))
            asdto.clientCd = cursor.getString(cursor.getColumnIndex("client_cd"))
            asdto.date = BaseDao.getTimestamp(cursor, "date")
            asdto.clientGyoshuCd = cursor.getString(cursor.getColumnIndex("client_gyoshu_cd"))
            asdto.clientHanCd = cursor.getString(cursor.getColumnIndex("client_han_cd"))
            asdto.clientTodofukenCd = cursor.getString(cursor.getColumnIndex("client_todofuken_cd"))
            asdto.clientType = cursor.getString(cursor.getColumnIndex("client_type"))
            asdto.clientNm = cursor.getString(cursor.getColumnIndex("client_nm"))
            asdto.clientImageUrl = cursor.getString(cursor.getColumnIndex("client_image_url"))
            return asdto
        }

        /**
         * Maps a member client bookmark row, reading the gyoshu code from client_gyosh_cd.
         */
        @JvmStatic
        fun readMemberClientBookmark(cursor: Cursor): MemberClientBookmarkDto {
            val dto = MemberClientBookmarkDto()
            dto._id = cursor.getLong(cursor.getColumnIndex("_id"))
            dto.clientCd = cursor.getString(cursor.getColumnIndex("client_cd"))
            dto.clientGyoshuCd = cursor.getString(cursor.getColumnIndex("client_gyosh_cd"))
            dto.extClipId = cursor.getString(cursor.getColumnIndex("ext_clip_id"))
            return dto
        }

        /**
         * Maps a member product bookmark row; this table has no date column.
         */
        @JvmStatic
        fun readMemberProductBookmark(cursor: Cursor): MemberProductBookmarkDto {
            val asdto = MemberProductBookmarkDto()
            asdto._id = cursor.getLong(cursor.getColumnIndex("_id"))
            asdto.clientCd = cursor.getString(cursor.getColumnIndex("client_cd"))
            asdto.productCd = cursor.getString(cursor.getColumnIndex("product_cd"))
            asdto.extClipId = cursor.getString(cursor.getColumnIndex("ext_clip_id"))
            asdto.productType = cursor.getString(cursor.getColumnIndex("product_type"))
            return asdto
        }

        /**
         * Maps a product bookmark row. findProductBookmark and listAllByVariant for variant 17 use
         * it.
         */
        @JvmStatic
        fun readProductBookmark(cursor: Cursor): ProductBookmarkDto {
            val asdto = ProductBookmarkDto()
            asdto._id = cursor.getLong(cursor.getColumnIndex("_id"))
            asdto.clientCd = cursor.getString(cursor.getColumnIndex("client_cd"))
            asdto.date = BaseDao.getTimestamp(cursor, "date")
            asdto.productCd = cursor.getString(cursor.getColumnIndex("product_cd"))
            asdto.productType = cursor.getString(cursor.getColumnIndex("product_type"))
            asdto.productNm = cursor.getString(cursor.getColumnIndex("product_nm"))
            asdto.productImageUrl = cursor.getString(cursor.getColumnIndex("product_image_url"))
            return asdto
        }

        /**
         * Maps a login article clip row, including article_clip_id; upd_tm goes through
         * BaseDao.getTimestamp.
         */
        @JvmStatic
        fun readClipLoginArticle(cursor: Cursor): ClipLoginArticleDto {
            val asdto = ClipLoginArticleDto()
            asdto._id = cursor.getLong(cursor.getColumnIndex("_id"))
            asdto.articleClipId = cursor.getString(cursor.getColumnIndex("article_clip_id"))
            asdto.articleCd = cursor.getString(cursor.getColumnIndex("article_cd"))
            asdto.pageTitle = cursor.getString(cursor.getColumnIndex("page_title"))
            asdto.topicCd = cursor.getString(cursor.getColumnIndex("topic_cd"))
            asdto.imgPath = cursor.getString(cursor.getColumnIndex("img_path"))
            asdto.linkUrl = cursor.getString(cursor.getColumnIndex("link_url"))
            asdto.updTm = BaseDao.getTimestamp(cursor, "upd_tm")
            return asdto
        }

        /**
         * Maps a login catalog clip row; EMPTY in product_cd comes back as null.
         */
        @JvmStatic
        fun readClipLoginCatalog(cursor: Cursor): ClipLoginCatalogDto {
            val asdto = ClipLoginCatalogDto()
            asdto._id = cursor.getLong(cursor.getColumnIndex("_id"))
            asdto.catalogClipId = cursor.getString(cursor.getColumnIndex("catalog_clip_id"))
            asdto.clientCd = cursor.getString(cursor.getColumnIndex("client_cd"))
            asdto.gyoshuCd = cursor.getString(cursor.getColumnIndex("gyoshu_cd"))

            val productCd = cursor.getString(cursor.getColumnIndex("product_cd"))
            asdto.productCd = if ("EMPTY".equals(productCd)) null else productCd

            asdto.imgPath = cursor.getString(cursor.getColumnIndex("img_path"))
            asdto.updTm = BaseDao.getTimestamp(cursor, "upd_tm")
            return asdto
        }

        // The other names classes read the columns, locks, readers and values above under.
        @JvmField val COLUMNS = hanColumns
        @JvmField val HAN_COLUMNS = hanColumns
        @JvmField val TODOFUKEN_COLUMNS = todofukenColumns
        @JvmField val TODOFUKEN_PROJECTION = todofukenColumns
        @JvmField val RESORT_SPOT = resortSpotColumns
        @JvmField val RESORT_SPOT_COLUMNS = resortSpotColumns
        @JvmField val RESORT_SPOT_PROJECTION = resortSpotColumns
        /**
         * AREA_PROJECTION is the full areaColumns list, yet toArea maps through readAreaSummary,
         * which reads only four columns.
         */
        @JvmField val AREA_PROJECTION = areaColumns
        @JvmField val ARTICLE_COLUMNS = clipOtameshiArticleColumns
        @JvmField val LOGIN_ARTICLE_COLUMNS = clipLoginArticleColumns
        @JvmField val BOOKMARK_COLUMNS = memberClientBookmarkColumns
        @JvmField val BOOKMARK_LOCK = memberClientBookmarkLock
        /**
         * CLIENT_LOCK and BOOKMARK_LOCK are the same object, so synchronizing on either one
         * excludes the other. RELATED_CLIENT_LOCK and PRODUCT_LOCK likewise share
         * memberProductBookmarkLock.
         */
        @JvmField val CLIENT_LOCK = memberClientBookmarkLock
        @JvmField val RELATED_CLIENT_LOCK = memberProductBookmarkLock
        @JvmField val PRODUCT_LOCK = memberProductBookmarkLock
        @JvmStatic fun toHanDto(cursor: Cursor) = readHan(cursor)
        @JvmStatic fun toTodofuken(cursor: Cursor) = readTodofuken(cursor)
        @JvmStatic fun toResortSpot(cursor: Cursor) = readResortSpot(cursor)
        @JvmStatic fun toResortSpotDto(cursor: Cursor) = readResortSpot(cursor)
        @JvmStatic fun toArea(cursor: Cursor) = readAreaSummary(cursor)
        @JvmStatic fun toClientTkchDto(cursor: Cursor) = readClientTkch(cursor)
        @JvmStatic fun toOtameshiArticle(cursor: Cursor) = readClipOtameshiArticle(cursor)
        @JvmStatic fun toLoginArticle(cursor: Cursor) = readClipLoginArticle(cursor)
        /**
         * toBookmark maps a member client bookmark row, not a BookmarkDto.
         */
        @JvmStatic fun toBookmark(cursor: Cursor) = readMemberClientBookmark(cursor)
        @JvmStatic fun clientToContentValues(dto: ClientBookmarkDto) = clientBookmarkValues(dto)
        @JvmStatic fun productToContentValues(dto: ProductBookmarkDto) = productBookmarkValues(dto)
        /**
         * normalizeProductCd applies the EMPTY substitution of productCdOrEmpty.
         */
        @JvmStatic fun normalizeProductCd(productCd: String?) = productCdOrEmpty(productCd)
    }

    /**
     * 会場お気に入り閲覧履歴情報
     * @param order " ASC" or " DESC"; anything else is treated as " DESC"
     */
    fun newestFairBrowsingHistory(order: String?): FairBrowsingHistoryDto? {
        // Any other value, such as null or "ASC" without the leading space, becomes " DESC". Only
        // these two exact strings are pasted into the sort text.
        val s = if (" ASC" == order || " DESC" == order) order else " DESC"
        val ret = ArrayList<FairBrowsingHistoryDto>()
        // Appending limit 1 to the sort order keeps at most one row. With DESC that row has the
        // highest history_no; with ASC it has the lowest, which recordFairBrowsingHistory uses to
        // pick the entry to evict.
        resolver.query(ZexyContentProvider.fairBrowsingHistoryUri, fairBrowsingHistoryColumns, null, null,
                "history_no" + s + " limit 1")!!.use { cursor ->
            while (cursor.moveToNext()) {
                ret.add(readFairBrowsingHistory(cursor))
            }
        }
        // An empty table gives null, which recordFairBrowsingHistory treats as "start numbering at
        // 1".
        return if (ret.size == 0) null else ret[0]
    }

    /**
     * Removes the product bookmarks matching both codes and returns the count of deleted rows.
     * productCd is passed unchanged, with no EMPTY substitution.
     */
    fun deleteProductBookmark(dto: ProductBookmarkDto): Int {
        return resolver.delete(ZexyContentProvider.productBookmarkUri, "client_cd=? AND product_cd=?",
                arrayOf(dto.clientCd, dto.productCd))
    }

    /**
     * Overwrites every column of the bookmarks with the given client code and returns the rows
     * changed; 0 means no bookmark exists for that code.
     */
    fun updateClientBookmark(dto: ClientBookmarkDto): Int {
        val values = clientBookmarkValues(dto)
        return resolver.update(ZexyContentProvider.clientBookmarkUri, values, "client_cd=?", arrayOf(dto.clientCd))
    }

    /**
     * Empties a whole table. Variant 14 clears member client bookmarks and every other variant
     * clears member product bookmarks, each under the same lock bulkInsertMembers takes for that
     * table.
     */
    fun clearMemberBookmarks() {
        when (variant) {
            14 -> {
                synchronized(memberClientBookmarkLock) {
                    resolver.delete(ZexyContentProvider.memberClientBookmarkUri, null, null)
                }
            }
            else -> {
                synchronized(memberProductBookmarkLock) {
                    resolver.delete(ZexyContentProvider.memberProductBookmarkUri, null, null)
                }
            }
        }
    }

    /**
     * Overwrites the bookmark matched by client and product code; returns the rows changed.
     */
    fun updateProductBookmark(dto: ProductBookmarkDto): Int {
        val values = productBookmarkValues(dto)
        return resolver.update(ZexyContentProvider.productBookmarkUri, values, "client_cd=? AND product_cd=?",
                arrayOf(dto.clientCd, dto.productCd))
    }

    /**
     * Keeps the newest 60 client history entries and removes the older ones together with their product history.
     */
    fun trimClientHistory(clientType: String?) {
        // Only client_cd is projected. Rows come newest first, so every row from position 60 on is
        // older than the 60 that are kept.
        val projection = arrayOf("client_cd")
        val selectionArgs = arrayOf(clientType)
        // A blank clientType trims across all client types together instead of one type.
        val cursor = if (MiscUtils.isNotBlank(clientType)) {
            resolver.query(ZexyContentProvider.clientHistoryUri, projection, "client_type=?", selectionArgs, "date DESC")
        } else {
            resolver.query(ZexyContentProvider.clientHistoryUri, projection, null, null, "date DESC")
        }
        cursor!!.use {
            // Example: with 63 rows, positions 60, 61 and 62 are collected and deleted. With 60 or
            // fewer rows the table is left unchanged.
            if (it.count > 60) {
                val clientCds = ArrayList<String?>()
                // moveToPosition(60) lands on the 61st row, and the do-while reads that row before
                // it advances.
                it.moveToPosition(60)
                do {
                    clientCds.add(it.getString(it.getColumnIndex("client_cd")))
                } while (it.moveToNext())
                val contentResolver = context.contentResolver
                val iterator = clientCds.iterator()
                while (iterator.hasNext()) {
                    val clientCd = iterator.next()
                    // Deleting by client_cd removes every history row of that client. The product
                    // history of the same client is then deleted through the context's content
                    // resolver.
                    resolver.delete(ZexyContentProvider.clientHistoryUri, "client_cd=?", arrayOf(clientCd))
                    ProductHistoryDto().clientCd = clientCd
                    contentResolver.delete(ZexyContentProvider.productHistoryUri, "client_cd=?", arrayOf(clientCd))
                }
            }
        }
    }

    /**
     * Overwrites the history rows of the client code and returns the count changed.
     */
    fun updateClientHistory(data: ClientHistoryDto): Int {
        return resolver.update(ZexyContentProvider.clientHistoryUri, clientHistoryValues(data), "client_cd=?",
                arrayOf(data.clientCd))
    }

    /**
     * Keeps only the newest product history entries of a client; the limit depends on the product type.
     */
    fun trimProductHistory(clientCd: String?, productType: String?) {
        // A blank client code or product type skips the trim entirely.
        if (!MiscUtils.isBlank(clientCd) && !MiscUtils.isBlank(productType)) {
            // Limits per product type: type 1 keeps 5, type 2 keeps 20 and any other type keeps
            // 15. isProductBookmarkLimitReached applies the same caps to bookmarks.
            val limit = if (productType == "1") {
                5
            } else if (productType == "2") {
                20
            } else {
                15
            }
            val projection = arrayOf("client_cd", "product_cd")
            resolver.query(ZexyContentProvider.productHistoryUri, projection, "client_cd=? AND product_type=?",
                    arrayOf(clientCd, productType), "date DESC")!!.use { cursor ->
                if (cursor.count > limit) {
                    val productCds = ArrayList<String?>()
                    cursor.moveToPosition(limit)
                    do {
                        productCds.add(cursor.getString(cursor.getColumnIndex("product_cd")))
                    } while (cursor.moveToNext())
                    for (i in 0 until productCds.size) {
                        resolver.delete(ZexyContentProvider.productHistoryUri, "client_cd=? AND product_cd=?",
                                arrayOf(clientCd, productCds[i]))
                    }
                }
            }
        }
    }

    /**
     * Overwrites the history row matched by client and product code; returns the rows changed.
     */
    fun updateProductHistory(dto: ProductHistoryDto): Int {
        val values = productHistoryValues(dto)
        return resolver.update(ZexyContentProvider.productHistoryUri, values, "client_cd=? AND product_cd=?",
                arrayOf(dto.clientCd, dto.productCd))
    }

    /**
     * Deletes the client bookmark and all product bookmarks of that client.
     */
    fun deleteClientBookmark(dto: ClientBookmarkDto): Int {
        // The result adds the client bookmark rows to the product bookmark rows deleted for the
        // same client, so it can be larger than 1.
        val deleted = resolver.delete(ZexyContentProvider.clientBookmarkUri, "client_cd=?", arrayOf(dto.clientCd))
        val contentResolver = context.contentResolver
        val productBookmark = ProductBookmarkDto()
        productBookmark.clientCd = dto.clientCd
        return deleted + contentResolver.delete(ZexyContentProvider.productBookmarkUri, "client_cd=?",
                arrayOf(productBookmark.clientCd))
    }

    /**
     * An empty client code returns false without a query. The selection uses the EMPTY
     * substitution the values builder writes, so a catalog stored with a blank product code is
     * found. The result is true only when at least one row changed, and this method never inserts.
     */
    fun updateClipOtameshiCatalog(dto: ClipOtameshiCatalogDto): Boolean {
        if (!MiscUtils.isNullOrEmpty(dto.clientCd)) {
            val values = clipOtameshiCatalogValues(dto)
            val productCd = dto.productCd
            val selectionArgs = arrayOf(dto.clientCd, if (MiscUtils.isBlank(productCd)) "EMPTY" else productCd)
            if (resolver.update(ZexyContentProvider.clipOtameshiCatalogUri, values, "client_cd=? AND product_cd=?",
                            selectionArgs) > 0) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the newest bookmark for the code, or null when none matches.
     */
    fun findClientBookmark(clientCd: String?): ClientBookmarkDto? {
        return resolver.query(ZexyContentProvider.clientBookmarkUri, clientBookmarkColumns, "client_cd=?",
                arrayOf(clientCd), "date DESC")!!.use { cursor ->
            if (cursor.moveToFirst()) readClientBookmark(cursor) else null
        }
    }

    /**
     * Returns the newest match or null. Codes are passed as given, with no EMPTY substitution.
     */
    fun findProductBookmark(clientCd: String?, productCd: String?): ProductBookmarkDto? {
        return resolver.query(ZexyContentProvider.productBookmarkUri, productBookmarkColumns,
                "client_cd=? AND product_cd=?", arrayOf(clientCd, productCd), "date DESC")!!.use { cursor ->
            if (cursor.moveToFirst()) readProductBookmark(cursor) else null
        }
    }

    /**
     * Returns the most recently updated article clip with that article_cd, or null.
     */
    fun findClipOtameshiArticle(clipCd: String?): ClipOtameshiArticleDto? {
        return resolver.query(ZexyContentProvider.clipOtameshiArticleUri, clipOtameshiArticleColumns, "article_cd=?",
                arrayOf(clipCd), "upd_tm DESC")!!.use { cursor ->
            if (cursor.moveToFirst()) readClipOtameshiArticle(cursor) else null
        }
    }

    /**
     * A blank productCd is searched as EMPTY, matching how clipOtameshiCatalogValues stored it.
     * The most recently updated match is returned, or null.
     */
    fun findClipOtameshiCatalog(clientCd: String?, productCd: String?): ClipOtameshiCatalogDto? {
        return resolver.query(ZexyContentProvider.clipOtameshiCatalogUri, clipOtameshiCatalogColumns,
                "client_cd=? AND product_cd=?", arrayOf(clientCd, if (MiscUtils.isBlank(productCd)) "EMPTY" else productCd),
                "upd_tm DESC")!!.use { cursor ->
            if (cursor.moveToFirst()) readClipOtameshiCatalog(cursor) else null
        }
    }

    /**
     * Returns every resort spot, ordered by disp_order ascending; an empty table gives an empty
     * list.
     */
    fun listResortSpots(): ArrayList<ResortSpotDto> {
        val columns = resortSpotColumns

        val resortSpotUri = ZexyContentProvider.resortSpotUri

        val sortOrder = "disp_order ASC"

        val areaList = ArrayList<ResortSpotDto>()

        resolver.query(resortSpotUri, columns, null, null, sortOrder)!!.use { cursor ->
            while (cursor.moveToNext()) {
                areaList.add(readResortSpot(cursor))
            }
        }
        return areaList
    }

    /**
     * Reads every row of one table picked by variant, and the element type differs per branch, so
     * callers cast by the variant they built. Variant 1 gives client bookmarks, 2 client history,
     * 13 han, 16 open news and 17 product bookmarks. Every other variant gives product history.
     */
    fun listAllByVariant(): List<*> {
        when (variant) {
            1 -> {
                val ret = ArrayList<ClientBookmarkDto>()
                resolver.query(ZexyContentProvider.clientBookmarkUri, clientBookmarkColumns, null, null,
                        "date DESC")!!.use { cursor ->
                    while (cursor.moveToNext()) {
                        ret.add(readClientBookmark(cursor))
                    }
                }
                return ret
            }
            2 -> {
                val ret = ArrayList<ClientHistoryDto>()
                resolver.query(ZexyContentProvider.clientHistoryUri, clientBookmarkLegacyColumns, null, null,
                        "date DESC")!!.use { cursor ->
                    while (cursor.moveToNext()) {
                        ret.add(readClientHistory(cursor))
                    }
                }
                return ret
            }
            13 -> {
                val ret = ArrayList<HanDto>()
                resolver.query(ZexyContentProvider.hanUri, hanColumns, null, null,
                        "disp_order ASC")!!.use { cursor ->
                    while (cursor.moveToNext()) {
                        ret.add(readHan(cursor))
                    }
                }
                return ret
            }
            16 -> {
                val ret = ArrayList<NewsDto>()
                // A news row is open when start_date <= now <= end_date, with now bound as the
                // current epoch milliseconds. Example: now 1000 selects a row starting at 900 and
                // ending at 1100, but not one ending at 999.
                val index = Date().time.toString()
                resolver.query(ZexyContentProvider.newsUri, newsColumns, "start_date <= ? AND ? <= end_date",
                        arrayOf(index, index), "start_date DESC")!!.use { cursor ->
                    while (cursor.moveToNext()) {
                        ret.add(readNews(cursor))
                    }
                }
                return ret
            }
            17 -> {
                val ret = ArrayList<ProductBookmarkDto>()
                resolver.query(ZexyContentProvider.productBookmarkUri, productBookmarkColumns, null, null,
                        "date DESC")!!.use { cursor ->
                    while (cursor.moveToNext()) {
                        ret.add(readProductBookmark(cursor))
                    }
                }
                return ret
            }
            else -> {
                // Any variant not listed above, including 18, returns product history newest
                // first.
                val ret = ArrayList<ProductHistoryDto>()
                resolver.query(ZexyContentProvider.productHistoryUri, productHistoryColumns, null, null,
                        "date DESC")!!.use { cursor ->
                    while (cursor.moveToNext()) {
                        ret.add(readProductHistory(cursor))
                    }
                }
                return ret
            }
        }
    }

    /**
     * Lists all rows behind bookmarkPListUri with no filter and no sort, mapping each one through
     * readBookmark. Entries may be null where readBookmark rejects a type 3 row.
     */
    fun listBookmarks(): ArrayList<BookmarkDto?> {
        val ret = ArrayList<BookmarkDto?>()

        resolver.query(ZexyContentProvider.bookmarkPListUri, clientBookmarkColumns, null, null,
                null)!!.use { cursor ->
            cursor.count
            while (cursor.moveToNext()) {
                ret.add(readBookmark(cursor))
            }
        }
        return ret
    }

    /**
     * Returns at most 1000 rows, newest first; recordFairBrowsingHistory relies on this order when
     * it renumbers.
     */
    fun listAllFairBrowsingHistory(): List<FairBrowsingHistoryDto> {
        val ret = ArrayList<FairBrowsingHistoryDto>()
        resolver.query(ZexyContentProvider.fairBrowsingHistoryUri, fairBrowsingHistoryColumns, null, null,
                "history_no DESC limit 1000")!!.use {
            while (it.moveToNext()) {
                ret.add(readFairBrowsingHistory(it))
            }
        }
        return ret
    }

    fun listAreasWithTodofuken(areaCd: String?): ArrayList<AreaDto> {
        val contentResolver = context.contentResolver
        val areaDto: ArrayList<AreaDto> = ArrayList()

        // エリアを取得
        resolver.query(ZexyContentProvider.areaUri, areaColumns, "area_cd=?", arrayOf(areaCd), null)!!
                .use { areaCursor ->
                    while (areaCursor.moveToNext()) {
                        val area = readArea(areaCursor)
                        val todofukenCd = area.todofukenCd
                        var todofukenDto = TodofukenDto()
                        // 都道府県を取得
                        contentResolver.query(ZexyContentProvider.todofukenUri, todofukenColumns, "todofuken_cd=?",
                                arrayOf(todofukenCd), null)!!.use { todofukenCursor ->
                            while (todofukenCursor.moveToNext()) {
                                todofukenDto = readTodofuken(todofukenCursor)
                            }
                        }
                        // 渡された情報をセット
                        area.hanCd = todofukenDto.hanCd
                        area.todofukenNm = todofukenDto.todofukenNm
                        areaDto.add(area)
                    }
                }
        return areaDto
    }

    /**
     * Lists bookmarks (variant 1) or history entries (other variants) filtered by the given categories.
     */
    fun listByCategory(category: Array<String>?): ArrayList<*> {
        // Category codes map to filters joined with OR. 01 and 02 select client type 1 with that
        // gyoshu code, 05 selects client type 2 and 08 selects client type 3. Example: 01 and 05
        // give two parenthesized terms with the arguments 1, 01 and 2.
        when (variant) {
            1 -> {
                val ret: ArrayList<BookmarkDto?>
                // For variant 1, a null or empty category array means no filter, and the result
                // comes from listBookmarks.
                if (category != null && category.size != 0) {
                    ret = ArrayList()
                    val selection = StringBuilder()
                    val selectionArgs = ArrayList<String>()
                    for (i in category.indices) {
                        if (i > 0) {
                            selection.append(" OR ")
                        }

                        if ("01" == category[i] || "02" == category[i]) {
                            selection.append(" ( client_type=? AND client_gyoshu_cd=? ) ")
                            selectionArgs.add("1")
                            selectionArgs.add(category[i])
                        } else if ("05" == category[i]) {
                            selection.append(" ( client_type=? ) ")
                            selectionArgs.add("2")
                        } else if ("08" == category[i]) {
                            selection.append(" ( client_type=? ) ")
                            selectionArgs.add("3")
                        }
                    }

                    resolver.query(ZexyContentProvider.bookmarkPListUri, clientBookmarkColumns, selection.toString(),
                            selectionArgs.toTypedArray(), null)!!.use { cursor ->
                        while (cursor.moveToNext()) {
                            ret.add(readBookmark(cursor))
                        }
                    }
                } else {
                    ret = listBookmarks()
                }
                return ret
            }
            else -> {
                // Other variants dereference category with !!, so null throws here. An empty array
                // queries all history rows.
                val length = category!!.size
                val columns = clientBookmarkLegacyColumns
                val ret = ArrayList<HistoryDto?>()
                if (length == 0) {
                    // The sort text carries its own ORDER BY and names the aliases c and p, so it
                    // fits the history list query behind histortPListUri. Client date orders
                    // first, then product date.
                    val sortOrder = " ORDER BY c.date DESC, p.date DESC "
                    resolver.query(ZexyContentProvider.histortPListUri, columns, null, null, sortOrder)!!.use { cursor ->
                        while (cursor.moveToNext()) {
                            ret.add(readHistory(cursor))
                        }
                    }
                } else {
                    val selection = StringBuilder()
                    val selectionArgs = ArrayList<String>()
                    for (i in category.indices) {
                        if (i > 0) {
                            selection.append(" OR ")
                        }

                        if ("01" == category[i] || "02" == category[i]) {
                            selection.append(" ( client_type=? AND client_gyoshu_cd=? ) ")
                            selectionArgs.add("1")
                            selectionArgs.add(category[i])
                        } else if ("05" == category[i]) {
                            selection.append(" ( client_type=? ) ")
                            selectionArgs.add("2")
                        } else if ("08" == category[i]) {
                            selection.append(" ( client_type=? ) ")
                            selectionArgs.add("3")
                        }
                    }

                    val sortOrder = " ORDER BY c.date DESC, p.date DESC "
                    resolver.query(ZexyContentProvider.histortPListUri, columns, selection.toString(),
                            selectionArgs.toTypedArray(), sortOrder)!!.use { cursor ->
                        while (cursor.moveToNext()) {
                            ret.add(readHistory(cursor))
                        }
                    }
                }
                return ret
            }
        }
    }

    /**
     * Each row keeps only the four summary fields, and hanCd is set from the argument rather than
     * read from the row.
     */
    fun listAreasByHan(hanCd: String?): ArrayList<AreaDto> {
        val ret = ArrayList<AreaDto>()
        resolver.query(ZexyContentProvider.fairAreaListUri, areaColumns, "han_cd=?", arrayOf(hanCd),
                "disp_order ASC")!!.use { cursor ->
            while (cursor.moveToNext()) {
                val area: AreaDto = readAreaSummary(cursor)
                area.hanCd = hanCd
                ret.add(area)
            }
        }
        return ret
    }

    fun listAreasByTodofuken(todofukenCd: String?): ArrayList<AreaDto> {
        val contentResolver = context.contentResolver
        var todofukenDto = TodofukenDto()

        contentResolver.query(ZexyContentProvider.todofukenUri, todofukenColumns, "todofuken_cd=?",
                arrayOf(todofukenCd), null)!!.use { cursor ->
            while (cursor.moveToNext()) {
                todofukenDto = readTodofuken(cursor)
            }
        }

        val ret = ArrayList<AreaDto>()
        resolver.query(ZexyContentProvider.areaListUri, areaColumns, "todofuken_cd=?", arrayOf(todofukenCd),
                "disp_order ASC")!!.use { cursor ->
            while (cursor.moveToNext()) {
                val dto = readArea(cursor)

                if (!TextUtils.isEmpty(todofukenDto.todofukenNm)) {
                    // 都道府県名称
                    dto.todofukenNm = todofukenDto.todofukenNm
                }

                if (!TextUtils.isEmpty(todofukenDto.hanCd)) {
                    // 班コード
                    dto.hanCd = todofukenDto.hanCd
                }

                ret.add(dto)
            }
        }
        return ret
    }

    /**
     * Builds client_tkch_ctgr_m_cd IN ( ... ) with one placeholder per argument and binds
     * categories directly. Example: three categories give ?,?,? once the trailing comma is cut.
     */
    fun listClientTkchByCategories(vararg categories: String): ArrayList<ClientTkchDto> {
        val columns = clientTkchColumns

        val clientTkchUri = ZexyContentProvider.clientTkchUri

        val sortOrder = "disp_order ASC"

        val ret = ArrayList<ClientTkchDto>()

        val selection = StringBuilder()
        selection.append("client_tkch_ctgr_m_cd IN ( ")

        // one placeholder per category
        val len = categories.size
        val sb = StringBuilder()
        for (i in 0 until len) {
            sb.append("?,")
        }
        // With no categories sb is empty and substring(0, -1) throws, so callers pass at least one
        // category.
        selection.append(sb.substring(0, sb.length - 1))

        selection.append(" ) ")

        resolver.query(clientTkchUri, columns, selection.toString(), categories, sortOrder)!!.use { cursor ->
            while (cursor.moveToNext()) {
                ret.add(readClientTkch(cursor))
            }
        }
        return ret
    }

    /**
     * A null cursor or no matching row gives null. The first matching row is mapped by
     * ClientStateDao.ClientStateMapper.mapCursor.
     */
    fun findClientTop(clientCd: String): ClientStateEntity? {
        val selectionArgs = arrayOf(clientCd)
        val cursor = resolver.query(ZexyContentProvider.clientTopStateUri, clientTopColumns, "client_code=?",
                selectionArgs, null)
        if (cursor != null) {
            return cursor.use {
                if (it.moveToFirst()) ClientStateDao.ClientStateMapper.mapCursor(it) else null
            }
        }
        return null
    }

    /**
     * Counts the news that are currently open and not yet read.
     */
    fun countUnreadNews(): Int {
        // Counts open news whose site_date is still NULL, using the same current-milliseconds
        // window as variant 16 in listAllByVariant.
        val index = Date().time.toString()

        val selection = "start_date <= ? AND ? <= end_date AND site_date IS NULL "

        val cursor = resolver.query(ZexyContentProvider.newsUri, BaseDao.countColumns, selection,
                arrayOf(index, index), "") ?: return 0

        // A null cursor returned 0 above. Otherwise the count is the integer in the first column
        // of the first row of the BaseDao.countColumns projection.
        cursor.use {
            it.moveToFirst()
            return it.getInt(0)
        }
    }

    /**
     * A null or empty code returns null, but a code with no matching row returns a new HanDto, not
     * null. If several rows match, the last one is returned.
     */
    fun findHan(hanCd: String?): HanDto? {
        if (MiscUtils.isNullOrEmpty(hanCd)) {
            return null
        }
        var dto = HanDto()
        resolver.query(ZexyContentProvider.hanUri, hanColumns, "han_cd=?", arrayOf(hanCd), null)!!.use { cursor ->
            while (cursor.moveToNext()) {
                dto = readHan(cursor)
            }
        }
        return dto
    }

    /**
     * Inserts all DTOs in one bulkInsert while holding the table's lock, so clearMemberBookmarks
     * cannot run in between. Variant 14 expects MemberClientBookmarkDto items and every other
     * variant MemberProductBookmarkDto. An element of another type throws ClassCastException while
     * the values are being built, before anything is inserted.
     */
    fun bulkInsertMembers(list: ArrayList<*>?) {
        when (variant) {
            14 -> {
                synchronized(memberClientBookmarkLock) {
                    // When AppUtils.isCollectionEmpty reports the list empty, nothing is inserted
                    // and the lock is simply released.
                    if (!AppUtils.isCollectionEmpty(list)) {

                        val valuesList = ArrayList<ContentValues>()
                        val iterator = list!!.iterator()
                        while (iterator.hasNext()) {
                            val asMemberDto = iterator.next() as MemberClientBookmarkDto
                            val values = ContentValues()
                            // The column names must match memberClientBookmarkColumns, including
                            // client_gyosh_cd.
                            values.put("client_cd", asMemberDto.clientCd)
                            values.put("client_gyosh_cd", asMemberDto.clientGyoshuCd)
                            values.put("ext_clip_id", asMemberDto.extClipId)
                            valuesList.add(values)
                        }

                        val valuesArray = valuesList.toTypedArray()
                        resolver.bulkInsert(ZexyContentProvider.memberClientBookmarkUri, valuesArray)
                    }
                }
            }
            else -> {
                synchronized(memberProductBookmarkLock) {
                    if (!AppUtils.isCollectionEmpty(list)) {

                        val valuesList = ArrayList<ContentValues>()
                        for (asMemberDto in list!!) {
                            valuesList.add(memberProductBookmarkValues(asMemberDto as MemberProductBookmarkDto))
                        }

                        val valuesArray = valuesList.toTypedArray()
                        resolver.bulkInsert(ZexyContentProvider.memberProductBookmarkUri, valuesArray)
                    }
                }
            }
        }
    }

    /**
     * 会場お気に入り閲覧履歴情報
     */
    fun recordFairBrowsingHistory(dto: FairBrowsingHistoryDto) {
        // The next history number is one above the current highest. Example: highest 41 gives 42,
        // and an empty table gives 1.
        val newDto = newestFairBrowsingHistory(" DESC")
        var historyNo = 1L
        if (newDto != null) {
            historyNo = 1L + newDto.historyNo
        }

        var selection: String? = null
        var selectionArgs: Array<String?>? = null

        val productCd = dto.productCd
        val clientCd = dto.clientCd

        // Both codes must be non-empty to filter. Otherwise selection stays null and the query
        // covers every row.
        if (!TextUtils.isEmpty(productCd) && !TextUtils.isEmpty(clientCd)) {
            selection = "client_cd=? AND product_cd=?"
            selectionArgs = arrayOf(clientCd, productCd)
        }

        val list = ArrayList<FairBrowsingHistoryDto>()
        resolver.query(ZexyContentProvider.fairBrowsingHistoryUri, fairBrowsingHistoryColumns, selection, selectionArgs,
                "history_no ASC")!!.use { cursor ->
            while (cursor.moveToNext()) {
                list.add(readFairBrowsingHistory(cursor))
            }
        }
        var orgOrn = 0L
        // An existing entry is moved to the newest position by giving it the new number, instead
        // of inserting a duplicate. If the matched row has an empty code, nothing is written at
        // all.
        if (list.size > 0) {
            // 既に存在する場合
            val f = list[0]
            f.historyNo = historyNo
            if (!TextUtils.isEmpty(f.productCd) && !TextUtils.isEmpty(f.clientCd)) {
                val values = fairBrowsingHistoryValues(f)
                resolver.update(ZexyContentProvider.fairBrowsingHistoryUri, values, "client_cd=? AND product_cd=?",
                        arrayOf(f.clientCd, f.productCd))
                return
            }
        } else {
            val uri = ZexyContentProvider.fairBrowsingHistoryUri
            // Before a row is added to a table holding 1000 or more entries, the entry with the
            // lowest history_no is deleted. An insert at that size therefore leaves the count
            // unchanged.
            if (queryCount(uri, null, null) >= 1000) {
                val oldestHistory = newestFairBrowsingHistory(" ASC")
                if (oldestHistory != null && !TextUtils.isEmpty(oldestHistory.productCd) && !TextUtils.isEmpty(oldestHistory.clientCd)) {
                    resolver.delete(uri, "client_cd=? AND product_cd=?",
                            if (!TextUtils.isEmpty(oldestHistory.productCd) && !TextUtils.isEmpty(oldestHistory.clientCd)) arrayOf(oldestHistory.clientCd, oldestHistory.productCd) else null)
                }
            }

            // 登録
            dto.historyNo = historyNo
            resolver.insert(uri, fairBrowsingHistoryValues(dto))
            // Once numbers reach 100000 the table is rebuilt. listAllFairBrowsingHistory returns
            // at most 1000 rows newest first, every row is deleted, and the rows are re-inserted
            // from the oldest, numbered 0, 1, 2 and on. Example: 1000 kept rows end up numbered 0
            // to 999, so the next record gets 1000.
            if (historyNo >= 100000L) {
                // renumber the remaining entries from 0
                val listAll = listAllFairBrowsingHistory()
                resolver.delete(uri, null, null)
                for (i in listAll.size - 1 downTo 0) {
                    val f = listAll[i]
                    f.historyNo = orgOrn
                    val valuesAll = fairBrowsingHistoryValues(f)
                    resolver.insert(ZexyContentProvider.fairBrowsingHistoryUri, valuesAll)
                    orgOrn++
                }
            }
        }
    }

    /**
     * Updates when a row with the client code exists and inserts otherwise. Returns the updated
     * row count, or 1 or 0 for whether the insert returned a URI.
     */
    fun saveClientHistory(data: ClientHistoryDto): Int {
        val uri = ZexyContentProvider.clientHistoryUri
        val clientCd: String? = data.clientCd
        if (queryCount(uri, "client_cd=?", arrayOf(clientCd.toString())) > 0) {
            return updateClientHistory(data)
        }
        val values = clientHistoryValues(data)
        if (resolver.insert(uri, values) != null) {
            return 1
        }
        return 0
    }

    /**
     * Same update-or-insert step as saveClientHistory, keyed by client and product code together.
     */
    fun saveProductHistory(data: ProductHistoryDto): Int {
        val uri = ZexyContentProvider.productHistoryUri
        if (queryCount(uri, "client_cd=? AND product_cd=?", arrayOf(data.clientCd, data.productCd)) > 0) {
            return updateProductHistory(data)
        }
        val values = productHistoryValues(data)
        if (resolver.insert(uri, values) != null) {
            return 1
        }
        return 0
    }

    /**
     * Keyed by site_id in its string form. Update and insert both use newsValues, so blank or null
     * fields are skipped either way.
     */
    fun saveNews(data: NewsDto): Int {
        val newsUri = ZexyContentProvider.newsUri

        val count = queryCount(newsUri, "site_id=?", arrayOf(data.siteId.toString()))

        return if (count > 0) {
            resolver.update(newsUri, newsValues(data), "site_id=?", arrayOf(data.siteId.toString()))
        } else {
            val uri = resolver.insert(newsUri, newsValues(data))
            if (uri != null) 1 else 0
        }
    }

    /**
     * Whether the client already has as many product bookmarks of the type as allowed.
     */
    fun isProductBookmarkLimitReached(clientCd: String?, productType: String?): Boolean {
        // Blank codes give false. The caps match trimProductHistory: 5 for type 1, 20 for type 2
        // and 15 for any other type. Example: a client with 20 type 2 bookmarks gives true, and
        // one with 19 gives false.
        if (!MiscUtils.isBlank(clientCd) && !MiscUtils.isBlank(productType)) {
            val selectionArgs = arrayOf(clientCd, productType)
            if (queryCount(ZexyContentProvider.productBookmarkUri, "client_cd=? AND product_type=?", selectionArgs)
                    >= (if (productType == "1") 5 else if (productType == "2") 20 else 15)) {
                return true
            }
        }
        return false
    }
}
