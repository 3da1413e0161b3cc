/*
 * Immutable value holding a wildcard search term, a date sort direction and a list of filters,
 * compared field by field so that two instances with equal fields count as equal.
 */
package app.tasks;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Search and filter parameters for tasks.
 */
public final class TaskSearchParams {
    private final String wildcardSearchTerm;
    private final String dateSortDirection;
    private final List filters;

    public TaskSearchParams(String wildcardSearchTerm, String dateSortDirection, List filters) {
        this.wildcardSearchTerm = wildcardSearchTerm;
        this.dateSortDirection = dateSortDirection;
        this.filters = filters;
    }

    public final String getDateSortDirection() {
        return dateSortDirection;
    }

    public final List getFilters() {
        return filters;
    }

    public final String getWildcardSearchTerm() {
        return wildcardSearchTerm;
    }

    /**
     * Null-safe equality on each field in turn, returning false at the first field that differs;
     * instances of other classes are never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TaskSearchParams)) {
            return false;
        }
        TaskSearchParams other = (TaskSearchParams) o;
        if (!Intrinsics.areEqual(wildcardSearchTerm, other.wildcardSearchTerm)) {
            return false;
        }
        if (!Intrinsics.areEqual(dateSortDirection, other.dateSortDirection)) {
            return false;
        }
        if (!Intrinsics.areEqual(filters, other.filters)) {
            return false;
        }
        return true;
    }

    /**
     * Calls each field's own hashCode, so all three fields are expected to be non-null. For field
     * hashes 1, 2 and 3 the result is (1*31+2)*31+3 = 1026.
     */
    @Override
    public int hashCode() {
        return (wildcardSearchTerm.hashCode() * 31 + dateSortDirection.hashCode()) * 31 + filters.hashCode();
    }

    @Override
    public String toString() {
        return "TaskSearchParams(wildcardSearchTerm=" + wildcardSearchTerm + ", dateSortDirection=" + dateSortDirection + ", filters=" + filters + ")";
    }
}
