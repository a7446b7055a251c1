package sieve.phys.bnp2;

import SharedData.Client;
import SharedData.Session;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Polygon;
import java.io.Serializable;

import vt.cs.shareablePrimitive.ShareableFloat;

public class Block extends MovingBody implements Serializable {
  Polygon   BlockPoly;
  float     v0;
  float     tc;
  float     nextv0;
  float     nexttc;
  protected ShareableFloat      height, length;
  float     angle;
  /**
   * Reference corners for the current leg of motion; positions are added to these as an offset.
   * Null until ComputeInitialPos runs, which paint uses as its trigger.
   */
  float[]   x0, y0;
  /**
   * Screen corners of the block in pixels, at 100 pixels per metre with y growing downward. Index
   * order is bottom-left, top-left, top-right, bottom-right, so 0 and 2 are opposite corners.
   */
  int[]     xarr = new int[4];
  int[]     yarr = new int[4];
  /**
   * Compile-time false, so debug() prints nothing unless this is changed.
   */
  private static final boolean debug=false;

  public Block(float h, float l, BlockAndPlane bp) {
    // Without a session or client, the shared height and length are built with null for both.
    this(h, l, bp, null, null, "NoName");
  }

    public Block(float h, float l, BlockAndPlane bp, Session session, Client client, String name) {
    super(bp, session, client, name);
    height = new ShareableFloat(name+"Height", session, client, h); // in m
    length = new ShareableFloat(name+"Length", session, client, l); // in m
    this.oldplane = null;
    this.plane = null;
    v0 = 0.f; // in m/s
    nextv0 = 0.f;
    nexttc = 0.f;
  }

  public void setHeight(float h) {
    height.setValue(h);
  }

  public float getHeight() {
    return height.floatValue();
  }

  public void setLength(float l) {
    length.setValue(l);
  }

  public float getLength() {
    return(length.floatValue());
  }

/**
 * Places the block at the left end of plane 1, tilted to the plane's angle, and resets the motion
 * state so the next move starts from rest. The plane reference is used only for the setup and then
 * cleared, so the first MovePlane1 call counts as a plane switch.
 */
public void ComputeInitialPos(Dimension D) {
	int planeLeft, planeBottom;
debug("ComputeInitialPos()");
    x0 = new float[4];
    y0 = new float[4];
this.plane= bnp.getPlane1();
planeLeft= plane.LeftEnd; planeBottom= (int)(D.height-100*plane.getHeight());
x0[0] = plane.LeftEnd; y0[0] = (int)(D.height-100*plane.getHeight());
x0[1] = plane.LeftEnd; y0[1] = (int)(D.height-100*(plane.getHeight() + getHeight()));
x0[2] = (int)(plane.LeftEnd+100*getLength()); y0[2] =(int) (D.height-100*(plane.getHeight()+getHeight()));
x0[3] = (int)(plane.LeftEnd+100*getLength()); y0[3] = (int)(D.height-100*plane.getHeight());

    // The rotation below must act about the plane's lower-left point. The translate, rotate and
    // translate-back order is what keeps that point fixed.
    for (int i = 0; i < 4; i++) { // translate block to polygon origin
      x0[i] = x0[i] - planeLeft;
      y0[i] = y0[i] - planeBottom;
    }

    for (int i = 0; i < 4; i++) { // rotate
      float temp1, temp2;
      temp1 = x0[i];
      temp2 = y0[i];
      x0[i] = (int) Math.round(temp1*Math.cos(plane.getAngle())-temp2*Math.sin(plane.getAngle()));
      y0[i] = (int) Math.round(temp1*Math.sin(plane.getAngle())+temp2*Math.cos(plane.getAngle()));
    }
    
    for (int i = 0; i < 4; i++) { // translate block back
      x0[i] = x0[i] + planeLeft;
      y0[i] = y0[i] + planeBottom;
    }

    for (int i = 0; i < 4; i++) {
      xarr[i] = Math.round(x0[i]);
      yarr[i] = Math.round(y0[i]);
    }

    // initialize the angle of rotation to that of the plane.
    angle = plane.getAngle();
    // Compute the co-ordinates of the Center of Mass
    x = (xarr[0] + xarr[2]) / 2;
    y = (yarr[0] + yarr[2]) / 2;
    x /= 100.f;
    y /= 100.f;

    this.oldplane = null;
    this.plane = null;
    v0 = 0.f; // in m/s
    nextv0 = 0.f;
    nexttc = 0.f;
  }

