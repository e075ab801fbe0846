/*
 * Starts the two example programs through their own main methods, finds each one's visible window
 * by title, and drives it as a user would. Widgets are found by a depth-first walk of the
 * component tree. Clicks and typing run on the event dispatch thread through invokeAndWait, so
 * every change has settled before the next assertion reads it. The simple example's printed output
 * is caught by swapping System.out, which is restored in a finally block so later tests print
 * normally.
 */
package com.beltevik.examples;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltevik.examples.simple.SimpleExample;
import com.beltevik.examples.superhero.SuperHeroApp;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Starts each example program by its own main under a display, then presses its buttons.
 */
public class ExamplesTest {

    /**
     * Only visible frames count, so a window disposed by an earlier test with the same title is
     * skipped; the cast assumes the example builds a JFrame, and no match fails the test with an
     * AssertionError.
     */
    private static JFrame frame( final String title ) {
        for ( Frame frame : Frame.getFrames() ) {
            if ( frame.isVisible() && frame.getTitle().equals( title ) ) {
                return (JFrame) frame;
            }
        }
        throw new AssertionError( "No window " + title );
    }

    /**
     * Depth-first and pre-order: a parent is added before its descendants, so index 0 is the first
     * match in tree order. Buttons are containers too, so their children are searched as well.
     */
    private static <T extends Component> List<T> all( final Container root, final Class<T> type ) {
        List<T> found = new ArrayList<T>();
        for ( Component child : root.getComponents() ) {
            if ( type.isInstance( child ) ) {
                found.add( type.cast( child ) );
            }
            if ( child instanceof Container ) {
                found.addAll( all( (Container) child, type ) );
            }
        }
        return found;
    }

    /**
     * Only the first button in tree order with exactly this text is clicked; doClick runs on the
     * event thread and the call waits for it and its listeners to finish.
     */
    private static void press( final Container root, final String text ) throws Exception {
        for ( AbstractButton button : all( root, AbstractButton.class ) ) {
            if ( button.getText().equals( text ) ) {
                SwingUtilities.invokeAndWait( button::doClick );
                return;
            }
        }
        throw new AssertionError( "No button " + text );
    }

    /**
     * Assumes a BorderLayout content pane and returns whatever sits in its centre; callers fetch
     * it again after every press, so a centre that is swapped or refilled is both seen.
     */
    private static Container screen( final JFrame frame ) {
        BorderLayout layout = (BorderLayout) frame.getContentPane().getLayout();
        return (Container) layout.getLayoutComponent( BorderLayout.CENTER );
    }

    /**
     * Buttons with empty text are left out, so unlabelled buttons don't upset the exact list
     * comparisons.
     */
    private static List<String> buttons( final Container root ) {
        List<String> texts = new ArrayList<String>();
        for ( AbstractButton button : all( root, AbstractButton.class ) ) {
            if ( !button.getText().isEmpty() ) {
                texts.add( button.getText() );
            }
        }
        return texts;
    }

    /**
     * The i-th text is set into the i-th field in tree order. Passing more texts than there are
     * fields throws IndexOutOfBoundsException on the event thread; fields beyond the given texts
     * keep their content.
     */
    private static void type( final Container root, final String... texts ) throws Exception {
        List<JTextField> fields = all( root, JTextField.class );
        SwingUtilities.invokeAndWait( () -> {
            for ( int i = 0; i < texts.length; i++ ) {
                fields.get( i ).setText( texts[i] );
            }
        } );
    }

    @Test
    public void simpleExampleShowsAndPrintsTheTypedText() throws Exception {
        PrintStream original = System.out;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        System.setOut( new PrintStream( output, true ) );
        try {
            SimpleExample.main( new String[0] );
            JFrame app = frame( "Signals example" );
            // The first label in tree order is taken as the display of the typed text.
            JLabel display = all( app.getContentPane(), JLabel.class ).get( 0 );

            type( app.getContentPane(), "Typed text" );
            press( app.getContentPane(), "Done" );
            assertEquals( "Typed text", display.getText() );
            // Trimming drops the line end, so the captured output must hold just this one printed
            // line.
            assertEquals( "Typed text", output.toString().trim() );

            // An empty entry must clear the display too; the printed output is not checked again
            // here.
            type( app.getContentPane(), "" );
            press( app.getContentPane(), "Done" );
            assertEquals( "", display.getText() );
            app.dispose();
        } finally {
            System.setOut( original );
        }
    }

    @Test
    public void superHeroAppAddsAndListsAHero() throws Exception {
        SuperHeroApp.main( new String[0] );
        JFrame app = frame( "Super Hero Signals Example" );
        List<String> home = Arrays.asList( "Add new hero", "List heros", "Exit" );
        List<String> newHero = Arrays.asList( "Back", "Next" );
        List<String> powers = Arrays.asList( "Add", "Back", "Finish" );
        // The three expected screens are told apart only by their labelled buttons, in tree order.
        assertEquals( home, buttons( screen( app ) ) );

        press( screen( app ), "Add new hero" );
        assertEquals( newHero, buttons( screen( app ) ) );
        press( screen( app ), "Back" );
        assertEquals( home, buttons( screen( app ) ) );

        press( screen( app ), "Add new hero" );
        type( screen( app ), "Signal Man", "Sam" );
        press( screen( app ), "Next" );
        assertEquals( powers, buttons( screen( app ) ) );
        press( screen( app ), "Back" );
        assertEquals( newHero, buttons( screen( app ) ) );
        press( screen( app ), "Next" );
        // The empty power sits between two real ones; the table later shows "first, second", so an
        // empty entry must be left out of the list.
        for ( String power : new String[] { "first", "", "second" } ) {
            type( screen( app ), power );
            press( screen( app ), "Add" );
        }
        press( screen( app ), "Finish" );
        assertEquals( home, buttons( screen( app ) ) );

        press( screen( app ), "List heros" );
        JTable table = all( screen( app ), JTable.class ).get( 0 );
        assertEquals( 1, table.getRowCount() );
        assertEquals( "Signal Man", table.getValueAt( 0, 0 ) );
        assertEquals( "Sam", table.getValueAt( 0, 1 ) );
        assertEquals( "first, second", table.getValueAt( 0, 2 ) );
        press( screen( app ), "Back" );
        // Only checks that the start screen is back, not its exact button list.
        assertTrue( buttons( screen( app ) ).contains( "Add new hero" ) );
        app.dispose();
    }
}
