/*
 * Lays out a scrolling pane made of up to four registered parts: a client panel, a horizontal
 * scrollbar, a vertical scrollbar and a radar toggle for the corner. Parts are stored in fields
 * under their constraint names. The size queries add up the visible parts, the gaps and the
 * insets. layoutContainer chooses which bars show under the RadarPane's display policy, cuts
 * strips for the bars and the corner toggle, and gives the client the rectangle left over. It then
 * clamps the client's scroll offset and copies it into the scrollbars.
 */
package vt.cs.widgets;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.Scrollbar;
import java.io.Serializable;

/** Special layout manager for RadarPane
 */

class RadarPaneLayout implements LayoutManager, Serializable {

  /** Horizontal gap between components */
  int hgap;

  /** Vertical gap between components */
  int vgap;

  /** Scrolled panel**/
  RadarPaneClientPanel clientPanel;

  /** Horizontal scrollbar */
  Scrollbar horizScroll;

  /** Vertical scrollbar */
  Scrollbar vertScroll;

  /** Panel with radar toggle button **/

  Component radarToggle;

  /** Debugging flag; currently unused. */
  private static final boolean debug = false;

  RadarPaneLayout() {
  }

  RadarPaneLayout(int hgap, int vgap) {
    this.hgap = hgap;
    this.vgap = vgap;
  }

  /**
   * Any other name is ignored, so that component takes no part in the layout; adding again under
   * the same name replaces the earlier part.
   */
  public void addLayoutComponent(String name, Component c) {
    debug("addLayoutComponent");
    if ("Client".equals(name)) {
      clientPanel = (RadarPaneClientPanel) c;
    }
    else if ("Horizontal".equals(name)) {
      horizScroll = (Scrollbar) c;
    }
    else if ("Vertical".equals(name)) {
      vertScroll = (Scrollbar) c;
    }
    else if ("RadarToggle".equals(name)) {
      radarToggle = c;
    }

  }

  /**
   * Matches by identity, so an unregistered component leaves every field unchanged.
   */
  public void removeLayoutComponent(Component c) {
    if (c == clientPanel)
      clientPanel = null;
    else if (c == horizScroll)
      horizScroll = null;
    else if (c == vertScroll)
      vertScroll = null;
    else if (c == radarToggle)
      radarToggle = null;
  }


  /**
   * Width is client width plus hgap, raised to at least the horizontal bar's width, plus the
   * vertical bar's width and hgap. Height works the other way round. Example with gaps of 2,
   * client 100x80, horizontal bar 50x16 and vertical bar 16x50: width max(50,102)+18=120 and
   * height max(50,82+18)=100, before insets.
   */
  public Dimension minimumLayoutSize(Container parent) {
    debug("minimumLayoutSize");
    Dimension d = new Dimension(0, 0);

    if (clientPanel != null && clientPanel.isVisible()) {
      Dimension cSize = clientPanel.getMinimumSize();
      d.width += cSize.width + hgap;
      d.height = cSize.height + vgap;
    }
    if (horizScroll != null && horizScroll.isVisible()) {
      Dimension hSize = horizScroll.getMinimumSize();
      d.width = Math.max(hSize.width, d.width);
      d.height += hSize.height + vgap;
    }
    if (vertScroll != null && vertScroll.isVisible()) {
      Dimension vSize = vertScroll.getMinimumSize();
      d.width += vSize.width + hgap;
      d.height = Math.max(vSize.height, d.height);
    }
    Insets insets = parent.getInsets();
    d.width += insets.left + insets.right;
    d.height += insets.top + insets.bottom;

    return d;
  }

