/*
 * Maps one cell object to its double-quoted text via CsvWriter.toQuotedCell.
 */
package app.importer;

public final class CsvRowMapper implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object obj) {
        return CsvWriter.toQuotedCell(obj);
    }
}
