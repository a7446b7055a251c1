/*
 * Edits a Block's height and length. The constructor seeds two text fields from block.getHeight
 * and block.getLength. Ok parses both back, applying length before height, hides the frame, calls
 * block.reset() and then bnp.refresh(). Cancel only refreshes and hides, leaving the block's
 * values as they were.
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

public class MovingBodyDialog extends JFrame implements ActionListener, Serializable
{
  JButton Cancel = new JButton("Cancel");
  JButton Ok = new JButton("Ok");
  
  Block block;
  JLabel HeightLabel;
  JTextField HeightField;
  JLabel LengthLabel;
  JTextField LengthField;
  BlockAndPlane bnp;
   
    public MovingBodyDialog(Block b,Frame parent,BlockAndPlane bnp)
    {
      super("Parameters");      
	this.bnp=bnp; 
       block=b;
                
	JPanel LabelPanel = new JPanel();
      	
	// The grid has two columns, so height and length each get a labelled row and the two buttons
	// sit together on a third row.
	LabelPanel.setLayout(new GridLayout(0,2));
	
	HeightLabel = new JLabel("Height: (m) ");
	Float f = new Float(block.getHeight());
       	HeightField = new JTextField(f.toString(),10);
	LabelPanel.add(HeightLabel);
	LabelPanel.add(HeightField);
        
	LengthLabel = new JLabel("Length: (m) ");
	f = new Float(block.getLength());
       	LengthField = new JTextField(f.toString(),10);
	LabelPanel.add(LengthLabel);
	LabelPanel.add(LengthField);


	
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
	  block.setLength(Float.valueOf(LengthField.getText()).floatValue());
	  block.setHeight(Float.valueOf(HeightField.getText()).floatValue());		   
	  hide();
	  // Called after both setters and before bnp.refresh(), so both new dimensions are already in
	  // place when reset and the following refresh run.
	  block.reset();  
	  bnp.refresh();
       }
      
    }
}
