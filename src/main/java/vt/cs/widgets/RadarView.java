package vt.cs.widgets;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;

/**
   This view class for the RadarViewPane widget.  Can scale and paint the client of the RadarPane.
   Will paint both the rectangle giving the bounds of the current view, and also rectangles given
   by "participants" (typically, other users.)

   <p>
   To use, create a new RadarView using "new RadarView( clientPanel, scroller )".
   The client is the first component of the client panel.
   </p>

   <p>
   The local user rectangle can be moved by clicking and dragging it about.  The view
   of the client will be scrolled accordingly.
   </p>

   @see RadarPane
**/
public class RadarView extends Canvas implements Observer
{
  /**
   * default scale factor
   **/
  public static final int defaultScaleFactor = 6;
  /**
   * user rectangle outline width
   **/
  public int outlineWidth = 2;
  /**
   * pointer size
   **/
  public int crossHairSize = 2;

  /**
   * Full-size snapshot of the client, printed with printAll and rebuilt when the client changes or
   * resizes.
   */
  private Image bgImage;
  private Image scaledBgImage;
  /**
   * Shown while a new scaled image is still loading, so the view does not go blank between
   * rescales.
   */
  private Image oldScaledBgImage;
  private RadarPaneClientPanel clientPanel;
  private RadarPane scroller;
  /**
   * The hashtable of users in this system.
   **/
  public Hashtable participants = new Hashtable();
  private boolean localUserSet = false;

  /**
   * Creates a view of the client held in the client panel, scrolling the given RadarPane.
   **/
  public RadarView( RadarPaneClientPanel clientPanel, RadarPane scroller)
  {
    this.clientPanel = clientPanel;
    this.scroller = scroller;
  }

  /**
   * Starts true so the first paint always takes a fresh snapshot of the client.
   */
  boolean clientChanged = true;
  /**
   * Set to true when the RadarView changes size.
   **/
  public void setClientChanged( boolean clientChanged)
  {
    this.clientChanged = clientChanged;
    if (clientChanged)
    {
      setLocalUser();
      repaint();
    }
  }

  /**
   * Set by the RadarPane on scroll; paint clears it after recomputing the local user rectangle.
   */
  private boolean radarPaneChange = false;
  /**
   * Automatically called when we are scrolled by the RadarPane
   **/
  public void setRadarPaneChange( boolean radarPaneChange)
  {
    this.radarPaneChange = radarPaneChange;
    if (radarPaneChange)
    {
      setLocalUser();
      repaint();
    }
  }

  /**
   * Mirrors setVisible so paint can skip all work while hidden.
   */
  private boolean visible = false;
  Dimension clientSize;          // Size of client at last paint
  Dimension size;                // Size of this component at last paint
  int imgX;                      // The x, y, width, height, and size of the image we get as
  int imgY;                      // the scaled notification of the client image
  int imgWidth;
  int imgHeight;
  Dimension imgSize;
  Graphics scaledBgGraphics;

  public void setVisible(boolean visible)
  {
    super.setVisible(visible);
    this.visible = visible;
  }


  private Scalable scaler;
  /**
   * Get the scaler for the client.  Null means implment it by yourself.
   **/
  public Scalable getScaler()                 {return scaler;}
  /**
   * If you implement Scalable, set the object to have the method.
   **/
  public void setScaler( Scalable scaler)     { this.scaler = scaler; }

  private boolean drawCursors = false;
  /**
   * If true, draw the scaled cursor positions of each participant, as given by
   * its RadarViewPort.
   **/
  public void setDrawCursors(boolean drawCursors)  { this.drawCursors = drawCursors; }
  private boolean drawLabels = false;
  /**
   * If true, draws the string labels of each client if they exist.
   * @see RadarViewPort#getLabel
   **/
  public void setDrawLabels(boolean drawLabels)    { this.drawLabels = drawLabels; }

  /**
   * Updates this component by painting it without clearing it first.
   **/
  public void update(Graphics g)
  {
    debug("update");
    paint(g);
  }
  

