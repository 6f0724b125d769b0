package com.app.base;

import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

import lib.system.entry.UtilWithConext;

/**
 * Plays raw resources through one SoundPool. A resource loads on its first play and sounds as
 * soon as it has loaded; later plays sound at once.
 */
public class Sound implements SoundPool.OnLoadCompleteListener {
	private static Sound	_instance = null;

	private final SoundPool				_pool		= new SoundPool.Builder().setMaxStreams(4).build();
	private final Map<Integer, Integer>	_ids		= new HashMap<>();	// resid -> sound id
	private final Map<Integer, Boolean>	_loading	= new HashMap<>();	// sound id -> loop, until loaded

	public static Sound instance() {
		if (null == _instance)
			_instance = new Sound();
		return _instance;
	}

	private Sound() {
		_pool.setOnLoadCompleteListener(this);
	}

	public void play(int resid, boolean loop) {
		Integer id = _ids.get(resid);
		if (null == id) {
			id = _pool.load(UtilWithConext.staticContext(), resid, 1);
			_ids.put(resid, id);
			_loading.put(id, loop);
		} else if (_loading.containsKey(id)) {
			_loading.put(id, loop);
		} else {
			_pool.play(id, 1.0f, 1.0f, 1, loop ? -1 : 0, 1.0f);
		}
	}

	@Override
	public void onLoadComplete(SoundPool pool, int id, int status) {
		Boolean loop = _loading.remove(id);
		if (0 == status && null != loop)
			pool.play(id, 1.0f, 1.0f, 1, loop ? -1 : 0, 1.0f);
	}
}
