/*
 * Screen button drawn as a tweened sprite. The constructor registers five tween slots, and
 * enable() plays the show or hide slot when the state changes. update() hit-tests each touch
 * sample against the scaled sprite and switches between the rest, hover and press slots. A tap is
 * reported by chkTap() only for the single update in which the touch lifts while over the button.
 */
package lib.system.Texture;

import com.app.base.Sound;

import tw.talrolor.sokubakukanojo.R;

public class E2dButton extends E2dCharcterTween {
	private boolean	_over		= false;								// マウスオーバー
	private boolean	_tap		= false;								// タップ
	private float	_baseScale	= 1.0f;									// サイズ倍率
	private boolean	_enable		= false;								// 押せる

	public E2dButton(RenderHelper screen, String buttonres, boolean center, int x, int y, int zorder, float scale) {
		super(screen, center, true, x, y);
		RenderHelper rh = getRenderHelper();
		_baseScale = scale;
		zorder(zorder);
		path(buttonres).x(0).y(0).alpha(0);

		// Slots: 0 starts at y offset 10 with alpha 0 and moves to rest; 1 is hover (y 2, tint
		// 255/200/200); 2 is rest; 3 is press (red tint); 4 moves to y 10 with alpha 0. Every
		// keyframe reapplies the scale.
		setting_start(0).from(new E2dKeyFrame(rh).scalex(scale).scaley(scale).x(0).y(10).alpha(0))
				.to(new E2dKeyFrame(rh).scalex(scale).scaley(scale).x(0).y(0)).easing(new EasingExpoIn());
		setting_start(1).to(new E2dKeyFrame(rh).scalex(scale).scaley(scale).x(0).y(2).R(255).G(200).B(200))
				.easing(new EasingExpoIn());
		setting_start(2).to(new E2dKeyFrame(rh).scalex(scale).scaley(scale).x(0).y(0)).easing(
				new EasingExpoIn());
		setting_start(3).to(new E2dKeyFrame(rh).scalex(scale).scaley(scale).x(0).y(0).R(255).G(0).B(0))
				.easing(new EasingExpoIn());
		setting_start(4).to(new E2dKeyFrame(rh).scalex(scale).scaley(scale).x(0).y(10).alpha(0)).easing(
				new EasingExpoIn());

		_over = false;
		_tap = false;
		_enable = false;
		// _enable was just forced false, so this call always plays slot 0.
		enable(true);
	}

	public boolean chkTap() {
		return _tap;
	}

	public void enable(boolean flg) {
		visible(true);
		// Only a change of state starts a tween; repeated calls with the same flag only keep the
		// sprite visible.
		if (_enable == false && flg == true) {
			start(0, 1.0f);
			_enable = true;
		}
		if (_enable == true && flg == false) {
			start(4, 1.0f);
			_enable = false;
		}
	}

	public void resetTap(int sound_resid) {
		start(2, 0.1f);
		// sound_resid acts as a flag here: the sound plays only when it is 1 and a tap was
		// pending.
		if (_tap == true && sound_resid == 1)
			Sound.instance().play(R.raw.se01, false);
		_tap = false;
	}

	public void update(long time, int touch_state, float touch_x, float touch_y) {
		// ---------------------------------------------
		// リセットからオーバーへ
		// ---------------------------------------------
		if (_enable == true) {
			boolean over = false; // マウスオーバー
			boolean tap = false; // タップ

			if (touch_state != 0) {
				float basex = x();
				float basey = y();
				float w = w() * _baseScale;
				float h = h() * _baseScale;
				// Bounds are exclusive. With center, x()=100 and w()*scale=40, only touches where
				// 80 < touch_x < 120 hit.
				if (center()) {
					boolean inx_min = basex - (w / 2.0f) < touch_x;
					boolean inx_max = touch_x < basex + (w / 2.0f);
					boolean iny_min = basey - (h / 2.0f) < touch_y;
					boolean iny_max = touch_y < basey + (h / 2.0f);
					over = inx_max && inx_min && iny_max && iny_min;
				} else {
					boolean inx_min = basex < touch_x;
					boolean inx_max = touch_x < basex + w;
					boolean iny_min = basey < touch_y;
					boolean iny_max = touch_y < basey + h;
					over = inx_max && inx_min && iny_max && iny_min;
				}
			} else {
				// A release after hovering yields tap. On the next released update _over is
				// already false, so tap goes false again and slot 2 plays.
				if (_over == true) {
					_over = false;
					tap = true;
				}
			}

			if (_over != over) {
				_over = over;
				if (_over == true)
					start(1, 0.1f);
				else
					start(2, 0.1f);
			}

			if (_tap != tap) {
				_tap = tap;
				if (_tap == true)
					start(3, 0.1f);
				else
					start(2, 0.1f);
			}
		}
		// Runs even when disabled, so the hide tween can still finish.
		update(time);
	}
}