  /**
   * Set false whenever a new scaled instance is requested and set true by ScaleThread once the
   * pixels have arrived.
   */
  boolean scaledImageReady = false;
  ScaleThread scaleThread;
  Image offscreen;  
  /**
   * Automatically called by the ScaleThread when it has completed scaling
   * the image.
   **/
  void setScaledImageReady( boolean scaledImageReady, Image final_image)
  {
    // Clearing scaleThread here means the next rescale does not call discard on a thread that has
    // already finished.
    this.scaledImageReady = scaledImageReady;
    this.scaleThread = null;
    repaint();
  }
  /**
   * Automatically called when the component is resized.
   **/
  public void invalidate()
  {
    super.invalidate();
    // Dropping the buffer forces paint to create one that matches the new component size.
    offscreen = null;
  }
  /**
   * don't call this explicitely.
   * This component should not repaint when painted.  For better results,
   * use repaint() to trigger an update().
   **/
  public void paint( Graphics g)
  {
    debug( "paint()");
    if( !visible)
    {
      debug("not visible");
      return;
    }
    else
    {
      debug("is visible");
      // An invalid client may report a stale size, so it is validated and a new snapshot is forced
      // before measuring.
      if( !clientPanel.getComponent(0).isValid())
      {
        debug("child is not valid");
        clientPanel.getComponent(0).validate();
        setClientChanged(true);
      }
    }
    Graphics og;                   // offscreen graphics

    // Create the offscreen buffer
    if( offscreen==null)
    {
      offscreen = createImage( getSize().width, getSize().height );
    }
    // Get the offscreen graphics
    og = offscreen.getGraphics();
    og.setClip(0, 0, getSize().width, getSize().height);

    // Setup the offscreen buffer with the client's background color
    og.setColor( clientPanel.getComponent(0).getBackground());
    og.fillRect(0,0,getSize().width,getSize().height);

    
    Dimension size = clientPanel.getComponent(0).getSize();
    // A zero-size client cannot be snapshotted; paint returns before anything reaches the screen.
    if( size.equals( new Dimension(0,0)))
    {
      debug("child size = 0,0");
      og.dispose();
      return;
    }
    
    // Scale the client if it is a Scalable.
    Scalable scaler = this.scaler;
    // An explicit scaler takes precedence; otherwise a client that itself implements Scalable is
    // used.
    if( scaler==null &&
        clientPanel.getComponent(0) instanceof Scalable)
    {
      scaler = (Scalable) clientPanel.getComponent(0);
    }
    if(scaler!=null)
    {
      debug("calling Scalable");
      // When scaleSelf is true, the bitmap path below is skipped entirely and the scaler paints
      // straight into the offscreen buffer.
      if( scaler.scaleSelf())
      {
        scaler.paintScaled( og, getSize());
        drawUserRects(og);
        if( offscreen!=null)
          g.drawImage( offscreen, 0,0, null);
        og.dispose();
        clientChanged=false;
        
        // Save the current client's size and bounds
        clientSize = clientPanel.getComponent(0).getSize();
        // imgSize must be set on this path as well, or mouseDown and moveBox would ignore all
        // input.
        imgSize = new Dimension( getSize().width, getSize().height );
        return;
      }
    }
    else
    {
      debug( "client comp = " + clientPanel.getComponent(0));
    }
    
    // Setup offscreen buffer if not already setup.
    // Get bitmap of client from sub-component, clientPanel.getComponent(0)
    if( bgImage==null ||
        clientChanged ||
        (clientSize==null) ||
        (!clientSize.equals( size)))
    {
      debug("New bgImage");
      clientChanged=false;
      // Save the current client's size and bounds
      clientSize=size;
      
      // Create bgImage
      bgImage = createImage(clientSize.width, clientSize.height);
      
      Graphics bgGraphics = bgImage.getGraphics();
      bgGraphics.setColor( clientPanel.getComponent(0).getBackground());
      bgGraphics.fillRect(0,0,clientSize.width, clientSize.height);
      
      // printAll renders the client and its children into the offscreen bitmap without touching
      // the screen.
      clientPanel.getComponent(0).printAll(bgGraphics);
      bgGraphics.dispose();
      // If the scaledBgImage is ready, then use it until the next scaled version is made
      if( scaledImageReady)
        oldScaledBgImage = scaledBgImage;
      else
        oldScaledBgImage = null;
      // Drop the scaled image so it is rebuilt from the new bgImage
      scaledBgImage = null;
      // With no earlier scaled image to show, a plain light gray placeholder fills the view
      // instead.
      if( oldScaledBgImage==null)
      {
        oldScaledBgImage = createImage( getSize().width, getSize().height);
        Graphics oldGraphics = oldScaledBgImage.getGraphics();
        oldGraphics.setColor( Color.lightGray);
        oldGraphics.fillRect( 0,0, getSize().width, getSize().height );
        oldGraphics.dispose();
      }
    }
    // if size has changed, then (re)scale the image.
    Dimension newSize = getSize();
    // Rescaling is needed when this component is resized or when the snapshot was just rebuilt,
    // which nulls scaledBgImage.
    if( (this.size==null) ||
        (scaledBgImage==null) ||
        (!this.size.equals( newSize)))
    {
      debug("New scaledBgImage");
      // Save the current client's size and bounds
      this.size=newSize;
      // Resize the background image and draw it in.
      scaledImageReady=false;
      imgX=0;imgY=0;
      imgWidth = this.size.width;
      imgHeight = this.size.height;
      imgSize = new Dimension( imgWidth, imgHeight);
      debug( "pre  scaledBgGraphics.drawImage "+new java.util.Date());
      // getScaledInstance returns at once; its pixels are produced later, and ScaleThread waits
      // for them.
      scaledBgImage = bgImage.getScaledInstance(
                        imgWidth,
                        imgHeight,
                        Image.SCALE_FAST);
      debug( "pre new ScaleThread"+new java.util.Date());
      // Setup a scale thread so subsequent calls to paint() are fast while an image is getting scaled
      if( scaleThread!=null)
      {
        debug("stopping old scaleThread");
        scaleThread.discard();
        scaleThread=null;
      }
      scaleThread = new ScaleThread( scaledBgImage, this);
      debug( "post  scaledBgGraphics.drawImage "+new java.util.Date());
    }
    // Setup the offscreen buffer with the old bgImage and/or scaled.  (Draw over background)
    if( !scaledImageReady)
    {
      debug("scaled Image not ready");
      if( oldScaledBgImage!=null)
      {
        og.drawImage( oldScaledBgImage, 0,0, this);
      }
      else
      {
        og.clearRect( 0, 0, getSize().width, getSize().height);
      }
      // Draw a string saying that an image is being scaled.
      og.setColor( Color.black);
      Font old_font = og.getFont();
      og.setFont( new Font( "Serif", Font.PLAIN, 20));
      String str = "Scaling new view...";
      FontMetrics fm = og.getFontMetrics();
      // Centers the message horizontally using the width of the current font metrics.
      og.drawString( str, (this.size.width-fm.stringWidth(str))/2, getSize().height/2);
      og.setFont( old_font);
    }
    else
    {
      oldScaledBgImage=null;
      
      // Draw the scaled image
      debug( "pre  og.drawImage "+new java.util.Date());
      og.drawImage( scaledBgImage,
                    0,0,
                    null);
      debug( "post  og.drawImage "+new java.util.Date());
    }

    // The local rectangle is recomputed after the background is drawn so that it matches the new
    // scroll position.
    if( radarPaneChange)
    {
      radarPaneChange = false;
      setLocalUser();
    }

    // Draw in the participants rectangles
    drawUserRects(og);

    // Draw the offscreen buffer onto the screen
    if( offscreen!=null)
      g.drawImage( offscreen, 0,0, null);
    og.dispose();
    debug("end paint()");
  }
  
