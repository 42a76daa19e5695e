/*
 * Shows an image in a Swing panel whose preferred size is the map image size times an integer
 * zoom, four by default. setImage stores the image and asks for a repaint, and paintComponent then
 * draws it stretched to that size from the top-left corner.
 */
package gui;

import convert.ConvertMap;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

public class ImagePreview extends JPanel {

    private static final long serialVersionUID = 1L;

    /* attributs */
    private Image image;
    private int zoom;

    /* constructeur de la fenêtre principale : image agrandie 4 fois */
    public ImagePreview() {
        this(4);
    }

    public ImagePreview(int zoom) {
        this.zoom = zoom;
        setPreferredSize(new Dimension(ConvertMap.IMAGE_WIDTH * zoom, ConvertMap.IMAGE_HEIGHT * zoom));
    }

    /* afficher une image, ou rien si elle est null */
    public void setImage(Image image) {
        this.image = image;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Clearing the background first keeps the previous picture from staying on screen after
        // setImage(null).
        super.paintComponent(g);
        if (image != null) {
            g.drawImage(image, 0, 0, ConvertMap.IMAGE_WIDTH * zoom, ConvertMap.IMAGE_HEIGHT * zoom, this);
        }
    }
}
