package gui;

/**
 * NO_ERROR is the only value meaning the file may be used; Filtre checks for it.
 */
public enum TypeError {
    /* énumération des types d'erreur pouvant se produire */
    /* ces erreurs sont levées en appelant la fonction
       correctFile de la classe Utils */
    NO_ERROR,
    NO_FILE_PNG,
    ERR_CHAR,
    ERR_LENGTH,
    NO_WORLD_7,
    ERR_SIZE,
    ERR_PIXEL,
    NO_CONVERTED,
    NO_ACCEPTED,
    ERR_EXTENSION,
    ERR_TYPE
}
