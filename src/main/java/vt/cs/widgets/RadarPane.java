package vt.cs.widgets;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.Scrollbar;

/**
   A scrolling pane with a radar view.  The client is seen through a RadarPaneClientPanel and
   scrolled with a horizontal and a vertical Scrollbar.  The radar toggle in the corner between
   the bars shows and hides a RadarView of the whole client in a ViewWindow; dragging the view
   rectangle there scrolls this pane.

   <p>
   Usage: <code>add( new RadarPane( client, ScrollPane.SCROLLBARS_AS_NEEDED))</code>.  The
   scrollbar display policy is one of ScrollPane's: as needed, always or never.
   </p>

   @see RadarPaneLayout
   @see RadarView
**/
public class RadarPane extends Panel implements ViewWindowParent
{
  private RadarPaneClientPanel clientPanel;
  private Scrollbar horizScroll = new Scrollbar( Scrollbar.HORIZONTAL);
  private Scrollbar vertScroll = new Scrollbar( Scrollbar.VERTICAL);
  private Button radarToggle = new Button( "R");
  /**
   * One of ScrollPane's SCROLLBARS_AS_NEEDED, SCROLLBARS_ALWAYS or SCROLLBARS_NEVER.
   */
  private int scrollbarDisplayPolicy;
  /**
   * Made when the toggle is first pressed.
   */
  private RadarView radarView;
  private ViewWindow viewWindow;

  public RadarPane( Component client, int scrollbarDisplayPolicy)
  {
    this.scrollbarDisplayPolicy = scrollbarDisplayPolicy;
    clientPanel = new RadarPaneClientPanel( client);
    setLayout( new RadarPaneLayout());
    add( "Client", clientPanel);
    add( "Horizontal", horizScroll);
    add( "Vertical", vertScroll);
    // These names are the constraints by which RadarPaneLayout places each component.
    add( "RadarToggle", radarToggle);
    // The layout places no bars when they are never shown, so they are hidden once here.
    if( scrollbarDisplayPolicy==ScrollPane.SCROLLBARS_NEVER)
    {
      horizScroll.setVisible( false);
      vertScroll.setVisible( false);
      // The toggle sits in the corner between the bars, so it goes with them.
      radarToggle.setVisible( false);
    }
  }

  public int getScrollbarDisplayPolicy()  { return scrollbarDisplayPolicy; }

  /**
   * The client is sized to its preferred size before RadarPaneLayout reads that size; the
   * RadarView is told, since the layout may move the client or change the view.
   **/
  public void doLayout()
  {
    Component client = clientPanel.getComponent();
    client.setSize( client.getPreferredSize());
    // Runs RadarPaneLayout with the client already at its new size.
    super.doLayout();
    if( radarView!=null)
      radarView.setRadarPaneChange( true);
  }

  /**
   * Scroll so that the client point (x, y) is at the top left of the view.  The scrollbars
   * hold the values in their range, and the client is placed by them; the client panel is
   * validated again after the move, so the RadarView keeps the client's shape.
   **/
  public void setScrollPosition( int x, int y)
  {
    debug( "setScrollPosition("+x+", "+y+")");
    // Scrollbar.setValue keeps a value within the bar's range, so the location is read back from
    // the bars, not taken from x and y.
    horizScroll.setValue( x);
    vertScroll.setValue( y);
    // A negative location: scrolled 40 to the right, the client's left edge is at -40.
    clientPanel.getComponent().setLocation( -horizScroll.getValue(), -vertScroll.getValue());
    clientPanel.validate();
    if( radarView!=null)
      radarView.setRadarPaneChange( true);
  }

  /**
   * Moving either scrollbar scrolls the client to the bars' values.
   **/
  public boolean handleEvent( Event e)
  {
    if( e.target==horizScroll || e.target==vertScroll)
    {
      switch( e.id)
      {
      case Event.SCROLL_LINE_UP:
      case Event.SCROLL_LINE_DOWN:
      case Event.SCROLL_PAGE_UP:
      case Event.SCROLL_PAGE_DOWN:
      case Event.SCROLL_ABSOLUTE:
      case Event.SCROLL_BEGIN:
      case Event.SCROLL_END:
        // The moved bar already holds its new value; both bars are read so the other axis stays
        // where it is.
        setScrollPosition( horizScroll.getValue(), vertScroll.getValue());
        return true;
      }
    }
    return super.handleEvent( e);
  }

  /**
   * The radar toggle shows the ViewWindow with the RadarView, or hides it if it is showing.
   **/
  public boolean action( Event e, Object arg)
  {
    // Returning false leaves other components' actions to the containers above.
    if( e.target!=radarToggle)
      return false;
    if( viewWindow==null)
    {
      Container frame = getParent();
      // Walks up to the enclosing Frame, the ViewWindow's owner; this pane must be inside a Frame
      // when the toggle is pressed.
      while( !(frame instanceof Frame))
        frame = frame.getParent();
      // Made once; later presses only show or hide the same window.
      radarView = new RadarView( clientPanel, this);
      // RadarView paints only after its own setVisible( true).
      radarView.setVisible( true);
      viewWindow = new ViewWindow( (Frame)frame, "Radar", radarView, this);
    }
    if( viewWindow.isVisible())
      hideViewWindow();
    else
      viewWindow.setVisible( true);
    return true;
  }

  /**
   * Hides the radar's ViewWindow; the toggle shows it again.
   **/
  public void hideViewWindow()
  {
    debug( "hideViewWindow");
    // viewWindow is set only once the toggle has been pressed.
    viewWindow.setVisible( false);
  }

  private static final boolean debug = false;
  private void debug( String m) { if(debug) System.out.println( "RadarPane: "+m); }
}