  /**
   * Rotates the first four points in place about point 0, so the arrays must hold at least four
   * entries. Point 0 never moves.
   */
  public void rotate(float angle, Plane plane, int x[], int y[]) {
    // rotates a set of points defined by x & y co-ordinates about the first point
    // by an angle.

    int pivotX= x[0], pivotY= y[0];
    for (int i = 0; i < 4; i++) { // translate to the first point
      x[i] = x[i] - pivotX;
      y[i] = y[i] - pivotY;
    }

    for (int i = 0; i < 4; i++) { // rotate
      int temp1, temp2;
      temp1 = x[i];
      temp2 = y[i];
      x[i] = (int) Math.round(temp1*Math.cos(angle) - temp2*Math.sin(angle));
      y[i] = (int) Math.round(temp1*Math.sin(angle) + temp2*Math.cos(angle));
    }
    
    for (int i = 0; i < 4; i++) { // translate back
      x[i] = x[i] + pivotX;
      y[i] = y[i] + pivotY;
    }
  }

  public void computeCM () {
    // Compute the co-ordinates of the Center of Mass
    x = (xarr[0] + xarr[2]) / 2;
    y = (yarr[0] + yarr[2]) / 2;
    x /= 100.f;
    y /= 100.f;
  }

  /**
   * Plane 1 is tested first, then the floor, then plane 2, and only the first match is moved. If x
   * lies on none of them, nothing changes.
   */
  public void move(float t) {
    // Compute the values for the co-ordinates of the center of mass, to see which
    // plane the block will be on.

    /* on plane 1 ? */

    if (bnp.getPlane1().inside(x)) { // is x in between plane1 ?
      MovePlane1(t);
      computeCM();
      // Moving off plane 1 puts the block flat on the floor at its left end. Friction sets the
      // deceleration, and the distance already covered since nexttc is added.
      if (!bnp.getPlane1().inside(x)) { // .. has gone off the edge
        // place the block on the floor and continue from there
        this.a = -1*(getGravity()*bnp.getFloor().getMuK());
        yarr[0] = yarr[3] = D.height;
        yarr[1] = yarr[2] = D.height - (int)(100*getHeight());
        // Distance on the floor is s = v0*t + a*t*t/2 measured from the floor's left end,
        // converted to pixels.
        xarr[0] = xarr[1] = Math.round(100*(0.5f*this.a*(t-nexttc)*(t-nexttc)+nextv0*(t-nexttc)+bnp.getFloor().getLeftEnd()));
        xarr[2] = xarr[3] = Math.round(xarr[0] + 100*getLength());
      }
      computeCM();
      return;
    }// end plane1's block position if

    /* on the floor ? */

    if (bnp.getFloor().inside(x)) { //is x in between the floor ?
      MoveFloor(t);
      computeCM();
      // Has it hit plane 2 ?

      if (bnp.getPlane2().inside(x)) {
        float rotation = -1*bnp.getPlane2().getAngle();
        float slope = bnp.getPlane2().getHeight()/bnp.getPlane2().getLength();
        // Rise above the floor grows by slope * dx. Example: slope 0.5 and 40 px past the left end
        // give 20 px up.
        yarr[0] = (int)(D.height - slope*(xarr[0] - 100*bnp.getPlane2().getLeftEnd()));
        yarr[1] = (int)(yarr[0] - 100*getHeight());
        yarr[2] = yarr[1];
        yarr[3] = yarr[0];
        rotate(rotation, bnp.getPlane2(), xarr, yarr);
      } // end of plane2 if

      if (bnp.getPlane1().inside(x)) { // has x come on plane 1 ??
            float planeAngle = bnp.getPlane1().getAngle();
            float slope = bnp.getPlane1().getHeight()/bnp.getPlane1().getLength();
            float dx = 100*bnp.getPlane1().getRightEnd() - xarr[0];
            yarr[0] = (int)(D.height - slope*dx);
            yarr[1] = (int)(yarr[0] - 100*getHeight());
            yarr[2] = yarr[1];
            yarr[3] = yarr[0];
            rotate(planeAngle, bnp.getPlane1(), xarr, yarr); // angle of rotation
      }
      computeCM();
      return ;
    }// end floor's block position if

    /* on plane 2 ? */

    if (bnp.getPlane2().inside(x)) { // is x in between plane2?
      MovePlane2(t);
      debug("1 - x=" + x);
      computeCM();
      debug("2 - x=" + x);
      // Keeps x at or above 3 m before the edge test.
      if (x < 3f) x = 3.f;  // kludge to shift block a little to right on reverse motion
      // has it fallen off plane 2?
      if (!bnp.getPlane2().inside(x)) { // .. has gone off the edge
        // place the block on the floor and continue from there
        debug("1d - a="+a);
        // Moving off plane 2 puts the block on the floor at its right end. Here a is positive, the
        // opposite sign from the plane 1 exit.
        this.a = getGravity()*bnp.getFloor().getMuK();
        debug("2d - a="+a);
        yarr[0] = yarr[3] = D.height;
        yarr[1] = yarr[2] = D.height - (int)(100*getHeight());
        xarr[0] = xarr[1] =Math.round(100*(0.5f*this.a*(t-nexttc)*(t-nexttc)+nextv0*(t-nexttc)+bnp.getFloor().getRightEnd()));
        xarr[2] = xarr[3] = Math.round(xarr[0] + 100*getLength());
      }
      computeCM();
      return;

    }// end plane2's block position if
  }