  private MURadarPaneParent muparent;
  /**
   * If this RadarView is part of the MURadarPane system, then setting the parent will make the RadarViewPort properly
   * handle events.
   **/
  public void setMURadarPaneParent( MURadarPaneParent mupar) { this.muparent = mupar; }

  private Object localUserKey = new Object();
  private Color localUserColor = Color.black;
  public void setLocalUserColor( Color localUserColor) { this.localUserColor = localUserColor; repaint(); }
  public void setLocalUser()
  {
    debug( "clientPanel"+clientPanel);
    // With no client panel, the local user is removed instead of being given a rectangle.
    if( clientPanel==null)
    {
      clearLocalUser();
      return;
    }

    Component comp=null;
    Component[] comps = clientPanel.getComponents();
    if( comps!=null)
    {
      comp = clientPanel.getComponent(0);
      debug( "comp"+comp);
      if( comp==null)
      {
        clearLocalUser();
        return;
      }
    }
    Point loc = comp.getLocation();
    // A scrolled child sits at a negative offset, so negating it gives the top-left corner of the
    // visible area in client coordinates.
    loc.x = -loc.x;
    loc.y = -loc.y;

    // The visible area is the size of the panel, not of the child, which may be larger.
    Dimension size = clientPanel.getSize();
    debug( "sizes: "+loc+" :"+size+" :"+imgSize+" :"+clientSize);

    Rectangle toScale = new Rectangle( loc, size);
    // Once a local entry exists and a multi-user parent is set, the bounds go to the parent
    // instead of replacing the entry here.
    if( muparent!=null && participants.get( localUserKey)!=null)
    {
      muparent.updateBounds( toScale);
          
      debug("called muparent.updateBounds(toScale)"+toScale);
    }
    else
    {
      // scale to local size
      addLocalViewPort( new ColorRectangle( toScale, localUserColor));
    }
    
    repaint();
  }
  // convert points into this clients size when the view is not scaled
  private Rectangle scaleRectangle( Rectangle scaleMe, Dimension srcSize, Dimension destSize)
  {
    debug( "scaleRectangle "+scaleMe+destSize+srcSize);
    if( scaleMe!=null && srcSize!=null && destSize!=null)
    {
      // The ratio is destination over source in use: for example, 120 / 600 = 0.2 maps a client
      // rectangle down to the view.
      float ratio_x = ((float)srcSize.width)/destSize.width;
      float ratio_y = ((float)srcSize.height)/destSize.height;

      int x = Math.round(scaleMe.x*ratio_x);
      int width = Math.round(scaleMe.width*ratio_x);
      // Clamped so the right edge stays inside the view: x=100 and width=30 in a 120-wide view
      // gives width 19.
      if( x+width > srcSize.width-1)
      {
        width = srcSize.width-1 - x;
      }
      int y = Math.round(scaleMe.y*ratio_y);
      int height = Math.round(scaleMe.height*ratio_y);
      if( y+height > srcSize.height-1)
      {
        height = srcSize.height-1 - y;
      }
      
      Rectangle user = new Rectangle( x, y, width, height);
      debug( "scaleRectangle "+user);
      return user;
    }
    return null;
  }
  // convert points into this clients size when the view is not scaled
  private Point scalePoint( Point scaleMe, Dimension srcSize, Dimension destSize)
  {
    debug( "scalePoint "+scaleMe+destSize+srcSize);
    if( scaleMe!=null && srcSize!=null && destSize!=null)
    {
      float ratio_x = ((float)srcSize.width)/destSize.width;
      float ratio_y = ((float)srcSize.height)/destSize.height;

      int x =  Math.round(scaleMe.x*ratio_x);
      int y =  Math.round(scaleMe.y*ratio_y);
      
      return new Point(x,y);
    }
    return null;
  }
  
