package sieve.phys.bnp2;

import SharedData.Client;
import SharedData.Session;

import java.awt.Dimension;
import java.awt.Graphics;
import java.io.Serializable;

import vt.cs.shareablePrimitive.ShareableFloat;

/**
 * Base for bodies moving on a plane; subclasses supply move and paint.
 */
public abstract class MovingBody implements Serializable
{
    protected ShareableFloat Gravity;

    // do we need to reset the block's position?
    protected boolean reset = false;

    // the block's position, acceleration and velocity
    protected float x,y;
    protected float a,v;

    // the plane that the block sits on
    protected Plane plane;
    protected Plane oldplane;

    protected float MuS;
    protected float MuK;
    
    protected Dimension D;
    protected BlockAndPlane bnp;

    public MovingBody(BlockAndPlane bnp) 
    {
	// Passes a null session and client, so gravity starts at 9.8 without a shared session.
	this(bnp, null, null, "NoName");
    }
    
    public MovingBody(BlockAndPlane bnp, Session session, Client client, String name) 
    {
	this.bnp = bnp;
	
	// Gravity is shared under the body's name plus "Gravity", so different names give separate
	// gravity values.
	Gravity = new ShareableFloat(name+"Gravity", session, client, 9.8F);
	
	// Friction is copied from the plane once here; later changes to the plane do not update MuS
	// and MuK.
	if (bnp.getPlane1()!=null){	
	    plane=bnp.getPlane1();
	    MuS=plane.getMuS();
	    MuK=plane.getMuK();
	}
	else {
	    plane=null;
	    // default friction coefficients
	    MuS=(float).4;
	    MuK=(float).35;
	}
    }
    
    public float getGravity(){
	return Gravity.floatValue();
    }

    public void setGravity(float g){
	Gravity.setValue(g);
    }

    /**
     * Marks the block's position as needing a reset.
     */
    public void reset() 
    {
	reset = true;
    }

    public abstract void move(float t);

    public abstract void paint (Graphics g, Dimension d);
  

    public float getX_CM()
    {
	return x;
    }
    public float getY_CM()
    {
      	// Converts y from panel pixels to metres up from the bottom at 100 pixels per metre; D
      	// must be set first. Example: height 400, y 1.5 gives 2.5.
      	return (D.height - (100*y))/100; 
    }
}
