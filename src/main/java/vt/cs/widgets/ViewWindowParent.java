package vt.cs.widgets;

/** Implemented by <code>Component</code>s that wish to manage their 
 * own <code>ViewWindow</code>. 
 */
public interface ViewWindowParent {
    /** Method called by those objects to which a <code>ViewWindow</code>
     * dialog box was transferred when that dialog is to be hidden 
     */
    public void hideViewWindow();
}