  public void MovePlane1(float t) {

    this.plane = bnp.getPlane1(); // sets the current plane (to base calcs upon) to plane 1
    // On entering a plane, the start speed and start time are taken from the values the previous
    // leg prepared.
    if (this.oldplane != this.plane) { // Whenever we switch to a new plane_number
      this.oldplane = this.plane;
      v0= nextv0;
      tc= nexttc;

      if (v0 == 0) { //Coming only from the top of the steps
        float y_prev= getY_CM()-getHeight()/2;
        // The speed comes from energy: the drop height minus the friction loss over the plane
        // length. A negative radicand gives NaN.
        nextv0 = (float)(Math.sqrt( 2*getGravity()*(y_prev - plane.getMuK()*plane.getLength()) ));
        debug("1e - a="+a);
        this.a = (float)(getGravity()*(Math.sin(plane.getAngle()) - bnp.getPlane1().getMuK() * Math.cos(plane.getAngle())));
        debug("2e - a="+a);
        // From s = a*t*t/2, t = sqrt(2s/a). Example: s 2 m and a 4 m/s² give t 1 s.
        nexttc = tc + (float)(Math.sqrt(2*plane.getSurfaceLength()/this.a));
      }
    }

    // A change in plane angle mid-motion moves the reference corners so the plane appears to have
    // had the new angle from the start.
    if (this.angle != plane.getAngle()) { // if the angle has changed make changes accordingly
      this.angle= plane.getAngle();
      if (v0 != 0){ //just left top of steps??
        computeCM();
        float h = plane.getRightEnd() - x;
        float rise = (float)(h*Math.tan(plane.getAngle()));
        float dx = 100*h;
        float dy = 100*rise;
        // set x0[] and y0[] to values as if plane met angle here
        for(int i=0;i < 4;i++) {
          x0[i]= xarr[i]+ dx;
          y0[i]= yarr[i]+ dy;
        }
        this.a = (float)(getGravity()*(Math.sin(plane.getAngle())+bnp.getPlane1().getMuK()*Math.cos(plane.getAngle())));
        // On the way up, gravity and friction both slow the block. The time to stop is -v0/a.
        nexttc = tc + (float) (-v0 / this.a); //time to reach the top of travel
        v = (xarr[0] + xarr[2]) / 2;
        v = v / 100.f;
        v = (float)(Math.sqrt(v0*v0 - 2*plane.getMuK()*getGravity()*v));
      }// end if v0 != 0
    } //end if this.angle != plane_number.angle

    // When static friction can hold the block against the slope (muS >= tan angle), a block at rest
    // stays where it is with zero speed.
    if (v0 == 0 && (plane.getMuS() >= Math.tan(plane.getAngle()))) { // friction more than the gravitational force
      v = 0.f;
          return ;
    }

    // Past the turning time, the block is fixed at its highest point and then slides back down
    // from rest.
    if ((t>nexttc)&&(v0!=0)) {
      // computations related to reversal of direction. simply put: when the block hits the top of plane1
      // we reverse the direction of the velocity and find the time needed to reach the bottom
      computeCM();
      float h = getY_CM()-getHeight()/2;
      float b = getX_CM() - plane.getRightEnd();
      float s  = (float) Math.sqrt(h*h+b*b);

      // compute where the Block shall be when the direction reverses and fix it there (Set its x0 and y0 value)
      for (int i=0;i<4;i++) {
        x0[i] = (int)Math.round(100*Math.cos(angle)*0.5*a*(nexttc-tc)*(nexttc-tc) + 100*v0*(nexttc-tc)*Math.cos(angle) + x0[i]);
        y0[i] = (int)Math.round(100*Math.sin(angle)*0.5*a*(nexttc-tc)*(nexttc-tc) + 100*v0*(nexttc-tc)*Math.sin(angle) + y0[i]);
      }

      // Later times are measured from the turning point.
      tc= nexttc; // so t in the above formulae should always be positive

      this.a = (float)(getGravity()*(Math.sin(plane.getAngle())-plane.getMuK()*Math.cos(plane.getAngle())));
      nexttc = tc + (float) ( Math.sqrt(2*s/this.a)); //time to reach the bottom of the plane
      nextv0= (float) ( this.a*Math.sqrt(2*s/this.a) );
      v0=0; //reached the bottom of this plane and now have to continue on the floor
    }
    // Position along the slope is v0*t + a*t*t/2. It is split into x and y by cos and sin of the
    // angle, in pixels.
    v= this.a * (t-tc) + v0;
    for (int i=0;i<4;i++) {

      xarr[i]=(int)Math.round(100*Math.cos(angle)*0.5*this.a*(t-tc)*(t-tc) + 100*v0*(t-tc)*Math.cos(angle) + x0[i]);
      yarr[i]=(int)Math.round(100*Math.sin(angle)*0.5*this.a*(t-tc)*(t-tc) + 100*v0*(t-tc)*Math.sin(angle) + y0[i]);
    }
    return ;
  }// end MovePlane1

