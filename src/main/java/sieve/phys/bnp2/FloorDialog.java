/*
 * Edits a Plane's length and its static and kinetic friction coefficients in a small frame. The
 * constructor copies the plane's current getLength, getMuS and getMuK values into three text
 * fields. On Ok each field is parsed and passed to the matching setter, then the frame hides and
 * bnp.refresh() runs. Cancel refreshes and hides without touching the plane.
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

public class FloorDialog extends JFrame implements ActionListener, Serializable
{
  JButton Cancel = new JButton("Cancel");
  JButton Ok = new JButton("Ok");
  
  Plane plane;
  JLabel LengthLabel;
  JTextField LengthField;
  JLabel MuSLabel;
  JTextField MuSField;
  JLabel MuKLabel;
  JTextField MuKField;
  BlockAndPlane bnp;
   
    public FloorDialog(Plane p,Frame parent,BlockAndPlane bnp)
    {
      super("Change Floor Parameters");      
	this.bnp=bnp; 
       plane=p;
                
	JPanel LabelPanel = new JPanel();
      	
	// With two columns, the three label and field pairs take three rows and the Ok and Cancel
	// buttons take a fourth.
	LabelPanel.setLayout(new GridLayout(0,2));
	
	LengthLabel = new JLabel("Length: (m) ");
	Float f = new Float(plane.getLength());
       	LengthField = new JTextField(f.toString(),10);
	LabelPanel.add(LengthLabel);
	LabelPanel.add(LengthField);
        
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
       Object src = evt.getSource();
        
       if (src == Cancel){
     	 bnp.refresh();
	 hide(); 
       }    
       else if (src == Ok)
       {
	  // Fields are parsed one at a time in this order, so text that Float.valueOf rejects, such as
	  // "abc" in the MuS field, throws NumberFormatException after the length is already stored
	  // and before hide runs.
	  plane.setLength(Float.valueOf(LengthField.getText()).floatValue());
	  plane.setMuS(Float.valueOf(MuSField.getText()).floatValue());
	  plane.setMuK(Float.valueOf(MuKField.getText()).floatValue());
	  hide();
	  bnp.refresh();
       }
      
    }
}
