/*
 * Tests the block-and-plane simulation. Each test paints the panel into an image at a fixed canvas
 * size, which places the planes and the block, and some then check pixel colours. The panel is
 * driven through its Run, Pause and Reset buttons while records collect in its table. Other tests
 * step Block.move directly to check motion with friction, or connect two panels to one session
 * server and check that a run started in one starts in the other. waitFor polls a Condition every
 * 20 ms and fails after 10 s.
 */
package sieve.phys.bnp2;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

import SharedData.socket.socketSession;

import sieve.sluice.TableDescriptor;

public class BlockAndPlaneTest {

    /** paints the canvas at 550x200, as the window shows it, so the block knows its panel */
    static BufferedImage paint(BlockAndPlane bnp) {
        BufferedImage image = new BufferedImage(550, 200, BufferedImage.TYPE_INT_RGB);
        // The canvas is sized before painting, so the layout for 550x200 is in place when paint
        // runs.
        bnp.simCanvas.setSize(550, 200);
        bnp.simCanvas.paint(image.getGraphics());
        return image;
    }

    static void waitFor(String what, Condition c) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!c.holds()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    interface Condition { boolean holds() throws Exception; }

    @Test(timeout = 30000)
    public void runsRecordAndStopStartsTheNextRun() throws Exception {
        final BlockAndPlane bnp = new BlockAndPlane();
        BufferedImage image = paint(bnp);
        // plane 1 (0..100 px, 50 px high, high end left) red near its low end
        assertEquals(Color.red.getRGB(), image.getRGB(90, 198));
        // A pixel away from the planes is the black background.
        assertEquals(Color.black.getRGB(), image.getRGB(200, 100));
        // refresh put plane 2 (200 px long, 100 px high, high end right) at 300 px
        assertEquals(Color.red.getRGB(), image.getRGB(480, 190));
        // MB.x and MB.y times 100 give the pixel where the block is painted in cyan.
        assertEquals(Color.cyan.getRGB(), image.getRGB((int)(bnp.MB.x*100), (int)(bnp.MB.y*100)));
        // The start position, compared again after Reset.
        float x0 = bnp.MB.getX_CM();

        bnp.Button_run.doClick();
        waitFor("three records of run 1", new Condition() {
            public boolean holds() { return bnp.currentTable.getRecordCount() >= 3; } });
        assertEquals("1", bnp.RunCounter.getText());
        assertTrue(bnp.OutputArea1.getText().indexOf("Time\t Dist") >= 0);
        assertTrue(bnp.OutputArea2.getText().indexOf("Gravity      \t9.8") >= 0);
        // The first three rows of Time and Distance: times 0.0 at row 0 and 0.2 at row 2 mean
        // records are 0.1 apart.
        Object[][] rows = bnp.currentTable.get(new String[] {"Time", "Distance"}, 0, 3);
        assertEquals(0.0, ((Double)rows[0][0]).doubleValue(), 1e-6);
        assertEquals(0.2, ((Double)rows[2][0]).doubleValue(), 1e-6);
        assertTrue(((Double)rows[2][1]).doubleValue() > 0);
        waitFor("the block to slide", new Condition() {
            public boolean holds() { return bnp.MB.getX_CM() > 0.5f; } });

        // Reset relabels the button Run; after a repaint the block is back at x0.
        bnp.Button_reset.doClick();
        assertEquals("Run", bnp.Button_run.getText());
        paint(bnp);
        assertEquals(x0, bnp.MB.getX_CM(), 1e-6);
        bnp.Button_run.doClick();
        // The panel is itself a table whose records hold each run's "Simulation Results" table;
        // record 1 is run 2, and the wait lasts until that table has a record.
        waitFor("a record of run 2", new Condition() {
            public boolean holds() throws Exception { return bnp.getRecordCount() == 2
                && ((SimTable)bnp.get(new String[] {"Simulation Results"}, 1)[0][0]).getRecordCount() > 0; } });
        assertEquals("2", bnp.RunCounter.getText());
        SimTable run2 = (SimTable)bnp.get(new String[] {"Simulation Results"}, 1)[0][0];
        TableDescriptor td = run2.getTableDescriptor();
        // The run's settings are kept as attributes of its descriptor, under keys padded with
        // spaces.
        assertEquals("9.8", td.getAttribute("Gravity      "));
        assertEquals("1.0", td.getAttribute("Plane1 Length"));
        bnp.Button_reset.doClick();
    }

    @Test
    public void planesAndBlockFollowATallerCanvas() {
        BlockAndPlane bnp = new BlockAndPlane();
        paint(bnp);
        float y = bnp.MB.getY_CM();
        // On a canvas 100 px taller, the block's height in cm is unchanged and plane 1's low end
        // moves down from 198 to 298, leaving black where it was.
        BufferedImage image = new BufferedImage(550, 300, BufferedImage.TYPE_INT_RGB);
        bnp.simCanvas.setSize(550, 300);
        bnp.simCanvas.paint(image.getGraphics());
        assertEquals("the block keeps its height above the floor", y, bnp.MB.getY_CM(), 1e-6);
        assertEquals(Color.red.getRGB(), image.getRGB(90, 298));
        assertEquals(Color.black.getRGB(), image.getRGB(90, 198));
    }

