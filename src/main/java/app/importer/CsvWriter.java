/*
 * Converts between lists of rows and single-line CSV records. writeCsvFile quotes every cell,
 * joins cells with commas and rows with line feeds, and writes UTF-8 bytes. readCsvFile reads a
 * content URI line by line, pulls out quoted fields with a regex and strips their outer quotes,
 * then hands each row to a callback that says whether to go on. escapeForCsv and unescapeCsv
 * double quotes and swap newlines for <br/>, so a record never spans lines.
 */
package app.importer;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import androidx.core.content.MimeTypeFilter;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CsvWriter {
    public static final CsvWriter INSTANCE = new CsvWriter();
    /**
     * Matches one quoted field and allows doubled quotes inside it: in "a","b""c" it finds "a" and
     * "b""c". Text outside quotes is never matched, so the line a,b yields an empty row.
     */
    private static final Regex QUOTED_FIELD_PATTERN = new Regex("\"(?:[^\"]|\"\")*\"");
    private static final String[] CSV_MIME_TYPES = {"text/csv", "text/comma-separated-values"};

    private CsvWriter() {
    }

    public static CharSequence toQuotedCell(Object obj) {
        return quoteCell(obj);
    }

    public static CharSequence rowToLine(List list) {
        return joinRowOf(list);
    }

    public static String toCellValue(MatchResult matchResult) {
        return unquoteMatch(matchResult);
    }

    private final String unquote(String str) {
        String line = StringsKt.trim((CharSequence) str).toString();
        // Drops the first and last characters of the trimmed match; doubled quotes inside stay
        // doubled until unescapeCsv collapses them, so "b""c" becomes b""c.
        String unquoted = line.substring(1, line.length() - 1);
        Intrinsics.checkNotNullExpressionValue(unquoted, "substring(...)");
        return unquoted;
    }

    private static final String unquoteMatch(MatchResult it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return CsvWriter.INSTANCE.unquote(it.getValue());
    }

    private final String joinRow(List list) {
        return CollectionsKt.joinToString(list, ",", "", "", -1, "...", new CsvRowMapper());
    }

    private static final CharSequence quoteCell(Object obj) {
        // Cells are wrapped as they are, so their quotes and newlines must already be escaped by
        // escapeForCsv for readCsvFile to split the line back; a null cell becomes "null".
        return "\"" + obj + "\"";
    }

    private static final CharSequence joinRowOf(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return CsvWriter.INSTANCE.joinRow(it);
    }

    public final String escapeForCsv(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        // Quotes are doubled before newlines change, so a"b followed by a line break becomes
        // a""b<br/>.
        return StringsKt.replace(StringsKt.replace(str, "\"", "\"\"", false), "\n", "<br/>", false);
    }

    public final int readCsvFile(Context context, Uri uri, kotlin.jvm.functions.Function1 processCsvRowAndContinue) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(uri, "uri");
            Intrinsics.checkNotNullParameter(processCsvRowAndContinue, "processCsvRowAndContinue");
            // Returns 2 before opening the stream unless the resolver's type matches one of
            // CSV_MIME_TYPES.
            if (MimeTypeFilter.matches(context.getContentResolver().getType(uri), CSV_MIME_TYPES) == null) {
                return 2;
            }
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                return 3;
            }
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
            try {
                String line = bufferedReader.readLine();
                boolean keepReading = true;
                // Rows reach the callback in file order; once it returns false the loop stops,
                // though the next line has already been read.
                while (line != null && keepReading) {
                    keepReading = ((Boolean) processCsvRowAndContinue.invoke(SequencesKt.toList(SequencesKt.map(QUOTED_FIELD_PATTERN.findAll(line, 0), new CsvCellMapper())))).booleanValue();
                    line = bufferedReader.readLine();
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th) {
                CloseableKt.closeFinally(bufferedReader, th);
                throw th;
            }
            CloseableKt.closeFinally(bufferedReader, null);
            return 1;
        } catch (Throwable th) {
            // Any failure, including an IOException from opening or reading, propagates as it is
            // rather than becoming a return code.
            throw sneakyThrow(th);
        }
    }

    public final String unescapeCsv(String str) {
        if (str == null) {
            return null;
        }
        return StringsKt.replace(StringsKt.replace(str, "\"\"", "\"", false), "<br/>", "\n", false);
    }

    public final File writeCsvFile(File csvFile, List csvRows) {
        Intrinsics.checkNotNullParameter(csvFile, "csvFile");
        Intrinsics.checkNotNullParameter(csvRows, "csvRows");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(csvFile);
            try {
                // Rows are joined with a line feed and no trailing one.
                byte[] bytes = CollectionsKt.joinToString(csvRows, "\n", "", "", -1, "...", new CsvRowJoiner()).getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                fileOutputStream.write(bytes);
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th) {
                CloseableKt.closeFinally(fileOutputStream, th);
                throw th;
            }
            CloseableKt.closeFinally(fileOutputStream, null);
            return csvFile;
        } catch (IOException unused) {
            return null;
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so no check occurs and the original throwable
        // propagates; the RuntimeException return type lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