  private void clearLocalUser()
  {
    participants.remove( localUserKey);
  }
  /**
   * Add a participant (user) to this radar view's hashtable.
   * A <tt>user</tt> can be anything, but should be a valid key when invoking
   * removeParticipant.
   * @param user any object local to the implementor of a RadarViewPort object.
   * @param rect a RadarViewPort object which implements the interface so that this
   * RadarView can later retreive the bounds (Rectangle) and color (Color) from the
   * user.  There is no restriction on who the "user" is.  These rectangles are
   * meant to provide the appearance that some other users also have a view into
   * the container such as in a group scroll situation.
   * </p>
   * <p>
   * If the rect also implements the standard java.util.Observable interface
   * then we will become an observer of it.
   * </p>
   **/
  public void addParticipant( Object user, RadarViewPort rect)
  {
    debug("addParticipant "+user+" : "+rect);
    
    participants.put( user, rect);
    if (rect instanceof Observable)
    {
      ((Observable)rect).addObserver(this);
    }
    repaint();
  }
  /**
   * Add a view port for the local user.  The local user is implemented as any other
   * participant, however a parent should be able to reference it as the local user.
   **/
  public void addLocalViewPort( RadarViewPort viewPort) { addParticipant( localUserKey, viewPort); }
  /**
   * Remove a view port given the key object "user" as added in "addParticipant"
   **/
  public void removeParticipant( Object user)
  {
    participants.remove( user);
    repaint();
  }
  // draw the rectangles of all participants, the local user included.
  private void drawUserRects( Graphics g)
  {
    debug( "drawUserRects");
    // Make sure the local user is set.
    if( !localUserSet)
    {
      setLocalUser();
      localUserSet = true;
    }
    // Hash on participants, drawing them in turn.
    Enumeration e = participants.elements();
    while( e.hasMoreElements() )
    {
      RadarViewPort participant = (RadarViewPort)e.nextElement();
      // The bounds are in client coordinates and are scaled to this component's size before
      // drawing.
      Rectangle user = scaleRectangle( participant.getBounds(), getSize(), clientPanel.getComponent(0).getSize());
      g.setColor( participant.getColor());
      debug("userRect scaled = "+user);
      if( user!=null)
      {
        // Each pass insets by one pixel, giving an outline outlineWidth pixels thick drawn inward.
        for( int i=0; i<outlineWidth; i++)
        {
          g.drawRect( user.x+i, user.y+i,
                      user.width-2*i, user.height-2*i);
        }
      }
      if( drawCursors)
      {
        Point cursor = scalePoint( participant.getCursorPosition(),
          getSize(), clientPanel.getComponent(0).getSize());
        if( cursor!=null)
        {
          g.drawLine( cursor.x, cursor.y+crossHairSize, 
                      cursor.x, cursor.y-crossHairSize);
          g.drawLine( cursor.x-crossHairSize, cursor.y,
                      cursor.x+crossHairSize, cursor.y);
        }
      }
      if( drawLabels)
      {
        String label = participant.getLabel();
        if( label!=null && user!=null)
        {
          Shape clip = g.getClip();
          // Clipped to the participant's rectangle so a long label does not spill over
          // neighbouring rectangles.
          g.setClip(user);
          g.drawString( label, user.x+outlineWidth+5, user.y+user.height-(outlineWidth+5));
          g.setClip(clip);
        }
      }
    }
    debug("end drawUserRects");
  }

