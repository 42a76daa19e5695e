/*
 * Copies the bundled blank map to a new "carte" PNG through ConvertMap and shows the outcome on
 * the board's status line.
 */
package action;

import convert.BoardConvert;
import convert.ConvertMap;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ActionCreate implements ActionListener {
	private BoardConvert board;
	private ConvertMap map;
	
	public ActionCreate(BoardConvert board, ConvertMap map) {
		this.board = board;
		this.map = map;
	}
	
	public void actionPerformed(ActionEvent e) {
		String s = map.createFile("carte");
		
		// Null means failure; otherwise it is the name used, e.g. "carte(2).png" when "carte.png"
		// already exists.
		s = s == null ? "La cr\u00e9ation de la carte a \u00e9chou\u00e9e." :
			"Cr\u00e9ation du fichier \"" + s + "\".";
		board.append(s);
	}
}
