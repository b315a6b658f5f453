/*
 * An ImageButton that calls MyButton.vibrate before each click, so the preference and vibrator
 * checks apply exactly as they do for text keys.
 */
package velvazo.helloworld;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * A calculator key that shows an image; it vibrates on a click as MyButton does.
 */
public class MyImageButton extends ImageButton {

	public MyImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean performClick() {
		MyButton.vibrate(getContext());
		return super.performClick();
	}
}
