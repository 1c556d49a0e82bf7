/*
 * A test screen whose button posts a fixed SOAP envelope to a web-service path on the configured
 * server and shows the reply in a toast. testNet sets up and sends the POST, then readResponse
 * returns the body for HTTP 200 or the literal "error" for other status codes. A socket timeout is
 * rethrown as TimeoutException, while any other exception leaves the reply null, and the click
 * handler then shows a failure message. The connection and both streams live in fields so that
 * testNet, readResponse and closeConnection share them.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.view.View;
import android.widget.Button;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.ToastUtil;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.TimeoutException;

public class Activity_Test_JavaNet extends BaseActivity {
	
	private Button btn;
	
	/**
	 * Set in testNet and later read and closed by readResponse and closeConnection, so those two
	 * must run after testNet has opened it.
	 */
	private HttpURLConnection mConnection;
	private BufferedInputStream bis;
	private DataOutputStream dos;
	private String result;

	@Override
	protected void showDialog() {

	}

	@Override
	protected int getContentViewId() {

		return  R.layout.test_javanet;
	}

	@Override
	protected void findViews() {
		
		btn = (Button) findViewById(R.id.btn);
	}

	@Override
	protected void initGetData() {
		
	}

	@Override
	protected void init() {
		
	}

	@Override
	protected void widgetListener() {
		
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The request runs on a worker thread, since Android refuses network calls on the
				// main thread; the toast is shown back on the main thread.
				new Thread() {
					@Override
					public void run() {
						String reply = null;
						try {
							reply = testNet();
						} catch (TimeoutException e) {
							e.printStackTrace();
						}
						// A null reply, from a timeout or any other exception, is shown as the
						// failure message instead.
						final String shown = reply == null ? "数据请求失败" : reply;
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ToastUtil.showToast(Activity_Test_JavaNet.this, shown);
							}
						});
					}
				}.start();
			}
		});
	}

	private String testNet() throws TimeoutException{
		// The service path is appended directly to the server base URL from HttpUtils.
		String Url = HttpUtils.getServerUrl() + "webService01_HelloWorld/services/sayHello";
		String s = null;
		
		try {
			URL url = new URL(Url);
			
			//根据URL生成HttpURLConnection
			mConnection = (HttpURLConnection) url.openConnection();
		    
			//设置参数
			mConnection.setDoOutput(true); // 需要输出
		    mConnection.setDoInput(true); // 需要输入
		    mConnection.setUseCaches(false); // 不允许缓冲
		    mConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		    
			// Connect and read timeouts are both 20 seconds; running out of either raises
			// SocketTimeoutException, which is turned into TimeoutException below.
			mConnection.setConnectTimeout(20*1000);
			mConnection.setReadTimeout(20*1000);
			mConnection.setRequestMethod("POST");
			
			//连接，从上述至此的配置必须要在connect之前完成
			mConnection.connect();
			
			dos = new DataOutputStream(mConnection.getOutputStream());
			
			String content = 
							"<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
							+"   xmlns:hel=\"http://www.ibeifeng.com/xfire/HelloWorldService\">\n"
							+"   <soapenv:Header/>\n"
							+"   <soapenv:Body>\n"
							+"      <hel:sayHello>\n"
							+"         <hel:in0>1</hel:in0>\n"
							+"      </hel:sayHello>\n"
							+"   </soapenv:Body>\n"
							+"</soapenv:Envelope>"
							;
			// writeBytes sends only the low byte of each char, which keeps this ASCII envelope
			// intact.
			dos.writeBytes(content);
			dos.flush();
		    
			s = readResponse();
		} catch (SocketTimeoutException e){
			// Only socket timeouts reach the caller as an exception; every other failure is
			// swallowed and s stays null.
			throw new TimeoutException(e.getMessage());
		} catch (Exception e) {
			
		}
		return s;
	}
	//在获取到状态后获取返回内容
	private String readResponse() throws IOException{
		String result;
		// Any status other than 200 returns the literal "error", which the toast displays as it
		// is.
		if(mConnection.getResponseCode() == HttpURLConnection.HTTP_OK){
			bis = new BufferedInputStream(mConnection.getInputStream());
			// The body is also kept in the result field.
			this.result = readInStream(bis);
			// On this path the connection is closed only after the body has been fully read.
			closeConnection();
			result = this.result;
		}else{
			result = "error";
		}
		return result;
	}
	private void closeConnection() throws IOException{
		// Each resource is checked for null because a stream may never have been opened.
		if(bis != null){
			bis.close();
		}
		if(dos != null){
			dos.close();
		}
		if(mConnection != null){
			mConnection.disconnect();
		}
	}
	private String readInStream(InputStream in){
		// 以\A为分隔符，一次读出全部内容
		Scanner scanner = new Scanner(in).useDelimiter("\\A");
	    return scanner.hasNext() ? scanner.next() : "";
	}

}
