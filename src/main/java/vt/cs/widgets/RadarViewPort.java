package vt.cs.widgets;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;

/**
   RadarViewPort interface for painting remote user cursor's and their view port rectangles.

   @see RadarView
**/
public interface RadarViewPort
{
  /**
   * Get the bounds of the view rectangle.
   **/
  public Rectangle getBounds();
  /**
   * Get the color to paint with.
   **/
  public Color getColor();
  /**
   * Get the position of the mouse cursor.
   **/
  public Point getCursorPosition();
  /**
   * Get a String label.
   **/
  public String getLabel();
}
