package app.importer;

/**
 * Wraps any object in quotes through toQuotedCell, so null becomes the text null.
 */
public final class CsvRowMapper implements M5.l_2 {
    @Override
    public final Object m(Object obj) {
        return CsvWriter.toQuotedCell(obj);
    }
}
