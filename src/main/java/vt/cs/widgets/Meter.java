package vt.cs.widgets;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * A Canvas that shows a value on a scale from a lowest to a highest value, with a mark every
 * scaleGrad units and a caption.  Subclasses draw the meter in drawMeter.
 *
 * @see Thermometer
 */
public abstract class Meter extends Canvas {
    protected double lowestValue;
    protected double highestValue;
    protected double value;
    /** Distance between two marks of the scale */
    protected double scaleGrad;

    protected Color panelColor = Color.lightGray;
    protected Font numbersFont = new Font("Dialog", Font.PLAIN, 10);
    protected Font captionFont = new Font("Dialog", Font.BOLD, 12);
    protected String caption = "";

    public Meter(double lowestValue, double highestValue, 
		 double value, double scaleGrad) {
	this.lowestValue = lowestValue;
	this.highestValue = highestValue;
	this.value = value;
	// Taken as given: value may lie outside lowestValue to highestValue.
	this.scaleGrad = scaleGrad;
    }

    public void setValue(double value) {
	this.value = value;
	// repaint only asks for a paint, so several quick setValue calls may draw once, with the last
	// value.
	repaint();
    }

    public void setCaption(String caption) {
	this.caption = caption;
	repaint();
    }

    public void paint(Graphics graphics) {
	// Every paint draws the whole meter again from the current fields.
	drawMeter(graphics);
    }

    /** Draws the whole meter into the component's bounds. */
    protected abstract void drawMeter(Graphics graphics);
}
