package lib.system.ad;

import android.view.Gravity;
import android.widget.LinearLayout;

import lib.system.entry.UtilPos;
import lib.system.entry.UtilWithConext;

/**
 * A row of house icons at the bottom of the screen, each loading its image once made.
 */
public class ViewIconAdFrame1 extends LinearLayout {
	private static final int	ICONS = 3;

	public ViewIconAdFrame1() {
		super(UtilWithConext.staticContext());
		this.setGravity(Gravity.BOTTOM);
		for (int i = 1; i <= ICONS; i++) {
			ViewIconAdButton icon = new ViewIconAdButton(i, UtilPos.rg());
			this.addView(icon);
			icon.start();
		}
	}

	public void destroy() {
		for (int i = 0; i < getChildCount(); i++)
			((ViewIconAdButton)getChildAt(i)).destroy();
		this.removeAllViews();
	}
}
