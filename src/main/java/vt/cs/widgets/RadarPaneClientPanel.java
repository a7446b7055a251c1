package vt.cs.widgets;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Panel;

/**
   The panel of a RadarPane through which the client is seen.  The client is its only
   component; it keeps its preferred size and is moved about (to zero or negative locations)
   when the RadarPane scrolls.

   @see RadarPane
**/
public class RadarPaneClientPanel extends Panel
{
  /**
   * The same component for the panel's whole life.
   */
  private Component client;

  public RadarPaneClientPanel( Component client)
  {
    // No layout manager, so nothing but the RadarPane moves or sizes the client.
    setLayout( null);
    this.client = client;
    // Added at its current size and place; RadarPane.doLayout sizes it and setScrollPosition moves
    // it.
    add( client);
  }

  /**
   * Get the client component.
   **/
  public Component getComponent()     { return client; }

  /**
   * The client's preferred size, so a RadarPane prefers to show all of the client.
   **/
  public Dimension getPreferredSize() { return client.getPreferredSize(); }
}
