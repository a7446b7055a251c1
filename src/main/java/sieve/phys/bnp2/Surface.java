package sieve.phys.bnp2;

import SharedData.Client;
import SharedData.Session;

import java.awt.Dimension;
import java.awt.Polygon;
import java.io.Serializable;

import vt.cs.shareablePrimitive.ShareableFloat;

/**
 * A surface the block slides on: its height, length and friction coefficients in metres, and its
 * left end in pixels at 100 pixels per metre. Height, length, MuS and MuK are shared under the
 * surface's name when a session and client are given, and local otherwise.
 */
public class Surface implements Serializable
{
    /**
     * These are shared under name+"Height", name+"Length", name+"MuS" and name+"MuK", so two
     * surfaces with one name share their values.
     */
    protected ShareableFloat height, length, MuS, MuK;
    /**
     * The left end in pixels; setLeftEnd keeps it at 100 times the left end in metres.
     */
    public int LeftEnd;
    /**
     * The outline drawn by the subclass; built there while null and cleared by init.
     */
    public Polygon PlanePoly;
    // the left end, length, height and panel height PlanePoly was built from
    private int polyLeftEnd, polyPanelHeight;
    private float polyLength, polyHeight;
    private static final boolean debug = false;

    public Surface(float height, float length, float muS, float muK, float rightX, int panelRightX)
    {
	// Without a session or client the four numbers are local.
	this(height, length, muS, muK, rightX, panelRightX, null, null, "NoName");
    }

    public Surface(float height, float length, float muS, float muK, float rightX, int panelRightX, Session session, Client client, String name)
    {
	this.height = new ShareableFloat(name+"Height", session, client, height); // in m
	this.length = new ShareableFloat(name+"Length", session, client, length); // in m
	MuS = new ShareableFloat(name+"MuS", session, client, muS);
	MuK = new ShareableFloat(name+"MuK", session, client, muK);
	// LeftEnd starts at panelRightX, which is in pixels.
	LeftEnd = panelRightX;
    }

    /**
     * Clears PlanePoly when the left end, length, height or the height of the panel d differ from
     * those it was built from, so the next paint builds it again; a shared value may have changed
     * with no setter called here.
     */
    public void init(Dimension d)
    {
	// The poly fields start at 0, so the first call clears the outline unless every value is also
	// 0. The floats are compared exactly, so any change clears it.
	if (LeftEnd != polyLeftEnd || getLength() != polyLength || getHeight() != polyHeight
	    || d.height != polyPanelHeight) {
	    debug("init() outline cleared");
	    PlanePoly = null;
	    polyLeftEnd = LeftEnd;
	    polyPanelHeight = d.height;
	    polyLength = getLength();
	    polyHeight = getHeight();
	}
    }

    /**
     * The left end in metres.
     */
    public float getLeftEnd()
    {
	// Example: 150 gives 1.5.
	return LeftEnd/100.f;
    }

    /**
     * Sets the left end in metres; LeftEnd becomes the same in pixels. Example: 1.5 gives 150.
     */
    public void setLeftEnd(float x)
    {
	// Rounds to the nearest pixel: 1.234 gives 123, so the left end in metres keeps only two
	// decimals.
	LeftEnd = Math.round(100*x);
    }

    /**
     * The right end in metres: the left end plus the length.
     */
    public float getRightEnd()
    {
	return getLeftEnd() + getLength();
    }

    /**
     * Whether x, in metres, lies between the two ends, both ends included.
     */
    public boolean inside(float x)
    {
	// The left end comes back from whole pixels, so it may differ from the value given to
	// setLeftEnd by up to 0.005 m.
	return (x >= getLeftEnd()) && (x <= getRightEnd());
    }

    /**
     * The slope angle in radians, atan(height / length); 0 for the floor.
     */
    public float getAngle()
    {
	// Example: height 0.5 and length 1.0 give about 0.4636. A length of 0 gives pi/2 for a
	// positive height and NaN for height 0.
	return (float)Math.atan(getHeight()/getLength());
    }

    /**
     * The length along the slope. Example: height 0.5 and length 1.0 give about 1.118.
     */
    public float getSurfaceLength()
    {
	return (float)Math.sqrt(getHeight()*getHeight() + getLength()*getLength());
    }

    public float getLength()
    {
	return length.floatValue();
    }

    public void setLength(float l)
    {
	// With a session, this writes the shared value, not a local copy.
	length.setValue(l);
    }

    public float getHeight()
    {
	return height.floatValue();
    }

    public void setHeight(float h)
    {
	height.setValue(h);
    }

    public float getMuS()
    {
	return MuS.floatValue();
    }

    public void setMuS(float m)
    {
	MuS.setValue(m);
    }

    public float getMuK()
    {
	return MuK.floatValue();
    }

    public void setMuK(float m)
    {
	MuK.setValue(m);
    }

    private void debug(String s)
    {
	if (debug)
	    System.out.println(s);
    }
}
