package velvazo.helloworld;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	HelloWorldActivity activity;

	@Before
	public void setUp() {
		CommonTest.clearDataFolder();
		activity = Robolectric.setupActivity(HelloWorldActivity.class);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void typesAndEvaluates() {
		activity.button11.performClick();
		activity.button20.performClick();
		activity.button12.performClick();
		activity.button30.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("1+2\n=3", activity.text.getText().toString());
	}
}
