package vt.cs.widgets;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.ScrollPane;

/**
 * Shows a RadarPane over a client larger than the pane, a Separator and a Thermometer.
 * Press the toggle in the corner between the scrollbars to open the radar window.
 */
public class WidgetsExample extends Frame
{
  /**
   * A 1200x900 grid of numbered, colored cells.
   */
  static class Grid extends Canvas
  {
    /**
     * Larger than the 800x450 frame, so the RadarPane has something to scroll.
     */
    public Dimension getPreferredSize() { return new Dimension( 1200, 900); }

    public void paint( Graphics g)
    {
      Color[] colors = { Color.red, Color.blue, Color.green, Color.orange, Color.magenta };
      for( int y=0; y<900; y+=100)
        for( int x=0; x<1200; x+=100)
        {
          // The color steps along the diagonals: cells 1,2 and 2,1 both get index 3 % 5 = 3,
          // orange.
          g.setColor( colors[(x/100+y/100)%colors.length]);
          g.fillOval( x+20, y+20, 60, 60);
          g.setColor( Color.black);
          g.drawRect( x, y, 100, 100);
          // The label is column,row, e.g. the cell at x=300, y=200 reads "3,2".
          g.drawString( (x/100)+","+(y/100), x+40, y+55);
        }
    }
  }

  public WidgetsExample()
  {
    super( "Widgets Example");
    Grid grid = new Grid();
    grid.setBackground( Color.white);
    add( "Center", new RadarPane( grid, ScrollPane.SCROLLBARS_AS_NEEDED));

    Thermometer thermometer = new Thermometer( 0, 50, 21.5, 10);
    thermometer.setCaption( "Temperature");
    Panel east = new Panel( new BorderLayout());
    east.add( "West", new Separator( Separator.VERTICAL, 4, Separator.SUNKEN));
    east.add( "Center", thermometer);
    add( "East", east);
    setSize( 800, 450);
  }

  public boolean handleEvent( Event e)
  {
    // Under the old AWT event model, closing the window does not end the program unless this
    // exits.
    if( e.id==Event.WINDOW_DESTROY)
      System.exit( 0);
    return super.handleEvent( e);
  }

  public static void main( String[] args)
  {
    new WidgetsExample().setVisible( true);
  }
}
