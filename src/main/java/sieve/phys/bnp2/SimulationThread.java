package sieve.phys.bnp2;

/**
 * Steps one run of the simulation: from time 0 it moves the body, repaints the canvas and records
 * the body's position, once per time step. It goes on while it is the simulator's current thread:
 * Stop drops that reference, resumes and interrupts it, and waits for it to end.
 */
public class SimulationThread extends Thread {
    SimCanvas simCanvas;
    MovingBody MB;
    BlockAndPlane bnp;
    float timeStep;
    private static final boolean debug = false;

    public SimulationThread(SimCanvas simCanvas, MovingBody MB, BlockAndPlane bnp, float timeStep) {
	this.simCanvas = simCanvas;
	this.MB = MB;
	this.bnp = bnp;
	this.timeStep = timeStep;
    }

    /**
     * Each step sleeps about one time step of real time; the time step is read again from the
     * simulator, so a change in the Data Collection dialog applies from the next step.
     */
    public void run() {
	float t = 0.f;
	// The loop ends once the simulator's thread field no longer refers to this thread.
	while (bnp.thread == this) {
	    MB.move(t);
	    simCanvas.repaint();
	    bnp.addRecord(MB.getX_CM(), MB.getY_CM(), t);
	    debug("t=" + t);
	    try {
		// Converts seconds to milliseconds: a time step of 0.05 gives a 50 ms sleep.
		sleep((long)(timeStep*1000));
	    } catch (InterruptedException e) {
		// The interrupt sent by Stop ends the run at once instead of waiting out the sleep.
		return;
	    }
	    // The step is read again after the sleep, so t advances by the step in force now.
	    timeStep = bnp.getTimeStep();
	    t += timeStep;
	}
    }

    private void debug(String s) {
	if (debug)
	    System.out.println(s);
    }
}
