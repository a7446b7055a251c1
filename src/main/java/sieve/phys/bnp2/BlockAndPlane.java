/*
 * Hosts the block-and-plane simulation in one Swing panel: three planes and a block, configuration
 * buttons that open dialogs, two read-only text areas, the drawing canvas, and Run, Pause and Stop
 * controls. When a session URL is given, the bodies and the time step are built against a session,
 * and each Run, Pause or Stop press is first sent to the other participants through
 * simulationControl and then carried out here. Each fresh run gets a new SimTable, appended as one
 * row of a single-column table of tables. Every TableView method hands off to that table.
 * addRecord turns successive block positions into distance, velocity and acceleration, and writes
 * them to the data area, to tableBuffer when it is set, and to the current run's table.
 */
package sieve.phys.bnp2;

import SharedData.Session;
import SharedData.SessionFactory;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;

import sieve.sluice.FieldDescriptor;
import sieve.sluice.InterchangeException;
import sieve.sluice.NoSourceException;
import sieve.sluice.Table;
import sieve.sluice.TableDescriptor;
import sieve.sluice.TableView;
import sieve.sluice.TableViewEvent;
import sieve.sluice.TableViewListener;
import sieve.sluice.TooManySourcesException;
import sieve.sluice.local.TableImpl;

import vt.cs.shareablePrimitive.ShareableFloat;
import vt.cs.util.Buffer;

/**
 * The block and plane simulator
 */
