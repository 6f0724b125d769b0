package lib.system.Texture;

/**
 * Exponential ease-in of a rate 0..1: slow at first, reaching 1 at the end.
 */
public class EasingExpoIn {
	public float ease(float t) {
		return t <= 0.0f ? 0.0f : (float)Math.pow(2.0, 10.0 * (t - 1.0f));
	}
}
