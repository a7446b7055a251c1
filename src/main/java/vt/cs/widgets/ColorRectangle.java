package vt.cs.widgets;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;

/**
   A RadarViewPort that is only a colored rectangle: it has no cursor and no label.
   RadarView uses one for the view of the local user.

   @see RadarView#setLocalUser
**/
public class ColorRectangle implements RadarViewPort
{
  private Rectangle bounds;
  private Color color;

  public ColorRectangle( Rectangle bounds, Color color)
  {
    // The Rectangle is kept as given, so later changes to it move this port too.
    this.bounds = bounds;
    this.color = color;
  }

  /**
   * The same Rectangle every time; a caller that changes it changes this port.
   */
  public Rectangle getBounds()         { return bounds; }
  public Color getColor()              { return color; }
  /**
   * No cursor: always null.
   **/
  public Point getCursorPosition()     { return null; }
  /**
   * No label: always null.
   **/
  public String getLabel()             { return null; }
}
