/*
 * Starts the converter by showing one BoardConvert panel in a window that is packed and centred.
 */
import convert.BoardConvert;

import javax.swing.JFrame;

public class MainConvert {
	public static void main(String[] args) {
		JFrame f = new JFrame("Convertisseur");
		
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		f.add(new BoardConvert());
		
		f.pack();
		f.setLocationRelativeTo(null);
		f.setVisible(true);
	}
}
