package lib.system.entry;

import android.content.Context;

/**
 * The running activity, for views and sounds that are made without a context of their own.
 */
public class UtilWithConext {
	private static Context	_context = null;

	public static void setContext(Context context) {
		_context = context;
	}

	public static Context staticContext() {
		return _context;
	}
}
