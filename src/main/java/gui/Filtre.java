/*
 * Chooser filter that lists directories and files whose extension matches and that
 * Utils.correctFile reports as NO_ERROR. The description is "PNG" or "Carte" for the two known
 * extensions and stays null otherwise.
 */
package gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class Filtre extends FileFilter {
    private String description;
    private String extension;

    public Filtre(String extension) {
        this.extension = extension;
        if (extension == "png") {
            description = "PNG";
        } else if (extension == "txt") {
            description = "Carte";
        }
    }

    @Override
    public boolean accept(File f) {
        boolean accept = false;
        // Directories always pass so the user can still browse into them.
        if (f.isDirectory()) {
            accept = true;
        } else {
            String extension = Utils.getExtension(f);
            // The extension test comes first, so correctFile runs only on files with the right
            // extension.
            if (extension != null && extension.equals(this.extension)
                    && Utils.correctFile(f, this.extension) == TypeError.NO_ERROR) {
                accept = true;
            }
        }
        return accept;
    }

    @Override
    public String getDescription() {
        return this.description;
    }
}
