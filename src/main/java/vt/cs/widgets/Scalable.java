package vt.cs.widgets;

import java.awt.Dimension;
import java.awt.Graphics;

/**
   Scalable interface for scaling a client object.

   @see RadarPane
**/
public interface Scalable
{
  /**
   * RadarView will not try to make a scaled image of this object.
   * It will only call paintScaled when it needs to update.
   * It is understood that paintScaled will <b>clear</b> the Graphics
   * object with the Color.
   **/
  boolean scaleSelf();
  /**
   * RadarView will call this method whenever necessary to update.
   * This method is only called when scaleSelf returns true.
   *
   * @param g the Graphics to be scaled into
   * @param scaledSize bounds of the scaled graphics context.
   **/
  void paintScaled( Graphics g, Dimension scaledSize);
}
