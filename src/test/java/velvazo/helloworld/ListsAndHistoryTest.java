/*
 * Exercises the constant and function lists behind keys 23 and 29 and the text history behind key
 * 33. All three open as dialogs, found through Robolectric's latest-dialog shadows. openList pages
 * the list dialog's Gallery to a category and returns its ListView. row renders one adapter row to
 * read a text field. openHistory and confirm step through the history menu and its prompts. Each
 * test ends on what reached the calculator's text, the list counts or the backup file.
 */
package velvazo.helloworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Keys 23, 29 and 33: the constant list, the function list and the text history. */
@RunWith(RobolectricTestRunner.class)
public class ListsAndHistoryTest extends AppScreen {

	/**
	 * Any key value other than 23 presses key 29. The dialog is taken as the latest one shown, so
	 * no other dialog may open between the press and this lookup. idle lets the Gallery's new
	 * selection refill the ListView before it is returned.
	 */
	ListView openList(int key, int category) {
		press(key == 23 ? activity.button23 : activity.button29);
		Dialog dialog = ShadowDialog.getLatestDialog();
		Gallery gallery = (Gallery) dialog.findViewById(R.id.gallery);
		gallery.setSelection(category);
		idle();
		return (ListView) dialog.findViewById(R.id.ListView01);
	}

	/**
	 * Builds the row view fresh from the adapter, with no view to reuse, so rows that were never
	 * laid out can still be read. id picks the TextView inside the row.
	 */
	static String row(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void constantListInsertsACodeThatEqualsUses() {
		ListView list = openList(23, 2);
		// In category 2, row 0 carries the fourth entry of constant_name. Tapping it inserts the
		// constant, and = evaluates it to 299792458.
		assertEquals(activity.getResources().getStringArray(R.array.constant_name)[3], row(list, 0, R.id.ConstantItemTitle));
		shadowOf(list).performItemClick(0);
		idle();
		press(activity.button30);
		assertEquals("c=299792458\n299792458", text());

		list = openList(23, 0);
		// The colon after the code is the full-width character, so the expected title must keep it
		// exactly.
		assertEquals("pi： " + activity.getString(R.string.constant1_remark), row(list, 0, R.id.ConstantItemTitle));
		press(activity.button28);
		list = openList(23, 1);
		// After clearing with key 28 and reopening, the Gallery reports the position 1 that
		// openList set.
		assertEquals(1, ((Gallery) ShadowDialog.getLatestDialog().findViewById(R.id.gallery)).getSelectedItemPosition());
	}

	@Test
	public void functionListInsertsTemplatesWithTheCursorInside() {
		ListView list = openList(29, 2);
		assertEquals("sin(x):", row(list, 0, R.id.FunctionItemTitle));
		shadowOf(list).performItemClick(0);
		idle();
		assertEquals("sin()", text());
		// The cursor lands at 4, inside the parentheses of sin(), so the next keys type the
		// argument.
		assertEquals(4, activity.text.getSelectionStart());

		press(activity.button28);
		list = openList(29, 0);
		assertEquals("csc(x):", row(list, 0, R.id.FunctionItemTitle));
		shadowOf(list).performItemClick(0);
		idle();
		// Typing 30 inside csc() gives 2, since 1/sin(30°) = 1/0.5 = 2. Degrees are the unit here.
		press(activity.button13, activity.button16, activity.button10, activity.button30);
		assertEquals("csc(30)=2\n2", text());
	}

	/**
	 * Key 33 opens a menu; item 1 leads to the history list, while item 0, used in the test below,
	 * leads to the save prompt.
	 */
	Dialog openHistory() {
		press(activity.button33);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		idle();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Presses the positive button of the most recent alert dialog. It must be called right after
	 * the action that raised the prompt.
	 */
	void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void textHistorySavesReadsDeletesExportsAndImports() {
		// Writes one older record straight into texts.xml, so the list holds two records once the
		// new one is saved.
		new XmlOperate(CommonTest.DIR, "texts.xml").addText("2026-01-01 10:00:00", "older", "7", "");
		press(activity.button11, activity.button20, activity.button12);
		press(activity.button33);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		idle();
		AlertDialog save = ShadowAlertDialog.getLatestAlertDialog();
		// The save prompt starts filled with the untitled string, and accepting it unchanged saves
		// 1+2 under that title.
		assertEquals(activity.getString(R.string.untitled),
				((TextView) save.findViewById(R.id.input_dialog_edittext)).getText().toString());
		save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		press(activity.button28);

		Dialog history = openHistory();
		ListView list = (ListView) history.findViewById(R.id.text_history_listView);
		// The new record is row 0, above the older seeded record. Its second field is a timestamp
		// in the form yyyy-MM-dd HH:mm:ss.
		assertEquals(activity.getString(R.string.untitled), row(list, 0, R.id.text_history_listview_TextItem1));
		assertTrue(row(list, 0, R.id.text_history_listview_TextItem2).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		history.findViewById(R.id.text_history_read).performClick();
		confirm();
		assertEquals("1+2", text());
		history = openHistory();
		list = (ListView) history.findViewById(R.id.text_history_listView);
		shadowOf(list).performItemClick(1);
		row(list, 0, R.id.text_history_listview_TextItem1); // a row scrolled into view
		history.findViewById(R.id.text_history_read).performClick();
		confirm();
		// With row 1 chosen, reading loads the seeded record's text, 7.
		assertEquals("7", text());

		// Export and import need external storage, so it is reported as mounted first. The export
		// must produce IdeaCalc-backup/texts.xml.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		history = openHistory();
		history.findViewById(R.id.text_history_export).performClick();
		confirm();
		assertTrue(new File(Environment.getExternalStorageDirectory(), "IdeaCalc-backup/texts.xml").exists());
		history.findViewById(R.id.text_history_delete).performClick();
		confirm();
		assertEquals(activity.getString(R.string.record_deleted), ShadowToast.getTextOfLatestToast());
		list = (ListView) history.findViewById(R.id.text_history_listView);
		// Deleting leaves one of the two records. Importing the exported file brings the count
		// back to 2.
		assertEquals(1, list.getAdapter().getCount());
		history.findViewById(R.id.text_history_import).performClick();
		confirm();
		assertEquals(2, list.getAdapter().getCount());
	}
}
