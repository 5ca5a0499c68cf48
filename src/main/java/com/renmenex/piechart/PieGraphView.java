/*
 * Draws a ring chart, one arc band per slice, with each slice getting an angle in proportion to
 * its share of the slices' total. The constructor reads spacing, start angle and thickness from
 * attributes. onLayout derives the center and radius from the view size. onDraw walks the slices
 * clockwise from the start angle. setSlices and clearSlices recompute total, which onDraw divides
 * by.
 */
package com.renmenex.piechart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.renmenex.piechart.PieChartAttrs.Styleable;

import java.util.ArrayList;

public class PieGraphView extends View {
    private ArrayList<PieSlice> slices = new ArrayList<PieSlice>();
    private Paint paint = new Paint();
	private RectF bounds = new RectF();
	private Path path = new Path();
	
	private float centerY;
	private float radius;
	private float centerX;

    
    private int thickness, sliceSpacing;
    private int startAngle;
    
    /**
     * An int. The compound += casts back to int after each step, so values 2.7 and 1.6 give total
     * (int)2.7=2, then (int)3.6=3.
     */
    private int total=0;
    
    public PieGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleable.PieGraphView, 0, 0);
        
        try {
        	
        	sliceSpacing 	= a.getDimensionPixelSize(Styleable.PieGraphView_pgv_sliceSpacing, 1);
        	startAngle 		= a.getInteger( Styleable.PieGraphView_pgv_startAngle, 270);  // Starting at top of circle
        	thickness 		= a.getDimensionPixelSize(Styleable.PieGraphView_pgv_thickness, 50);
        	
        } finally {
        	// Recycled in finally, so the TypedArray is returned even if a read throws.
        	a.recycle();
        }
        
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    	super.onLayout(changed, left, top, right, bottom);
    	// The width is halved in int arithmetic before being stored as a float, so a width of 301
    	// gives 150.
    	centerX = this.getWidth()/2;
    	centerY = this.getHeight()/2;
    	// For a 300x200 view with 1px spacing: centers 150 and 100, radius 100-1=99.
    	radius = Math.min(centerX, centerY) - sliceSpacing;
    }
      
 
    @Override
    public void onDraw(Canvas canvas) {
    	canvas.drawColor(Color.TRANSPARENT);
    	float sweepAngle=0;
    	float startAngleTemp = startAngle ;

    	for(PieSlice s : slices) {
    		path.reset();
            paint.setColor(s.getColor());
            
            // Convert the slice percentage into an degree angle
            sweepAngle = s.getValue() / total * 360;
         
            // Reset for every slice, because the inset below shrinks it.
            bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            
            // Draw the outer arc 
            path.arcTo(bounds, startAngleTemp + sliceSpacing,Math.max(0f, sweepAngle-sliceSpacing));
            
            // Now set the bounds to the same center but smaller for inner arc
            bounds.inset(thickness, thickness);
            
            // connect inner and outer arcs
            path.arcTo(bounds, startAngleTemp+sweepAngle, -Math.max(0f, sweepAngle-sliceSpacing));
            
            // this will automatically close the arc shape
            path.close(); 
            
            canvas.drawPath(path, paint);
            // Advances by the full sweep, so the gap comes only from shortening each arc.
            startAngleTemp +=  sweepAngle;
        }

    }
    
    /**
     * Returns the live list. Adding to it does not update total until setSlices is called again.
     */
    public ArrayList<PieSlice> getSlices() {
		return slices;
	}

	public void setSlices(ArrayList<PieSlice> slices) {
		// The caller's list is kept and not copied, so later changes to it affect drawing.
		this.slices = slices;
		this.total = 0;
        for(PieSlice s : slices) {
        	 this.total += s.getValue();
        }
		// postInvalidate may be called from a non-UI thread.
		postInvalidate();
	}

	public int getThickness() {
		return thickness;
	}

	public void setThickness(int thickness) {
		// Takes a dimension resource id, not a pixel value, and converts it to pixels.
		this.thickness = getContext().getResources().getDimensionPixelSize(thickness);
		postInvalidate();
	}

	public int getStartAngle() {
		return startAngle;
	}

	public void setStartAngle(int startAngle) {
		// Stored as raw degrees, unlike thickness and spacing.
		this.startAngle = startAngle;
		postInvalidate();
	}

	public int getSliceSpacing() {
		return this.sliceSpacing;
	}

	public void setSliceSpacing(int sliceSpacing) {
		// Also takes a dimension resource id and converts it to pixels.
		this.sliceSpacing = getContext().getResources().getDimensionPixelSize(sliceSpacing);
		postInvalidate();
	}
    
    public void clearSlices(){
      // Empties the held list in place. If it came from setSlices, the caller's list is emptied
      // too.
      for(int i=slices.size()-1; i >=0; i--){
	slices.remove(i);
      }
      total=0;
      postInvalidate();
    }

}
