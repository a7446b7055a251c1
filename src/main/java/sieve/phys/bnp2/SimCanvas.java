package sieve.phys.bnp2;

import javax.swing.JPanel;

import java.awt.Dimension;
import java.awt.Graphics;
import java.io.Serializable;

/**
 * The panel the simulation is drawn on: the three planes and the moving body, each painted at the
 * panel's size over the panel's background.
 */
public class SimCanvas extends JPanel implements Serializable {
    Plane plane1, plane2, floor;
    MovingBody MB;

    public SimCanvas(Plane plane1, Plane plane2, Plane floor, MovingBody MB) {
	this.plane1 = plane1;
	this.plane2 = plane2;
	this.floor = floor;
	this.MB = MB;
    }

    /**
     * Fills the background, then draws the planes and the body on top of them.
     */
    public void paintComponent(Graphics g) {
	super.paintComponent(g);
	// The panel's current size. Each item is painted against it.
	Dimension d = size();
	// Paint order: the body comes last, so it is drawn over the planes.
	plane1.paint(g, d);
	plane2.paint(g, d);
	floor.paint(g, d);
	MB.paint(g, d);
    }
}
