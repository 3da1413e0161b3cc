/*
 * Maps one row List to its comma-joined CSV line via CsvWriter.rowToLine.
 */
package app.importer;

import java.util.List;

public final class CsvRowJoiner implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object obj) {
        return CsvWriter.rowToLine((List) obj);
    }
}
