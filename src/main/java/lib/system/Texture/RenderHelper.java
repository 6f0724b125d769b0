/*
 * Each frame hands every registered character to its draw, sorted by zorder, inside a canvas moved
 * by the letterbox offsets and scaled by rg, so characters place themselves in design units.
 */
package lib.system.Texture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lib.system.entry.UtilPos;

/**
 * The game screen: draws its visible characters in zorder, in design units scaled by UtilPos.
 */
public class RenderHelper extends View {
	private final List<E2dCharcterTween>	_chars = new ArrayList<>();
	private final Paint						_paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public RenderHelper(Context context) {
		super(context);
	}

	void add(E2dCharcterTween c) {
		_chars.add(c);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Sorting on every draw lets a zorder change show on the next frame; List.sort is stable,
		// so equal zorders keep their registration order.
		_chars.sort(Comparator.comparingInt(c -> c._zorder));
		canvas.save();
		canvas.translate(UtilPos.ox(), UtilPos.oy());
		canvas.scale(UtilPos.rg(), UtilPos.rg());
		for (E2dCharcterTween c : _chars)
			c.draw(canvas, _paint);
		canvas.restore();
	}
}
