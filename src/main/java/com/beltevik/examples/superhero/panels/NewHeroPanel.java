/*
 * First step of hero creation. It collects a name and secret identity and, on Next, emits newHero
 * with a SuperHero carrying them; Back emits back. createNewHero must run before Next, since it
 * creates the hero object that Next fills in. SuperHeroApp calls it whenever the home screen's new
 * hero signal fires, which also blanks both fields.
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

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class NewHeroPanel extends JPanel implements ActionListener {
    public final Signal back = new Signal();
    public final Signal newHero = new Signal( SuperHero.class );

    /**
     * The same object is emitted on each Next until createNewHero replaces it, so going back from
     * the powers screen and pressing Next again resends this hero with its powers kept.
     */
    private SuperHero hero;

    private JButton backButton;
    private JButton nextButton;
    private JTextField nameField;
    private JTextField secretIdentityField;

    public NewHeroPanel() {
        setLayout( new BorderLayout() );
        setBorder( PanelHelper.getBorder() );

        add( PanelHelper.getTitle( "Enter new hero" ),
                BorderLayout.NORTH );

        JPanel centerPanel = new JPanel( new GridBagLayout() );
        add( centerPanel,
                BorderLayout.CENTER );

        // Labels go in column 0 and text fields in column 1, on rows 0 and 1; GridBagLayout copies
        // the shared constraints on each add, so changing gridx and gridy afterwards does not move
        // earlier components.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets( 5, 5, 5, 5 );
        centerPanel.add( new JLabel( "Name" ), gridBagConstraints );

        nameField = new JTextField( 20 );
        gridBagConstraints.gridx = 1;
        centerPanel.add( nameField, gridBagConstraints );

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        centerPanel.add( new JLabel( "Secret identity" ), gridBagConstraints );

        secretIdentityField = new JTextField( 20 );
        gridBagConstraints.gridx = 1;
        centerPanel.add( secretIdentityField, gridBagConstraints );

        JPanel buttonPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
        add( buttonPanel,
                BorderLayout.SOUTH );
        backButton = new JButton( "Back" );
        backButton.addActionListener( this );
        buttonPanel.add( backButton );
        nextButton = new JButton( "Next" );
        nextButton.addActionListener( this );
        buttonPanel.add( nextButton );
    }

    public void createNewHero() {
        hero = new SuperHero();
        nameField.setText( "" );
        secretIdentityField.setText( "" );
    }

    public void actionPerformed( ActionEvent e ) {
        if ( e.getSource() == backButton ) {
            back.emit();
        } else if ( e.getSource() == nextButton ) {
            // Field text is copied into the hero only here, so typing alone changes nothing in the
            // hero.
            hero.setName( nameField.getText() );
            hero.setSecretIdentity( secretIdentityField.getText() );

            // emit our new super hero, all connected slots should
            // get notified!
            newHero.emit( hero );
        }
    }
}