  public Dimension getMinimumSize()
  {
    Dimension minSize=null;
    if( clientPanel!=null && clientPanel.isValid())
    {
      Dimension clientSize = clientPanel.getComponent(0).getSize();
      // Sized at one sixth of the client; for example, a 1200x900 client gives 200x150.
      minSize = new Dimension( clientSize.width/defaultScaleFactor,
                               clientSize.height/defaultScaleFactor);
    }
    else
    {
      minSize = new Dimension( 200, 200);
    }
    debug("getMinimumSize() returning "+minSize);
    return minSize;
  }

  public Dimension getPreferredSize()
  {
    debug("getPreferredSize()");
    return getMinimumSize();
  }

  /**
   * For local user only, when it is scaled down, we can only move with respect to the local user.
   **/
  private void relativeMove( int x, int y)
  {
    // Assumes the local user entry exists; a missing entry throws here.
    Rectangle user = scaleRectangle( ((RadarViewPort)participants.get( localUserKey)).getBounds(),
                                     getSize(), clientPanel.getComponent(0).getSize());
    if( user!=null)
    {
      if( mouseDown==null)
      {
        // Without a grab point, such as a click outside the box, the box is centered on the
        // pointer.
        moveBox( x-user.width/2, y-user.height/2);
      }
      else
      {
        // While dragging, the box keeps the offset where it was grabbed instead of jumping to
        // center on the pointer.
        moveBox( initialUserRectLoc.x + (x-mouseDown.x), initialUserRectLoc.y + (y-mouseDown.y));
      }
    }
  }

