package lib.system.entry;

/**
 * Fits the 640 x 960 design screen into the real one: rg() is the scale from design units to
 * pixels, ox() and oy() the letterbox offsets in pixels.
 */
public class UtilPos {
	private static final float	GAME_W	= 640.0f;
	private static final float	GAME_H	= 960.0f;

	private static float	_rg	= 1.0f;
	private static float	_ox	= 0.0f;
	private static float	_oy	= 0.0f;

	public static void setScreen(int w, int h) {
		_rg = Math.min(w / GAME_W, h / GAME_H);
		_ox = (w - GAME_W * _rg) / 2.0f;
		_oy = (h - GAME_H * _rg) / 2.0f;
	}

	public static float rg() {
		return _rg;
	}

	public static float ox() {
		return _ox;
	}

	public static float oy() {
		return _oy;
	}

	public static float gameScreenH() {
		return GAME_H;
	}
}
