package app.importer;

import kotlin.text.MatchResult;

/**
 * Casts its argument to MatchResult and returns the match with its outer quotes stripped.
 */
public final class CsvCellMapper implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object obj) {
        return CsvWriter.toCellValue((MatchResult) obj);
    }
}
