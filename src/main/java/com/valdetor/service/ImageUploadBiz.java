/*
 * Uploads an image on a new background thread via HttpUtils.request. On success it passes the
 * server reply in HttpUtils.resultData to the Unity object and method named by
 * ImageUploadActivity, then closes that activity. Whatever the outcome, it broadcasts the result
 * to registered receivers.
 */
package com.valdetor.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valdetor.entity.ImageUploadEntity;
import com.valdetor.util.HttpUtils;
import com.valdetor.view.ImageUploadActivity;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ImageUploadBiz {

	public void doImageUpload(final ImageUploadEntity imageUploadEntity,
			final Context context) {

		new Thread() {
			public void run() {
				String isSuccess = null;
				try {
					// With a null entity no request is made, and the broadcast below carries a
					// null isSuccess extra.
					if (imageUploadEntity != null) {
						List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
						paramsList.add(new BasicNameValuePair("sign",
								imageUploadEntity.getSign()));
						paramsList.add(new BasicNameValuePair("playerId",
								imageUploadEntity.getPlayerId()));
						paramsList.add(new BasicNameValuePair("serverId",
								imageUploadEntity.getServerId()));

						HttpUtils
								.request(
										imageUploadEntity.getImageData(),
										"http://upload.example/rs/updown/up_image",
										paramsList, HttpUtils.METHOD_POST);//图片上传路径

						// Reached only when request returned normally, which means HTTP 200. A
						// non-200 status or an I/O failure throws, which skips both this Unity
						// message and finish().
						UnityPlayer.UnitySendMessage(
								ImageUploadActivity.reciveObj,
								ImageUploadActivity.reciveFunc,
								HttpUtils.resultData);

						Log.e("info", "请求服务器返回来的数据：resultData = "
								+ HttpUtils.resultData);
						isSuccess = "图片上传成功！";
						ImageUploadActivity.instance.finish();
					}
				} catch (Exception e) {
					isSuccess = "图片上传失败！";
					e.printStackTrace();
				} finally {
					// Runs after success and after failure, so receivers of this action always
					// hear back; isSuccess holds the success text, the failure text, or null as
					// noted above.
					Intent intent = new Intent();
					intent.setAction("com.valdetor.view.ACTION_IMAGE_UPLOAD");
					intent.putExtra("isSuccess", isSuccess);
					Log.e("info", "55     ---->通过广播发送给客户端");
					context.sendBroadcast(intent);
				}
			};
		}.start();

	}

}
