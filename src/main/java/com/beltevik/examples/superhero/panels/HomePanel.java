/*
 * Entry screen with three buttons, each tied to its own argument-less signal; the panel keeps no
 * state and only reports which button was pressed. In SuperHeroApp, newHero resets and shows the
 * new hero panel, listHeroes reloads and shows the hero list, and exit ends the program with
 * status 0.
 */
package com.beltevik.examples.superhero.panels;

import com.beltevik.signals.Signal;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Main home screen of app.  Has 3 buttons for your "new hero", "list heroes",
 * and "exit".
 *
 */
public class HomePanel extends JPanel implements ActionListener {
    public final Signal newHero = new Signal();
    public final Signal listHeroes = new Signal();
    public final Signal exit = new Signal();

    private JButton newHeroButton;
    private JButton listHeroesButton;
    private JButton exitButton;

    /**
     * Default Constructor.
     */
    public HomePanel() {
        setLayout( new GridBagLayout() );

        newHeroButton = new JButton( "Add new hero" );
        newHeroButton.addActionListener( this );
        // One constraints object serves all three buttons, which works because GridBagLayout
        // copies it on each add; only gridy changes, stacking the buttons in rows 0 to 2 with the
        // same horizontal fill and 5-pixel vertical gaps.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets( 5, 0, 5, 0 );
        add( newHeroButton, gridBagConstraints );

        listHeroesButton = new JButton( "List heros" );
        listHeroesButton.addActionListener( this );
        gridBagConstraints.gridy = 1;
        add( listHeroesButton, gridBagConstraints );

        exitButton = new JButton( "Exit" );
        exitButton.addActionListener( this );
        gridBagConstraints.gridy = 2;
        add( exitButton, gridBagConstraints );
    }

    public void actionPerformed( ActionEvent e ) {
        if ( e.getSource() == newHeroButton ) {
            newHero.emit();
        } else if ( e.getSource() == listHeroesButton ) {
            listHeroes.emit();
        } else if ( e.getSource() == exitButton ) {
            exit.emit();
        }
    }
}
