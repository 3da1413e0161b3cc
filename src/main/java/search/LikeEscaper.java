/*
 * Makes a search term match literally in SQL LIKE.
 */
package search;

/**
 * Escapes the LIKE wildcards of a search term, for a pattern used with ESCAPE '\'.
 */
public final class LikeEscaper {
    private LikeEscaper() {
    }

    /** Puts a backslash before every backslash, % and _ of the term. */
    public static String wildCardsInSearch(String term) {
        // Backslashes are doubled first; otherwise the backslashes added before % and _ would be
        // doubled as well.
        return term.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
    }
}
