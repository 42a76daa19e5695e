/*
 * Button listener that forwards each click to BoardConvert.convert with the conversion type fixed
 * at construction, so one class serves both conversion buttons.
 */
package action;

import convert.BoardConvert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ActionConvert implements ActionListener {
	private BoardConvert board;
	private int typeConvert;
	
	public ActionConvert(BoardConvert board, int typeConvert) {
		this.board = board;
		this.typeConvert = typeConvert;
	}
	
	public void actionPerformed(ActionEvent event) {
		board.convert(typeConvert);
	}
}
