package sieve.phys.bnp2;

import java.io.Serializable;

import sieve.sluice.FieldDescriptor;
import sieve.sluice.InterchangeException;
import sieve.sluice.local.TableImpl;

/**
 * The table of one run: a record of time, distance, velocity and acceleration per step, and the
 * run's settings as attributes.
 */
public class SimTable extends TableImpl implements Serializable {
    private static final String[] fieldNames = {"Time", "Distance", "Velocity", "Acceleration"};

    /**
     * Each table starts with the four fields, all typed java.lang.Double, in the order of
     * fieldNames, which is the order addObservation appends values in.
     */
    public SimTable(int run) {
	for (int i = 0; i < fieldNames.length; i++) {
	    FieldDescriptor fd = new FieldDescriptor(fieldNames[i]);
	    fd.setType("java.lang.Double");
	    addField(fd);
	}
    }

    /**
     * Appends one record, in the order of the fields.
     */
    public void addObservation(double time, double distance, double velocity, double acceleration)
    throws InterchangeException {
	// append takes a batch of records, so the single record is wrapped in an outer array, and
	// listeners are told once.
	append(new Object[][] {new Object[] {new Double(time), new Double(distance),
					     new Double(velocity), new Double(acceleration)}});
    }

    /**
     * Keeps one of the run's settings as an attribute of the table.
     */
    public void setAttribute(String name, String value) {
	getTableDescriptor().setAttribute(name, value);
    }
}
