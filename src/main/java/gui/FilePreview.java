/*
 * Side panel inside a file chooser that previews the selected map. It listens to the chooser's
 * property changes. A new selection sets the file name and, for a PNG of the right size or a text
 * map of the right length, shows its image. A null selection, a rejected file or any other
 * property change resets both name and image.
 */
package gui;

import convert.ConvertMap;

import java.awt.BorderLayout;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class FilePreview extends JPanel implements PropertyChangeListener {

    private static final long serialVersionUID = 1L;

    public static final String DEFAULT_NAME = "Nom du fichier";

    /* attributs */
    private JFileChooser fc;
    private JLabel name;
    private ImagePreview imagePreview;

    /* constructeur */
    public FilePreview(JFileChooser fc) {
        super(new BorderLayout());
        this.fc = fc;
        this.name = new JLabel(DEFAULT_NAME);
        this.imagePreview = new ImagePreview(1);
        
        add(imagePreview, BorderLayout.NORTH);
        add(name, BorderLayout.CENTER);

        // Registering here makes propertyChange run for every property the chooser fires, not only
        // selections.
        this.fc.addPropertyChangeListener(this);
        setBorder(new TitledBorder("Prévisualisation"));
    }

    /* methodes */
    @Override
    public void propertyChange(PropertyChangeEvent e) {
        String property = e.getPropertyName();
        boolean empty = false;

        /* mettre a jour la prévisualisation */
        if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(property)) {
            File file = (File) e.getNewValue();
            if (file == null) {
                empty = true;
            } else {
                name.setText(file.getName());
                // For files that are neither png nor txt, only the name is updated and the
                // previous image stays shown.
                if ("png".equals(Utils.getExtension(file))) {
                    try {
                        Image image = ImageIO.read(file);

                        if (Utils.isCorrectSize(image)) {
                            imagePreview.setImage(image);
                        } else {
                            empty = true;
                        }

                    } catch (IOException ex) {
                        empty = true;
                    }
                } else if ("txt".equals(Utils.getExtension(file))) {
                    // Checked first so ConvertMap only reads text files whose length fits a map.
                    if (Utils.isCorrectLength(file)) {
                        imagePreview.setImage(ConvertMap.readImage(file));
                    } else {
                        empty = true;
                    }
                }
            }
        } else {
            // Any other event, such as a change of directory, also clears the preview.
            empty = true;
        }

        /* mettre la prévisualisation vide */
        if (empty) {
            clear();
        }
    }

    /* mettre l'aperçu à 0 */
    private void clear() {
        // Restores both label and image to their defaults; a null image leaves the preview blank.
        name.setText(DEFAULT_NAME);
        imagePreview.setImage(null);
    }
}
