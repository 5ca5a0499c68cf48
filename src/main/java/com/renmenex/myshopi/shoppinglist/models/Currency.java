/*
 * Parses currency entries of the form "symbol-image" out of the Currencies parameter, where
 * entries are separated by "|". The parsed list is loaded on first use into a static cache and is
 * not reloaded afterwards. The current currency is built from the raw string in settings, falls
 * back to the first list entry, and its list position is found by comparing raw strings.
 */
package com.renmenex.myshopi.shoppinglist.models;

import com.renmenex.myshopi.utils.App;

import java.util.ArrayList;

public class Currency {

    public String symbol;
    public String image;
    public String rawString;

    /**
     * Needs at least one dash: "€-euro" gives symbol "€" and image "euro", while a string without
     * a dash throws ArrayIndexOutOfBoundsException.
     */
    public Currency(String s) {
        String[] params = s.split("-");
        symbol = params[0];
        image = params[1];
        rawString = s;
    }

    /**
     * Stays null until the first lookup; loadCurrencies runs only while it is null.
     */
    private static ArrayList<Currency> currencies;


    public static ArrayList<Currency> getCurrencies() {
        if (currencies == null) {
            loadCurrencies();
        }
        return currencies;
    }

    public static Currency getCurrency(int position) {
        if (currencies == null) {
            loadCurrencies();
        }
        return currencies.get(position);
    }

    public static Currency getCurrentCurrency() {
        String currencyRaw = App.getInstance().getAppComponent().settings().getCurrency();

        if (currencyRaw != null)
            return new Currency(currencyRaw);
        // When no currency is saved in settings, the first entry of the parameter list is the
        // default.
        return Currency.getCurrency(0);
    }

    /**
     * Matching uses raw strings, so a saved currency that is not in the list also yields position
     * 0.
     */
    public static int getCurrentCurrencyPosition() {
        Currency currentCurrency = Currency.getCurrentCurrency();
        for (int i = 0; i < getCurrencies().size(); i++) {
            if (currentCurrency.rawString.equals(getCurrencies().get(i).rawString)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public String toString() {
        return symbol;
    }

    private static void loadCurrencies() {
        currencies = new ArrayList<>();

        String currencyListRaw = App.getInstance().getAppComponent().parameterDao().getParameterValue(CommonParameter.CURRENCIES);
        // "|" is a regex metacharacter and has to be escaped for split.
        String[] currencyList = currencyListRaw.split("\\|");
        for (String currency : currencyList) {
            currencies.add(new Currency(currency));
        }
    }
}
