/*
 * Draws a 3-D line as a panel that resizes itself on paint to a thickness of twice the border,
 * keeping its length. Each of the border passes draws one nested pair of edges. A sunken separator
 * draws shadow on the upper and left edges and highlight on the right and lower ones. A raised one
 * swaps them.
 */
package vt.cs.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;

/**
 * Makes a line of the specified color, perspective, and width in a container.
 * Example:
 * <pre>
     sep1 = new Separator( Separator.VERTICAL, 4, Separator.SUNKEN);
     sep1.setColors( Color.white, Color.red);
     p.add( "West", sep1);
</pre>
 */
public class Separator extends Panel
{
  private static final boolean debug = false;

  public static final int HORIZONTAL = 1;
  public static final int VERTICAL = 2;

  public static final int SUNKEN = 3;
  public static final int RAISED = 4;

  private int alignment = HORIZONTAL;
  private int perspective = SUNKEN;
  private int border = 1;
  
  private Color highlight;
  private Color shadow;

  Dimension d;

  public Separator() {  }

  public Separator(int alignment)
  {
    this.alignment = alignment;
  }

  public Separator( int alignment, int borderWidth)
  {
    // The requested width is halved, because border counts lines per side, and is never below 1. A
    // width of 4 gives 2, and a width of 1 gives 1.
    this.border = borderWidth/2>0? borderWidth/2: 1;
    this.alignment = alignment;
  }

  public Separator( int alignment, int borderWidth, int perspective )
  {
    this.alignment = alignment;
    this.border = borderWidth/2>0? borderWidth/2: 1;
    this.perspective = perspective;
  }
  
  public void setColors( Color highlight, Color shadow)
  {
    this.highlight = highlight;
    this.shadow = shadow;
  }

  public void setAlignment( int alignment)
  {
    this.alignment = alignment;
  }

  public void setWidth( int border)
  {
    this.border = border/2>0? border/2: 1;
  }

  public void setPerspective( int perspective)
  {
    this.perspective = perspective;
  }

  public Dimension minimumSize()
  {
    return new Dimension( border*2, border*2);
  }

  /**
   * Paint the specified component.
   */
  public void paint( Graphics g)
  {
    // The size is cached in d, so the resize only happens when the component's size has changed
    // since the last paint.
    if( d==null || !d.equals(size()))
    {
      d=size();
      
      // Any alignment other than VERTICAL is treated as horizontal.
      if( alignment==VERTICAL )
          resize( d = new Dimension( border*2, d.height 
));
      else
          resize( d = new Dimension( d.width, border*2 ));
    }

    // Subtracting one keeps the right and lower lines inside the component. For a 4x50 vertical
    // separator with border 2, the lines fall at x 0, 1, 2 and 3 and at y 0, 1, 48 and 49.
    int width = d.width-1, height=d.height-1;
    
    // Missing colors are taken from the background on the first paint and kept afterward, so they
    // don't follow a later background change.
    if( highlight==null)
      highlight = getBackground().brighter();

    if( shadow==null)
      shadow = getBackground().darker();

    // Any perspective other than RAISED paints as sunken.
    Color LU = perspective==RAISED? highlight: shadow;
    Color RL = perspective==RAISED? shadow: highlight;

    g.setColor( LU);
    for( int i=0; i<border; i++)
    {
      g.drawLine( i, i, width-i, i);   // upper
      g.drawLine( i, i, i, height-i);  // left
    }
    
    g.setColor( RL);
    for( int i=0; i<border; i++)
    {
      g.drawLine( width-i, height-i, width-i, i);    // right
      g.drawLine( width-i, height-i, i, height-i);   // lower
    }

    super.paint( g);
  }
}