  /**
   * Same arithmetic as minimumLayoutSize, using preferred sizes instead.
   */
  public Dimension preferredLayoutSize(Container parent) {
    debug("preferredLayoutSize");
    Dimension d = new Dimension(0, 0);

    if (clientPanel != null && clientPanel.isVisible()) {
      Dimension cSize = clientPanel.getPreferredSize();
      d.width += cSize.width + hgap;
      d.height = cSize.height + vgap;
    }
    if (horizScroll != null && horizScroll.isVisible()) {
      Dimension hSize = horizScroll.getPreferredSize();
      d.width = Math.max(hSize.width, d.width);
      d.height += hSize.height + vgap;
    }
    if (vertScroll != null && vertScroll.isVisible()) {
      Dimension vSize = vertScroll.getPreferredSize();
      d.width += vSize.width + hgap;
      d.height = Math.max(vSize.height, d.height);
    }
    Insets insets = parent.getInsets();
    d.width += insets.left + insets.right;
    d.height += insets.top + insets.bottom;

    return d;
  }

  public void layoutContainer(Container parent) {

    debug("layoutContainer");
    Insets insets = parent.getInsets();
    Dimension d = parent.size();
    // These four edges start at the inset area; bottom and right shrink as each bar takes its
    // strip.
    int top = insets.top;
    int bottom = d.height - insets.bottom;
    int left = insets.left;
    int right = d.width - insets.right;

    // Under SCROLLBARS_NEVER the bars and toggle are not touched, and the client fills the whole
    // inset area.
    if (((RadarPane) parent).getScrollbarDisplayPolicy() != ScrollPane.SCROLLBARS_NEVER) {

      debug("layoutContainer scrollbarDisplayPolicy=" +
                        ((RadarPane) parent).getScrollbarDisplayPolicy());

      boolean hsbVisible = false;
      boolean vsbVisible = false;
      // panel is the size of the scrolled component; view is the inset area before any bar is
      // subtracted.
      Dimension panel = clientPanel.getComponent().size();
      Dimension view = new Dimension(right - left, bottom - top);

      // Only the as-needed policy recomputes visibility; any other policy keeps the visibility the
      // bars already have.
      if (((RadarPane) parent).getScrollbarDisplayPolicy() == ScrollPane.SCROLLBARS_AS_NEEDED) {
        if (panel.width > view.width)
          hsbVisible = true;
        if (panel.height > view.height)
          vsbVisible = true;

        // A shown bar eats into the other axis. Example: view 200 wide, panel 190 wide, vertical
        // bar 16 wide: 190 > 184, so the horizontal bar is shown too.
        if (!hsbVisible && vsbVisible) {
          if (panel.width > view.width - vertScroll.getPreferredSize().width)
            hsbVisible = true;
        }
        else if (!vsbVisible && hsbVisible) {
          if (panel.height > view.height - horizScroll.getPreferredSize().height)
            vsbVisible = true;
        }

        if (horizScroll != null)
          horizScroll.setVisible(hsbVisible);
        if (vertScroll != null)
          vertScroll.setVisible(vsbVisible);
        // The toggle is shown whenever at least one bar is.
        if (radarToggle != null)
          radarToggle.setVisible(hsbVisible || vsbVisible);

      }

      debug("Visible: hsb=" + horizScroll.isVisible() + " vsb=" + vertScroll.isVisible()+
                        " radarToggle="+radarToggle);

      // The horizontal bar runs along the bottom and is shortened by offset plus hgap to leave the
      // corner free; bottom then moves up by its height plus vgap.
      if (horizScroll != null && horizScroll.isVisible()) {
        Dimension hSize = horizScroll.size();
        horizScroll.setSize(right - left, hSize.height);
        int offset=0;
        if (vertScroll!= null) {
          if (vertScroll.isVisible() || radarToggle.isVisible())
            offset = vertScroll.getPreferredSize().width;
        }
        else {
          if (radarToggle!= null && radarToggle.isVisible())
            offset = radarToggle.getPreferredSize().width;
        }
        Dimension d1 = horizScroll.getPreferredSize();
        horizScroll.setBounds(left, bottom - d1.height, right - left - (offset + hgap), d1.height);
        bottom -= (d1.height + vgap);
      }
      // The vertical bar spans from top down to the already reduced bottom. If the horizontal bar
      // is hidden while the toggle shows, the bar is cut short so the toggle fits beneath it.
      if (vertScroll != null && vertScroll.isVisible()) {
        Dimension vSize = vertScroll.size();
        vertScroll.setSize(vSize.width, bottom - top);
        Dimension d1 = vertScroll.getPreferredSize();
        int offset=0;
        if (horizScroll!= null) {
          if (!horizScroll.isVisible() && radarToggle.isVisible())
            offset = horizScroll.getPreferredSize().height;
        }
        else {
          if (radarToggle!= null && radarToggle.isVisible())
            offset = radarToggle.getPreferredSize().height;
        }

        vertScroll.setBounds(right - d1.width, top, d1.width, bottom - top-offset);
        right -= (d1.width + hgap);

      }

      // The toggle fills the corner from just past the reduced edges to the parent's outer size,
      // less a gap on each side. Example: d.width 300, right 280, hgap 2 gives x 282 and width 16.
      if (radarToggle != null && radarToggle.isVisible()) {
         if (horizScroll.isVisible() && vertScroll.isVisible()) {
          radarToggle.setBounds(right + hgap, bottom + vgap,
                                d.width - right - 2 * hgap,
                                d.height - bottom - 2 * vgap);
        }
        else if (horizScroll.isVisible()) {
          // With only the horizontal bar, the toggle starts to the right of the bar's actual
          // width.
          int l = left + horizScroll.getSize().width + hgap;
          radarToggle.setBounds(l + hgap, bottom + vgap, d.width - l - 2 * hgap,
                                d.height - bottom - 2 * vgap);
        }
        else if (vertScroll.isVisible()) {
          // With only the vertical bar, the toggle starts below the bar's actual height.
          int t = top + vertScroll.getSize().height + vgap;
          radarToggle.setBounds(right + hgap, t + vgap, d.width - right - 2 * hgap,
                                d.height - t - 2 * vgap);
        }
      }

    }
    // The client gets whatever rectangle is left after the bars took their strips, or the whole
    // inset area when the bars are never shown.
    if (clientPanel != null && clientPanel.isVisible()) {
      clientPanel.setBounds(left, top, right - left, bottom - top);
      if (clientPanel.getComponent() != null)
        checkClientPosition(clientPanel.getComponent().size(), clientPanel.size(), parent);
    }
    parent.repaint();

  }

