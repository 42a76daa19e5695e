/*
 * Wraps a JFileChooser opened over the given panel, with one filter for PNG images and one for
 * text maps. The first constructor also adds a preview pane, and openDialog(int) selects which of
 * the two filters is offered.
 */
package gui;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

public class FileChooserCarte {
    /* attributs */
    private JFileChooser fc;
    private FileFilter[] filtres;
    private JPanel board;

    /* static attributs */
    public static final int PNG_FILTER = 0;
    public static final int TXT_FILTER = 1;

    /* constructeur */
    public FileChooserCarte (JPanel board) {
        this.board = board;
        this.fc = new JFileChooser();
        // Slots are fixed by PNG_FILTER and TXT_FILTER, which index this array.
        filtres = new FileFilter[2];
        filtres[TXT_FILTER] = new Filtre("txt");
        filtres[PNG_FILTER] = new Filtre("png");
        fc.setAccessory(new FilePreview(fc));
    }

    /* constructeur sans prévisualisation, filtre carte uniquement */
    public FileChooserCarte(JPanel board, int dnd) {
        this.board = board;
        this.fc = new JFileChooser();
        fc.setFileFilter(new Filtre("txt"));
    }

    /* accesseur */
    public File getSelectedFile() {
        return fc.getSelectedFile();
    }

    /* Ouvrir le fileChooser */
    public int openDialog() {
        // Returns the JFileChooser option code, e.g. APPROVE_OPTION when a file is chosen.
        return fc.showOpenDialog(board);
    }

    public int openDialog(int typeFile) {
        fc.setFileFilter(filtres[typeFile]);
        // typeFile ^ 1 swaps 0 and 1, so the other filter is removed from the list; typeFile must
        // be 0 or 1.
        fc.removeChoosableFileFilter(filtres[typeFile ^ 1]);
        return fc.showOpenDialog(board);
    }
}
