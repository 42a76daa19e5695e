/*
 * Maps the map characters to colour ints and back, and is used by CarteForteresse to colour cells.
 * getRGB and getBlock are inverses over the six known characters; anything else maps to COLOR_ERR
 * or ERR, which isBlock and isColor test for. getDuatoneRGB and isCaseBlock split the same
 * characters into empty cells and solid cells.
 */
package efr;

public class ColorBlock {
    /*
     * caractères associés aux couleurs dans la carte classique du jeu, utilisés
     * par la classe CarteForteresse
     */
    public static final char ERR = '?';
    public static final char VIDE_CONSTR = '0'; // vide constructible
    public static final char BLOC_DESTR = '1'; // destructible
    public static final char BLOC_INDESTR = '2'; // indestructible
    public static final char BLOC_NON_CONSTR = '8'; // bloc non constructible
    public static final char VIDE_NON_CONSTR = '9'; // case vide non constructible
    public static final char FIN_RALLY = '3'; // drapeau

    /*
     * couleurs associées aux caractères dans la carte classique du jeu
     */
    public static final int COLOR_ERR = -1; // blanc
    /**
     * Values are packed ints in the form Color.getRGB returns; getBlock matches them by exact
     * equality, so a colour off by one unit is not recognised.
     */
    public static final int COLOR_VIDE_CONSTR = -6381905; // gris
    public static final int COLOR_BLOC_DESTR = -14736323; // bleu fonce
    public static final int COLOR_BLOC_INDESTR = -16777216; // noir
    public static final int COLOR_BLOC_NON_CONSTR = -65281; // rose
    public static final int COLOR_VIDE_NON_CONSTR = -8220769; // gris bleuté
    public static final int COLOR_FIN_RALLY = -32985; // orange

    /**
     * True for the six map characters only; 'P' and any other value give false because getRGB
     * returns COLOR_ERR for them.
     */
    public static boolean isBlock(int block) {
        if (getRGB(block) != COLOR_ERR) {
            return true;
        }
        return false;
    }
    /**
     * The same test in reverse: a pixel colour is valid only if it equals one of the six colours
     * exactly.
     */
    public static boolean isColor(int rgb) {
        if (getBlock(rgb) != ERR) {
            return true;
        }
        return false;
    }

    /**
     * The parameter is an int so raw reader values can be passed directly; the char case labels
     * widen to int, e.g. '0' matches 48.
     */
    public static int getRGB(int block) {
        int rgb;
        switch (block) {
            case VIDE_CONSTR:
                rgb = COLOR_VIDE_CONSTR;
                break;
                
            case BLOC_DESTR :
                rgb = COLOR_BLOC_DESTR;
                break;    

            case BLOC_INDESTR:
                rgb = COLOR_BLOC_INDESTR;
                break;

            case BLOC_NON_CONSTR:
                rgb = COLOR_BLOC_NON_CONSTR;
                break;

            case VIDE_NON_CONSTR:
                rgb = COLOR_VIDE_NON_CONSTR;
                break;

            case FIN_RALLY:
                rgb = COLOR_FIN_RALLY;
                break;

            default:
                rgb = COLOR_ERR;
        }
        return rgb;
    }

    /**
     * Inverse of getRGB; COLOR_ERR itself has no case and so returns ERR.
     */
    public static char getBlock(int rgb) {
        char block;
        switch (rgb) {
            case COLOR_VIDE_CONSTR:
                block = VIDE_CONSTR;
                break;

            case COLOR_BLOC_DESTR :
                block = BLOC_DESTR;
                break;

            case  COLOR_BLOC_INDESTR:
                block = BLOC_INDESTR;
                break;

            case COLOR_BLOC_NON_CONSTR:
                block = BLOC_NON_CONSTR;
                break;

            case COLOR_VIDE_NON_CONSTR:
                block = VIDE_NON_CONSTR;
                break;

            case COLOR_FIN_RALLY:
                block = FIN_RALLY;
                break;

            default:
                block = ERR;
        }
        return block;
    }

    /**
     * Two-tone mode: both empty kinds become the blue-grey empty colour, and all four solid kinds,
     * the flag included, become black; unknown characters give COLOR_ERR.
     */
    public static int getDuatoneRGB(char block) {
        int rgb;
        switch (block) {
            case VIDE_CONSTR:
            case VIDE_NON_CONSTR:
                rgb = COLOR_VIDE_NON_CONSTR;
                break;

            case BLOC_DESTR:
            case BLOC_INDESTR:
            case FIN_RALLY:
            case BLOC_NON_CONSTR:
                rgb = COLOR_BLOC_INDESTR;
                break;

            default:
                rgb = COLOR_ERR;
                break;
        }
        return rgb;
    }

    /**
     * Same set as the black group of getDuatoneRGB, so the two stay consistent only if changed
     * together.
     */
    public static boolean isCaseBlock(char bloc) {
        if (bloc == BLOC_DESTR || bloc == BLOC_INDESTR || bloc == BLOC_NON_CONSTR || bloc == FIN_RALLY) {
            return true;
        }
        return false;
    }

}
