/*
 * Draws a vertical thermometer gauge onto the widget's own bounds using fields inherited from
 * Meter. drawMeter lays everything out in proportion to the current width and height, then paints
 * in order: a raised panel, a white tube and bulb, black ticks labelled from lowestValue to
 * highestValue in steps of scaleGrad, a red column up to value, and a centred caption.
 */
package vt.cs.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class Thermometer extends Meter {
    public Thermometer(double lowestValue, double highestValue, 
		       double value, double scaleGrad) {
	super(lowestValue, highestValue, value, scaleGrad);
    }

    protected void drawMeter(Graphics graphics) {
	int width  = bounds().width;
	int height = bounds().height;
	int border = width / 50;
	// The tube runs from height/10 down to 70% of the height and is a tenth as wide as it is tall;
	// for height 150 that gives tubeBottom 105, tubeHeight 90, tubeWidth 9 and a bulb 13 across.
	int tubeBottom = (int) (height * 0.7);
	int captionTop = (int) (height * 0.85);
	int tubeHeight = tubeBottom - height / 10;
	int tubeWidth  = tubeHeight / 10;
	int bulbDiameter = (int) (tubeWidth * 1.5);
	int bulbRadius   = bulbDiameter / 2;
	int tubeX      = (width / 2) - (tubeWidth / 2);  // top-left corner of tube
	
	graphics.setColor(panelColor);
	graphics.fill3DRect(border, border, width - border * 2, height - border * 2, true);
	
	graphics.setColor(Color.white);
	graphics.fillRoundRect(tubeX, tubeBottom - tubeHeight - tubeWidth, 
			       tubeWidth, tubeHeight + tubeWidth * 2, tubeWidth, tubeWidth);
	graphics.fillOval(tubeX + tubeWidth / 2 - bulbRadius, tubeBottom, 
			  bulbDiameter,  bulbDiameter);
	graphics.setColor(Color.black);
	
	// Pixels per value unit; with lowestValue 0 and highestValue 100 on a 90-pixel tube this is
	// 0.9.
	double scale = tubeHeight / (highestValue - lowestValue);
	int i;

	graphics.setFont(numbersFont);
	for (double x = lowestValue; x <= highestValue; x+= scaleGrad) {
	    // Larger values map higher up the screen: x = 50 gives 105 - 45 = 60.
	    i = tubeBottom + (int) ((lowestValue - x) * scale);
	    graphics.drawLine(tubeX + tubeWidth + 3, i, tubeX + tubeWidth + 8, i);
	    graphics.drawString(String.valueOf(x), tubeX + tubeWidth + 10, i);
	}
	
	graphics.setColor(Color.red);

	// The column starts 5 pixels inside the bulb, and value is not clamped, so a value outside the
	// range draws past the tube.
	graphics.drawLine(tubeX + tubeWidth / 2, tubeBottom + 5,
			  tubeX + tubeWidth / 2,
			  tubeBottom + (int) ((lowestValue - value) * scale));
	graphics.setColor(Color.black);
	graphics.setFont(captionFont);
	i = graphics.getFontMetrics().stringWidth(caption);
	graphics.drawString(caption, width / 2 - i / 2, captionTop);
    }

    /**
     * Fixed size that ignores the scale range; the preferred size matches it.
     */
    public Dimension minimumSize() {
	return new Dimension (250, 150);
    }

    public Dimension preferredSize() {
	return minimumSize();
    }
}
