/*
 * Main game activity that hosts the native "game" library. On create it wires the ad and payment
 * helpers to itself, shows the NdToolBar and seeds the app's private data directory with
 * databases. bugs.db is rewritten on every launch, while the other four databases are copied from
 * assets only when absent. Lifecycle callbacks feed MobclickAgent and FlurryDataInterface. onStop
 * and onResume together detect a return from background and then call
 * setInternalGamePaused(false), except when the return comes from the payment screen, which sets
 * paymentActivityOpened.
 */
package com.norvono.chongchong;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import com.norvono.ad.AdInterface;
import com.norvono.flurry.FlurryDataInterface;
import com.norvono.payment.PayInterface;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdPageCallbackListener$OnPauseCompleteListener;
import com.nd.commplatform.gamecenter.widget.NdToolBar;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Bugs extends Cocos2dxActivity {
	
	private boolean resumeEnabled = true;
	
	public static boolean paymentActivityOpened = false;

    public static Context appContext;
	public static boolean internalGamePaused = false;
	
    static {
        System.loadLibrary("game"); // "game"指需要加载的动态库名，即名称为libgame.so的动态库
    }
    
    /**
     * Static, and reads the assets field assigned in onCreate, so it only works after that
     * assignment. It copies in 4096-byte chunks until read returns 0 or -1. Any exception, such as
     * a missing asset, is only logged, so the caller gets no failure signal.
     */
    private static void copyAssetToFile(String filename, String outpath){
    	AssetManager asm = assets;
    	try (InputStream instr = asm.open(filename);
    			FileOutputStream outstr = new FileOutputStream(outpath)) {
    		byte[] buf = new byte[4096];
    		while (true) {
    			int len = instr.read(buf, 0, buf.length);
    			if (len<=0) {
    				break;
    			}
    			outstr.write(buf, 0, len);
    		}
    	} catch (Exception e) {
    		Log.d("Bugs", "copyFileFromAssets exception:" + e.toString());
    	}
	}
	
	/**
	 * Each has* method checks the fixed path /data/data/<package>/<name>; onCreate copies the
	 * asset only when the check returns false, so an existing database and its contents are kept.
	 */
	private boolean hasUserdataExtDb(){
		String PACKAGENAME = this.getApplication().getPackageName();
		String strFullFileName = "/data/data/" + PACKAGENAME + "/userdata_ext.db";
		return new File(strFullFileName).exists(); 
	}
	
	private boolean hasUserdataPvpDb(){
		String PACKAGENAME = this.getApplication().getPackageName();
		String strFullFileName = "/data/data/" + PACKAGENAME + "/userdata_pvp.db";
		return new File(strFullFileName).exists(); 
	}
	
	private boolean hasGamelogDb(){
		String PACKAGENAME = this.getApplication().getPackageName();
		String strFullFileName = "/data/data/" + PACKAGENAME + "/gamelog.db";
		return new File(strFullFileName).exists(); 
	}
	
	private boolean hasBugsExtDb(){
		String PACKAGENAME = this.getApplication().getPackageName();
		String strFullFileName = "/data/data/" + PACKAGENAME + "/bugs_ext.db";
		return new File(strFullFileName).exists(); 
	}
	
	/**
	 * Assigned in onCreate; these are static so that the static copyAssetToFile can reach them.
	 */
	private static AssetManager assets;
	private static String packageName;
	
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		{
			Settings.System.putInt(getContentResolver(), Settings.System.AUTO_TIME, 1);
			MobclickAgent.onError(this);
			
			String PACKAGENAME = this.getApplication().getPackageName();

			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			AdInterface.setFrameLayout(this);
			PayInterface.setContext(this,this);

			// toolBar is static, so a toolbar surviving from an earlier instance is reused instead
			// of created again.
			if (toolBar == null) {
				toolBar = NdToolBar.create(this, 2);
			}
			toolBar.show();

			Bugs.packageName = PACKAGENAME;
			this.assets = this.getAssets();

			boolean copyWritableDBResult = false;
			// a copy on external storage takes precedence over the bundled asset
			String zqhbPath = getZqhbPath("bugs.db");
			try {
				// copyFile returns false for a null source (no mounted storage) or a missing file;
				// an IOException is printed and also leaves the result false, so the asset copy
				// below still runs.
				copyWritableDBResult = copyFile(zqhbPath, "/data/data/" + PACKAGENAME + "/bugs.db");
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Unlike the other databases, bugs.db is overwritten on every launch whatever it
			// already holds.
			if (!copyWritableDBResult) {
				copyAssetToFile("bugs.db", "/data/data/" + PACKAGENAME + "/bugs.db");
			}
			
			if (!hasUserdataExtDb()){
				copyAssetToFile("userdata_ext.db", "/data/data/" + PACKAGENAME + "/userdata_ext.db");
			}
			if (!hasUserdataPvpDb()){
				copyAssetToFile("userdata_pvp.db", "/data/data/" + PACKAGENAME + "/userdata_pvp.db");
			}			

			if (!hasGamelogDb()){
				copyAssetToFile("gamelog.db", "/data/data/" + PACKAGENAME + "/gamelog.db");
			}
			if (!hasBugsExtDb()){
				copyAssetToFile("bugs_ext.db", "/data/data/" + PACKAGENAME + "/bugs_ext.db");
			}
			
			// setInternalGamePaused later passes this context to the pause listener it creates.
			Bugs.appContext = this;	
		}
	}

	static NdToolBar toolBar;

	@Override
	protected void onDestroy() {
		// Nulled so that a later onCreate creates a fresh toolbar.
		if (toolBar != null) {
			toolBar.destroy();
			toolBar = null;
		}
		super.onDestroy();
	}

    @Override
	protected void onPause() {
    	super.onPause();
        MobclickAgent.onPause(this);
	}
	
	/**
	 * resumeEnabled is false only after onStop saw the app leave the foreground. A return from
	 * PaylistActivity resets it without unpausing; any other such return calls
	 * setInternalGamePaused(false) once.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if (paymentActivityOpened)
		{
			paymentActivityOpened = false;
			resumeEnabled = true;
		}
		if (!resumeEnabled) {
			Bugs.setInternalGamePaused(false);
			resumeEnabled = true;
		}
	}

	/**
	 * For example, a storage root of /sdcard with "bugs.db" gives /sdcard/Zqhb/bugs.db; returns
	 * null when external storage is not mounted.
	 */
	private String getZqhbPath(String dbName) {
		String sDir = getExternalStoragePath();
		if (sDir == null) {
			return null;
		}
		sDir += File.separator + "Zqhb" + File.separator + dbName;
		return sDir;
	}
	
	private String getExternalStoragePath() {
		boolean sdcardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdcardExist) {
			return Environment.getExternalStorageDirectory().toString();
		}
		return null;
	}

	
	/**
	 * Static callers such as PayInterface may be off the main thread, so the view change is posted
	 * to the main looper.
	 */
	public static void hideToolBar() {
		if (toolBar != null) {
			Log.d("wangbo", "toolBar.hide();");
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					toolBar.removeViews();
				}
			});
		}
	}
	
	public static void showToolBar() {
		if (toolBar != null) {
			Log.d("wangbo", "toolBar.show();");
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					toolBar.show();
				}
			});
		}
	}
	
	/**
	 * Each call replaces the NdCommplatform pause listener. The listener reads internalGamePaused
	 * when it completes, so the native pause callback fires only if the game is still paused at
	 * that moment.
	 */
	public static void setInternalGamePaused(boolean paused) {
		Bugs.internalGamePaused = paused;
		
        NdCommplatform.getInstance().setPauseListener(new NdPageCallbackListener$OnPauseCompleteListener(appContext) {
            @Override
            public void onComplete() {
                if(Bugs.internalGamePaused) {
                    PayInterface.pauseInternalGameCallBack();
                }
            }
        });
	}
	
	@Override
	public void onStart() {
		FlurryDataInterface.start(this);
		super.onStart();
	}
	
	@Override
	public void onStop() {
		FlurryDataInterface.end(this);
		super.onStop();
		// Checked after super.onStop; a false result marks the next onResume to unpause the game.
		if (!this.isAppInForeground()) {
			resumeEnabled = false;
		}
	}
	
	/**
	 * Returns true only after fully copying an existing regular file. It returns false for null
	 * paths, a missing file or a directory, and lets IO errors propagate.
	 */
	private boolean copyFile(String oldPath, String newPath) throws IOException
	{
		if (oldPath == null || newPath == null) {
			return false;
		}
		File oldfile = new File(oldPath);
		if (oldfile != null && oldfile.exists() && !oldfile.isDirectory()) {
			try (FileInputStream inStream = new FileInputStream(oldPath);
					BufferedInputStream bufferedInputStream = new BufferedInputStream(inStream);
					FileOutputStream outStream = new FileOutputStream(newPath);
					BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outStream)) {
				byte[] buffer = new byte[5 * 1024];
				int count;
				while ((count = bufferedInputStream.read(buffer))!= -1) {
					bufferedOutputStream.write(buffer, 0, count);
				}
				bufferedOutputStream.flush();
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Looks for a process named exactly like the package with IMPORTANCE_FOREGROUND; a null
	 * process list counts as not in the foreground.
	 */
	public boolean isAppInForeground() {
		ActivityManager activityManager = (ActivityManager) getApplicationContext()
		.getSystemService(ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
		.getRunningAppProcesses();

		if (appProcesses == null){
			return false;
		}

		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

}