    @Test
    public void frictionSlowsTheBlockOnEitherWayAcrossTheFloor() {
        BlockAndPlane bnp = new BlockAndPlane();
        paint(bnp);
        // With kinetic friction 0.1 on the floor, the loop steps 0.05 s at a time until the block
        // is on the floor moving left, or t reaches 10.
        bnp.getFloor().setMuK(0.1f);
        Block b = (Block)bnp.MB;
        for (float t = 0; t < 10 && !(b.plane == bnp.getFloor() && b.v0 < 0); t += 0.05f) b.move(t);
        // back from plane 2, moving left: friction slows it over the whole floor
        float time = b.nexttc - b.tc, a = b.getGravity() * 0.1f;
        assertEquals(bnp.getFloor().getLength(), -b.v0 * time - a * time * time / 2, 1e-3);
    }

    @Test
    public void aBlockComingBackClimbsAPlaneThatFrictionHolds() {
        BlockAndPlane bnp = new BlockAndPlane();
        paint(bnp);
        Block b = (Block)bnp.MB;
        float t = 0;
        // The block first rides out to plane 2. Only then is plane 1's static friction raised, and
        // the loop steps until the block is back on plane 1.
        for (; t < 10 && b.plane != bnp.getPlane2(); t += 0.05f) b.move(t);
        bnp.getPlane1().setMuS(1f); // more than tan of plane 1's angle (0.5)
        for (; t < 10 && b.plane != bnp.getPlane1(); t += 0.05f) b.move(t);
        float x = b.getX_CM();
        for (int i = 0; i < 4; i++) b.move(t += 0.05f);
        // Within four steps (0.2 s), x must drop by more than 0.2, so the block is climbing plane
        // 1.
        assertTrue("it climbs", b.getX_CM() < x - 0.2f);
        for (int i = 0; i < 40; i++) b.move(t += 0.05f);
        x = b.getX_CM();
        for (int i = 0; i < 20; i++) b.move(t += 0.05f);
        // After 40 more steps, x moves less than 0.02 over the next 20 steps, so friction holds
        // the block.
        assertEquals("stopped, it is held", x, b.getX_CM(), 0.02f);
    }

    @Test(timeout = 30000)
    public void resumedRunGoesOnFromItsTotals() throws Exception {
        final BlockAndPlane bnp = new BlockAndPlane();
        paint(bnp);
        bnp.Button_run.doClick();
        waitFor("four records", new Condition() {
            public boolean holds() { return bnp.currentTable.getRecordCount() >= 4; } });
        // The record count at Pause marks where the resumed part of the run begins.
        bnp.Button_pause.doClick();
        final int paused = bnp.currentTable.getRecordCount();
        bnp.Button_run.doClick();
        waitFor("two records after Resume", new Condition() {
            public boolean holds() { return bnp.currentTable.getRecordCount() >= paused + 2; } });
        bnp.Button_reset.doClick();
        // After Reset, all rows of the run are read. Distance must never go down from one row to
        // the next, and velocity at the first resumed row must still be positive, so the run goes
        // on from its totals instead of starting again.
        Object[][] rows = bnp.currentTable.get(new String[] {"Distance", "Velocity"}, 0);
        for (int i = 1; i < rows.length; i++)
            assertTrue("distance falls at row " + i, ((Double)rows[i][0]).doubleValue() >= ((Double)rows[i-1][0]).doubleValue());
        assertTrue("velocity goes on", ((Double)rows[paused][1]).doubleValue() > 0);
    }

    @Test(timeout = 30000)
    public void stopEndsAPausedRun() throws Exception {
        final BlockAndPlane bnp = new BlockAndPlane();
        paint(bnp);
        float x0 = bnp.MB.getX_CM();
        bnp.Button_run.doClick();
        // The run's thread is kept so the test can check that Reset ended it.
        SimulationThread run = bnp.thread;
        waitFor("two records", new Condition() {
            public boolean holds() { return bnp.currentTable.getRecordCount() >= 2; } });
        bnp.Button_pause.doClick();
        bnp.Button_reset.doClick();
        // Reset while paused must end the thread.
        assertFalse(run.isAlive());
        paint(bnp);
        // 300 ms later the block is still at x0, so nothing keeps moving it.
        Thread.sleep(300);
        assertEquals(x0, bnp.MB.getX_CM(), 1e-6);
    }

    @Test(timeout = 30000)
    public void runInOnePanelStartsTheOthersRun() throws Exception {
        int port;
        // A ServerSocket is opened and closed only to learn a free port for the server.
        java.net.ServerSocket s = new java.net.ServerSocket(0);
        port = s.getLocalPort();
        s.close();
        String url = "socket://127.0.0.1:" + port + "/bnp";
        socketSession server = new socketSession();
        server._createServer("bnp", "TCP", url, port);
        // Both panels join the same session URL.
        final BlockAndPlane a = new BlockAndPlane(url), b = new BlockAndPlane(url);
        try {
            paint(a);
            paint(b);
            // a shared time step set in b reaches a only after the server has b's joins
            b.setTimeStep(0.2f);
            waitFor("the time step from b", new Condition() {
                public boolean holds() { return a.getTimeStep() == 0.2f; } });
            // Run in a must start b's first run, with a live thread.
            a.Button_run.doClick();
            waitFor("b's run", new Condition() {
                public boolean holds() { return b.RunCount == 1 && b.thread != null; } });
            // Reset in a must stop b's run, which clears b's thread.
            a.Button_reset.doClick();
            waitFor("b's stop", new Condition() {
                public boolean holds() { return b.thread == null; } });
        } finally {
            // The panels are destroyed and the server is closed even when an assertion fails.
            a.destroy();
            b.destroy();
            server.close();
        }
    }
}
