package com.ralvelio.jqkpro.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Loads a picture over HTTP (libGDX Net, GET) and puts it on an Image: a player's avatar from
 * its link, or a gift's picture. The bytes arrive on a network thread; the texture is made and
 * set on the render thread. A failed or undecodable download leaves the image as it was.
 */
public class HttpImageNew {

	/**
	 * Ten seconds per request.
	 */
	private static final int TIMEOUT_MS = 10000;

	/**
	 * Avatar of nick into img. With a seat (user), the picture is set only if that seat still
	 * holds nick when it arrives, so a slow download cannot land on the next player's seat.
	 */
	public void requestAvata(final ABSUser user, String url, final Image img, final String nick) {
		request(url, img, new Check() {
			@Override
			public boolean stillWanted() {
				// With no seat or no nick the picture is always set. This is checked on the render
				// thread when the bytes arrive, not when the request starts.
				return user == null || nick == null || nick.equals(user.getName());
			}
		});
	}

	/** A gift's picture into img. */
	public void requestGift(String url, final Image img) {
		request(url, img, null);
	}

	private interface Check {
		boolean stillWanted();
	}

	private void request(final String url, final Image img, final Check check) {
		if (url == null || url.length() == 0 || img == null) {
			return;
		}
		Net.HttpRequest request = new HttpRequestBuilder().newRequest().method(Net.HttpMethods.GET).url(url)
				.timeout(TIMEOUT_MS).build();
		Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// Only 2xx statuses are decoded; others are logged and the image is left alone.
				if (httpResponse.getStatus().getStatusCode() / 100 != 2) {
					Gdx.app.error("HttpImageNew", url + ": HTTP " + httpResponse.getStatus().getStatusCode());
					return;
				}
				// The body is read here on the network thread; only the decoding and texture work
				// is posted.
				final byte[] bytes = httpResponse.getResult();
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						setImage(bytes, img, check, url);
					}
				});
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.error("HttpImageNew", url + ": " + t);
			}

			@Override
			public void cancelled() {
				Gdx.app.error("HttpImageNew", url + ": cancelled");
			}
		});
	}

	/** Render thread: decode, make the texture, set it on img. */
	private void setImage(byte[] bytes, Image img, Check check, String url) {
		if (check != null && !check.stillWanted()) {
			return;
		}
		Pixmap pixmap;
		try {
			// Bytes that do not decode throw, and the image then keeps what it had.
			pixmap = new Pixmap(bytes, 0, bytes.length);
		} catch (Exception e) {
			Gdx.app.error("HttpImageNew", url + ": not an image");
			return;
		}
		// Creating a texture needs the GL context, hence the render thread.
		Texture texture = new Texture(pixmap);
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// The pixels are uploaded into the texture, so the pixmap can go.
		pixmap.dispose();
		img.setDrawable(new TextureRegionDrawable(new TextureRegion(texture)));
	}
}
