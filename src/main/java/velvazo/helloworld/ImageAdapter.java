/*
 * Adapts an array of labels for the gallery: the count, the item and the id all come from the
 * array index. getView inflates the item layout and scales its label's text size from zoom.
 */
package velvazo.helloworld;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The category gallery's adapter: each item is R.layout.gallery_image_item with its label in
 * gallery_textview, sized from zoom, the screen's short side in pixels.
 */
public class ImageAdapter extends BaseAdapter {
	private Context context;
	private String[] labels;
	private float zoom;

	public ImageAdapter(Context context, String[] labels, float zoom) {
		this.context = context;
		this.labels = labels;
		this.zoom = zoom;
	}

	public int getCount() {
		return labels.length;
	}

	public Object getItem(int position) {
		return labels[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflated against parent with attachToRoot false, so the layout params apply while the
		// gallery adds the view itself.
		View item = LayoutInflater.from(context).inflate(R.layout.gallery_image_item, parent, false);
		TextView tv = (TextView) item.findViewById(R.id.gallery_textview);
		tv.setText(labels[position]);
		// The size is in raw pixels at one twentieth of zoom, so a 720-pixel short side gives 36
		// px text.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, zoom / 20);
		return item;
	}
}
