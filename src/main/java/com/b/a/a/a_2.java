/*
 * Holds one int constant inside a nested static holder class, as a fixed hexadecimal literal.
 */
package com.b.a.a;

public final class a_2 {
  public static final class a_3 {
    public static final int dataBinding = 0x7f0f000b;
  }
}
