/*
 * Tests ConvertMap's two-way conversion between PNG images and "7-" text maps, blank map creation,
 * and the errors it reports for wrong files. Inputs are written into a JUnit temporary folder by
 * the fichier and png helpers, but ConvertMap writes its outputs under the bare file name in the
 * working directory. That is why outputs are read back with new File(name) and removed by
 * supprimer after each test. The second argument of convert is 0 for a PNG input and 1 for a text
 * input.
 */
package convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import efr.ColorBlock;

import gui.Filtre;
import gui.TypeError;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/* Les tests tournent dans target/test-work : ConvertMap y écrit ses fichiers. */
public class ConvertMapTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private ConvertMap cm = new ConvertMap();

	/* les six blocs, chacun à des places connues (index x * 100 + y) */
	private static char[] motif() {
		char[] blocs = new char[ConvertMap.LENGTH];
		for (int i = 0; i < ConvertMap.LENGTH; i++)
			blocs[i] = "012389".charAt((i / 7) % 6);
		return blocs;
	}

	private static BufferedImage image(char[] blocs) {
		BufferedImage bi = new BufferedImage(ConvertMap.IMAGE_WIDTH, ConvertMap.IMAGE_HEIGHT, BufferedImage.TYPE_INT_RGB);
		// Index i maps to pixel column i / 100 and row i % 100, so i = 507 colours pixel (5, 7).
		for (int i = 0; i < ConvertMap.LENGTH; i++)
			bi.setRGB(i / 100, i % 100, ColorBlock.getRGB(blocs[i]));
		return bi;
	}

	private File fichier(String nom, String texte) throws IOException {
		File f = dossier.newFile(nom);
		Files.writeString(f.toPath(), texte);
		return f;
	}

	private File png(String nom, BufferedImage bi) throws IOException {
		File f = dossier.newFile(nom);
		ImageIO.write(bi, "png", f);
		return f;
	}

	@After
	public void supprimer() {
		// The list holds every output name the tests may create. File.delete returns false without
		// throwing for a name that was not produced. On the perdu links it removes the link
		// itself, so the next run can create the link again.
		for (String nom : new String[] {"carte.png", "carte(2).png", "pngcarte.txt", "cartepng.png", "cartepng.txt", "perdu.png", "perdu.txt"})
			new File(nom).delete();
	}

	@Test
	public void pngVersCarte() throws IOException {
		char[] blocs = motif();

		assertEquals(TypeError.NO_ERROR, cm.convert(png("pngcarte.png", image(blocs)), 0));
		// message uses the output name of the last successful conversion, here the input name with
		// a txt extension.
		assertEquals("Le fichier \"pngcarte.txt\" a \u00e9t\u00e9 cr\u00e9e.", cm.message(TypeError.NO_ERROR));
		assertEquals("7-" + new String(blocs), Files.readString(new File("pngcarte.txt").toPath()));

		// The link points into a directory that does not exist, so any write through that name
		// fails.
		Files.createSymbolicLink(Paths.get("perdu.txt"), Paths.get("absent/perdu.txt")); // la carte ne peut pas être écrite
		assertEquals(TypeError.NO_CONVERTED, cm.convert(png("perdu.png", image(blocs)), 0));
	}

	@Test
	public void carteVersPngEtRetour() throws IOException {
		String texte = "7-" + new String(motif());

		assertEquals(TypeError.NO_ERROR, cm.convert(fichier("cartepng.txt", texte), 1));
		assertEquals("Le fichier \"cartepng.png\" a \u00e9t\u00e9 cr\u00e9e.", cm.message(TypeError.NO_ERROR));
		File png = new File("cartepng.png");
		BufferedImage bi = ImageIO.read(png);
		for (int i = 0; i < ConvertMap.LENGTH; i++) {
			int rgb = ColorBlock.getRGB(texte.charAt(2 + i));
			assertEquals(rgb, bi.getRGB(i / 100, i % 100));
			// After a text to PNG conversion, the error image also holds the map's colours, pixel
			// for pixel.
			assertEquals(rgb, cm.getImagePixelErr().getRGB(i / 100, i % 100));
		}

		// Converting the produced PNG back overwrites the text output, and its content must match
		// the original map exactly.
		assertEquals(TypeError.NO_ERROR, cm.convert(png, 0));
		assertEquals(texte, Files.readString(new File("cartepng.txt").toPath()));

		Files.createSymbolicLink(Paths.get("perdu.png"), Paths.get("absent/perdu.png")); // l'image ne peut pas être écrite
		assertEquals(TypeError.NO_CONVERTED, cm.convert(fichier("perdu.txt", texte), 1));
	}

	@Test
	public void creerUneCarteVide() throws IOException {
		assertEquals("carte.png", cm.createFile("carte"));
		// The second call finds carte.png already present and appends "(2)" to the base name.
		assertEquals("carte(2).png", cm.createFile("carte"));
		for (String nom : new String[] {"carte.png", "carte(2).png"}) {
			BufferedImage bi = ImageIO.read(new File(nom));
			assertEquals(ConvertMap.IMAGE_WIDTH, bi.getWidth());
			assertEquals(ConvertMap.IMAGE_HEIGHT, bi.getHeight());
			for (int i = 0; i < ConvertMap.LENGTH; i++)
				assertEquals(ColorBlock.VIDE_CONSTR, ColorBlock.getBlock(bi.getRGB(i / 100, i % 100)));
		}
	}

	@Test
	public void fichiersIncorrects() throws IOException {
		char[] blocs = motif();
		String texte = new String(blocs);

		assertEquals(TypeError.ERR_EXTENSION, cm.convert(png("carte.gif", image(blocs)), 0));
		// A readable PNG of 100 by 100 is rejected on size before any pixel is examined.
		assertEquals(TypeError.ERR_SIZE, cm.convert(png("petite.png", new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB)), 0));
		// The file has the png extension but holds text, so ImageIO cannot decode it.
		assertEquals(TypeError.NO_FILE_PNG, cm.convert(fichier("texte.png", "7-" + texte), 0));

		BufferedImage bi = image(blocs);
		// This colour is expected to match no block, so only this one pixel is in error.
		bi.setRGB(3, 4, 0xFF123456);
		assertEquals(TypeError.ERR_PIXEL, cm.convert(png("pixel.png", bi), 0));
		// The bad pixel is marked in opaque red, while every other pixel keeps its block colour,
		// as checked at (0, 0).
		assertEquals(0xFFFF0000, cm.getImagePixelErr().getRGB(3, 4));
		assertEquals(ColorBlock.getRGB(blocs[0]), cm.getImagePixelErr().getRGB(0, 0));

		// One block short gives a file of LENGTH + 1 bytes.
		assertEquals(TypeError.ERR_LENGTH, cm.convert(fichier("courte.txt", "7-" + texte.substring(1)), 1));
		assertEquals(TypeError.NO_WORLD_7, cm.convert(fichier("monde8.txt", "8-" + texte), 1));
		blocs[10] = '5';
		// Index 10 falls in the second run of the motif, so its '1' is replaced by a character
		// that conversion is expected to reject.
		assertEquals(TypeError.ERR_CHAR, cm.convert(fichier("bloc5.txt", "7-" + new String(blocs)), 1));
	}

	@Test
	public void filtreDesCartes() throws IOException {
		String texte = new String(motif());
		Filtre filtre = new Filtre("txt");

		// Filtre rejects the short file, so its check covers file length as well as the extension.
		assertTrue(filtre.accept(fichier("bonne.txt", "7-" + texte)));
		assertFalse(filtre.accept(fichier("courte.txt", "7-" + texte.substring(1))));
	}
}
