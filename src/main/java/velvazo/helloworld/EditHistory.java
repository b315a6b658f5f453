/*
 * A mutable record of a single text edit. It has no constructor arguments and is filled field by
 * field through setters. Every field starts at 0 or null until its setter runs, so a reader must
 * know which fields its action uses.
 */
package velvazo.helloworld;

/**
 * One edit of the text for undo and redo: action Constant.ADD_STR adds str, Constant.DEL_STR
 * deletes str from delStartPos.
 */
public class EditHistory {
	private int action;
	/**
	 * The two ends of the selection are stored exactly as given, and nothing here orders or bounds
	 * them.
	 */
	private int selectionStart;
	private int selectionEnd;
	private String str;
	private int sequenceNo;
	private int delStartPos;

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public int getSelectionStart() {
		return selectionStart;
	}

	public void setSelectionStart(int selectionStart) {
		this.selectionStart = selectionStart;
	}

	public int getSelectionEnd() {
		return selectionEnd;
	}

	public void setSelectionEnd(int selectionEnd) {
		this.selectionEnd = selectionEnd;
	}

	public String getStr() {
		return str;
	}

	public void setStr(String str) {
		this.str = str;
	}

	public int getSequenceNo() {
		return sequenceNo;
	}

	public void setSequenceNo(int sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public int getDelStartPos() {
		return delStartPos;
	}

	public void setDelStartPos(int delStartPos) {
		this.delStartPos = delStartPos;
	}
}
