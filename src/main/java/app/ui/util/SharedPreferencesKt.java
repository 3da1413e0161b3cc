/*
 * Extension helpers that read and write typed values in SharedPreferences. Dates and times are
 * written as their toString text and read back through the app's parsers, with a caller default
 * when parsing yields null. String lists are stored as one delimiter-joined string and split back
 * with blank entries dropped. Longs and string sets get null-aware read and add helpers. Most
 * writers return the editor, and none of them commits or applies it, so the caller must finish the
 * edit.
 */
package app.ui.util;

import android.content.SharedPreferences;

import app.time.LocalDateParser;
import app.time.LocalTimeParser;
import app.time.ZonedDateTimeParser;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class SharedPreferencesKt {

    /**
     * When element is already present, the returned editor carries no changes. Example: with
     * stored {a}, element b gives an editor holding {a, b}, while element a gives an empty edit.
     */
    public static final SharedPreferences.Editor addStringToSet(
            SharedPreferences sharedPreferences, String key, String element) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(element, "element");
        Set<String> stringSet = sharedPreferences.getStringSet(key, null);
        if (stringSet == null) {
            stringSet = SetsKt.emptySet();
        }
        // The set returned by getStringSet must not be modified, so the work happens on a HashSet
        // copy; a missing key starts from an empty set.
        Set modifiableSet = new HashSet(stringSet);
        SharedPreferences.Editor edit;
        if (!modifiableSet.contains(element)) {
            modifiableSet.add(element);
            edit = sharedPreferences.edit().putStringSet(key, modifiableSet);
            Intrinsics.checkNotNullExpressionValue(edit, "putStringSet(...)");
        } else {
            edit = sharedPreferences.edit();
            Intrinsics.checkNotNullExpressionValue(edit, "edit(...)");
        }

        return edit;
    }


    public static final LocalDate getLocalDate(SharedPreferences sharedPreferences, String key, LocalDate defaultValue) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        String string = sharedPreferences.getString(key, null);
        // A missing key gives a null string here, and a null parse result falls back to
        // defaultValue.
        LocalDate parseOrDefault = LocalDateParser.parseOrDefault$default(LocalDateParser.INSTANCE, string, null, 2, null);
        return parseOrDefault == null ? defaultValue : parseOrDefault;
    }

    /**
     * Bit 2 of mask makes the default null; obj is ignored.
     */
    public static LocalDate getLocalDate$default(SharedPreferences sharedPreferences, String str, LocalDate localDate, int mask, Object obj) {
        if ((mask & 2) != 0) {
            localDate = null;
        }
        return getLocalDate(sharedPreferences, str, localDate);
    }


    public static final LocalTime getLocalTime(SharedPreferences sharedPreferences, String key, LocalTime defaultValue) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        String string = sharedPreferences.getString(key, null);
        LocalTimeParser parser = LocalTimeParser.INSTANCE;
        LocalTime parseOrDefault = LocalTimeParser.parseOrDefault$default(parser, string, null, 2, null);
        return parseOrDefault == null ? defaultValue : parseOrDefault;
    }



     public static final Long getLongOrNull(SharedPreferences sharedPreferences, String key) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        // The contains check lets absence return null. For a present key the -1 fallback is not
        // used, so a stored -1 comes back as -1.
        return sharedPreferences.contains(key) ?
                Long.valueOf(sharedPreferences.getLong(key, -1L)) : null;
    }


    /**
     * A missing key returns defaultValue itself, but a stored empty string returns an empty list.
     * Entries are not trimmed: "a,, b, " with delimiter "," gives [a, " b"], because the empty
     * part and the all-space part are blank and dropped.
     */
    public static final List getStringListSplit(SharedPreferences sharedPreferences, String key, String delimiter, List defaultValue) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(delimiter, "delimiter");
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        String string = sharedPreferences.getString(key, null);
        if (string != null) {
            // ignoreCase false and limit 0 make this an exact split with no limit on the number of
            // parts.
            List parts = StringsKt.split(string, new String[]{delimiter}, false, 0);
            if (parts != null) {
                defaultValue = new ArrayList();
                // Keep only the non-blank entries.
                for (Object part : parts) {
                    String s = (String) part;
                    if (s != null && !StringsKt.isBlank(s)) {
                        defaultValue.add(part);
                    }
                }
            }
        }

        return defaultValue;
    }

    public static final List getStringList(SharedPreferences sharedPreferences, String key, List defaultValue) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        // Because commas separate entries, an element that itself contains a comma comes back as
        // two elements.
        return getStringListSplit(sharedPreferences, key, ",", defaultValue);
    }

    public static List getStringList$default(SharedPreferences sharedPreferences, String str,
                                     List list, int mask, Object obj) {
        // Bit 2 of mask supplies an empty list as the default.
        if ((mask & 2) != 0) {
            list = kotlin.collections.CollectionsKt.emptyList();
        }
        return getStringList(sharedPreferences, str, list);
    }


    public static final ZonedDateTime getZonedDateTime(SharedPreferences sharedPreferences, String key, ZonedDateTime defaultValue) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        String string = sharedPreferences.getString(key, null);
        ZonedDateTimeParser parser = ZonedDateTimeParser.INSTANCE;
        ZonedDateTime parseOrDefault = ZonedDateTimeParser.parseOrDefault$default(parser, string, null, 2, null);
        return parseOrDefault == null ? defaultValue : parseOrDefault;
    }


    public static final SharedPreferences.Editor putLocalDate(SharedPreferences.Editor editor, String key, LocalDate value) {
        Intrinsics.checkNotNullParameter(editor, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        // The toString text is stored. A null value is passed as a null string, which Editor
        // treats as removing the key.
        editor.putString(key, value != null ? value.toString() : null);
        return editor;
    }

    public static final SharedPreferences.Editor putLocalTime(SharedPreferences.Editor editor, String key, LocalTime value) {
        Intrinsics.checkNotNullParameter(editor, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        editor.putString(key, value != null ? value.toString() : null);
        return editor;
    }


    /**
     * Unlike the other writers this returns nothing. A null value removes the key, so
     * getLongOrNull later returns null for it.
     */
    public static final void putLongOrRemove(SharedPreferences.Editor editor, String key, Long value) {
        Intrinsics.checkNotNullParameter(editor, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putLong(key, value.longValue());
        }
    }


    public static final SharedPreferences.Editor putStringListJoined(SharedPreferences.Editor editor, String key, String delimiter, List list) {
        Intrinsics.checkNotNullParameter(editor, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(delimiter, "delimiter");
        // joinToString gets an empty prefix and postfix, limit -1 so no truncation happens and
        // "..." is never used, and no transform, so each element's toString is used. Example: [a,
        // b] with "," stores "a,b". An empty list stores "", which reads back as an empty list. A
        // null list removes the key.
        SharedPreferences.Editor putString =
                    editor.putString(key,
                            list != null ? kotlin.collections.CollectionsKt.joinToString(list, delimiter, "", "", -1, "...", null) : null);

        Intrinsics.checkNotNullExpressionValue(putString, "putString(...)");
        return putString;
    }


    public static final SharedPreferences.Editor putStringList(SharedPreferences.Editor editor, String key, List list) {
        Intrinsics.checkNotNullParameter(editor, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        return putStringListJoined(editor, key, ",", list);
    }




     public static final SharedPreferences.Editor putZonedDateTime(SharedPreferences.Editor editor, String key, ZonedDateTime value) {
        Intrinsics.checkNotNullParameter(editor, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        editor.putString(key, value != null ? value.toString() : null);
        return editor;
    }


}
