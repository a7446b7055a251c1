/*
 * Checks that Plane.paint reuses its outline polygon while nothing changes, and recomputes the
 * polygon's corners after setLength, setLeftEnd or setHeight.
 */
package sieve.phys.bnp2;

import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Polygon;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class SurfaceTest {

    @Test
    public void outlineIsRebuiltAfterAChange() {
        Plane p = new Plane(0.5f, 1.0f, 0f, 0f, 0f, 0, true);
        Dimension d = new Dimension(550, 200);
        java.awt.Graphics g = new BufferedImage(550, 200, BufferedImage.TYPE_INT_RGB).getGraphics();
        p.paint(g, d);
        Polygon first = p.PlanePoly;
        p.paint(g, d);
        // Getting the same object back after a second paint shows the outline is cached, not
        // rebuilt on each paint.
        assertSame(first, p.PlanePoly);
        p.setLength(2.0f);
        p.paint(g, d);
        assertEquals(200, p.PlanePoly.xpoints[2]);
        p.setLeftEnd(1.0f);
        p.paint(g, d);
        assertEquals(300, p.PlanePoly.xpoints[2]);
        p.setHeight(1.0f);
        p.paint(g, d);
        assertEquals(100, p.PlanePoly.ypoints[0]);
    }
}
