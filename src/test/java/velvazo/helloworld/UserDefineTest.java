/*
 * Drives the user define screen from menu item FIRST+2, with its constants and functions tabs and
 * the editors their buttons start. open keeps the tab screen's controller, so resume can pause and
 * resume it the way a return from an editor does. Each editor is built from the intent the tab
 * screen started for result, and saveConstant or function fill its fields and press save. The
 * tests read status texts, error dialogs and list contents, then check the effect in the
 * calculator and the backup files.
 */
package velvazo.helloworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.Menu;
import android.widget.ListView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Menu → User define: the constants and functions tabs and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class UserDefineTest extends AppScreen {
	ActivityController<UserDefineActivity> userDefine;
	UserDefineActivity screen;

	/**
	 * The screen is started for result with request code 5. The controller stays in userDefine so
	 * resume can cycle the same instance.
	 */
	void open() {
		shadowOf(activity).clickMenuItem(Menu.FIRST + 2);
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(5, started.requestCode);
		userDefine = Robolectric.buildActivity(UserDefineActivity.class, started.intent).setup();
		screen = userDefine.get();
		idle();
	}

	/** Starts the editor that the pressed button asked for. */
	<T extends Activity> T editor(Class<T> type, int requestCode) {
		ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(requestCode, started.requestCode);
		return Robolectric.buildActivity(type, started.intent).setup().get();
	}

	/** Back from an editor: the list reloads as the tab screen comes back. */
	void resume() {
		userDefine.pause().resume();
		idle();
	}

	static String item(ListView list, int position) {
		// The item's toString is what the list shows, in forms such as k:  2.5 or f(x,y) = x*y+1.
		return list.getAdapter().getItem(position).toString();
	}

	String saveConstant(String code, String value, int requestCode) {
		AddConstantActivity add = editor(AddConstantActivity.class, requestCode);
		add.constantNameEditText.setText(code);
		add.constantValueEditText.setText(value);
		// Clearing the dialog record means a non-null latest dialog after save is an error raised
		// by this save. The method then returns that dialog's message, and otherwise the status
		// text.
		ShadowAlertDialog.reset();
		add.saveButton.performClick();
		idle();
		android.app.AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		return error == null ? add.constantStatusTextview.getText().toString() : shadowOf(error).getMessage().toString();
	}

	@Test
	public void constantsTab() {
		open();
		screen.constantAddButton.performClick();
		assertEquals(activity.getString(R.string.this_constant) + " k " + activity.getString(R.string.saved),
				saveConstant("k", "2.5", 50));
		resume();
		assertEquals("k:  2.5", item(screen.constantListView, 0));
		screen.constantAddButton.performClick();
		// A blank code, a code with a digit, a non-numeric value and the existing code c are each
		// refused with their own message.
		assertEquals(activity.getString(R.string.not_to_be_blank), saveConstant("", "1", 50));
		screen.constantAddButton.performClick();
		assertEquals(activity.getString(R.string.constant_input_error), saveConstant("k2", "1", 50));
		screen.constantAddButton.performClick();
		assertEquals(activity.getString(R.string.please_input_right_value), saveConstant("m", "x", 50));
		screen.constantAddButton.performClick();
		assertEquals(activity.getString(R.string.constant_existed), saveConstant("c", "1", 50));

		screen.constantModifyButton.performClick();
		// Changing a constant to the code c is refused as existing. Changing it to m with 4 lists
		// m as 4.0, and m+1 then evaluates to 5.
		assertEquals(activity.getString(R.string.constant_existed), saveConstant("c", "4", 52));
		screen.constantModifyButton.performClick();
		saveConstant("m", "4", 52);
		resume();
		assertEquals("m:  4.0", item(screen.constantListView, 0));
		activity.text.setText("m+1");
		press(activity.button30);
		assertEquals("m+1=5\n5", text());

		// Storage is reported as mounted before export writes IdeaCalc-backup/constants.xml.
		// Deleting leaves 2 entries, and importing that file brings back 3.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		screen.constantExportButton.performClick();
		confirm();
		assertTrue(new File(Environment.getExternalStorageDirectory(), "IdeaCalc-backup/constants.xml").exists());
		screen.constantDeleteButton.performClick();
		confirm();
		assertEquals(2, screen.constantListView.getCount());
		screen.constantImportButton.performClick();
		confirm();
		assertEquals(3, screen.constantListView.getCount());
		screen.constantBackButton.performClick();
		assertTrue(screen.isFinishing());
	}

	/**
	 * Unlike the text history's confirm, this one idles first so the prompt raised by the button
	 * is shown before its positive button is pressed.
	 */
	void confirm() {
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * Fills the function editor and presses save once. The caller reads the resulting status text
	 * from the returned editor.
	 */
	AddFunctionActivity function(String name, String expression, int requestCode) {
		AddFunctionActivity add = editor(AddFunctionActivity.class, requestCode);
		add.functionNameEditText.setText(name);
		add.expressionEditText.setText(expression);
		add.saveButton.performClick();
		return add;
	}

	@Test
	public void functionsTab() {
		open();
		screen.functionAddButton.performClick();
		AddFunctionActivity add = editor(AddFunctionActivity.class, 51);
		add.functionNameEditText.setText("f(x,y)");
		add.expressionEditText.setText("x*y+1");
		add.testButton.performClick();
		Intent test = shadowOf(add).getNextStartedActivity();
		// The test button may start other activities before the tester, so the loop skips intents
		// until it finds TestFunctionActivity.
		while (!TestFunctionActivity.class.getName().equals(test.getComponent().getClassName())) {
			test = shadowOf(add).getNextStartedActivity();
		}
		TestFunctionActivity tester = Robolectric.buildActivity(TestFunctionActivity.class, test).setup().get();
		// The tester opens with the name and one empty slot per variable, f(,). f(2,3) gives 2×3+1
		// = 7 and the test OK hint.
		assertEquals("f(,)", tester.functionTestEditText.getText().toString());
		tester.functionTestEditText.setText("f(2,3)");
		tester.equalButton.performClick();
		assertEquals("7", tester.functionResultTextview.getText().toString());
		assertEquals(activity.getString(R.string.test_ok), tester.functionTestHintTextview.getText().toString());
		tester.backButton.performClick();
		assertTrue(tester.isFinishing());
		add.saveButton.performClick();
		assertEquals(activity.getString(R.string.this_function) + " f(x,y) " + activity.getString(R.string.saved),
				add.functionStatusTextview.getText().toString());
		add.backButton.performClick();
		assertTrue(add.isFinishing());
		resume();
		// After the save and the resume, the list shows the function as its name, " = ", and its
		// expression.
		assertEquals("f(x,y) = x*y+1", item(screen.functionListView, 0));
		activity.text.setText("f(2,3)");
		press(activity.button30);
		assertEquals("f(2,3)=7\n7", text());

		screen.functionAddButton.performClick();
		// A name with a digit, a repeated variable, a numeric variable and the built-in sin(x) are
		// each refused with their own status text.
		assertEquals(activity.getString(R.string.function_name_should_only_consist_of_english_letters),
				function("f1(x)", "x", 51).functionStatusTextview.getText().toString());
		screen.functionAddButton.performClick();
		add = function("g(x,x)", "x", 51);
		assertEquals(activity.getString(R.string.variable_same_error), add.functionStatusTextview.getText().toString());
		add.functionNameEditText.setText("g(5)");
		add.saveButton.performClick();
		assertEquals(activity.getString(R.string.variable_input_error), add.functionStatusTextview.getText().toString());
		screen.functionAddButton.performClick();
		assertEquals(activity.getString(R.string.function_have_been_defined),
				function("sin(x)", "x", 51).functionStatusTextview.getText().toString());

		screen.functionModifyButton.performClick();
		// A change under request code 53 replaces the expression with x*y+2. Delete then removes
		// one function, and importing the exported functions.xml restores the count.
		function("f(x,y)", "x*y+2", 53);
		resume();
		assertEquals("f(x,y) = x*y+2", item(screen.functionListView, 0));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		screen.functionExportButton.performClick();
		confirm();
		assertTrue(new File(Environment.getExternalStorageDirectory(), "IdeaCalc-backup/functions.xml").exists());
		int count = screen.functionListView.getCount();
		screen.functionDeleteButton.performClick();
		confirm();
		assertEquals(count - 1, screen.functionListView.getCount());
		screen.functionImportButton.performClick();
		confirm();
		assertEquals(count, screen.functionListView.getCount());
		screen.functionBackButton.performClick();
		assertTrue(screen.isFinishing());
	}
}
