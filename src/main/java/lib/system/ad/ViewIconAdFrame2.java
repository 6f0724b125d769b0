package lib.system.ad;

/**
 * The house icon row that ADmanager places: x from the left, y from the bottom.
 */
public class ViewIconAdFrame2 extends ViewIconAdFrame1 {
	public void changePadding(int x, int y) {
		this.setPadding(x, 0, 0, y);
	}
}
