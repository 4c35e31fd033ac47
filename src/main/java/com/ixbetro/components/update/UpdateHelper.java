/*
 * Downloads an APK over HTTP into the app's private files directory, reports progress, failure and
 * completion to a registered listener, and then opens the package installer on the saved file.
 * downFile creates an HttpClient, hands it to _downFile, and shuts the client's connection manager
 * down whether or not the transfer succeeds; any exception that escapes the transfer reaches
 * onError with an empty info string. _downFile tries the primary URL, switches to the backup URL
 * when the status is not 200, and throws if the backup also fails. The saved file is kept in
 * _tempFile, which getFile and instanll read, so they only see a file once a download has begun;
 * the listener is called without a null check, so it must be set before downFile.
 */
package com.ixbetro.components.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 更新apk工具类
 */
public class UpdateHelper {
	/**
	 * Last percentage passed to onProgress, kept so the listener is told only when the percentage
	 * has grown by at least one whole point.
	 */
	private  int _download_progress = 0;
	private Context _context;
	private File _tempFile = null;
	private OnDownFileListener _onDownFileListener;
	private final String _file_url;
	private final String _backup_file_url;
	private final String _installFileName;
	
	public UpdateHelper(Context context,final String url,final String backup_url,final String installFileName) {
		this._context=context;
		this._file_url=url;
		this._installFileName = installFileName;
		this._backup_file_url = backup_url;
	}
	
	public File getFile(){
		return _tempFile;
	}
	
	public void setOnDownFileListener(OnDownFileListener onDownFileListener) {
		this._onDownFileListener = onDownFileListener;
	}
	/**
	 * Returns true only when external storage reports MEDIA_MOUNTED (mounted with read and write
	 * access); the download writes to internal storage and does not call this.
	 */
	public boolean checkSDCard() {
		boolean flag = false;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			flag = true;
		}
		return flag;
	}
	public void downFile(){
		HttpClient client = new DefaultHttpClient();
		try{
			_downFile(client);
		}catch(Exception ex){
			_onDownFileListener.onError(ex,"");
		}finally{
			client.getConnectionManager().shutdown();
		}
	}
	private void _downFile(HttpClient client) throws Exception{
		long len = 0;
		File dir = _context.getFilesDir();
		HttpGet get = new HttpGet(_file_url);
		HttpResponse response = client.execute(get);
		// Any status other than 200 from the primary URL, including redirects, makes the request
		// retry once against the backup URL.
		if (response.getStatusLine().getStatusCode() != 200) {
			get = new HttpGet(_backup_file_url);
			response = client.execute(get);
		}
		if (response.getStatusLine().getStatusCode() != 200) {
			throw new IOException(response.getStatusLine().toString());
		}
		HttpEntity entity = response.getEntity();
		// The reported body length is the denominator of the progress percentage.
		long length = entity.getContentLength();
		InputStream is = entity.getContent();
		if (is != null) {
			// Any old file of the same name is deleted first; openFileOutput then writes that same
			// name under getFilesDir, so _tempFile and fos refer to one file.
			_tempFile=new File(dir,this._installFileName);
			if(_tempFile.exists())
				_tempFile.delete();
			_tempFile.createNewFile();
			FileOutputStream fos = _context.openFileOutput(this._installFileName, Context.MODE_WORLD_READABLE);
			Log.i("UpdateService", "install temp file created:"
					+ _tempFile.getPath());
			BufferedInputStream bis = new BufferedInputStream(is);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			byte[] buffer = new byte[1024];
			int ch;
			boolean completed = true;
			try {
				while ((ch = bis.read(buffer)) != -1) {
					bos.write(buffer, 0, ch);
					len += ch;
					// Example: 51200 of 1024000 bytes gives 5; if 4 was the last value reported,
					// the difference is 1 and onProgress(5) fires.
					int precent = (int) (((double) len / (double) length) * 100);
					if (precent-_download_progress>=1) {
						_download_progress = precent;
						_onDownFileListener.onProgress(_download_progress);
					}
				}
			}catch(SocketException ex){
				completed = false;
				_onDownFileListener.onError(new Exception(ex),"сети отключены");
				_onDownFileListener.onProgress(0);
			}catch (IOException ex) {
				completed = false;
				_onDownFileListener.onError(new Exception(ex),"недостаточно места для хранения");
				_onDownFileListener.onProgress(0);
			}catch (Exception e) {
				completed = false;
				_onDownFileListener.onError(new Exception(e),"сети связи не");
				_onDownFileListener.onProgress(0);
			}
			// Streams are closed after the loop even when a read or write failed; an exception
			// thrown while closing goes to the catch in downFile.
			bos.flush();
			bos.close();
			fos.flush();
			fos.close();
			is.close();
			bis.close();
			// onCompleted fires only when the copy loop ended at end of stream without an
			// exception.
			if (completed)
				_onDownFileListener.onCompleted();
		}
	}

	/**
	 * 安装 apk 文件
	 * 
	 * @param context
	 */
	public void instanll(Context context) {
		// ACTION_VIEW with the package-archive MIME type opens the installer;
		// FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start it.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(_tempFile),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}
	/**
	 * Callbacks run on whichever thread called downFile.
	 */
	public interface OnDownFileListener {
		void onError(Exception ex,String info);

		void onProgress(int progress);

		void onCompleted();

	}
}
