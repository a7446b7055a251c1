package vt.cs.widgets;

import java.awt.Rectangle;

/**
   Parent of a RadarView that is part of a multi-user radar pane system.  Once the local user
   has a view port, the RadarView hands its new view bounds to the parent instead of replacing
   the view port itself.

   @see RadarView#setMURadarPaneParent
**/
public interface MURadarPaneParent
{
  /**
   * Called with the bounds of the local user's view, in client coordinates.
   **/
  public void updateBounds( Rectangle bounds);
}
