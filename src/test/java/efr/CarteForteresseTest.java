/*
 * Checks that CarteForteresse reads a "7-" map, where text index column * 100 + row becomes
 * getCarte()[row][column], and that it builds an image of 1000 by 500, five times the 200 columns
 * by 100 rows. Also checks that read returns false for another world header or a file one block
 * short.
 */
package efr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CarteForteresseTest {

    @Rule
    public TemporaryFolder dossier = new TemporaryFolder();

    private char[] blocs = new char[CarteForteresse.LENGTH];

    private File carte(String texte) throws IOException {
        File f = dossier.newFile();
        Files.writeString(f.toPath(), texte);
        return f;
    }

    @Test
    public void litUneCarteDuMonde7() throws IOException {
        Arrays.fill(blocs, ColorBlock.VIDE_CONSTR);
        blocs[5 * 100 + 7] = ColorBlock.FIN_RALLY; // colonne 5, ligne 7
        blocs[199 * 100 + 99] = ColorBlock.BLOC_INDESTR;
        CarteForteresse cf = new CarteForteresse(carte("7-" + new String(blocs)));

        assertEquals(ColorBlock.FIN_RALLY, cf.getCarte()[7][5]);
        // Reading the same indices the other way round finds an empty block, which shows the grid
        // is not transposed.
        assertEquals(ColorBlock.VIDE_CONSTR, cf.getCarte()[5][7]);
        assertEquals(ColorBlock.BLOC_INDESTR, cf.getCarte()[99][199]);
        Image image = cf.getImage();
        assertEquals(1000, image.getWidth(null));
        assertEquals(500, image.getHeight(null));
    }

    @Test
    public void refuseUneCarteIncorrecte() throws IOException {
        Arrays.fill(blocs, ColorBlock.VIDE_CONSTR);
        File monde8 = carte("8-" + new String(blocs));
        // The constructor does not throw on a bad file. The test then calls read again on the same
        // file to get the failure result.
        assertFalse(new CarteForteresse(monde8).read(monde8));
        File courte = carte("7-" + new String(blocs, 1, CarteForteresse.LENGTH - 1));
        assertFalse(new CarteForteresse(courte).read(courte));
    }
}
