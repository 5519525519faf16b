package app.dispatch4

import android.content.Context

/**
 * The bundled melroza tag csv (master/melroza_tag_list.csv), read through the screen's assets;
 * fields are separated by [delimiter].
 */
class MelrozaTagCsvDataSourceImpl(val context: Context) {
    val delimiter = ","
}
