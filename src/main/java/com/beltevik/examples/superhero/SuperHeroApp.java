package com.beltevik.examples.superhero;

import com.beltevik.examples.superhero.panels.AddSuperPowersPanel;
import com.beltevik.examples.superhero.panels.HomePanel;
import com.beltevik.examples.superhero.panels.ListHeroesPanel;
import com.beltevik.examples.superhero.panels.NewHeroPanel;
import com.beltevik.signals.adaptor.Adaptor;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class SuperHeroApp extends JFrame {
    private JComponent currentDisplay;

    public SuperHeroApp() {
        super( "Super Hero Signals Example" );
        setLayout( new BorderLayout() );
        setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
        setSize( 400, 300 );
    }

    /**
     * Public accessor so it is easily connected to as a slot.
     * @param toDisplay the component to show in the center of the frame
     */
    public void display( final JComponent toDisplay ) {
        // Null only on the first call; BorderLayout.CENTER holds one component, so the previous
        // screen is removed before the new one goes in.
        if ( currentDisplay != null ) {
            remove( currentDisplay );
        }
        add( toDisplay, BorderLayout.CENTER );
        // validate() lays out the newly added component; without it the old layout stays until the
        // frame resizes.
        validate();
        repaint();
        currentDisplay = toDisplay;
    }

    public static void main( String[] args )
            throws ClassNotFoundException, InstantiationException,
            IllegalAccessException, UnsupportedLookAndFeelException
    {
        // Set before any component is built so all panels use the system look and feel.
        UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );

        SuperHeroApp app = new SuperHeroApp();
        // create the screens
        HomePanel homePanel = new HomePanel();
        NewHeroPanel newHeroPanel = new NewHeroPanel();
        AddSuperPowersPanel addSuperPowersPanel = new AddSuperPowersPanel();
        ListHeroesPanel listHeroesPanel = new ListHeroesPanel();

        // connect the home screen to the next screens
        homePanel.newHero.connect( newHeroPanel, "createNewHero" );
        // newHero carries no value, so the panel to show is supplied through Adaptor.add.
        homePanel.newHero.connect( app, "display", Adaptor.add( newHeroPanel ) );
        homePanel.listHeroes.connect( listHeroesPanel, "reloadHeroes" );
        // Both listHeroes slots are connected so the table is reloaded and the list screen shown
        // on the same press.
        homePanel.listHeroes.connect( app, "display", Adaptor.add( listHeroesPanel ) );
        // this lame but for the sake of the example it's here
        homePanel.exit.connect( System.class, "exit", Adaptor.add( 0 ) );

        // connect the new hero screen
        newHeroPanel.back.connect( app, "display", Adaptor.add( homePanel ) );
        newHeroPanel.newHero.connect( addSuperPowersPanel, "setHero" );
        // newHero carries a SuperHero, which display cannot take, so the value is cleared and the
        // panel supplied instead.
        newHeroPanel.newHero.connect( app, "display", Adaptor.clear(), Adaptor.add( addSuperPowersPanel ) );

        // connect the add super powers screen
        addSuperPowersPanel.back.connect( app, "display", Adaptor.add( newHeroPanel ) );
        // addHero is static, so it is connected on the class rather than on an instance.
        addSuperPowersPanel.powersAdded.connect( SuperHero.class, "addHero" );
        addSuperPowersPanel.powersAdded.connect( app, "display", Adaptor.clear(), Adaptor.add( homePanel ) );

        // connect the list heroes screen
        listHeroesPanel.back.connect( app, "display", Adaptor.add( homePanel ) );

        // show the UI
        app.display( homePanel );
        // The home panel is put in place before the frame becomes visible, so it never opens
        // empty.
        app.setVisible( true );
    }
}
