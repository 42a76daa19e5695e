package convert;

import efr.ColorBlock;

import gui.TypeError;
import gui.Utils;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.imageio.stream.FileImageOutputStream;
import javax.swing.JOptionPane;

public class ConvertMap {
	
	public static final int IMAGE_WIDTH = 200;// Largeur de l'image
	public static final int IMAGE_HEIGHT = 100;// Hauteur de l'image
	/**
	 * Equals IMAGE_WIDTH * IMAGE_HEIGHT (200 * 100): one character per pixel.
	 */
	public static final int LENGTH = 20000; // Définie la taille du texte
	
	private String nameFile;
	private BufferedImage imagePixelErr = new BufferedImage(IMAGE_WIDTH, IMAGE_HEIGHT, BufferedImage.TYPE_INT_RGB);

	public ConvertMap() { // Initialise le buffer
		init();
	}
	
	/**
	 * Clears the shared buffer to black so red marks from an earlier run don't remain; called
	 * before every conversion.
	 */
	public void init() {
		Graphics g = imagePixelErr.getGraphics();
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);
	}

	public BufferedImage getImagePixelErr() {
		return imagePixelErr;
	}

	/** Crée un fichier PNG dont le nom est donné en argument.
	 * -> nom du fichier ou 'null' si la création du fichier a échoué
	 */
	public String createFile(String name) {
		final String EXTENSION_PNG = "png";
		String s = name + "." + EXTENSION_PNG;
		File file = new File(s);
		
		// The numbering starts at 2: "carte.png" exists, so try "carte(2).png", "carte(3).png" and
		// so on.
		if (file.exists()) {
			int i = 1;
			boolean find = false;
			
			while (!find) {
				i++;
				s = name + "(" + i + ")." + EXTENSION_PNG;
				file = new File(s);
				
				if(!file.exists())
					find = true;
			}
		}
		try {
			file.createNewFile();
			// Copies the bundled blank map byte by byte into the new file.
			try (InputStream in = getClass().getResourceAsStream("/convert/carte.png");
					FileImageOutputStream out = new FileImageOutputStream(file)) {
				int i;
				
				while ((i = in.read()) != -1) {
					out.write(i);
				}
			}
		} catch (IOException e) {
			s = null;
		}
		return s;
	}
	
	/** Cette méthode test le fichier suivant le type de conversion choisi.
	 * Elle demande à une méthode spécifique d'effectuer les tests
	 * -> TypeError le résultat de la conversion 
	 */
	public TypeError convert(File file, int typeConversion) {
		init();
		
		// The type values come from the button's filter constant; any other value gives ERR_TYPE.
		switch (typeConversion) {
			case 0 :
				return convertOnText(file);
			case 1 :
				return convertOnImage(file);
			default :
				return TypeError.ERR_TYPE;
		}
	}

	/* Méthode pour la conversion image vers texte */
	public TypeError convertOnText(File file) {
		TypeError error = Utils.correctFile(file, "png");
		
		if (error == TypeError.NO_ERROR) {
			Image image = null;
			
			try {
				// ImageIO.read returns null for a format it can't read, and image also stays null
				// after an exception; isCorrectImage reports both as NO_FILE_PNG.
				image = ImageIO.read(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
			error = isCorrectImage(image);
			if (error == TypeError.NO_ERROR) // L'image ne possède pas d'erreur
				error = writeCarte(Utils.getName(file), image);
		}
		return error;
	}
	
	/* Méthode pour la conversion texte vers image */
	public TypeError convertOnImage(File file) {
		TypeError error = Utils.correctFile(file, "txt");
		
		if (error == TypeError.NO_ERROR) {
			error = isCorrectTxt(file);
			if (error == TypeError.NO_ERROR) // Le texte ne possède pas d'erreur
				error = writeImage(Utils.getName(file), file);
		}
		return error;
	}
	
	/** Cette méthode teste si l'image ne contient que les couleurs demandées.
	 * -> l'erreur détectée ou NO_ERROR s'il n'y en a pas
	 */
	private TypeError isCorrectImage(Image image) {
		TypeError error = TypeError.NO_ERROR;
		
		if (image != null) {
			// A smaller image leaves the black from init() in the uncovered area.
			imagePixelErr.getGraphics().drawImage(image, 0, 0, null);
			
			// Pixels are read column by column. For example, i = 250 gives x = 2, y = 50; i runs
			// to 19999, so x reaches 199.
			for (int i = 0; i < LENGTH; i++) {
				int x = i / IMAGE_HEIGHT;
				int y = i % IMAGE_HEIGHT;
				int rgb = imagePixelErr.getRGB(x, y);
				
				// The loop does not stop at the first error, so every bad pixel is marked in red.
				if (!ColorBlock.isColor(rgb)) {
					error = TypeError.ERR_PIXEL;
					imagePixelErr.setRGB(x, y, 0xFF0000);
				}
			}
		} else
			error = TypeError.NO_FILE_PNG;
		return error;
	}
	
	/** Cette méthode teste si le texte suit les normes. Il doit donc débuter par "7-" et ne contenir que des valeurs
	 * correspondant à une couleur
	 * -> l'erreur détectée
	 */
	private TypeError isCorrectTxt(File file) {
		TypeError error = TypeError.NO_ERROR;

		try (FileReader in = new FileReader(file)) {
			int r;

			// 55 and 45 are the codes of '7' and '-'. If the first character fails, the second is
			// not read.
			if ((r = in.read()) == 55 && (r = in.read()) == 45) {
				// Stops at the first character that is not a block.
				while ((r = in.read()) != -1 && error == TypeError.NO_ERROR) {
					if (!ColorBlock.isBlock(r))
						error = TypeError.ERR_CHAR;
				}
			} else
				error = TypeError.NO_WORLD_7;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			error = TypeError.NO_CONVERTED;
		} catch (IOException e) {
			e.printStackTrace();
			error = TypeError.NO_CONVERTED;
		}
		return error;
	}

	/* Transforme une image en texte */
	private TypeError writeCarte(String name, Image image) {
		// Set before any check, because message(NO_ERROR) reports this name.
		this.nameFile = name + ".txt";
		File f = new File(nameFile);
		TypeError error = TypeError.NO_ERROR;
		
		if (!f.exists()) {
			try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			error = frameWarn(f);
		}
		// Unlike the RGB buffer, this copy keeps the alpha channel.
		BufferedImage bi = new BufferedImage(IMAGE_WIDTH, IMAGE_HEIGHT, BufferedImage.TYPE_4BYTE_ABGR);
		bi.getGraphics().drawImage(image, 0, 0, null);

		if (error == TypeError.NO_ERROR) {
			try (FileWriter out = new FileWriter(f)) {
				out.write('7');
				out.write('-');
				for (int i = 0; i < LENGTH; i++) {
					int x = i / IMAGE_HEIGHT;
					int y = i % IMAGE_HEIGHT;
					int rgb = bi.getRGB(x, y);
					char c = ColorBlock.getBlock(rgb);
					out.write(c);
				}
			} catch (IOException e) {
				e.printStackTrace();
				error = TypeError.NO_CONVERTED;
			}
		}
		return error;
	}

	/* Transforme un fichier texte en image */
	private TypeError writeImage(String name, File file) {
		this.nameFile = name + ".png";
		File f = new File(nameFile);
		TypeError error = TypeError.NO_ERROR;
		
		if (!f.exists()) {
			// Creates the blank map under this name; ImageIO.write overwrites it below.
			if (createFile(name) == null)
				error = TypeError.NO_CONVERTED;
		} else {
			error = frameWarn(f);
		}
		if (error == TypeError.NO_ERROR) {
			try (FileReader in = new FileReader(file)) {
				BufferedImage bi = ImageIO.read(getClass().getResource("/convert/carte.png")); // la carte vierge, pas l'ancien fichier remplacé
				// Skips the "7-" header that isCorrectTxt already checked.
				in.read();
				in.read();
				
				for (int i = 0; i < LENGTH; i++) {
					int x = i / IMAGE_HEIGHT;
					int y = i % IMAGE_HEIGHT;
					int c = in.read();
					int rgb = ColorBlock.getRGB(c);
					bi.setRGB(x, y, rgb);
				}
				// Copies the result into the preview buffer so the generated map is shown.
				imagePixelErr.getGraphics().drawImage(bi, 0, 0, null);
				ImageIO.write(bi, "png", f);
			} catch (IOException e) {
				e.printStackTrace();
				error = TypeError.NO_CONVERTED;
			}
		}
		return error;
	}

	/** Permet de créer une image à partir d'un fichier texte.
	 * L'image n'est pas enregistrée, seulement générée.
	 */
	public static BufferedImage readImage(File textFile) {
		BufferedImage bi = null;
		FileReader in = null;

		bi = new BufferedImage(IMAGE_WIDTH, IMAGE_HEIGHT, BufferedImage.TYPE_3BYTE_BGR);
		try {
			in = new FileReader(textFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		if (in != null) {
			try {
				in.read();
				in.read();
				
				for (int i = 0; i < LENGTH; i++) {
					int x = i / IMAGE_HEIGHT;
					int y = i % IMAGE_HEIGHT;
					int c = in.read();
					
					// Returns null as soon as a character is not a block. The two header
					// characters are skipped without a check.
					if (ColorBlock.isBlock(c)) {
						int rgb = ColorBlock.getRGB(c);
						bi.setRGB(x, y, rgb);
					} else {
						in.close();
						return null;
					}
				}
			} catch (IOException e) {
				return bi;
			} finally {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bi;
	}

	/** Méthode retournant le message à afficher suivant l'erreur détectée.
	 */
	public String message(TypeError err) {
		String s = "";

		// Uses nameFile from the last conversion, so NO_ERROR is only meaningful after convert.
		// Results not listed, such as ERR_TYPE, fall to the default.
		switch (err) {
			case NO_ERROR :
				s += "Le fichier \"" + nameFile + "\" a \u00e9t\u00e9 cr\u00e9e.";
				break;
			case NO_FILE_PNG :
				s += "Ce n'est pas un fichier PNG.";
				break;
			case ERR_CHAR :
				s += "Le fichier contient un mauvais caract\u00e8re";
				break;
			case ERR_LENGTH :
				s += "La taille du texte est incorrecte.";
				break;
			case NO_WORLD_7 :
				s += "La carte n'est pas du \"Monde 7\".";
				break;
			case ERR_SIZE :
				s += "La dimension de l'image est incorrecte.";
				break;
			case ERR_PIXEL :
				s += "L'image ne contient pas les bonnes couleurs.";
				break;
			case NO_CONVERTED :
				s += "Echec de la conversion.";
				break;
			case NO_ACCEPTED :
				s += "Conversion annul\u00e9e.";
				break;
			case ERR_EXTENSION :
				s += "Mauvaise extension du fichier.";
				break;
			default :
				s += "Erreur critique !!!";
				break;
		}
		return s;
	}

	// Méthode pour prévenir l'utilisateur du remplacement d'un fichier.
	private static TypeError frameWarn(File f) {
		TypeError error = TypeError.NO_ERROR;
		int option = JOptionPane.showConfirmDialog(null, "Le fichier \""
				+ f.getName() + "\" existe d\u00e9j\u00e0\u00a0.\nVoulez-vous le remplacer ?",
				"Fichier existant", JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE);

		// Any answer but Yes, including closing the dialog, cancels the overwrite.
		if (option != JOptionPane.YES_OPTION)
			error = TypeError.NO_ACCEPTED;
		return error;
	}
}
