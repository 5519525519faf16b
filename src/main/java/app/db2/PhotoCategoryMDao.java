/*
 * Fills the photo_category_m table from the master/photo_category_m.csv asset when the database is
 * created, using the static photoCategoryMCsvSpec. It has no query methods.
 */
package app.db2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.core2.EntityAdapter;
import app.db.DatabaseMigration;
import app.util2.AppUtils;

public final class PhotoCategoryMDao extends BaseDao implements DatabaseMigration {

    public static final EntityAdapter photoCategoryMCsvSpec = new EntityAdapter(12);

    public PhotoCategoryMDao(Context context) {
        super(context);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        AppUtils.loadAssetIntoTable(context, "photo_category_m", "master/photo_category_m.csv", database, photoCategoryMCsvSpec);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase oldVersion, SQLiteDatabase newVersion) {

    }

}