  Point mouseDown, initialUserRectLoc;
  /**
   * Handle mouse down events.  The local user can be dragged about in the radar pane view and
   * cause a scroll event in the RadarPane.
   **/
  public boolean mouseDown( Event ev, int x, int y)
  {
    debug("mouseDown");
    
    if( clientSize==null || imgSize==null)
    {
      return false;
    }
    // Shift-click forces a fresh snapshot of the client instead of moving the view.
    if( ev.shiftDown())
    {
      debug("shift Down");
      setClientChanged(true);
      return true;
    }
    Rectangle user = scaleRectangle( ((RadarViewPort)participants.get( localUserKey)).getBounds(),
                                     getSize(), clientPanel.getComponent(0).getSize());
    
    // A meta-click never starts a grab, so the box recenters on the pointer.
    if( user!=null && user.contains( x,y) && !ev.metaDown())
    {
      debug("inside box");
      mouseDown = new Point(x,y);
      initialUserRectLoc = new Point(user.x,user.y);
    }
    relativeMove( x,y);
    return true;
  }

  /**
   * Handle drag events.  The local user can be dragged about in the radar pane view and
   * cause a scroll event in the RadarPane.  Click and drag to move the local user rectangle.
   **/
  public boolean mouseDrag( Event ev, int x, int y)
  {
    if( clientSize==null || imgSize==null || ev.shiftDown())
    {
      return false;
    }
    relativeMove( x,y);
    return true;
  }

  /**
   * Handle mouse up events.  The local user can be dragged about in the radar pane view and
   * cause a scroll event in the RadarPane.
   **/
  public boolean mouseUp( Event ev, int x, int y)
  {
    if( clientSize==null || imgSize==null || ev.shiftDown())
    {
      mouseDown = null;
      initialUserRectLoc = null;
      return false;
    }
    relativeMove( x,y);
    mouseDown = null;
    initialUserRectLoc = null;
    return true;
  }

  private void moveBox( int x, int y)
  {
    Rectangle user = scaleRectangle( ((RadarViewPort)participants.get( localUserKey)).getBounds(),
                                     getSize(), clientPanel.getComponent(0).getSize());
    // Clamped so the box stays fully inside the radar view before it is converted to a scroll
    // position.
    x = Math.max( x, 0);
    if( user!=null)
      x = Math.min( x, getSize().width - user.width);
    debug("getSize().width = "+getSize().width+" localUser.width = "+user.width+" x = "+x);
    y = Math.max( y, 0);
    if( user!=null)
      y = Math.min( y, getSize().height - user.height);

    // Inverse of the view scale: with a 600-wide client and a 120-wide image, x=20 scrolls to 100.
    float ratio_x = ((float)clientSize.width)/imgSize.width;
    float ratio_y = ((float)clientSize.height)/imgSize.height;

    int scaledX =  Math.round(x*ratio_x);
    int scaledY =  Math.round(y*ratio_y);
        
    debug( "scaledX = "+scaledX+", scaledY = "+scaledY);

    scroller.setScrollPosition( scaledX, scaledY);
    repaint();
  }  

  /**
   * Called by Observable viewports registered in addParticipant, so their changes trigger a
   * redraw.
   */
  public void update( Observable o, Object arg)
  {
    repaint();
  }
  
  private static final boolean debug = false;
  private void debug( String m) { if(debug) System.out.println( "RadarView: "+m); }
}
