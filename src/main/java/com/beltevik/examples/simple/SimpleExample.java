package com.beltevik.examples.simple;

import com.beltevik.signals.Signal;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * A simple example of using the Signals library.
 *
 */
public class SimpleExample
{
    /**
     * Simple little panel that allows the user to enter a string and hit the
     * done button to complete.  This panel uses a Signal to notify any listeners
     * when the user hits done.
     */
    public static class StringEntryPanel extends JPanel
        implements ActionListener
    {
        // notify network that we got a string
        public final Signal gotString = new Signal( String.class );

        private JTextField stringEntry;


        /**
         * Builds a text field pre-filled with a sample value and a Done button; pressing Done
         * sends the field's current text through gotString.
         */
        public StringEntryPanel()
        {
            stringEntry = new JTextField( 20 );
            stringEntry.setText( "Hello world" );
            add( stringEntry );
            JButton doneButton = new JButton( "Done" );
            doneButton.addActionListener( this );
            add( doneButton );

        }

        public void actionPerformed(ActionEvent e)
        {
            // Sends the text as it is when Done is pressed, so edits made after construction are
            // included; an empty field sends an empty string.
            gotString.emit( stringEntry.getText() );
        }
    }



    public static void main(String[] args) {

        // setup our main app frame, we'll use a 2x1 grid to hold our two panels
        JFrame app = new JFrame( "Signals example" );
        // Two rows, one column: the entry panel is added first and takes the top row, the label
        // takes the bottom.
        app.setLayout( new GridLayout( 2, 1 ) );
        app.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );

        StringEntryPanel entry = new StringEntryPanel();
        entry.setBorder( new TitledBorder( "String Entry Panel" ) );
        app.add( entry );

        JLabel display = new JLabel();
        display.setBorder( new TitledBorder( "Display JLabel" ) );
        app.add( display );


        // The JLabel display wants to do whatever it does when we call setText()
        entry.gotString.connect( display, "setText" );
        // We connect the entry panel so when we got a string, print it
        entry.gotString.connect( System.out, "println" );

        // display the app
        app.pack();
        // pack() runs first so the frame opens at the preferred size of both panels.
        app.setVisible( true );
    }

}
