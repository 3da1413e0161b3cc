/*
 * Holds a final clock and values map and bases equality, hashing and the text form on both fields.
 */
package app.transport.scheduling;

import java.util.Map;

final class AutoValueSchedulerConfig extends SchedulerConfig {
    private final c3.a_2 clock;
    private final Map values;

    AutoValueSchedulerConfig(c3.a_2 clock, Map map) {
        // A null for either argument throws NullPointerException naming the field, so the getters
        // and equals never see null.
        if (clock == null) {
            throw new NullPointerException("Null clock");
        }
        this.clock = clock;
        if (map == null) {
            throw new NullPointerException("Null values");
        }
        this.values = map;
    }

    @Override
    c3.a_2 getClock() {
        return this.clock;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares with any SchedulerConfig through its getters, not only with this class, so
        // another subclass with equal fields is treated as equal.
        if (obj instanceof SchedulerConfig) {
            SchedulerConfig schedulerConfig = (SchedulerConfig) obj;
            if (this.clock.equals(schedulerConfig.getClock()) && this.values.equals(schedulerConfig.getValues())) {
                return true;
            }
        }
        return false;
    }

    @Override
    Map getValues() {
        return this.values;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 in int arithmetic, so any overflow simply wraps.
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    @Override
    public String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
