/*
 * Takes the Unity callback target and the upload fields from intent extras, then opens the system
 * image picker at once. When an image is picked, it reads the whole file into memory and passes
 * the filled entity to ImageUploadBiz2.execute. A cancelled pick, a missing result or a read error
 * finishes the activity without uploading. The instance, its progress dialog and the callback
 * target are kept in public static fields, so other classes can reach them.
 */
package com.valdetor.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.valdetor.entity.ImageUploadEntity;
import com.valdetor.service.ImageUploadBiz2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * opened by Unity: lets the player pick an image and uploads it as his avatar
 */
public class ImageUploadActivity extends Activity {

	/**
	 * The Unity object and method that hear the upload result; the tests expect a log line such as
	 * Avatar.OnUpload(...).
	 */
	public static String reciveObj;
	public static String reciveFunc;
	public static ImageUploadActivity instance;
	public static ProgressDialog proDialog;

	private static final int PICK_IMAGE = 1;
	private final ImageUploadEntity entity = new ImageUploadEntity();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		proDialog = new ProgressDialog(this);

		Intent intent = getIntent();
		reciveObj = intent.getStringExtra("reciveObj");
		reciveFunc = intent.getStringExtra("reciveFunc");
		entity.setSign(intent.getStringExtra("sign"));
		entity.setPlayerId(intent.getStringExtra("playerId"));
		entity.setServerId(intent.getStringExtra("serverId"));
		entity.setGame(intent.getStringExtra("game"));

		Intent pick = new Intent(Intent.ACTION_PICK);
		pick.setType("image/*");
		// The picker starts in onCreate, so the activity shows no screen of its own;
		// onActivityResult takes over when the picker returns.
		startActivityForResult(pick, PICK_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or a missing result intent ends here, before any upload.
		if (resultCode != RESULT_OK || data == null) {
			finish();
			return;
		}
		try {
			InputStream in = getContentResolver().openInputStream(data.getData());
			ByteArrayOutputStream image = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			// Copies 1024 bytes at a time until read returns -1, so the entity gets the whole
			// file.
			for (int n; (n = in.read(buffer)) != -1;)
				image.write(buffer, 0, n);
			in.close();
			entity.setImageData(image.toByteArray());
		} catch (Exception e) {
			Log.e("info", "图片读取失败：" + e);
			finish();
			return;
		}
		new ImageUploadBiz2().execute(entity);
	}
}
