/*
 * Holds one drawn stroke as its Path, its Paint and a flag fixed at construction, plus a Bitmap
 * that alone can be set afterwards and stays null until then.
 */
package cm.asha.name;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;

public class JAY_Asha_PathModel
{
	private Path path;
	private Paint paint;
	private boolean flag;
	private Bitmap bitmap;

	public JAY_Asha_PathModel(Path path, Paint paint, boolean flag)
	{
		this.path = path;
		this.paint = paint;
		this.flag = flag;
	}

	public Path getPath()
	{
		return path;
	}

	public Paint getPaint()
	{
		return paint;
	}

	public boolean getFlag()
	{
		return flag;
	}

	public Bitmap getBitmap()
	{
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}
}
