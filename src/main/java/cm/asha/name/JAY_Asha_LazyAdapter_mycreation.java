/*
 * Backs a grid of image files: each path in the list becomes a cell 300 pixels high that fills its
 * width with a centre crop, reusing any recycled ImageView it is given.
 */
package cm.asha.name;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public class JAY_Asha_LazyAdapter_mycreation extends BaseAdapter
{
	Context context;
	ArrayList<String> img;

	public JAY_Asha_LazyAdapter_mycreation(Context context, ArrayList<String> img)
	{
		this.context = context;
		this.img = img;
	}

	@Override
	public int getCount()
	{
		return img.size();
	}

	@Override
	public Object getItem(int position)
	{
		return img.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 300));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// Decode at about the cell's size.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(img.get(position), options);
		// The first pass reads only the size. The sample size is width over 300, at least 1, so a
		// 1200-wide image decodes at a quarter size and a 60-wide one at full size.
		options.inSampleSize = Math.max(1, options.outWidth / 300);
		options.inJustDecodeBounds = false;
		imageView.setImageBitmap(BitmapFactory.decodeFile(img.get(position), options));
		return imageView;
	}
}
