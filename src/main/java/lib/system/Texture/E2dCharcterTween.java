package lib.system.Texture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;

import java.io.IOException;
import java.io.InputStream;

/**
 * A character of the game screen: one asset image at a base position (its centre or top-left),
 * moved by five tween slots from its current key frame.
 */
public class E2dCharcterTween {

	/** A tween slot: from (the current frame when unset) to to, with its easing. */
	public static class Slot {
		private E2dKeyFrame		_from = null;
		private E2dKeyFrame		_to = null;
		private EasingExpoIn	_easing = null;

		public Slot from(E2dKeyFrame f) { _from = f; return this; }
		public Slot to(E2dKeyFrame f) { _to = f; return this; }
		public Slot easing(EasingExpoIn e) { _easing = e; return this; }
	}

	private final RenderHelper	_rh;
	private final boolean		_center;
	private final int			_x;
	private final int			_y;
	int							_zorder = 0;
	private boolean				_visible = false;
	private Bitmap				_bitmap = null;
	private int					_w = 0;
	private int					_h = 0;

	private final Slot[]		_slots = new Slot[5];
	final E2dKeyFrame			_now;								// 現在のフレーム
	private final E2dKeyFrame	_start;
	private Slot				_run = null;
	private float				_time = 0.0f;						// ms
	private float				_length = 0.0f;						// ms

	/** With regist set the character joins rh's drawing. */
	public E2dCharcterTween(RenderHelper rh, boolean center, boolean regist, int x, int y) {
		_rh = rh;
		_center = center;
		_x = x;
		_y = y;
		_now = new E2dKeyFrame(rh);
		_start = new E2dKeyFrame(rh);
		if (regist)
			rh.add(this);
	}

	public RenderHelper getRenderHelper() { return _rh; }
	public void zorder(int zorder) { _zorder = zorder; }
	public void visible(boolean flg) { _visible = flg; }
	public int x() { return _x; }
	public int y() { return _y; }
	public int w() { return _w; }
	public int h() { return _h; }
	public boolean center() { return _center; }

	/** Loads the image from the assets and returns the current key frame. */
	public E2dKeyFrame path(String res) {
		try (InputStream in = _rh.getContext().getAssets().open(res)) {
			_bitmap = BitmapFactory.decodeStream(in);
			_w = _bitmap.getWidth();
			_h = _bitmap.getHeight();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return _now;
	}

	public Slot setting_start(int slot) {
		_slots[slot] = new Slot();
		return _slots[slot];
	}

	public void start(int slot, float seconds) {
		_run = _slots[slot];
		_start.between(_now, _run._from != null ? _run._from : _now, 1.0f);
		_time = 0.0f;
		_length = seconds * 1000.0f;
	}

	/** Moves the running tween on by time ms; it stops at its to frame. */
	public void update(long time) {
		if (null == _run)
			return;
		_time = Math.min(_time + time, _length);
		_now.between(_start, _run._to, _run._easing.ease(_length > 0.0f ? _time / _length : 1.0f));
		if (_time >= _length)
			_run = null;
	}

	void draw(Canvas canvas, Paint paint) {
		if (!_visible || null == _bitmap)
			return;
		float[] v = _now.v;
		float w = _w * v[E2dKeyFrame.SX];
		float h = _h * v[E2dKeyFrame.SY];
		float left = _x + v[E2dKeyFrame.X] - (_center ? w / 2.0f : 0.0f);
		float top = _y + v[E2dKeyFrame.Y] - (_center ? h / 2.0f : 0.0f);
		paint.setAlpha((int)(v[E2dKeyFrame.A] * 255.0f));
		paint.setColorFilter(new LightingColorFilter(
				Color.rgb((int)v[E2dKeyFrame.R], (int)v[E2dKeyFrame.G], (int)v[E2dKeyFrame.B]), 0));
		canvas.drawBitmap(_bitmap, null, new RectF(left, top, left + w, top + h), paint);
	}
}
