/*
 * Runs a lower-priority thread that asks the default toolkit to build a scaled image and tells its
 * RadarView once the image is ready. The constructor starts the thread itself, and run only
 * requests preparation. The toolkit then calls imageUpdate, which reports a finished frame or full
 * image to the view, or ends further updates once discard has been called.
 */
package vt.cs.widgets;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;

class ScaleThread extends Thread implements ImageObserver
{
  /**
   * The scaled image to prepare.
   **/
  Image image;
  RadarView radarView;
  ScaleThread( Image image, RadarView radarView)
  {
    this.image = image;
    this.radarView = radarView;
    try {
    // Lowering the priority is best effort: if a SecurityException is thrown, the thread simply
    // keeps its priority.
    setPriority( getPriority()-1);
    }
    catch( SecurityException e) {}
    start();
  }
  public void run()
  {
    Toolkit tk = Toolkit.getDefaultToolkit();
    
    debug( "pre prepareImage "+new java.util.Date());
    // Only prepare the image, but don't draw it.
    tk.prepareImage( image, -1,-1, this);
    debug( "post prepareImage "+new java.util.Date());
  }
  
  private boolean discard=false;
  public void discard() { discard=true; }
  private static final boolean debug = false;
  private void debug(String m) { if(debug) System.out.println( "ScaleThread: "+m); }
    
  public boolean imageUpdate( Image image, int infoflags, int x, int y, int width, int height)
  {
    if( discard)
    {
      // Returning false tells the toolkit this observer wants no more updates, so a thread
      // replaced by a newer scale stops reporting.
      return false;
    }
    // prepare image complete
    if( (infoflags & ImageObserver.FRAMEBITS)!=0 ||
        (infoflags & ImageObserver.ALLBITS)!=0)
    {
      debug( "Image complete.  infoflags="+infoflags);
      radarView.setScaledImageReady( true, this.image);
    }
    return true;
  }
}