  public void MoveFloor(float t) {

    this.plane= bnp.getFloor(); // sets plane to the floor
    if (this.oldplane != this.plane) { //newly arrived on floor
      this.oldplane = this.plane;
      v0= nextv0;
      tc= nexttc;

      // Speed left after sliding the whole floor length against friction. NaN if the block stops
      // first.
      nextv0 = (float)(Math.sqrt(v0*v0 - 2*plane.getMuK()*getGravity()*plane.getLength()));
      // A negative entry speed means the block came back from plane 2 moving left, so the sign is
      // kept.
      if(v0 < 0) nextv0 = -1*nextv0; //to indicate that a reversal of direction shall follow
      if(v0 > 0)
        this.a = -1*(getGravity()*plane.getMuK());
      else
        this.a= getGravity()*plane.getMuK();

      if (this.a == 0 ) { // no acceleration
        nexttc = tc + plane.getLength()/Math.abs(v0); // t when it will hit next plane or change direction without acc
      }
      else {
        // Solves L = |v0|*t - |a|*t*t/2 for t, friction slowing the block either way. Example: v0 2,
        // a -1 and L 1.5 give (-2+1)/-1 = 1 s.
        nexttc = tc + (float)( (-Math.abs(v0)+Math.sqrt(v0*v0-2*Math.abs(this.a)*plane.getLength()))/-Math.abs(this.a) );
      } // t when it will hit next plane or change direction with acc

    }

    this.angle= plane.getAngle();
    yarr[0] = yarr[3] = D.height;
    yarr[1] = yarr[2] = D.height - (int)(100*getHeight());
    
    v = (this.a * (t - tc) + v0);
    // Friction may stop the block but never turn it around. A speed of opposite sign is clamped to
    // zero.
    if((v/v0)<0) v=0.f; // friction stops the block instead of reversing it
    // A rightward block is measured from the floor's left end and a returning one from its right
    // end. At v == 0 the position is left as it was.
    if(v>0) { // block is moving to the right
      xarr[0] = xarr[1] = Math.round( 100*(0.5f*this.a*(t-tc)*(t-tc)+v0*(t-tc)+plane.getLeftEnd()) );
      xarr[2] = xarr[3] = Math.round( xarr[0] + 100*getLength() );
    }
    if(v<0) { // block is returning..
      xarr[0] = xarr[1] = Math.round( 100*(0.5f*this.a*(t-tc)*(t-tc)+v0*(t-tc)+plane.getRightEnd()) );
      xarr[2] = xarr[3] = Math.round( xarr[0] + 100*getLength() );
    }

  }// end of MoveFloor()

