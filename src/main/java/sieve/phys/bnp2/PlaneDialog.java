/*
 * Builds a two-column grid of labelled text fields, filled from the given Plane's length, height,
 * MuS and MuK, with Ok and Cancel buttons that both report to actionPerformed. Ok parses each
 * field, writes it back into that same Plane object, hides the frame, then calls bnp.refresh.
 * Cancel calls refresh and hides the frame without touching the plane.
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

/**
 * Frame that edits an inclined plane's length, height and two friction coefficients.
 */
public class PlaneDialog extends JFrame implements ActionListener, Serializable
{
  JButton Cancel = new JButton("Cancel");
  JButton Ok = new JButton("Ok");
  
  /**
   * The caller's Plane, edited through its setters, so the caller sees the new values without
   * copying anything back.
   */
  Plane plane;
  JLabel LengthLabel;
  JTextField LengthField;
  JLabel HeightLabel;
  JTextField HeightField;
  JLabel MuSLabel;
  JTextField MuSField;
  JLabel MuKLabel;
  JTextField MuKField;
  /**
   * Gets refresh called after either button is pressed.
   */
  BlockAndPlane bnp;
   
    public PlaneDialog(Plane p,Frame parent,BlockAndPlane bnp)
    {
      super("Change Plane Parameters");      
	this.bnp=bnp; 
       plane=p;
                
	JPanel LabelPanel = new JPanel();
      	
	// Zero rows lets the grid grow as rows are added; two columns pair each label with its field,
	// and the Ok and Cancel buttons share the last row.
	LabelPanel.setLayout(new GridLayout(0,2));
	
	LengthLabel = new JLabel("Length: (m) ");
	// Fields hold the plane's values as read at construction.
	Float f = new Float(plane.getLength());
       	LengthField = new JTextField(f.toString(),10);
	LabelPanel.add(LengthLabel);
	LabelPanel.add(LengthField);
        
	HeightLabel = new JLabel("Height: (m) ");
	f = new Float(plane.getHeight());
       	HeightField = new JTextField(f.toString(),10);
	LabelPanel.add(HeightLabel);
	LabelPanel.add(HeightField);
        
	MuSLabel = new JLabel("MuS: ");
	f = new Float(plane.getMuS());
       	MuSField = new JTextField(f.toString(),10);
	LabelPanel.add(MuSLabel);
	LabelPanel.add(MuSField);
	
	MuKLabel = new JLabel("MuK: ");
	f = new Float(plane.getMuK());
       	MuKField = new JTextField(f.toString(),10);
	LabelPanel.add(MuKLabel);
	LabelPanel.add(MuKField);
	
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
       // Both buttons share this listener, so the event source chooses the branch.
       Object src = evt.getSource();
        
       // Cancel leaves any typed text in the fields, so showing this frame again shows that text
       // rather than the plane's values.
       if (src == Cancel){
     	 bnp.refresh();
	 hide(); 
       }    
       else if (src == Ok)
       {
	  // Values are parsed and written one at a time, so a bad number throws after the fields
	  // before it were set.
	  plane.setLength(Float.valueOf(LengthField.getText()).floatValue());
	  plane.setHeight(Float.valueOf(HeightField.getText()).floatValue());
	  plane.setMuS(Float.valueOf(MuSField.getText()).floatValue());
	  plane.setMuK(Float.valueOf(MuKField.getText()).floatValue());
	  hide();
	  bnp.refresh();
       }
      
    }
}
