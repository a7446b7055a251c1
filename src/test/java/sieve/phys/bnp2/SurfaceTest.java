package sieve.phys.bnp2;

import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Polygon;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class SurfaceTest {

    @Test
    public void geometryFollowsHeightLengthAndLeftEnd() {
        Plane p = new Plane(0.5f, 1.0f, 0.1f, 0.2f, 0.02f, 500, true);
        assertEquals(5.0f, p.getLeftEnd(), 1e-6);
        p.setLeftEnd(1.5f);
        assertEquals(150, p.LeftEnd);
        assertEquals(2.5f, p.getRightEnd(), 1e-6);
        assertTrue(p.inside(1.5f) && p.inside(2.0f) && p.inside(2.5f));
        assertFalse(p.inside(1.49f) || p.inside(2.51f));
        assertEquals(Math.atan(0.5), p.getAngle(), 1e-6);
        assertEquals(Math.sqrt(1.25), p.getSurfaceLength(), 1e-6);
        assertEquals(0.0f, new Plane(0.0f, 2.0f, 0f, 0f, 0f, 100, true).getAngle(), 0);
    }

    @Test
    public void outlineIsRebuiltAfterAChange() {
        Plane p = new Plane(0.5f, 1.0f, 0f, 0f, 0f, 0, true);
        Dimension d = new Dimension(550, 200);
        java.awt.Graphics g = new BufferedImage(550, 200, BufferedImage.TYPE_INT_RGB).getGraphics();
        p.paint(g, d);
        Polygon first = p.PlanePoly;
        p.paint(g, d);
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
