/*
 * A dialog that shows one view component in its Center region and sizes itself to fit it. Closing
 * the window does not dispose of it; it asks the ViewWindowParent to hide it.
 */
package vt.cs.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;

public class ViewWindow extends Dialog {
    private ViewWindowParent parent;

    public ViewWindow(Frame parentFrame, String title, Component view, 
		      ViewWindowParent parent) {
	super(parentFrame, title);
	this.parent = parent;
	setLayout(new BorderLayout());
	setView(view);
	// Called after the view is added so that the preferred size includes it.
	resize(getPreferredSize());
    }
    
    public void setView(Component view) {
	add("Center", view);
    }

    public boolean handleEvent(Event e) {
	switch(e.id) {
	case Event.WINDOW_DESTROY:
	    parent.hideViewWindow();
	    break;
	    
	case Event.WINDOW_MOVED:
	    // Re-applies the dialog's current size whenever the window moves.
	    setSize(size());
	    break;
	    
	    
	}
	return super.handleEvent(e);
    }
 
    /**
     * Skips the default background clear before painting.
     */
    public void update(Graphics g) {
	debug("update()");
	paint(g);
    }

    private static final boolean debug = false;
    private void debug(String s) {
	if (debug)
	    System.err.println("ViewWindow::" + s);
    }
}
