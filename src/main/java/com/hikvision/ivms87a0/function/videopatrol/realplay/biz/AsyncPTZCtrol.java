/*
 * Sends a zoom or focus command for one device channel to the cloud control service, using the
 * access token held by EZOpenSDK. start maps the caller's speed into one of three levels and the
 * command into a numeric direction, then posts to the start or stop URL depending on the action.
 * Commands other than the four zoom and focus values return false without any request. The
 * response handler writes into a one-element array that the method reads before returning.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.biz;

import android.support.annotation.NonNull;

import com.hikvision.ivms87a0.function.videopatrol.ptzc.PTZAction;
import com.hikvision.ivms87a0.function.videopatrol.ptzc.PTZCommand;
import com.hikvision.ivms87a0.function.videopatrol.ptzc.PTZHttpResponse;
import com.hikvision.ivms87a0.function.videopatrol.ptzc.SdkURL;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.videogo.openapi.EZOpenSDK;

import org.apache.http.Header;

/**
 * 摄像头的方向控制
 */
public class AsyncPTZCtrol {

	public boolean start(String deviceSerial, int channelNo,
			PTZCommand ptzCommand, PTZAction ptzAction, int speed) {

		boolean success = false;
		// A one-element array lets the anonymous handler write a value, since captured locals must
		// be final.
		final boolean[] result = new boolean[1];

		int direction, speed_;

		// Speed levels: 0–2 maps to 0, 3–6 to 1, and everything else, including negatives and
		// values above 6, to 2; for example 5 gives 1 and -1 gives 2.
		if (speed >= 0 && speed <= 2) {
			speed_ = 0;
		} else if (speed >= 3 && speed <= 6) {
			speed_ = 1;
		} else {
			speed_ = 2;
		}

		// Only enlarge, shrink, near focus and far focus get direction codes 8 to 11; any other
		// command returns false here.
		if (ptzCommand == PTZCommand.PTZCommandEnlarge) {
			direction = 8;
		} else if (ptzCommand == PTZCommand.PTZCommandShrink) {
			direction = 9;
		} else if (ptzCommand == PTZCommand.PTZCommandNearFocus) {
			direction = 10;
		} else if (ptzCommand == PTZCommand.PTZCommandFarFocus) {
			direction = 11;
		} else {
			return success;
		}

		RequestParams params = new RequestParams();
		params.put("accessToken", EZOpenSDK.getInstance().getEZAccessToken()
				.getAccessToken());
		params.put("deviceSerial", deviceSerial);
		params.put("channelNo", channelNo);
		params.put("direction", direction);
		params.put("speed", speed_);
		AsyncHttpClient client = new AsyncHttpClient();
		// PTZActionStart selects the start URL; any other action value selects the stop URL.
		String url = ptzAction == PTZAction.PTZActionStart ? SdkURL.CLOUD_CONTROL_START
				: SdkURL.CLOUD_CONTROL_STOP;
		client.post(url, params, new GenericHandler<PTZHttpResponse>() {

			@Override
			public void onSuccess(int httpcode, Header[] headers, String res, @NonNull PTZHttpResponse data) {

				// Only a response code of exactly "200" sets the flag to true.
				if (data.getCode().equals("200")) {
					result[0] = true;

				} else {
					result[0] = false;
				}

			}

			@Override
			public void onFail(final int statusCode, Header[] headers,
					String responseString, Exception error) {

				result[0] = false;

			}
		});

		success = result[0];
		return success;
	}

}
