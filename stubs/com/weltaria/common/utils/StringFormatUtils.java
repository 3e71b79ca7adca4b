// Stand-in for the SDK's price text: the currency's symbol, then the amount with the given decimal delimiter.
package com.weltaria.common.utils;

import java.util.Currency;

public class StringFormatUtils {
    public static String format(String amount, String delimiter, String currencyCode) {
        return Currency.getInstance(currencyCode).getSymbol() + amount.replace(".", delimiter);
    }
}
