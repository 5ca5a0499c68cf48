/*
 * Holds one slice's color, defaulting to black, and its value. PieGraphView divides the value by
 * the total of all slices to get the slice's angle.
 */
package com.renmenex.piechart;

import android.graphics.Color;

public class PieSlice {
    private int color = Color.BLACK;
    private float value;
    
    public int getColor() {
    	return this.color;
    }
    public void setColor(int color) {
    	this.color = color;
    }
    public float getValue() {
    	return this.value;
    }
    public void setValue(float value) {
    	this.value = value;
    }

}
