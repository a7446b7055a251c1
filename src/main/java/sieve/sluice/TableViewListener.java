package sieve.sluice;

import java.util.EventListener;

/**
 * Listens to a TableView whose records change.
 */
public interface TableViewListener extends EventListener {
    /**
     * Called after the records of a view this listener was added to changed.
     */
    public void tableViewChanged(TableViewEvent tve);
}