  public void MovePlane2(float t) {

    this.plane= bnp.getPlane2(); // sets the current plane (to base calcs upon) to plane 2
    if (this.oldplane != this.plane) { // If the block has just hit plane2 from the floor ...
      this.oldplane = this.plane;
      v0= nextv0;
      tc= nexttc;
      debug("v0="+v0+ " tc="+tc);

      debug("1b - a="+a);
      // Moving up plane 2 leftward in plane terms, gravity and friction both decelerate. a is
      // negative and -v0/a gives the stop time.
      this.a = (float)(-1*getGravity()*(Math.sin(plane.getAngle())+plane.getMuK()*Math.cos(plane.getAngle())));
      debug("2b - a="+a);
      nexttc = tc + (float)( -v0/this.a );
    }
    
    // The plane angle is stored with a negated sign, so this comparison is made against -angle.
    if (angle != -1 * plane.getAngle()) { // if the plane's angle has changed in between
      angle = -1 * plane.getAngle();
      computeCM();
      float h = x - plane.getLeftEnd();
      float rise = (float) (h * Math.tan(plane.getAngle()));
      float dx = 100 * h;
      float dy = 100 * rise;
      for (int i = 0; i < 4; i++) {
        x0[i] = xarr[i] - dx;
        y0[i] = yarr[i] + dy;
      } // set x0 and y0 to a situation where the plane has the angle from the beginning
      debug("1a - a="+a);
      this.a = (float) (-1 * getGravity() * (Math.sin(plane.getAngle()) + plane.getMuK() * Math.cos(plane.getAngle())));
      debug("2a - a="+a);
      v = (xarr[0] + xarr[2]) / 2;
      v = v / 100.f;
      v = (float) (Math.sqrt(v0 * v0 - 2 * plane.getMuK() * getGravity() * v));
      debug("a="+a+" v="+v);
    } //end if angle != plane_number.angle

    // Computations related to reversal of direction. simply put: when the block hits the top of plane2
    // we reverse the direction of the velocity and find the time needed to reach the bottom of plane2

    if ((t > nexttc) && (v0!=0)) {
      // compute where the Block shall be when the direction reverses and fix it there (Set its x0 and y0 value)

      computeCM();
      float h = getY_CM() - getHeight() / 2;
      float b = getX_CM() - plane.getLeftEnd();
      float s = (float) (Math.sqrt(h * h + b * b));

      for (int i = 0; i < 4; i++) { //new co-ords for the block
        x0[i] = (int) Math.round(100 * Math.cos(angle) * 0.5 * this.a * (nexttc - tc) * (nexttc - tc) + 100 * v0 * (nexttc - tc) * Math.cos(angle) + x0[i]);
        y0[i] = (int) Math.round(100 * Math.sin(angle) * 0.5 * this.a * (nexttc - tc) * (nexttc - tc) + 100 * v0 * (nexttc - tc) * Math.sin(angle) + y0[i]);
      }
      
      tc = nexttc; // so t in the above formulae should always be positive

      debug("1 - a="+a);
      // Coming back down, friction opposes gravity. This a is negative, which is why -a is used
      // under the square root.
      this.a = (float) (-1 * getGravity() * (Math.sin(plane.getAngle()) - plane.getMuK() * Math.cos(plane.getAngle())));
      debug("2 - a="+a);

      nexttc = tc + (float) ( Math.sqrt(2 * s / -a )); // time to reach the bottom of plane 2
      nextv0 = (float) ( (this.a) * Math.sqrt(2 * s / -a));
      v0 = 0; // reached the bottom of this plane and now have to continue on the floor
    } // end of if (t > nexttc ...

    debug("1 - a="+a+" v="+v);
    v = this.a * (t - tc) + v0;
    debug("2 - a="+a+" v="+v);
    
    // Once stopped, a slope that static friction can hold leaves the block at rest.
    if(v <= 0 && plane.getMuS()>= Math.tan(plane.getAngle())) {
        // we have reached the top and it is too steep; so make no more changes
        return ;
    }
    for (int i = 0; i < 4; i++) { // the ordinary motion
      xarr[i] = (int) Math.round(100 * Math.cos(angle) * 0.5 * this.a * (t - tc) * (t - tc) + 100 * v0 * (t - tc) * Math.cos(angle) + x0[i]);
      yarr[i] = (int) Math.round(100 * Math.sin(angle) * 0.5 * this.a * (t - tc) * (t - tc) + 100 * v0 * (t - tc) * Math.sin(angle) + y0[i]);
    }

    return ;
  } // end of MovePlane2()

  public void paint(Graphics g, Dimension D) {
    // x & y co-ordinates of the Block are translated to xarr & yarr's
    // and then drawn
    // A taller or lower panel moves the block with its bottom, as it moves the planes.
    if (x0 != null && this.D != null && this.D.height != D.height) {
      for (int i = 0; i < 4; i++) {
        y0[i] += D.height - this.D.height;
        yarr[i] += D.height - this.D.height;
      }
      computeCM();
    }
	if (reset)
	{
		reset= false;
	    ComputeInitialPos(D);
	}
    if(x0 == null) ComputeInitialPos(D);
    // The panel size is stored so that move() places the block against the current panel height.
    if (this.D == null || this.D.width != D.width || this.D.height != D.height ) {
      this.D = D;
    }
    BlockPoly = new Polygon(xarr,yarr,4);
    g.setColor(Color.cyan);
    g.fillPolygon(BlockPoly);
    g.setColor(Color.white);
  }
  
  private void debug(String s) {
	  if (debug)
		  System.out.println(s);
  }
  
}
