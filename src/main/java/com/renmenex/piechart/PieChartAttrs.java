/*
 * Attribute array and index constants that PieGraphView reads its styled values through.
 */
package com.renmenex.piechart;

public final class PieChartAttrs {
  public static final class Styleable {
    public static final int[] PieGraphView = {
      2130772329,
      2130772330,
      2130772331
    };
    /**
     * These are positions in the array above, so spacing is 0, thickness is 1 and start angle is
     * 2, which is not the order they are declared in.
     */
    public static final int PieGraphView_pgv_sliceSpacing = 0;
    public static final int PieGraphView_pgv_startAngle = 2;
    public static final int PieGraphView_pgv_thickness = 1;

  }

 
}
