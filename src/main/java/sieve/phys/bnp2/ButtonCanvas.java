/*
 * Draws a fixed red picture of the track on light gray: a left wedge and a right wedge joined by a
 * two-pixel line. Double buffering is done by hand: update draws into an off-screen image, built
 * again whenever the panel size changes, and then copies that image to the screen. paint passes to
 * update, so both repaint paths draw the same way.
 */
package sieve.phys.bnp2;

import javax.swing.JPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.io.Serializable;

class ButtonCanvas extends JPanel implements Serializable {
       /**
        * Size of the current off-screen image. The image and its graphics are transient, so after
        * deserialization offGraphics is null and the next update rebuilds them.
        */
       Dimension offDimension;
       transient Image offImage;
       transient Graphics offGraphics;

       ButtonCanvas() {
            super(false);  // not double buffered; drawing goes through an off-screen image
       }

       public void update(Graphics g) {
           Polygon plane;
           int plane_x[] = new int[3];
           int plane_y[] = new int[3];
           Dimension d = size();
           // Because the null test comes first, offDimension is not read before the first image
           // exists.
           if((offGraphics == null) 
	      || (d.width != offDimension.width)
              || (d.height != offDimension.height))
            { offDimension = d;
              offImage = createImage(d.width, d.height);
              offGraphics = offImage.getGraphics();
              offGraphics.setFont(g.getFont());
            }
            // Draw on the off-screen Image just like
            // you'd normally draw in paint()
            offGraphics.setColor(Color.lightGray);
            offGraphics.fillRect(0, 0, d.width, d.height);
            // Left wedge: at the preferred 150 by 15 size its points are (0,15), (0,0) and
            // (50,15), so its tall side is on the left.
            plane_x[0]=0; plane_y[0]=d.height; 
            plane_x[1]=0; plane_y[1]=0; 
            plane_x[2]=50; plane_y[2]=d.height; 

            plane = new Polygon(plane_x,plane_y,3);
            offGraphics.setColor(Color.red);
            offGraphics.fillPolygon(plane);
            //line between plane and plank
            offGraphics.drawLine(50,(d.height-1),100,(d.height)-1); 
            offGraphics.drawLine(50,(d.height-2),100,(d.height)-2); 
            //draw plank
            plane_x[0]=100; plane_y[0]=d.height; 
            // Right wedge from x 100 to the right edge; at 150 wide it covers 100 to 150 and rises
            // toward the right.
            plane_x[1]=d.width; plane_y[1]=0; 
            plane_x[2]=d.width; plane_y[2]=d.height; 
            plane = new Polygon(plane_x,plane_y,3);
            offGraphics.fillPolygon(plane);

            // copy the off-screen image to the screen
            g.drawImage(offImage, 0, 0, null);
       }
       public Dimension minimumSize(){
            return new Dimension(150,15);
       }
       public Dimension preferredSize(){
            return minimumSize();
       }
       public void paint(Graphics g) {
            update(g);
       }
}
