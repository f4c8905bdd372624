/*
 * Runs an image upload as an AsyncTask. The progress dialog of ImageUploadActivity is shown on the
 * UI thread, and the HTTP POST runs in doInBackground against a URL read from the server_info.xml
 * asset. On the UI thread, onPostExecute then puts the outcome in the dialog, forwards
 * HttpUtils.resultData to the Unity receiver and finishes the activity. The reply body passes
 * between the two threads only through that static field, which is read after doInBackground has
 * returned.
 */
package com.valdetor.service;

import android.os.AsyncTask;
import android.util.Log;

import com.valdetor.entity.ImageUploadEntity;
import com.valdetor.util.HttpUtils;
import com.valdetor.view.ImageUploadActivity;
import com.unity3d.player.UnityPlayer;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ImageUploadBiz2 extends AsyncTask<ImageUploadEntity, String, Boolean> {

	/**
	 * Searches only grandchildren of the root, e.g. root > group > ServerUrl_UpImage, and returns
	 * the value of the first attribute of the first matching element. A missing asset, a parse
	 * error, or a match without attributes ends in the catch, and finding no match falls through
	 * to the end; both paths return the default URL.
	 */
	private String GetUpImageServerUrl()
	{
		try (InputStream raw_xml = UnityPlayer.currentActivity.getApplicationContext().getAssets().open("server_info.xml"))
		{	
	            
	            DocumentBuilder bd = DocumentBuilderFactory.newInstance().newDocumentBuilder();
	            Document document = bd.parse(raw_xml);
				if (document != null) 
				{
					
					Element root = document.getDocumentElement();
					NodeList nodelist = root.getChildNodes();
					if (nodelist != null) 
					{
						int child_count = nodelist.getLength();
						for(int i=0; i<child_count; i++)
						{
							Node node = nodelist.item(i);
							NodeList servernode =  node.getChildNodes();
							int servernode_count = servernode.getLength();
							for (int j=0; j<servernode_count; j++) 
							{
								Node n = servernode.item(j);
								if (n.getNodeName().equals("ServerUrl_UpImage")) 
								{
									Log.e("upload info ====> ","配置信息读取成功！" + n.getAttributes().item(0).getNodeValue());
									return n.getAttributes().item(0).getNodeValue();
								}
							}
						}	
						
					}
				}				
		} 
		catch (Exception e) 
		{
		
			Log.e("upload info ====> ","动态读取头像地址异常，使用默认地址");
			return "http://upload.example/rs/updown/up_image";
		}
		Log.e("upload info ====> ","未读取到需要的地址信息，使用默认地址");
		return "http://upload.example/rs/updown/up_image";
	}
	
	
	@Override
	protected void onPreExecute() {
		ImageUploadActivity.proDialog.show();
	}
	
	@Override
	protected Boolean doInBackground(ImageUploadEntity... params) {
		boolean isSuccess = false;
		
		try {
			// Only the first entity is used; a null one leaves the result false and sends nothing.
			if (params[0] != null) {
				List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
				paramsList.add(new BasicNameValuePair("sign", params[0].getSign()));
				paramsList.add(new BasicNameValuePair("playerId", params[0].getPlayerId()));
				paramsList.add(new BasicNameValuePair("serverId", params[0].getServerId()));
				paramsList.add(new BasicNameValuePair("game", params[0].getGame()));

				HttpUtils.request(
								params[0].getImageData(),
								GetUpImageServerUrl(),
								paramsList,
								HttpUtils.METHOD_POST);//图片上传路径

				Log.e("info", "请求服务器返回来的数据：resultData = " + HttpUtils.resultData);
				// request throws on any status other than 200, so true here means the server
				// answered 200.
				isSuccess = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return isSuccess;
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		try {
			String isSuccess = "";
			// doInBackground returns a boxed primitive boolean, so result is never null when
			// unboxed here.
			if(result){
				isSuccess = "头像上传成功！";
				Log.e("info", isSuccess);
			} else {
				isSuccess = "头像上传失败！";
				Log.e("info", isSuccess);
			}
			
			ImageUploadActivity.proDialog.setMessage(isSuccess);
			ImageUploadActivity.proDialog.dismiss();
			
			Log.e(
					"info",
					"发给游戏服的参数：reciveObj = " + ImageUploadActivity.reciveObj + ", reciveFunc = "
					+ ImageUploadActivity.reciveFunc + ", 上传图片到服务器后返回的结果：" + HttpUtils.resultData);
			
			// Sent on failure too, with whatever resultData holds: after a failed request that is
			// null, or the body of the non-200 response.
			UnityPlayer.UnitySendMessage(
					ImageUploadActivity.reciveObj,
					ImageUploadActivity.reciveFunc,
					HttpUtils.resultData);
			
			ImageUploadActivity.instance.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
