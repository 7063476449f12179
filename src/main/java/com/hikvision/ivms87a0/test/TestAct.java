/*
 * On creation, sends one logout request through GenericAsyncHttp using a fixed URL and a literal
 * session ID. Both callbacks are empty, so the result is dropped. Because LogoutResponse returns a
 * null code, any server reply lands in onFail with "0003".
 */
package com.hikvision.ivms87a0.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.http.response.IGenericCallback;

public class TestAct extends Activity {

	private LinearLayout ll;
	private TextView tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);

		String url = "https://cloud.example/v1/app/logout";
		LogoutParam requestParam = new LogoutParam();
        requestParam.setSessionId("sessionId");

		GenericAsyncHttp<LogoutParam, LogoutResponse> test = new GenericAsyncHttp<>();
		// The activity is passed as the Context for the async post.
		test.start(this, url, requestParam, new IGenericCallback<LogoutResponse>() {
			@Override
			public void onSuccess(LogoutResponse response) {

			}

			@Override
			public void onFail(String code, String msg) {

			}
		});
	}

}
