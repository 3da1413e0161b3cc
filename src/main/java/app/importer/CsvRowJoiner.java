package app.importer;

import java.util.List;

/**
 * Casts its argument to List, so any other type throws ClassCastException.
 */
public final class CsvRowJoiner implements M5.l_2 {
    @Override
    public final Object m(Object obj) {
        return CsvWriter.rowToLine((List) obj);
    }
}
