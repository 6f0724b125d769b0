package lib.system.Texture;

/**
 * One frame of a character: scale, offset from its base position, alpha (0..1) and colour
 * (0..255 a channel).
 */
public class E2dKeyFrame {
	static final int	SX = 0, SY = 1, X = 2, Y = 3, A = 4, R = 5, G = 6, B = 7;

	float[]	v = { 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 255.0f, 255.0f, 255.0f };

	public E2dKeyFrame(RenderHelper rh) {
	}

	public E2dKeyFrame scalex(float f) { v[SX] = f; return this; }
	public E2dKeyFrame scaley(float f) { v[SY] = f; return this; }
	public E2dKeyFrame x(float f) { v[X] = f; return this; }
	public E2dKeyFrame y(float f) { v[Y] = f; return this; }
	public E2dKeyFrame alpha(float f) { v[A] = f; return this; }
	public E2dKeyFrame R(float f) { v[R] = f; return this; }
	public E2dKeyFrame G(float f) { v[G] = f; return this; }
	public E2dKeyFrame B(float f) { v[B] = f; return this; }

	/** Sets this frame to the point e of the way from a to b. */
	void between(E2dKeyFrame a, E2dKeyFrame b, float e) {
		for (int i = 0; i < v.length; i++)
			v[i] = a.v[i] + (b.v[i] - a.v[i]) * e;
	}
}