public class BlockAndPlane extends JPanel implements TableView,
ActionListener, Serializable {
    private static boolean inAnApplet = true;
    public SimCanvas simCanvas;
        /**
         * Shared time step, created with 0.1; getTimeStep and setTimeStep read and write it.
         */
        protected ShareableFloat t_incr;
        /**
         * Goes up by one for each fresh run, not for a resume; it numbers each SimTable and the
         * "RUN n" banners.
         */
        public  int RunCount;
        /**
         * Null when no run exists; set while a run is going or paused. runSimulation uses it to
         * choose between starting a new run and resuming, and resetSimulation sets it back to
         * null.
         */
        SimulationThread thread;
        boolean Started = false;
        public ButtonCanvas BC;
        /**
         * refresh places these three end to end: plane1, then floor, then plane2.
         */
        public Plane plane1,plane2,floor;
        public MovingBody MB;
        public PlaneDialog Plane1Dialog,Plane2Dialog;
        public FloorDialog floorDialog;
        public MovingBodyDialog MBDialog;
    public ConstantDialog CDialog;
        public DataCollectDialog DataCDialog;
        JButton Button_plane1;
        JButton Button_plane2;
        JButton Button_floor;
        JButton Button_config;
        JButton Button_Data_collect;
    JButton Button_const;
        JButton Button_run;
        JButton Button_pause;
        JButton Button_reset;
        JTextField RunCounter;
        JTextArea OutputArea1;
        JTextArea OutputArea2;
    /**
     * addRecord puts one four-Long record here only while it is non-null; Stop sets it to null.
     */
    private Buffer tableBuffer;
    /**
     * Index for index, these names match columnTypes, columnDescs and the order of the record
     * built in addRecord: distance, velocity, acceleration, time.
     */
    private static final String[] columnNames={"Distance", "Velocity", "Acceleration", "Time"};
    private static final String[] columnTypes=
      {"java.lang.Long", "java.lang.Long", "java.lang.Long", "java.lang.Long"};
    private static final String[] columnDescs=
      {"meters", "meters/millisec",  "meters/millisec/millisec", "millisec"};
        /**
         * addRecord carries these values from one step to the next; resetSimVars zeroes them at
         * the start of each fresh run.
         */
        float oldX,oldY,oldTime,deltaTime;
        double deltaDistance, distance, oldDistance,velocity,
                deltaVelocity, oldVelocity,acceleration;
        /**
         * Counts addRecord calls since the last reset. Velocity is computed only from the 2nd call
         * and acceleration only from the 3rd.
         */
        int timeCounter;
    /**
     * Has one field, "Simulation Results"; each record holds one run's SimTable.
     */
    Table tableOfTables;
    /**
     * The latest run's table; null until the first Run, so addHeader and addRecord check it before
     * use.
     */
    SimTable currentTable;
    

    /**
     * All three stay null when running alone or when the session could not be created; every use
     * checks simulationControl for null first.
     */
    private Session session = null;
    private SimulationControl simulationControl = null;
    private ParameterControl parameterControl = null;
  private static final boolean debug=false;
    /**
     * Constructor for the BlockAndPlane object.  Generates an
     *  instance of the block and plane simulator
     */
    public BlockAndPlane()
    {
        // Passing null runs the simulator with no session.
        this(null);
    }

    /**
     * Generates an instance that joins the session at sessionURL first (null: runs alone)
     */
    public BlockAndPlane(String sessionURL)
    {
        // createSession runs before these planes, the block and the time step are built, so with
        // a session they are shared through parameterControl; without one they stay local.
        createSession(sessionURL);
        plane1=new Plane(0.5f,1.0f,0.0f,0.0f,0.02f,0,true,session,parameterControl,"Plane1");
        plane2=new Plane(1.0f,2.0f,0.0f,0.0f,0.02f,500,false,session,parameterControl,"Plane2");
        floor=new Plane(0.0f,2.0f,0.0f,0.0f,0.00f,100,true,session,parameterControl,"Floor");
        // The block is constructed as a Block, which is what the casts in actionPerformed and
        // RecordUserSettings rely on.
        MB=new Block(0.15f,0.15f,this,session,parameterControl,"Block");

  t_incr = new ShareableFloat("BlockAndPlaneTimeStep", session, parameterControl, 0.1f);
  simCanvas= new SimCanvas(plane1,plane2,floor,MB);
  setLayout(new BorderLayout());
  /**
   ** ButtonCanvas draws a small picture of the planes
   **/
  Container p_canvas;
  BC=new ButtonCanvas();
  p_canvas = new JPanel();
  p_canvas.setLayout(new FlowLayout(FlowLayout.LEFT));
  p_canvas.add(BC);
  // The plane buttons are added in the order Plane 1, Floor, Plane 2, matching how refresh lays
  // the bodies out from left to right.
  Container planeButtons = new JPanel();
  planeButtons.setLayout(new FlowLayout(FlowLayout.LEFT));
  Button_plane1= new JButton("Plane 1");
  Button_plane1.addActionListener(this);
  planeButtons.add(Button_plane1);
  Button_floor= new JButton("Floor");
  Button_floor.addActionListener(this);
  planeButtons.add(Button_floor);
  Button_plane2= new JButton("Plane 2");
  Button_plane2.addActionListener(this);
  planeButtons.add(Button_plane2);
        Container button_p = new JPanel();
        button_p.setLayout(new FlowLayout(FlowLayout.LEFT));
        Button_config = new JButton("Block");
        Button_config.addActionListener(this);
        button_p.add(Button_config);
        Container button_pd = new JPanel();
        button_pd.setLayout(new FlowLayout(FlowLayout.LEFT));
        Button_Data_collect = new JButton("Data Collection");
        Button_Data_collect.addActionListener(this);
        button_pd.add(Button_Data_collect);
            /** add button for constants dialog box **/
          Container button_ct = new JPanel();
          button_ct.setLayout(new FlowLayout(FlowLayout.LEFT));
          Button_const = new JButton("Constants");
          Button_const.addActionListener(this);
          button_ct.add(Button_const);
  // One-column grid; rows appear in the order they are added: label, picture, plane buttons,
  // block, constants, data collection.
  Container p_left = new JPanel();
  p_left.setLayout(new GridLayout(0,1));
  p_left.add(new JLabel("Configure:"));
        p_left.add(p_canvas);
        p_left.add(planeButtons);
        p_left.add(button_p);
    /** put button for constants dialog box on the panel**/
        p_left.add(button_ct);
        p_left.add(button_pd);
  Container p_up2 = new JPanel();
  p_up2.setLayout(new BorderLayout());
  // OutputArea1 gets the per-step data from addRecord; OutputArea2 gets each run's settings from
  // RecordUserSettings.
  OutputArea1=new JTextArea(5,5);
  OutputArea1.setEditable(false);
  JScrollPane outputPane = new JScrollPane(OutputArea1,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
  p_up2.add("North",new JLabel("Data"));
  p_up2.add("Center",outputPane);
        Container p_up3 = new JPanel();
  p_up3.setLayout(new BorderLayout());
  OutputArea2=new JTextArea(5,5);
  OutputArea2.setEditable(false);
  JScrollPane outputPane2 = new JScrollPane(OutputArea2,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
  p_up3.add("North",new JLabel("Parameters"));
  p_up3.add("Center",outputPane2);
  Container p_up = new JPanel();
  p_up.setLayout(new GridLayout(1,3));
  p_up.add(p_left);
  p_up.add(p_up2);
  p_up.add(p_up3);
  add("North",p_up);
  simCanvas.setBackground(Color.black); 
  this.add("Center",simCanvas);
        Container p_down = new JPanel();
        p_down.setLayout(new FlowLayout(FlowLayout.CENTER));
        // RunCount is still 0 here, so the counter shows "0" until the first Run.
        RunCounter=new JTextField((new Integer(RunCount)).toString(),3);
        RunCounter.setEditable(false);
  p_down.add(RunCounter);
        Button_run = new JButton("Run");
        Button_run.addActionListener(this);
  p_down.add(Button_run);
        Button_pause = new JButton("Pause");
        Button_pause.addActionListener(this);
  p_down.add(Button_pause);
        Button_reset = new JButton("Stop");
        Button_reset.addActionListener(this);
        p_down.add(Button_reset);
  this.add("South",p_down);
        // refresh must come after BC and simCanvas exist, because it repaints both.
        refresh();
    // tableOfTables must exist before the first Run, because startNewTable appends to it.
    setupTable();
  }

    /**
     * Any exception from SessionFactory is printed and the panel carries on alone with session
     * null. The two control channels are opened only once a session exists.
     */
    private void createSession(String sessionURL) {
    if (sessionURL != null) {
      debug( "sessionURL " + sessionURL );
      try {
        session = SessionFactory.createSession(sessionURL);
        debug("session created: " + sessionURL);
      } catch (Exception e) { /* catch all, best we can do */
        System.out.println("Error creating session: " + e);
        e.printStackTrace();
      }
      debug("after createSession");
      if (session != null) {
        debug("Session successfully created, opening channels...");
        simulationControl = new SimulationControl(session,this);
        debug("SimulationControl channel successfully joined");
        parameterControl = new ParameterControl(session,this);
        debug("ParameterControl channel successfully joined");
      }
    }
  }

    /**
     * Walks up the parent chain to the enclosing Frame. The panel must sit inside a Frame when a
     * dialog button is pressed, or the walk reaches null.
     */
    private Frame getParentFrame() {
    Component c = this;
    while ( ! (c instanceof Frame) )
      c = c.getParent();
    return (Frame)c;
  }
  /**
   ** Refresh resets the moving body and lines up the floor after plane 1
   ** and plane 2 after the right end of the floor
   */
    public void refresh(){
        debug("refresh()");
        MB.reset();
        debug("refresh() setfloors and planes");
        // Floor's left end is plane1's right end, and plane2 then starts at floor's right end; for
        // example, plane1 at 0 with length 1.0 and a floor of length 2.0 put plane2 at 3.0. The
        // floor has to be moved first, because plane2 reads its new left end.
        floor.setLeftEnd(plane1.getLength()+plane1.getLeftEnd());
        plane2.setLeftEnd(floor.getLength()+ floor.getLeftEnd());
        BC.repaint();
    simCanvas.repaint();
    }
        public float getTimeStep(){
            return t_incr.floatValue();
        }
    /**
     **   sets the time step of the simulation
     */
    public void setTimeStep(float a){
        // addRecord reads the step again on every call, but a SimulationThread receives its step
        // only once, when it is created.
        t_incr.setValue(a);    }
    public Plane getPlane1(){
        return plane1;    }
    public Plane getPlane2(){
        return plane2;    }
    public Plane getFloor(){
        return floor;    }

    /**
     * Respond to user interactions of the configuration, run, pause and stop buttons
     *
     * @param event The Action that occured
     */

    public void actionPerformed(ActionEvent event)
    {
        // Each dialog button builds a new dialog on every press, replacing the one held in its
        // field. Run, Pause and Stop notify participants before acting locally.
        Object source;
        source = event.getSource();
    	if (source==Button_run) {
        debug("run pre notifyParticipants");
        if (simulationControl != null) {
          simulationControl.notifyParticipants(BnPMessage.RUN,null);
        }
        debug("run post notifyParticipants");
            runSimulation(true);
            debug("run post pauseSimulation");
        }
        else if(source==Button_plane1){
                Plane1Dialog=new PlaneDialog(plane1,getParentFrame(),this);
                Plane1Dialog.show();
            }
    else if(source==Button_plane2){
                Plane2Dialog=new PlaneDialog(plane2,getParentFrame(),this);
                Plane2Dialog.show();
            }
    else if(source==Button_config){
                // The cast holds because the constructor builds MB as a Block.
                MBDialog=new MovingBodyDialog((Block)MB,getParentFrame(),this);
                MBDialog.show();
            }
    else if(source==Button_Data_collect){
                DataCDialog = new  DataCollectDialog(getParentFrame(), this);
                DataCDialog.show();
            }
        /** constants dialog box **/
    else if (source == Button_const) {
        CDialog = new ConstantDialog(MB, getParentFrame(), this);
        CDialog.show();
    }
     else if (source==Button_floor) {
                floorDialog=new FloorDialog(floor,getParentFrame(),this);
                floorDialog.show();
            }
            else if (source==Button_pause) {
        debug("pause pre notifyParticipants");
        if (simulationControl != null) {
          simulationControl.notifyParticipants(BnPMessage.PAUSE,null);
        }
        debug("pause post notifyParticipants");
                pauseSimulation();
                debug("pause post pauseSimulation");
            }
            else if (source==Button_reset) {
        debug("reset pre notifyParticipants (resetSimulation)");
        if (simulationControl != null) {
          simulationControl.notifyParticipants(BnPMessage.RESET,null);
        }
        debug("reset post notifyParticipants(resetSimulation)");
                resetSimulation();
                debug("reset post resetSimulation");
            }
    }
    /**
     * On the first Run, and on the first Run after a Stop, this resets the distance and velocity
     * totals and starts a new run number, table and thread; while paused it resumes the existing
     * thread, which goes on from the totals it had.
     */
    public void runSimulation(boolean userAction){
    // Disabling Run stops a second press from starting another run while one is going;
    // pauseSimulation and resetSimulation enable it again.
    debug("runSimulation begin");
        Started = true;
        Button_run.disable();
        if (thread == null) {
                // The totals are zeroed before the thread starts, so the first addRecord of the
                // run measures from zero.
                resetSimVars();
          RunCount++;
          startNewTable(RunCount);
          RunCounter.setText((new Integer(RunCount)).toString());
          // This must follow startNewTable, so that addHeader stores the settings as attributes of
          // the new run's table.
          RecordUserSettings();
          // The time step is read once here and handed to the thread.
          thread = new SimulationThread(simCanvas,MB,this,getTimeStep());
            thread.start();
        }
            else{
        thread.resume();
        }
    debug("runSimulation end");
}
    /**
     * Does nothing when no run exists. Otherwise it suspends the thread and relabels Run as
     * "Resume"; resize and validate let the longer label fit.
     */
    public void pauseSimulation(){
    debug("pauseSimulation begin");
    if (thread != null) {
      thread.suspend();
      Button_run.setLabel("Resume");
      Button_run.enable();
      Button_run.resize(Button_run.preferredSize());
      validate();
    }
    debug("pauseSimulation end");
    }
    /**
     * Acts only when a run exists. It puts the "Run" label back; the run counter and both text
     * areas keep their contents.
     */
    public void resetSimulation(){
    debug("resetSimulation begin");
    if (thread != null) {
      Button_run.enable();
      Button_run.setLabel("Run");
      Button_run.resize(Button_run.preferredSize());
      validate();
      Started = false;
        // Dropping the reference makes the next Run create a new thread and a new run; the old
        // thread, paused or not, is woken and ends before the block is put back.
        SimulationThread old = thread;
        thread = null;
        old.resume();
        old.interrupt();
        try {
          old.join();
        } catch (InterruptedException e) {
        }
      // With tableBuffer null, addRecord stops writing Long records.
      tableBuffer = null;
      MB.reset();
      // The repaint shows the block at the reset position, which is safe now because the old
      // thread has ended.
      simCanvas.repaint();
    }
    debug("resetSimulation end");
    }
    /**
     * Writes a "RUN n" banner to both areas, then one tab-separated setting per line through
     * addHeader. Names with trailing spaces, such as "Floor MuS  ", keep those spaces in the table
     * attribute names as well.
     */
    public void RecordUserSettings(){
        OutputArea1.append("                                                             \n");
        OutputArea1.append("RUN "+RunCount+"\n");
        OutputArea1.append("----------"+"\n");
        OutputArea2.append("                                \n");
        OutputArea2.append("RUN "+RunCount+"\n");
        OutputArea2.append("----------"+"\n");
        addHeader("Plane1 Length",(new Float(plane1.getLength())).toString());
        addHeader("Plane1 Height",(new Float(plane1.getHeight())).toString());
        addHeader("Plane1 Angle",(new Float(plane1.getAngle())).toString());
        addHeader("Plane1 MuS",(new Float(plane1.getMuS())).toString());
        addHeader("Plane1 MuK",(new Float(plane1.getMuK())).toString());
        addHeader("Plane2 Length",(new Float(plane2.getLength())).toString());
        addHeader("Plane2 Height",(new Float(plane2.getHeight())).toString());
        addHeader("Plane2 Angle",(new Float(plane2.getAngle())).toString());
        addHeader("Plane2 MuS",(new Float(plane2.getMuS())).toString());
        addHeader("Plane2 MuK",(new Float(plane2.getMuK())).toString());
        addHeader("Floor Length",(new Float(floor.getLength())).toString());
        addHeader("Floor MuS  ",(new Float(floor.getMuS())).toString());
        addHeader("Floor MuK",(new Float(floor.getMuK())).toString());
        addHeader("Block Length",(new Float(((Block)MB).getLength())).toString());
        addHeader("Block Height",(new Float(((Block)MB).getHeight())).toString());
        addHeader("Time Step    ",(new Float(getTimeStep())).toString());
        addHeader("Gravity      ",(new Float(MB.getGravity())).toString());
        OutputArea2.append("\n");
    }
    /**
     * Before the first run currentTable is null, so the setting only reaches the text area.
     */
    public void addHeader(String name, String value) {
        OutputArea2.append(name+"\t"+value+"\n");
        if (currentTable != null)
            currentTable.setAttribute(name,value);
  }

    /**
     * oldX and oldY go back to 0, so the first step of a run measures from the origin: a first
     * point of (3,4) gives deltaDistance 5 and distance 5.
     */
    private void resetSimVars() {
        oldX=0; oldY=0; oldTime=0; deltaTime=0;
        deltaDistance=0;distance=0;
            velocity=0;deltaVelocity=0;oldVelocity=0;
        acceleration=0;
        timeCounter=0;
    }

  /**
   **  This function computes the measured quantities in the terms of the
   **  distance the block has traveled, velocity and acceleration
   **  measured at each time step of the simulation
   **/
    public void addRecord(float x1,float y1, float time){
        debug("addRecord");
        // Trace with a step of 0.1. Call 1 at (3,4): distance 5, velocity stays 0. Call 2 at
        // (3,4.5): delta 0.5, velocity 5, deltaVelocity 5, acceleration still 0. Call 3 at
        // (3,5.5): delta 1, velocity 10, acceleration 50.
        timeCounter++;
        deltaDistance=Math.sqrt((x1-oldX)*(x1-oldX)+(y1-oldY)*(y1-oldY));
        oldX=x1;
        oldY=y1;
        distance += Math.abs(deltaDistance);
        deltaTime=getTimeStep();
        if (timeCounter > 1) {
       velocity=deltaDistance/deltaTime;
        }
        deltaVelocity=velocity-oldVelocity;
        oldVelocity=velocity;
        if (timeCounter > 2)
            acceleration=deltaVelocity/deltaTime;
        // The column header is written only for a step whose time is exactly 0.
        if (time == 0)
        OutputArea1.append("Time\t Dist\t \tTime\tVel\t \tTime\tAcc\n");
        OutputArea1.append(Fmt.fmt(time,3,3)+"\t"+Fmt.fmt(distance,3,3)+"\t \t"
                +Fmt.fmt(time,3,3)+"\t"+Fmt.fmt(velocity,3,3)+"\t \t"
                +Fmt.fmt(time,3,3)+"\t"+Fmt.fmt(acceleration,3,3)+"\n");
        if (tableBuffer != null) {
      Object[] record = new Object[4];
      // Each value is multiplied by 1000 and cut toward zero by the long cast: a distance of 5.5
      // becomes 5500, and 0.0004 becomes 0.
      record[0] = new Long((long)(distance *1000));
      record[1] = new Long((long)(velocity*1000));
      record[2] = new Long((long)(acceleration*1000));
      record[3] = new Long((long)(time*1000));
      tableBuffer.put(record);
    }
    if (currentTable != null) {
      try {
        // The SimTable gets the unscaled doubles. An InterchangeException is printed and the step
        // goes on.
        currentTable.addObservation(time,distance,velocity,acceleration);
      }
      catch (InterchangeException ie) {
        ie.printStackTrace();
      }
    }
    }
    /**
     * Shuts down simulationControl when a session exists; running alone, it does nothing.
     */
    public void destroy() {
    disconnect();
  }
  private void disconnect() {
    if (simulationControl != null) {
      simulationControl.shutdown();
    }
  }
    /**
     * The same fixed 550 by 400 size serves as both minimum and preferred.
     */
    public Dimension minimumSize(){
        return new Dimension(550,400);    }
    public Dimension preferredSize(){
        return minimumSize();    }
    protected void finalize() throws Throwable {
      destroy();
    super.finalize();
  }

    /**
     * The optional first argument is the session URL; closing the window exits the JVM.
     */
    public static void main(String[] args) {
    JFrame mainFrame=new JFrame("Block and Plane Simulator");
        BlockAndPlane bnp=new BlockAndPlane(args.length > 0 ? args[0] : null);
    mainFrame.getContentPane().add(bnp);
    mainFrame.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        System.exit(0);
      }
    });
    mainFrame.pack();
    mainFrame.show();
  }

    /**
     * The single field is typed as a TableView because each record holds a SimTable. If addField
     * fails, the error is printed and the table is left without the field.
     */
    void setupTable() {
    tableOfTables=new TableImpl();
    FieldDescriptor fd=new FieldDescriptor("Simulation Results");
    fd.setType("sieve.sluice.TableView");
    try {
      tableOfTables.addField(fd);
    }
    catch (InterchangeException ie) {
      ie.printStackTrace();
    }
  }

    /**
     * Each appended row has one cell, holding the new run's SimTable; the run number is passed to
     * its constructor.
     */
    void startNewTable(int runCount) {
    try {
      currentTable=new SimTable(runCount);
      tableOfTables.append(new Object[][] {new Object[] {currentTable}});
    }
    catch (InterchangeException ie) {
      ie.printStackTrace();
    }
  }

    /**
     * These methods expose the list of runs, one SimTable per record, rather than the per-step
     * data itself.
     */
    public TableView table() throws NoSourceException {
    return tableOfTables.table();
  }

    public TableDescriptor getTableDescriptor() throws NoSourceException {
    return tableOfTables.getTableDescriptor();
  }

    public String[] getFieldNames() throws NoSourceException {
    return tableOfTables.getFieldNames();
  }

    public FieldDescriptor getFieldDescriptor(String fieldName)
    throws InterchangeException {
    return tableOfTables.getFieldDescriptor(fieldName);
  }

    public int getRecordCount() throws NoSourceException {
    return tableOfTables.getRecordCount();
  }

    public Object[][] get(String[] fields, int startRecord, int count)
    throws InterchangeException {
    return tableOfTables.get(fields,startRecord,count);
  }

    public Object[][] get(String[] fields, int startRecord)
    throws InterchangeException {
    return tableOfTables.get(fields,startRecord);
  }

    public void addTableViewListener(TableViewListener tvl) {
    tableOfTables.addTableViewListener(tvl);
  }

    public void removeTableViewListener(TableViewListener tvl) {
    tableOfTables.removeTableViewListener(tvl);
  }

    /**
     * Only prints the event source to standard error.
     */
    public void tableViewChanged(TableViewEvent tve) {
    System.err.println("Block and Plane is (and shouldn't be) listening  to "
               +tve.getSource());
  }

    public void addSourceView(TableView tv)
    throws TooManySourcesException {
    // Every source view is refused, and removeSourceView does nothing.
    throw new TooManySourcesException();
  }

    public void removeSourceView(TableView tv) {
  }
  /**
   * The message is ignored, so the debug calls give no output.
   */
  private void debug(String message) {
  }

    }
