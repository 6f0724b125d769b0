/*
 * Square image button for a numbered icon ad. start() downloads the numbered PNG on a background
 * thread. Once it loads, the image is set on the main thread and clicks start opening the numbered
 * page through a view intent. Until a download succeeds, the button shows nothing and ignores
 * clicks.
 */
package lib.system.ad;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import lib.system.entry.UtilWithConext;

@SuppressLint("ViewConstructor")
public class ViewIconAdButton extends ImageView implements View.OnClickListener {

	private static final String PATH = "http://ad.app.example/tw/sokubaku_android/img/homeicon";
	private static final String GOTO = "http://ad.app.example/tw/sokubaku_android/homeicon";
	private static final int SIZE = 100;	// アイコンの大きさ

	private int _number = 0;
	private boolean _canPress = false;

	public ViewIconAdButton(int number, float ratio){
		super(UtilWithConext.staticContext());
		_number = number;
		// The side length is SIZE*ratio; for example, ratio 1.5 gives 150 px.
		this.setLayoutParams(new ViewGroup.LayoutParams((int)(SIZE* ratio), (int)(SIZE * ratio)));
		this.setOnClickListener(this);
	}

	public void destroy(){
		this.setImageDrawable(null);
		this.setOnClickListener(null);
	}

	@Override
	public void onClick(View v) {
		if (_canPress){
			try{
				// For number 2, the opened URI is GOTO followed by 2.html.
				Uri uri = Uri.parse(GOTO + _number + ".html");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				getContext().startActivity(intent);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	public void start(){
		// Fetches PATH followed by the number and .png; for example, number 3 ends in 3.png.
		new Thread(new LoadAsync(PATH + _number + ".png"), "ViewIconAdButton").start();
	}

	class LoadAsync implements Runnable {
		private String _url = "";

		public LoadAsync(String url){
			_url = url;
		}

		@Override
		public void run() {
			Drawable d = null;
			InputStream in = null;

			try {
				URL url = new URL(_url);
				URLConnection conn = url.openConnection();
				// Both the connect and the read give up after 30 seconds, which surfaces as an
				// IOException.
				conn.setReadTimeout(30000);
				conn.setConnectTimeout(30000);
				conn.connect();

				in = conn.getInputStream();
				d = Drawable.createFromStream(in, "");
				in.close();
			} catch (MalformedURLException e) {
				// Any failure leaves d null, so nothing is posted and the button stays
				// unpressable.
				d = null;
			} catch (IOException e) {
				d = null;
			}
			if (null != in){
				try {
					in.close();
				} catch (IOException e) {
					d = null;
				}
			}

			if (null != d){
				// Handlerを介してメインスレッドでImageViewを操作をするためのおまじない
				Handler handler = new Handler(getContext().getMainLooper());
				final Drawable loaded = d;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (null != ViewIconAdButton.this){
							ViewIconAdButton.this.setImageDrawable(loaded);
							_canPress = true;
						}
					}
				});
			}
		}
	}

}
