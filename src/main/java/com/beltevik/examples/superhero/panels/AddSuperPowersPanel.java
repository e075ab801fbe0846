/*
 * Second step of hero creation. It shows the powers of the hero given to setHero and lets the user
 * add more. Finish emits powersAdded with that hero, and Back emits back. Each added power goes
 * into both the on-screen list model and the hero, so the two stay in step. setHero rebuilds the
 * model from the hero, so returning here with the same hero shows its earlier powers again.
 */
package com.beltevik.examples.superhero.panels;

import com.beltevik.examples.superhero.SuperHero;
import com.beltevik.signals.Signal;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class AddSuperPowersPanel extends JPanel implements ActionListener {
    /**
     * Carries the edited hero; SuperHeroApp connects it to SuperHero.addHero and to showing the
     * home panel.
     */
    public final Signal powersAdded = new Signal( SuperHero.class );
    public final Signal back = new Signal();

    private SuperHero currentHero;

    private JButton finishButton;
    private JButton backButton;
    private JButton addButton;
    private JTextField powerField;
    private DefaultListModel powerList;

    public AddSuperPowersPanel() {
        setLayout( new BorderLayout() );
        setBorder( PanelHelper.getBorder() );

        add( PanelHelper.getTitle( "Add super powers" ),
                BorderLayout.NORTH );

        JPanel centerPanel = new JPanel( new GridBagLayout() );
        add( centerPanel,
                BorderLayout.CENTER );

        powerField = new JTextField( 20 );
        // The field sits in cell (0,0) with 5-pixel insets; the Add button, added with fresh
        // default constraints, falls to its right on row 0.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets( 5, 5, 5, 5 );
        centerPanel.add( powerField, gridBagConstraints );

        addButton = new JButton( "Add" );
        addButton.addActionListener( this );
        centerPanel.add( addButton,
                         new GridBagConstraints() );

        powerList = new DefaultListModel();
        // Reusing the constraints works because GridBagLayout copies them on add; the list takes
        // row 1, spans the remaining columns and stretches across horizontally.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        centerPanel.add( new JScrollPane( new JList( powerList ) ),
                         gridBagConstraints );

        JPanel buttonPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
        add( buttonPanel,
                BorderLayout.SOUTH );
        backButton = new JButton( "Back" );
        backButton.addActionListener( this );
        buttonPanel.add( backButton );
        finishButton = new JButton( "Finish" );
        finishButton.addActionListener( this );
        buttonPanel.add( finishButton );
    }

    /**
     * Clears the model before copying the hero's powers in, so entries from a previously shown
     * hero never linger.
     */
    public void setHero( final SuperHero toUse ) {
        currentHero = toUse;
        powerList.clear();

        List<String> powers = currentHero.getSuperPowers();
        for( String power : powers ) {
            powerList.addElement( power );
        }
    }


    public void actionPerformed( ActionEvent e ) {
        if ( e.getSource() == backButton ) {
            back.emit();
        } else if ( e.getSource() == finishButton ) {
            powersAdded.emit( currentHero );

        }else if ( e.getSource() == addButton ) {
            String power = powerField.getText();
            // Empty input is ignored; the field is cleared only after a power has been stored.
            if ( !power.equals( "" ) ) {
                powerList.addElement( power );
                currentHero.addSuperPower( power );
                powerField.setText( "" );
            }
        }
    }
}
