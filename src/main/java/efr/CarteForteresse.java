/*
 * Loads a 200×100 map from a text file and turns it into a scaled image. read checks a world
 * number header, then hands the same reader to initCarte, which fills the grid column by column.
 * getImage colours each cell through ColorBlock, with 'P' path cells given a teal colour instead.
 * It then enlarges the picture five times in each direction.
 */
package efr;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class CarteForteresse {

    public static final int CARTE_WIDTH = 200;
    public static final int CARTE_HEIGHT = 100;
    public static final int IMAGE_WIDTH = 1000;
    public static final int IMAGE_HEIGHT = 500;

    public static final int LENGTH = CARTE_HEIGHT * CARTE_WIDTH;
    public static final char CASE_PATH = 'P';
    public static final int COLOR_PATH = new Color(0, 128, 128).getRGB();

    /**
     * Indexed [y][x]; each cell holds the character code read from the file, or -1 where the file
     * ran out.
     */
    private int[][] carte;

    /* constructor */
    public CarteForteresse(File file) {
        this.carte = new int[CARTE_HEIGHT][CARTE_WIDTH];
        read(file);
    }

    /**
     * Copies every cell into a new array, so later changes to either map do not affect the other.
     */
    public CarteForteresse(CarteForteresse cf) {
        this.carte = new int[CARTE_HEIGHT][CARTE_WIDTH];
        int[][] oldCarte = cf.getCarte();
        for (int i = 0; i < LENGTH; i++) {
            int y = i % CARTE_HEIGHT;
            int x = i / CARTE_HEIGHT;
            this.carte[y][x] = oldCarte[y][x];
        }
    }

    /* initialisation */
    public boolean read(File file) {
        // Returns false when the file cannot be opened, the header is not world 7, the map is too
        // short, or reading or closing fails.
        FileReader fileReader = null;
        try {
            fileReader = new FileReader(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (fileReader == null) return false;
        
        int c = 0;
        String nbString = "";

        boolean complete = true;
        try {
            /* lecture du numero du monde */
            do {
                // Characters up to the first '-' form the world number, so "7-..." gives 7; if the
                // file ends first, (char) -1 is appended and parseInt throws, making read return
                // false.
                c = fileReader.read();
                if (c != '-')
                    nbString += (char) c;

            } while (c != '-' && c != -1);
            int nb = Integer.parseInt(nbString);
            // Any other world number leaves the grid untouched.
            if (nb == 7)
                complete = initCarte(fileReader);
            else
                complete = false;
        } catch (IOException e) {
            e.printStackTrace();
            complete = false;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            complete = false;
        }
        // Closing runs after both parse failures and successful reads.
        try {
            fileReader.close();
        } catch (IOException e) {
            e.printStackTrace();
            complete = false;
        }
        return complete;
    }

    /**
     * Continues from the reader's current position, just after the '-' consumed by read.
     */
    public boolean initCarte(FileReader fileReader) {
        try {
            /* lecture de la carte */
            for (int i = 0; i < LENGTH; i++) {
                // The order is column-major: the first 100 characters fill column 0 from top to
                // bottom, and i = 150 gives x = 1, y = 50.
                int x = i / CARTE_HEIGHT;
                int y = i % CARTE_HEIGHT;
                int b = fileReader.read();
                carte[y][x] = b;
            }

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // read returns -1 at end of stream, so -1 in the last cell means the file held fewer than
        // 20000 map characters; the cells already read stay in the grid.
        if (carte[99][199] == -1) { // bas à droite du fichier txt
            return false;
        }
        return true;
    }

    /* statiques */
    public static int getRGB(int block) {
        int rgb = ColorBlock.getRGB(block);
        // ColorBlock has no colour for 'P' and would return COLOR_ERR, so path cells are coloured
        // here.
        if (block == CASE_PATH)
            rgb = COLOR_PATH;
        return rgb;
    }

    /* renvoyer les valeurs */
    public int[][] getCarte() {
        return this.carte;
    }

    public Image getImage() {
        // One pixel per cell, later scaled from 200×100 to 1000×500.
        BufferedImage image = new BufferedImage(CARTE_WIDTH, CARTE_HEIGHT, BufferedImage.TYPE_4BYTE_ABGR);
        for (int i = 0; i < LENGTH; i++) {
            int y = i % CARTE_HEIGHT;
            int x = i / CARTE_HEIGHT;
            image.setRGB(x, y, getRGB(carte[y][x]));
        }
        return image.getScaledInstance(IMAGE_WIDTH, IMAGE_HEIGHT, Image.SCALE_FAST);
    }
}
