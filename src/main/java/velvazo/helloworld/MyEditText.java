/*
 * An EditText that can rule its text like lined paper. It reads the preference on every draw, so a
 * change shows at the next redraw.
 */
package velvazo.helloworld;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The calculator's text area; it draws a line under each line of text when
 * draw_lines_in_text_area_check_box is on.
 */
public class MyEditText extends EditText {
	private Rect rect = new Rect();
	private Paint paint = new Paint();

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The rules are drawn in opaque grey.
		paint.setColor(0xff808080);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("draw_lines_in_text_area_check_box", false)) {
			for (int i = 0; i < getLineCount(); i++) {
				// getLineBounds returns line i's baseline, so the rule sits 2 px below the letters
				// and spans the line's left and right bounds.
				int baseline = getLineBounds(i, rect) + 2;
				canvas.drawLine(rect.left, baseline, rect.right, baseline, paint);
			}
		}
		// The text is drawn after the rules so that it stays on top of them.
		super.onDraw(canvas);
	}
}
