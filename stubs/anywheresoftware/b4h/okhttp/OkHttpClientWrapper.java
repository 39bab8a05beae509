// Stand-in for the app runtime's OkHttpClientWrapper (outside code that can't be had here), handing
// on to okhttp3: requests run in the background and their results are raised on the main thread as
// <prefix>_responsesuccess and <prefix>_responseerror.
package anywheresoftware.b4h.okhttp;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpClientWrapper extends AbsObjectWrapper<OkHttpClient> {
	private String prefix;

	public void Initialize(String eventName) {
		prefix = eventName.toLowerCase(BA.cul);
		setObject(new OkHttpClient());
	}

	public void Execute(BA ba, OkHttpRequest request, int taskId) {
		run(ba, request.getObject(), request, taskId);
	}

	public void ExecuteCredentials(BA ba, OkHttpRequest request, int taskId, String userName, String password) {
		// This stub always sends Basic credentials with the first request, while the runtime's
		// ExecuteCredentials also answers a server's Digest challenge, so a Digest-only server
		// fails here.
		run(ba, request.getObject().header("Authorization", Credentials.basic(userName, password)), request, taskId);
	}

	private void run(final BA ba, Request.Builder builder, OkHttpRequest request, final int taskId) {
		OkHttpClient client = getObject().newBuilder().connectTimeout(request.timeout, TimeUnit.MILLISECONDS)
				.readTimeout(request.timeout, TimeUnit.MILLISECONDS).writeTimeout(request.timeout, TimeUnit.MILLISECONDS).build();
		client.newCall(builder.build()).enqueue(new Callback() {
			public void onFailure(Call call, IOException e) {
				OkHttpResponse r = new OkHttpResponse();
				r.errorResponse = "";
				ba.raiseEventFromDifferentThread(null, null, 0, prefix + "_responseerror", false, new Object[] {r, String.valueOf(e), -1, taskId});
			}

			public void onResponse(Call call, Response response) throws IOException {
				OkHttpResponse r = new OkHttpResponse();
				r.setObject(response);
				if (response.isSuccessful()) {
					ba.raiseEventFromDifferentThread(null, null, 0, prefix + "_responsesuccess", false, new Object[] {r, taskId});
				} else {
					r.errorResponse = response.body().string();
					ba.raiseEventFromDifferentThread(null, null, 0, prefix + "_responseerror", false,
							new Object[] {r, response.message(), response.code(), taskId});
				}
			}
		});
	}

	public static class OkHttpRequest extends AbsObjectWrapper<Request.Builder> {
		int timeout = 30000;

		public void InitializeGet(String url) {
			setObject(new Request.Builder().url(url));
		}

		public void InitializePost2(String url, byte[] data, String contentType) {
			setObject(new Request.Builder().url(url).post(RequestBody.create(data, MediaType.get(contentType))));
		}

		public void setTimeout(int timeout) {
			this.timeout = timeout;
		}
	}

	public static class OkHttpResponse extends AbsObjectWrapper<Response> {
		private String errorResponse = "";

		public String getErrorResponse() {
			return errorResponse;
		}

		public void Release() {
			if (getObject() != null)
				getObject().close();
		}

		/** Copies the body to the stream in the background, then raises <prefix>_streamfinish(success, taskId). */
		public void GetAsynchronously(final BA ba, String eventName, final OutputStream out, final boolean close, final int taskId) {
			final String sub = eventName.toLowerCase(BA.cul) + "_streamfinish";
			new Thread(new Runnable() {
				public void run() {
					boolean success = true;
					try {
						InputStream in = getObject().body().byteStream();
						byte[] buffer = new byte[8192];
						for (int n; (n = in.read(buffer)) > 0;)
							out.write(buffer, 0, n);
						if (close)
							out.close();
					} catch (IOException e) {
						ba.setLastException(e);
						success = false;
					} finally {
						Release();
					}
					ba.raiseEventFromDifferentThread(OkHttpResponse.this, null, 0, sub, false, new Object[] {success, taskId});
				}
			}).start();
		}
	}
}
