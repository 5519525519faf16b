package app.callbacks

import app.dispatch4.MelrozaTagCsvDataSourceImpl

/**
 * Splits one csv line into its fields.
 */
class CsvLineSplitter(val dataSource: MelrozaTagCsvDataSourceImpl) : (String) -> List<String> {
    override fun invoke(line: String): List<String> = line.split(dataSource.delimiter)
}
