/*
 * Plain record of a measurement unit row from the "Units" table, with singular and plural names,
 * an id and a sort position. Units sort by position, and toString gives the singular name, which
 * QuantityAndNote concatenates into its summaries.
 */
package com.renmenex.myshopi.shoppinglist.models;

public class Unit implements Comparable<Unit> {

  public static final String TABLE_NAME = "Units";
  public static final String COLUMN_POSITION = "Position";
  public static final String COLUMN_PLURAL_NAME = "NamePlurial";
  public static final String COLUMN_NAME = "Name";
  public static final String COLUMN_ID = "UnitID";

  /**
   * Unit id that QuantityAndNote uses as its default and fallback unit.
   */
  public static final int PIECE_ID = 8;

  public String namePl;
  public int id;
  public int position;
  public String name;

  public Unit() {
  }

  public String getName() {
    return name;
  }

  public String getNamePl() {
    return namePl;
  }

  public int getId() {
    return id;
  }

  @Override
  public String toString() {
    return name;
  }

  /**
   * Orders units only by position, so units with equal positions compare as equal.
   */
  @Override
  public int compareTo(Unit another) {
    return (Integer.valueOf(this.position).compareTo(another.position));
  }
}
