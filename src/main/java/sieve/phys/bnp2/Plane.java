/*
 * Draws a surface as a filled red right triangle at 100 pixels per metre. Its vertical side is on
 * the left when LeftHanded is set and on the right otherwise.
 */
package sieve.phys.bnp2;

import SharedData.Client;
import SharedData.Session;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Polygon;
import java.io.Serializable;

public class Plane extends Surface implements Serializable
{
   boolean LeftHanded; // Whether the plane's high end is on the left
   
   public Plane(float length, float height, float muS, float muK, float rightX, int panelRightX, boolean LeftHanded) 
   {
	super(length, height, muS, muK, rightX, panelRightX);
	this.LeftHanded=LeftHanded;
   } 

   public Plane(float length, float height, float muS, float muK, float rightX, int panelRightX, boolean LeftHanded, Session session, Client client, String name) {
        super(length, height, muS, muK, rightX, panelRightX,session,client,name);		
        this.LeftHanded=LeftHanded;
   }

   public void paint(Graphics g, Dimension d) 
   {	
	init(d);
	int[] pPtX=new int[3];
	int[] pPtY=new int[3];
	// The triangle is built only when PlanePoly is null, and each later paint reuses that polygon.
	if (PlanePoly==null)
	{
	
	    if (LeftHanded)
	    {
		pPtX[0]= LeftEnd;
		// Screen y grows downward, so the peak sits height*100 pixels above the panel's bottom
		// edge. For example, a 1 m plane on a 400-pixel panel peaks at y = 300, and a 2 m length
		// starting at LeftEnd 50 ends at x = 250.
		pPtY[0]= (int)((d.height) - (getHeight() * 100));
	     	pPtX[1]=LeftEnd;
		pPtY[1]=d.height;
		pPtX[2]= (int)(getLength() * 100)+LeftEnd;
		pPtY[2] =d.height;
	
	
		PlanePoly=new Polygon(pPtX,pPtY,3);
	   }
	   else
	   {
		pPtX[0]= (int)((getLength() * 100) + LeftEnd);
		pPtY[0]= (int)((d.height) - (getHeight() * 100));
	     	pPtX[1]= LeftEnd;
		pPtY[1]=d.height;
		pPtX[2]= (int)(getLength() * 100)+LeftEnd;
		pPtY[2] =d.height;
	
	
		PlanePoly=new Polygon(pPtX,pPtY,3);
	    }	
	}
	g.setColor(Color.red);
   	g.fillPolygon(PlanePoly);

  }
}
