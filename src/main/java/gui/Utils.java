package gui;

import convert.ConvertMap;

import java.awt.Image;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Utils {

    /* extension du fichier en minuscules, null s'il n'en a pas */
    public static String getExtension(File f) {
        String name = f.getName();
        int i = name.lastIndexOf('.');
        // Only the last dot counts and the result is lowercased, so "a.b.PNG" gives "png".
        return i < 0 ? null : name.substring(i + 1).toLowerCase();
    }

    /* nom du fichier sans son dossier ni son extension */
    public static String getName(File f) {
        String name = f.getName();
        int i = name.lastIndexOf('.');
        return i < 0 ? name : name.substring(0, i);
    }

    /* l'image fait-elle 200x100 ? */
    public static boolean isCorrectSize(Image image) {
        return image != null && image.getWidth(null) == ConvertMap.IMAGE_WIDTH
                && image.getHeight(null) == ConvertMap.IMAGE_HEIGHT;
    }

    /* le fichier a-t-il la taille de "7-" et des 20000 blocs ? (un octet par caractère, l'en-tête est testé par ConvertMap) */
    public static boolean isCorrectLength(File f) {
        return f.length() == ConvertMap.LENGTH + 2;
    }

    /* teste l'extension, puis la dimension d'une image ou la taille d'une carte */
    public static TypeError correctFile(File f, String extension) {
        TypeError error = TypeError.NO_ERROR;

        // getExtension returns null for a name without a dot, which never equals extension, so
        // such a file gets ERR_EXTENSION; extension itself must not be null.
        if (!extension.equals(getExtension(f))) {
            error = TypeError.ERR_EXTENSION;
        } else if ("png".equals(extension)) {
            Image image = null;
            try {
                image = ImageIO.read(f);
            } catch (IOException e) {
                /* fichier illisible : image reste null */
            }
            // ImageIO.read returns null when no reader recognises the content, such as text named
            // .png, so that case also gives NO_FILE_PNG.
            if (image == null) {
                error = TypeError.NO_FILE_PNG;
            } else if (!isCorrectSize(image)) {
                error = TypeError.ERR_SIZE;
            }
        } else if ("txt".equals(extension) && !isCorrectLength(f)) {
            error = TypeError.ERR_LENGTH;
        }
        return error;
    }
}
