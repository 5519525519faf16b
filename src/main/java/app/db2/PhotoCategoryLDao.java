/*
 * Fills the photo_category_l table from the master/photo_category_l.csv asset when the database is
 * created, using the static photoCategoryLCsvSpec. It has no query methods.
 */
package app.db2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.core2.CsvSchemaSpec;
import app.db.DatabaseMigration;
import app.util2.AppUtils;

public final class PhotoCategoryLDao extends BaseDao implements DatabaseMigration {

    public static final CsvSchemaSpec photoCategoryLCsvSpec = new CsvSchemaSpec(11);

    public PhotoCategoryLDao(Context context) {
        super(context);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        AppUtils.loadAssetIntoTable(context, "photo_category_l", "master/photo_category_l.csv", database, photoCategoryLCsvSpec);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase oldVersion, SQLiteDatabase newVersion) {

    }

}
