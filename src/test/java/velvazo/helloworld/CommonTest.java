/*
 * Checks the expression engine directly, along with the XML storage behind it, using a bare
 * Activity as the Context and no calculator screen. calc first splits an equation with
 * Common.divEquation and then evaluates the parts with Common.calcEquation. Each test starts from
 * an emptied XmlFiles folder, so stored constants, functions and texts exist only when a test
 * writes them.
 */
package velvazo.helloworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.preference.PreferenceManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "=" arithmetic through Common, and the XML files it reads user constants and functions from. */
@RunWith(RobolectricTestRunner.class)
public class CommonTest {
	static final String DIR = "/data/data/velvazo.helloworld/XmlFiles";
	Activity activity;

	/** The phone gives every app its data folder; Robolectric does not. */
	static void clearDataFolder() {
		File dir = new File(DIR);
		// Only the parent folder is created here. While XmlFiles does not exist yet, listFiles
		// returns null and nothing is deleted.
		dir.getParentFile().mkdirs();
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}

	@Before
	public void setUp() {
		clearDataFolder();
		activity = Robolectric.setupActivity(Activity.class);
	}

	String calc(String equation) {
		return Common.calcEquation(activity, Common.divEquation(equation));
	}

	@Test
	public void evaluatesOperatorsBracketsAndFunctions() {
		assertEquals("7", calc("1+2×3"));
		assertEquals("9", calc("(1+2)×3"));
		// A number before a bracket multiplies: 2 × (1+2) = 6.
		assertEquals("6", calc("2(1+2)"));
		// sin(30) = 0.5 shows that angles are read in degrees.
		assertEquals("0.5", calc("sin(30)"));
		assertEquals("1024", calc("2^10"));
		// The base comes first: log(2,8) = 3 because 2³ = 8.
		assertEquals("3", calc("log(2,8)"));
		// π prints 14 decimal places when no precision preference is set.
		assertEquals("3.14159265358979", calc("π"));
	}

	@Test
	public void userConstantsAndFunctionsComeFromTheXmlFiles() {
		new XmlOperate(DIR, "constants.xml").addConstant("k", "2.5", "mine");
		new XmlOperate(DIR, "functions.xml").addFunction("f(x,y)", "x*y+1", "mine");
		assertEquals("3.5", calc("k+1"));
		assertEquals("7", calc("f(2,3)"));
		// A user constant can serve as an argument: f(2.5,4) = 2.5 × 4 + 1 = 11.
		assertEquals("11", calc("f(k,4)"));
	}

	@Test
	public void precisionAndScientificNotationSettings() {
		// The precision is stored as the string "2", so 0.333… is cut to two places.
		PreferenceManager.getDefaultSharedPreferences(activity).edit()
				.putString("decimal_place_list_preference", "2").commit();
		assertEquals("0.33", calc("1÷3"));
		PreferenceManager.getDefaultSharedPreferences(activity).edit()
				.putBoolean("scientific_notation_check_box", true).commit();
		assertEquals("1.2345678E7", calc("12345678"));
	}

	@Test
	public void aNaNResultIsShown() {
		// A NaN result comes back as text rather than an exception, unlike the syntax error in the
		// next test.
		assertEquals("NaN", calc("\u221A(-1)"));
	}

	@Test
	public void aSyntaxErrorThrows() {
		try {
			calc("2×+");
			fail();
		} catch (Exception expected) {
		}
	}

	@Test
	public void xmlOperateAddsModifiesAndDeletes() {
		XmlOperate constants = new XmlOperate(DIR, "constants.xml");
		constants.addConstant("a", "1", "first");
		constants.addConstant("b", "2", "second");
		constants.addConstant("a", "9", "again");
		constants.addConstant("x", "abc", "not a number");
		List<XmlConstant> list = constants.getXmlConstants();
		// Both the second "a" and the non-numeric "x" are refused, leaving two entries.
		assertEquals(2, list.size());
		// Lists are newest first, so "b" is at 0 and "a" is at 1.
		assertEquals("b", list.get(0).getCode());
		// The refused duplicate did not overwrite anything, so "a" still holds "1".
		assertEquals("1", constants.getXmlConstantByPosition(1).getValue());
		// Renames "a" to "c" and replaces its value and remark in place, keeping it at position 1.
		constants.modifyConstant("a", "c", "3", "third");
		assertEquals("c", constants.getXmlConstantByPosition(1).getCode());
		assertEquals("third", constants.getXmlConstantByPosition(1).getRemark());
		constants.deleteConstantByPosition(0);
		// Deleting position 0 removes "b".
		assertEquals(1, constants.getConstantArray().length);

		XmlOperate functions = new XmlOperate(DIR, "functions.xml");
		functions.addFunction("g(x)", "x+1", "r");
		functions.modifyFunction("g(x)", "h(x)", "x+2", "s");
		assertEquals("x+2", functions.getFunctionByPosition(0).getExpression());
		// Deleted by its new name, which leaves the list empty.
		functions.deleteFunction("h(x)");
		assertEquals(0, functions.getFunctions().size());

		XmlOperate texts = new XmlOperate(DIR, "texts.xml");
		texts.addText("2026-01-01 10:00:00", "one", "1+1", "");
		texts.addText("2026-01-01 10:00:01", "two", "2+2", "");
		// Passes the same create time as both the old and the new key. The name and remark change,
		// while the saved text stays.
		texts.modifyText("2026-01-01 10:00:00", "2026-01-01 10:00:00", "uno", "r");
		assertEquals("uno", texts.getXmlTextByPosition(1).getName());
		assertEquals("1+1", texts.getXmlTextByPosition(1).getSavedText());
		// Position 0 holds the newer text "two", so deleting it leaves only the renamed first
		// text.
		texts.deleteTextByPosition(0);
		assertEquals("uno", texts.getTexts().get(0).getName());
	}

	@Test
	public void pullXmlReaderReadsConstantsAndRefusesANonNumber() throws Exception {
		String xml = "<constants><constant><code>k</code><value>2.5</value></constant>"
				+ "<constant><code>m</code><value>-1</value></constant></constants>";
		List<MyConstant> list = PullXMLReader.readXML(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		assertEquals(2, list.size());
		assertEquals("m", list.get(1).getCode());
		assertEquals(2.5, list.get(0).getValue(), 0);
		// A single value that is not a number makes the whole read return null rather than a
		// shorter list.
		assertNull(PullXMLReader.readXML(new ByteArrayInputStream(xml.replace("2.5", "x").getBytes("UTF-8"))));
	}

	@Test
	public void parseXmlUtilsReadsTheUpdateFile() throws Exception {
		// The path is relative to the test's working directory.
		UpdateInfomation info = ParseXmlUtils.parseXml(new java.io.FileInputStream("stubs/update/update.xml"));
		assertEquals("1.0", info.getVersion());
		assertNotNull(info.getDescriptionEn());
		assertNotNull(info.getDownloadUrl());
	}
}
