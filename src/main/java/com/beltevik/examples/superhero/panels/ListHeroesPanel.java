/*
 * Shows each registered hero as a table row with name, secret identity and comma-joined powers.
 * The table reads from a cached copy of SuperHero's registry that only reloadHeroes refreshes.
 * SuperHeroApp calls it each time the list screen is opened, so heroes added later appear on the
 * next visit.
 */
package com.beltevik.examples.superhero.panels;

import com.beltevik.examples.superhero.SuperHero;
import com.beltevik.signals.Signal;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class ListHeroesPanel extends JPanel implements ActionListener {
    public final Signal back = new Signal();

    private JButton backButton;
    private HeroTableModel tableModel;

    // just cache a list (we could throw the model on this too)
    private List<SuperHero> heroes = new ArrayList<SuperHero>();

    public ListHeroesPanel() {
        setLayout( new BorderLayout() );
        setBorder( PanelHelper.getBorder() );

        add( PanelHelper.getTitle( "Hero list" ),
             BorderLayout.NORTH );

        tableModel = new HeroTableModel();
        JScrollPane scroll = new JScrollPane( new JTable( tableModel ) );
        scroll.setBorder( PanelHelper.getBorder() );
        add( scroll,
             BorderLayout.CENTER );

        JPanel buttonPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
        add( buttonPanel,
             BorderLayout.SOUTH );
        backButton = new JButton( "Back" );
        backButton.addActionListener( this );
        buttonPanel.add( backButton );
    }

    public void reloadHeroes() {
        // Replaces the cache with a fresh copy, then fires the change so the JTable asks again for
        // row count and cells; the inner model reads this field on every call, so it sees the new
        // list.
        heroes = SuperHero.getAllHeroes();
        tableModel.fireTableDataChanged();
    }

    public void actionPerformed( ActionEvent e ) {
        if ( e.getSource() == backButton ) {
            back.emit();
        }
    }

    // just make a little model to show our heroes
    private class HeroTableModel extends AbstractTableModel {

        public int getColumnCount() {
            return 3;
        }

        /**
         * Columns 0 and 1 get their own names; any other index, here only 2, is "Super powers".
         */
        public String getColumnName( int col ) {
            if ( col == 0 ) {
                return "Name";
            } else if ( col == 1 ) {
                return "Secret identity";
            }
            return "Super powers";
        }

        public int getRowCount() {
            return heroes.size();
        }

        public Object getValueAt( int rowIndex, int columnIndex ) {
            // Uses the same column order as getColumnName; for a hero with powers Flight and
            // Strength, column 2 shows "Flight, Strength".
            SuperHero toDisplay = heroes.get( rowIndex );
            if ( columnIndex == 0 ) {
                return toDisplay.getName();
            } else if ( columnIndex == 1 ) {
                return toDisplay.getSecretIdentity();
            }
            return toDisplay.listSuperPowers();
        }
    }
}
