/*
 * Stores a ranking for one category in the table named "favorite", keyed by the category guid as
 * text, so each category has at most one row. compareTo orders entries by ascending ranking.
 */
package com.renmenex.myshopi.shoppinglist.models;

import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;

import java.util.UUID;

/**
 * History model holding the ranking of a category
 */
public class History implements Comparable<History>{

    public static final String TABLE_NAME = "favorite";

    public static final String COLUMN_CATEGORY_ID = "categoryGuid";
    public static final String COLUMN_RANKING = "ranking";

    public String categoryGuid;
    public int ranking;

    public History(){
        //needed by the get resolver
    }

    public History(String categoryGuid, int ranking) {
        this.categoryGuid = categoryGuid;
        this.ranking = ranking;
    }

    public static String getCreateQuery(){
        // IF NOT EXISTS lets this run against an existing database without error.
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                COLUMN_CATEGORY_ID + " TEXT PRIMARY KEY, " +
                COLUMN_RANKING + " INTEGER NOT NULL)";
    }

    public Category getCategory() {
        // categoryGuid must be a valid UUID string, or UUID.fromString throws
        // IllegalArgumentException.
        return CategoryManager.getByGuid(UUID.fromString(categoryGuid));
    }

    @Override
    public int compareTo(History o) {
        // A lower ranking sorts first; Integer.compare cannot overflow the way subtracting the two
        // values could.
        return Integer.compare(ranking, o.ranking);
    }
}
