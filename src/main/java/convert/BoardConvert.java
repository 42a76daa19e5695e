/*
 * Lays out three buttons, an image preview and a status label. The listeners call back into this
 * panel: the create button has ConvertMap copy a blank map file, while the conversion buttons pass
 * a type to convert. That method opens the chooser, runs ConvertMap.convert on the chosen file,
 * shows its message and previews ConvertMap's image buffer.
 */
package convert;

import action.ActionConvert;
import action.ActionCreate;

import gui.FileChooserCarte;
import gui.ImagePreview;
import gui.TypeError;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class BoardConvert extends JPanel {

	private static final long serialVersionUID = 1L;
	
	private JButton btnCreate;
	private JButton btnConvertPtoT;
	private JButton btnConvertTtoP;
	private ImagePreview imagePreview;
	private JLabel labelInfo;

	private FileChooserCarte fcc = new FileChooserCarte(this);// Permet la sélection des fichiers.
	private ConvertMap cm = new ConvertMap();// Effectue de multiple test sur l'image et effectue la conversion

	public BoardConvert() {
		initPanel();
	}

	public void initPanel() {
		JPanel panelHaut = new JPanel();
		setLayout(new BorderLayout());

		// Création des boutons
		btnCreate = new JButton("Cr\u00e9er");
		btnConvertPtoT = new JButton("PNG > Carte");
		btnConvertTtoP = new JButton("Carte > PNG");

		// Permet de leur mettre l'action associé
		btnCreate.addActionListener(new ActionCreate(this, cm));
		// ConvertMap.convert switches on this int: 0 runs PNG-to-text, 1 runs text-to-PNG, and any
		// other value returns ERR_TYPE.
		btnConvertPtoT.addActionListener(new ActionConvert(this, FileChooserCarte.PNG_FILTER));
		btnConvertTtoP.addActionListener(new ActionConvert(this, FileChooserCarte.TXT_FILTER));

		// Pour permettre de visualiser l'image
		imagePreview = new ImagePreview();

		// Permet d'afficher les informations sur la conversion
		labelInfo = new JLabel(" ");

		panelHaut.add(btnCreate);
		panelHaut.add(btnConvertPtoT);
		panelHaut.add(btnConvertTtoP);

		add(panelHaut, BorderLayout.NORTH);
		add(imagePreview, BorderLayout.CENTER);
		add(labelInfo, BorderLayout.SOUTH);
	}

	public void append(String s) {
		labelInfo.setText(s);
	}

	public void convert(int convert) {
		// Cancelling the dialog leaves the status line and the preview untouched.
		int returnVal = fcc.openDialog(convert);

		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fcc.getSelectedFile();
			TypeError error = cm.convert(file, convert);
			
			// This must follow convert, since the NO_ERROR message names the output file that
			// convert stored.
			append(cm.message(error));
			
			// On ERR_PIXEL the buffer shows the checked image with off-palette pixels painted red.
			if (error == TypeError.NO_ERROR || error == TypeError.ERR_PIXEL)
				imagePreview.setImage(cm.getImagePixelErr());
		}
	}
}
