/*
 * Builds the shared look of the hero screens: a bold title label and a 6-pixel empty border, each
 * created fresh per call.
 */
package com.beltevik.examples.superhero.panels;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;

class PanelHelper {
    public static JLabel getTitle( final String title ) {
        JLabel titleLabel = new JLabel( title );
        titleLabel.setBackground( Color.LIGHT_GRAY );
        titleLabel.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );
        // A JLabel paints no background unless opaque, so the gray fill needs this; the font keeps
        // its style, adds bold and grows by 5 points.
        titleLabel.setOpaque( true );
        titleLabel.setFont( titleLabel.getFont()
                .deriveFont( titleLabel.getFont().getStyle() | Font.BOLD,
                             titleLabel.getFont().getSize() + 5 ) );
        return titleLabel;
    }

    public static Border getBorder() {
        return BorderFactory.createEmptyBorder( 6, 6, 6, 6 );
    }
}
