package vt.cs.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;

/** Runs under Xvfb: the pane gets peers so the scrollbars have their real sizes. */
public class RadarPaneTest {
  private Frame frame;
  private Canvas client;
  private RadarPane pane;
  private RadarPaneLayout layout;

  /** A 600x400 client in a 300x200 pane. */
  private void open(int policy) {
    client = new Canvas();
    client.setPreferredSize(new Dimension(600, 400));
    pane = new RadarPane(client, policy);
    layout = (RadarPaneLayout) pane.getLayout();
    frame = new Frame();
    frame.setLayout(null);
    frame.add(pane);
    // Peers first, so the scrollbars report real sizes when the layout runs on setBounds and
    // validate.
    frame.addNotify();
    pane.setBounds(0, 0, 300, 200);
    pane.validate();
  }

  @After
  public void close() {
    if (frame != null)
      frame.dispose();
  }

  @Test
  public void setScrollPositionAndScrollbarsMoveTheClient() {
    open(ScrollPane.SCROLLBARS_AS_NEEDED);
    pane.setScrollPosition(100, 50);
    assertEquals(new Point(-100, -50), client.getLocation());
    assertEquals(100, layout.horizScroll.getValue());
    assertEquals(50, layout.vertScroll.getValue());

    // past the end: the scrollbars keep the view inside the client
    pane.setScrollPosition(1000, 1000);
    Dimension view = layout.clientPanel.getSize();
    // Held at the end: the client's far corner meets the view's, so x is view width − 600.
    assertEquals(new Point(view.width - 600, view.height - 400), client.getLocation());

    // a scrollbar moved by the user scrolls the same way
    layout.horizScroll.setValue(30);
    // setValue alone sends no event; the dispatched adjustment is what moves the client.
    layout.horizScroll.dispatchEvent(new AdjustmentEvent(layout.horizScroll,
        AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, 30));
    assertEquals(new Point(-30, view.height - 400), client.getLocation());
  }

  @Test
  public void toggleShowsRadarThatFollowsScrollingAndClosingHidesIt() {
    open(ScrollPane.SCROLLBARS_AS_NEEDED);
    pane.setScrollPosition(10, 10);
    Button toggle = (Button) layout.radarToggle;
    toggle.dispatchEvent(new ActionEvent(toggle, ActionEvent.ACTION_PERFORMED, "R"));
    // The radar is the first window the frame owns.
    ViewWindow window = (ViewWindow) frame.getOwnedWindows()[0];
    assertTrue(window.isVisible());
    RadarView radar = (RadarView) window.getComponent(0);
    // a sixth of the 600x400 client, also after a scroll
    assertEquals(new Dimension(100, 66), radar.getSize());

    pane.setScrollPosition(100, 50);
    // The pane's own viewport; its bounds are the scroll position and the view size.
    RadarViewPort local = (RadarViewPort) radar.participants.elements().nextElement();
    assertEquals(new Rectangle(new Point(100, 50), layout.clientPanel.getSize()),
                 local.getBounds());

    window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
    assertFalse(window.isVisible());
    toggle.dispatchEvent(new ActionEvent(toggle, ActionEvent.ACTION_PERFORMED, "R"));
    assertTrue(window.isVisible());
    toggle.dispatchEvent(new ActionEvent(toggle, ActionEvent.ACTION_PERFORMED, "R"));
    assertFalse(window.isVisible());
  }

  @Test
  public void barsAsNeededShowOnlyWhenTheClientIsLarger() {
    open(ScrollPane.SCROLLBARS_AS_NEEDED);
    int barWidth = layout.vertScroll.getPreferredSize().width;
    bars(200, 100, false, false);
    bars(600, 100, true, false);
    bars(200, 400, false, true);
    bars(600, 400, true, true);
    // the vertical bar takes width, so a client just narrower than the pane needs both
    bars(300 - barWidth / 2, 400, true, true);
  }

  private void bars(int width, int height, boolean horizontal, boolean vertical) {
    client.setPreferredSize(new Dimension(width, height));
    pane.invalidate();
    // Invalidate first, or validate does nothing on a pane that is already valid.
    pane.validate();
    String size = width + "x" + height;
    assertEquals(size, horizontal, layout.horizScroll.isVisible());
    assertEquals(size, vertical, layout.vertScroll.isVisible());
    assertEquals(size, horizontal || vertical, layout.radarToggle.isVisible());
  }

  @Test
  public void scalerAndRadarViewMapBetweenClientAndView() {
    // client rectangle into a view a fifth of its size; the right edge is clamped into the view
    assertEquals(new Rectangle(20, 10, 40, 20), Scaler.scaleRectangle(
        new Rectangle(100, 50, 200, 100), new Dimension(120, 80), new Dimension(600, 400)));
    // 450 / 5 = 90 and 50 / 5 = 10; the width 100 / 5 = 20 is cut to 9, so the right edge stays at
    // 99.
    assertEquals(new Rectangle(90, 0, 9, 10), Scaler.scaleRectangle(
        new Rectangle(450, 0, 100, 50), new Dimension(100, 100), new Dimension(500, 500)));

    // no bars: the 300x200 view is a 60x40 box in a 120x80 radar over the 600x400 client
    open(ScrollPane.SCROLLBARS_NEVER);
    RadarView radar = new RadarView(layout.clientPanel, pane);
    frame.add(radar);
    radar.setBounds(0, 0, 120, 80);
    radar.setVisible(true);
    radar.paint(new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB).getGraphics());

    // dragging the box by (20, 15) scrolls by five times that
    radar.mouseDown(mouse(10, 10), 10, 10);
    radar.mouseDrag(mouse(30, 25), 30, 25);
    assertEquals(new Point(-100, -75), client.getLocation());
    radar.mouseUp(mouse(30, 25), 30, 25);

    // a click outside the box centres it there, held inside the radar
    radar.mouseDown(mouse(80, 30), 80, 30);
    // The 60x40 box centred on (80, 30) starts at (50, 10); five times that is (250, 50).
    assertEquals(new Point(-250, -50), client.getLocation());
    radar.mouseDown(mouse(119, 79), 119, 79);
    // At the corner the box is held at (60, 40), the radar's far edge; five times that is the
    // client's end, (300, 200).
    assertEquals(new Point(-300, -200), client.getLocation());
  }

  private Event mouse(int x, int y) {
    return new Event(client, 0, Event.MOUSE_DOWN, x, y, 0, 0);
  }
}
