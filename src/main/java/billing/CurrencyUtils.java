/*
 * Rounds and formats BigDecimal amounts to the decimals a java.util.Currency defines. Both public
 * methods take that count from fractionDigits, so a divided amount and its display always use the
 * same scale.
 */
package billing;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Currency;

/**
 * Money arithmetic and formatting in a currency's own number of decimals.
 */
public final class CurrencyUtils {
    private CurrencyUtils() {
    }

    /** amount / divisor, rounded half up to the currency's decimals (2 when it has none defined). */
    public static BigDecimal divideRounded(BigDecimal amount, BigDecimal divisor, Currency currency) {
        // The scale is fixed by the currency, with HALF_UP. For example, 10 / 3 gives 3 in JPY (0
        // decimals) and 3.33 in USD; a zero divisor throws ArithmeticException.
        return amount.divide(divisor, fractionDigits(currency), RoundingMode.HALF_UP);
    }

    /** The amount in the default locale's currency format, for example "$1.00". */
    public static String formatCurrency(BigDecimal amount, Currency currency) {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setCurrency(currency);
        format.setMinimumFractionDigits(fractionDigits(currency));
        format.setMaximumFractionDigits(fractionDigits(currency));
        return format.format(amount);
    }

    private static int fractionDigits(Currency currency) {
        int digits = currency.getDefaultFractionDigits();
        // The JDK reports -1 for a currency with no defined decimals; that becomes 2, so a
        // negative scale never reaches divide or the formatter.
        return digits < 0 ? 2 : digits;
    }
}
