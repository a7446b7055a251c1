/*
 * Lets the user edit the simulation's time step. The constructor fills one text field from
 * bnp.getTimeStep(). On Ok, actionPerformed parses the field and writes it back through
 * bnp.setTimeStep; on Cancel it discards the edit. Both buttons then hide the frame and call
 * bnp.refresh().
 */
package sieve.phys.bnp2;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

public class DataCollectDialog extends JFrame implements ActionListener, Serializable
{
  JButton Cancel = new JButton("Cancel");
  JButton Ok = new JButton("Ok");
  
  Block block;
  JLabel TimeStepLabel;
  JTextField TimeStepField;
  BlockAndPlane bnp;
   
    public DataCollectDialog(Frame parent,BlockAndPlane bnp)
    {
      super("Change Constants");      
	this.bnp=bnp; 
                
	JPanel LabelPanel = new JPanel();
      	
	// Zero rows with two columns lets the grid grow row by row, so the label and field share one
	// row and Ok and Cancel fill the next.
	LabelPanel.setLayout(new GridLayout(0,2));
	
	TimeStepLabel = new JLabel("Time Step: (s) ");
	Float f = new Float(this.bnp.getTimeStep());
       	TimeStepField = new JTextField(f.toString(),10);
	LabelPanel.add(TimeStepLabel);
	LabelPanel.add(TimeStepField);
	

	
	LabelPanel.add(Ok);
	LabelPanel.add(Cancel);
        
        Ok.addActionListener(this);
        Cancel.addActionListener(this);
	getContentPane().setLayout(new GridLayout(0,1));
	getContentPane().add(LabelPanel);
	
      pack();
    }  

    public void actionPerformed(ActionEvent evt)
    {
       Object src = evt.getSource();
        
       if (src == Cancel)
       {
           // The frame is only hidden, not disposed, so its components and any typed text persist.
           hide();  
           bnp.refresh(); 
       }    
       else if (src == Ok)
       {
	    // time steps below 0.01 s are clamped to 0.01 s
	    if (Float.valueOf(TimeStepField.getText()).floatValue()>= 0.01)
	      bnp.setTimeStep(Float.valueOf(TimeStepField.getText()));       
	    else
	      bnp.setTimeStep((float).01);
	    hide();
	    bnp.refresh();
       }
      
    }
}