  /**
   * Returns early when either size has a non-positive side. Otherwise it resets an axis to 0 when
   * the component fits. When a bar shows and the view would run past the component's far edge, the
   * offset is pulled back. Example: width 500 at x=-400, visible 200: 400+200 > 500, so x becomes
   * -300.
   */
  private void checkClientPosition(Dimension clientSize, Dimension visible,
                                   Component c) {
    debug("checkClientPosition: clientSize="+clientSize+" visible="+visible);
    if (visible.width <= 0 || visible.height <= 0)  return;
    if (clientSize.width <= 0 || clientSize.height <= 0)  return;

    Rectangle bounds = clientPanel.getComponent().getBounds();
    int x = bounds.x;
    int y = bounds.y;
    if (visible.width >= bounds.width) {
      x = 0;
    }
    else {
      if (horizScroll != null && horizScroll.isVisible()) {
        if (-bounds.x + visible.width > bounds.width) {
          x = -(bounds.width - visible.width);
        }
      }
    }
    if (visible.height >= bounds.height) {
      y = 0;
    }
    else {
      if (vertScroll != null && vertScroll.isVisible()) {
        if (-bounds.y + visible.height > bounds.height) {
          y = -(bounds.height - visible.height);
        }
      }
    }
    if (horizScroll != null) {
      // The scrollbar value is the negated offset, the visible amount is the view size, and the
      // maximum is the full component size.
      horizScroll.setValues(-x, visible.width, 0, clientSize.width);
    }
    if (vertScroll != null) {
      vertScroll.setValues(-y, visible.height, 0, clientSize.height);
    }

    clientPanel.getComponent(0).setLocation(x, y);
          debug("checkClientPosition cPan.getComp.setLoc("+x+", "+y+") ");

  }

  /**
   * Reports only the gaps, not the registered parts.
   */
  public String toString() {
    return getClass().getName() + "[hgap=" + hgap + ",vgap=" + vgap + "]";
  }

  /**
   * The body is empty, so every debug message is discarded.
   */
  private void debug(String msg) {
  }
}
