package app.importer;

import V5.i_2;

/**
 * Casts its argument to i_2 and returns the match with its outer quotes stripped.
 */
public final class CsvCellMapper implements M5.l_2 {
    @Override
    public final Object m(Object obj) {
        return CsvWriter.toCellValue((i_2) obj);
    }
}
