package sieve.sluice;

import java.util.EventObject;

/**
 * Tells the listeners of a TableView that its records changed; the source is the view.
 */
public class TableViewEvent extends EventObject {
    public TableViewEvent(TableView source) {
	// getSource returns the view, so one listener can tell several views apart.
	super(source);
    }
}
