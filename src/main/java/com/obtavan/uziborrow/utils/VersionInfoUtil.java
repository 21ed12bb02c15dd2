/*
 * Reads the installed app's version name and code from PackageManager and holds static
 * update-check state that other code fills in: server and local version codes, download URL,
 * remark and flags. getApkName derives the download file name from versionUrl. isUpdateMain offers
 * an update only when the server version is newer and the user has not dismissed that version.
 */
package com.obtavan.uziborrow.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

public class VersionInfoUtil {

	public static String versionRemark = null;
	public static String versionUrl = null;
	public static String updateFag = null;
	public static boolean updating = false;
	public static int serviceVersionCode;
	public static int localVersionCode;
	public static final String VERSION_UPDATE_CANCEL = "version_update_cancel";
	public static final String savePath = Environment
			.getExternalStorageDirectory() + "/uiqianhua/download";

	public static final String UPDATA_UPDATEFAG_YES = "1";
	public static final String UPDATA_UPDATEFAG_NO = "0";
	public static final String UPDATA_YES = "1";
	public static final String UPDATA_NO = "0";
	
	public static String getVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}

	public static int getVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	private static PackageInfo getPackageInfo(Context context) {
		PackageInfo pi = null;

		// Any exception is printed and the method returns null.
		try {
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);

			return pi;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pi;
	}
	
	public static String getApkName(){
		String apk = versionUrl;
		if(StringUtil.isNotBlank(apk)) {
			// The cut starts at the last slash and keeps it, so ".../app.apk" yields "/app.apk".
			apk = apk.substring(versionUrl.lastIndexOf("/"),versionUrl.length());
		} else {
			apk = "uiqianhua.apk";
		}
		return apk;
	}
	public static boolean isUpdateMain(Context mContext) {
		PropertiesUtil pu = new PropertiesUtil(mContext);
		// The dismissal key is per server version, e.g. "version_update_cancel12"; a stored
		// non-blank value means that version was declined.
		String s = pu.getString(VERSION_UPDATE_CANCEL+serviceVersionCode,"");
		// Example: server 12, local 10 and nothing stored gives true; a stored value or server 10
		// gives false.
		if(!StringUtil.isNotBlank(s) && (serviceVersionCode>localVersionCode)) {
			return true;
		}
		return false;
	}
}
