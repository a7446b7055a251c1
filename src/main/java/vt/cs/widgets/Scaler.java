/*
 * Paints a scaled-down outline view of a container instead of a bitmap of it. paintScaled fills
 * the target area with the container's background, then draws each direct child's bounds as a
 * black rectangle. The child bounds are mapped from the container's size to the target size
 * through scaleRectangle. Nested children inside those children are not drawn.
 */
package vt.cs.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
*A Scaler is a way to scale the representation of a container.
*
*<p>
*Usage:  Create a new Scaler( your_container), then put the Scaler into
*the RadarView setScaler method.
*</p>
*/
public class Scaler implements Scalable
{
  private boolean doScaleSelf = true;
  private Container container;
  public Scaler( Container container) { this.container = container; }

  /**
   * While this returns true, the view calls paintScaled rather than building a scaled image of the
   * client.
   */
  public boolean scaleSelf() { return doScaleSelf; }
  public void setScaleSelf( boolean doScaleSelf) { this.doScaleSelf = doScaleSelf; }
  
  public void paintScaled( Graphics g, Dimension scaledSize)
  {
    Rectangle scaledBounds = new Rectangle( 0,0, scaledSize.width, scaledSize.height);
    Rectangle bounds = container.getBounds();
    g.setColor( container.getBackground());
    g.fillRect( 0, 0, scaledBounds.width, scaledBounds.height);
    
    Component[] comps = container.getComponents();
    for( int i=0; i<comps.length; i++)
    {
      paintComponent( g, comps[i], scaledBounds, bounds);
    }
  }

  public void paintComponent( Graphics g, Component comp, Rectangle scaledBounds, Rectangle viewBounds )
  {
    // The scaled size goes in as srcSize and the container size as destSize, so the ratio is
    // scaled over real size. For a 600x400 container drawn into 100x100, a child at (60,40,120,80)
    // becomes (10,10,20,20).
    Rectangle compBounds = scaleRectangle( comp.getBounds(),
                                       new Dimension(scaledBounds.width, scaledBounds.height),
                                       new Dimension( viewBounds.width, viewBounds.height));
    g.setColor( Color.black);
    g.drawRect( compBounds.x, compBounds.y, compBounds.width, compBounds.height);
  }
  

  public static Point scalePoint( Point scaleMe, Dimension srcSize, Dimension destSize)
  {
    if( scaleMe!=null && srcSize!=null && destSize!=null)
    {
      // Each ratio is srcSize over destSize, so points are mapped from destSize space into srcSize
      // space.
      float ratio_x = ((float)srcSize.width)/destSize.width;
      float ratio_y = ((float)srcSize.height)/destSize.height;

      int x =  Math.round(scaleMe.x*ratio_x);
      int y =  Math.round(scaleMe.y*ratio_y);
      
      return new Point(x,y);
    }
    return null;
  }
  
  public static Rectangle scaleRectangle( Rectangle rect, Dimension srcSize, Dimension destSize)
  {
    if( rect!=null && srcSize!=null && destSize!=null)
    {
      float ratio_x = ((float)srcSize.width)/destSize.width;
      float ratio_y = ((float)srcSize.height)/destSize.height;

      int x = Math.round(rect.x*ratio_x);
      int width = Math.round(rect.width*ratio_x);
      // The width is trimmed so the rectangle ends at the last pixel, srcSize.width-1. In a
      // 100-wide target, x=90 with width 10 would end at 100, so width becomes 9.
      if( x+width > srcSize.width-1)
      {
        width = srcSize.width-1 - x;
      }
      int y = Math.round(rect.y*ratio_y);
      int height = Math.round(rect.height*ratio_y);
      if( y+height > srcSize.height-1)
      {
        height = srcSize.height-1 - y;
      }
      
      return new Rectangle( x, y, width, height);
    }
    return null;
  }
}
