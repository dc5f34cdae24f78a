/*
 * Loads device and account details from one content provider into public fields, and builds a
 * composite device model string from TV service queries. The constructor sets the resolver and URI
 * before the first query, then fetches the misc manager and TV player; if TV manager setup throws,
 * both stay null and the model string keeps its single-space placeholders. Getters that take a
 * ContentResolver replace the shared resolver and re-query before returning. The other getters
 * return whatever the last query left in the fields.
 */
package com.example.com.syvovio.datamanger;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.syvovio.dmt.system.miscservice.CHMiscServiceBinder;
import com.syvovio.tvos.common.ITVPlayer;
import com.syvovio.tvos.common.MiscManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.model.ChOsType;

public class HuanClientAuth {
	private final String TAG = "HuanUserInfoProvider";
	private final String DEVID = "devId";
	private final String DEVMODEL = "devModel";
	private final String HUANID = "huanId";
	private final String ERRCODE = "errcode";
	private final String ERRINFO = "errinfo";
	private final String ACTIVE = "isactive";
	private final String LOGIN = "islogin";
	private final String DIDTOKEN = "devToken";
	private final String TOKEN = "userToken";
	private final String DEVNUM = "devNum";
	private final String DEVMAC = "devMac";
	private final String PRODUCT = "product";
	private final String SN = "searialCode";

	public String dnum = null;
	public String didtoken = null;
	public String huanId = null;
	public String token = null;
	public String devId = null;
	public String devModel = null;
	public String devMac = null;
	public String product = null;
	public String snNum = null;
	public int errCode = 0;
	public String errInfo = null;
	public String active = null;
	public String login = null;

	private Context ctx = null;
	private ContentResolver contentResolver = null;
	private Uri selUri = null;

	private String sJinxin = " ", s3D = " ", sDtv = " ", sAppcfg = " ";
	private TVManager tvM;
	private MiscManager miscM;
	private ITVPlayer tvP;

	private final String URI_PATH = "content://com.syvovio.dmt.itv.userloginmanager.userinfo/userinfo";

	public HuanClientAuth(Context context) {
		this.ctx = context;
		initInterface();
		getCurUserInfo();

		tvM = TVManager.getInstance(ctx);
		try {
			miscM = tvM.getMiscManager();
			tvP = tvM.getTVPlayer();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
	}

	private void initInterface() {
		this.contentResolver = ctx.getContentResolver();
		this.selUri = Uri.parse(URI_PATH);
	}

	/**
	 * The supplied resolver replaces the stored one, so later queries from any method use it.
	 */
	public String getActiveKey(ContentResolver cr) {
		this.contentResolver = cr;
		this.selUri = Uri.parse(URI_PATH);
		getCurUserInfo();
		return active;
	}

	public void getCurUserInfo() {
		// Rows are sorted by devId descending, and each row overwrites every field, so the values
		// that remain come from the last row, which has the lowest devId. An empty cursor leaves
		// the fields unchanged from the previous call.
		Cursor cursor = contentResolver.query(selUri, null, null, null, DEVID
				+ " desc");
		if (null != cursor) {
			Log.d(TAG, "CURSOR IS NOT NULL" + " | " + "size : "
					+ cursor.getCount());
			try {
			while (cursor.moveToNext()) {
				/*
				 * prefer the system serial, fall back to the stored one
				 */
				String sn = Build.SERIAL;
				// The stored serial column is read only when the system serial is null.
				if (sn == null) {
					sn = cursor.getString(cursor.getColumnIndex(SN));
				}
				// Serials are kept to at most 24 characters. For example, a 30-character serial
				// keeps its first 24 characters, while a shorter one is stored whole and later
				// flagged by the length check below.
				if (sn.length() > 24) {
					snNum = sn.substring(0, 24);
				} else {
					snNum = sn;
				}
				devModel = cursor.getString(cursor.getColumnIndex(DEVMODEL));
				devId = cursor.getString(cursor.getColumnIndex(DEVID));
				devMac = cursor.getString(cursor.getColumnIndex(DEVMAC));
				String pod = cursor.getString(cursor.getColumnIndex(PRODUCT));
				// Only non-blank values are trimmed. Null or all-space values are stored as they
				// are.
				if (pod != null && !"".equals(pod.trim())) {
					pod = pod.trim();
				}
				product = pod;
				dnum = cursor.getString(cursor.getColumnIndex(DEVNUM));
				didtoken = cursor.getString(cursor.getColumnIndex(DIDTOKEN));
				huanId = cursor.getString(cursor.getColumnIndex(HUANID));
				token = cursor.getString(cursor.getColumnIndex(TOKEN));
				errCode = cursor.getInt(cursor.getColumnIndex(ERRCODE));
				errInfo = cursor.getString(cursor.getColumnIndex(ERRINFO));
				login = cursor.getString(cursor.getColumnIndex(LOGIN));
				active = cursor.getString(cursor.getColumnIndex(ACTIVE));
			}
			} finally {
				// The cursor is closed in finally, so it is released even if a column read throws
				// partway through a row.
				cursor.close();
			}

		} else {
			Log.d(TAG,
					"----------------------------CURSOR IS NULL-----------------------");
		}

		// These checks only log. The fields are still kept and returned unchanged.
		if (snNum == null || snNum.length() < 24) {
			Log.d(TAG, "DEMOTEST snnum_error");
		}
		if (devId == null || devId.length() < 10) {
			Log.d(TAG, "DEMOTEST devid_error");
		}
	}

	/*
	 * 获取24位sn号
	 */
	public String getSN() {
		return snNum;
	}

	/*
	 * 获取设备号
	 */
	public String getDum(ContentResolver cr) {
		this.contentResolver = cr;
		this.selUri = Uri.parse(URI_PATH);
		getCurUserInfo();
		return dnum;
	}

	/*
	 * 获取设备id
	 */
	public String getDeviceid(ContentResolver cr) {
		this.contentResolver = cr;
		this.selUri = Uri.parse(URI_PATH);
		getCurUserInfo();
		return devId;
	}

	public String getDeviceModel() {

		// The value built from the TV services replaces any devModel read from the provider.
		devModel = initdevmodel();
		return devModel;
	}

	public String getHuanid(ContentResolver cr) {
		this.contentResolver = cr;
		this.selUri = Uri.parse(URI_PATH);
		getCurUserInfo();
		return huanId;
	}

	public String getDidtoken(ContentResolver cr) {
		this.contentResolver = cr;
		this.selUri = Uri.parse(URI_PATH);
		getCurUserInfo();
		return didtoken;
	}

	public String getToken(ContentResolver cr) {
		this.contentResolver = cr;
		this.selUri = Uri.parse(URI_PATH);
		getCurUserInfo();
		return token;
	}

	public int getErrCode() {
		return errCode;
	}

	public String getErrInfo() {
		return errInfo;
	}

	public String getLogin() {
		return login;
	}

	/*
	 * 获取当前登陆设备产品型号
	 */
	public String getProduct() {
		return product;
	}

	public String getSWVersion() {
		CHMiscServiceBinder chMiscServiceBinder = CHMiscServiceBinder
				.getInstance(ctx);
		String version = chMiscServiceBinder.getPanelMisc().getSWVersion();
		// The version is split on '-', then the first character of the second part is dropped. For
		// example, "AB-V1.2-X" becomes "V1.2", which becomes "1.2".
		version = version.split("-")[1].substring(1);
		return version;
	}

	/**
	 * 根据定义规则返回组合后的devicemodel<br>
	 * 格式：CH-机芯-DTV/000-3D/00-应用配置
	 */
	public String initdevmodel() {
		// The parts are kept in fields across calls, so a part whose service is null keeps its
		// earlier value, or " " if it was never set.
		if (miscM != null) {

			ChOsType.EnumPanel3DType tmpPanel = miscM.getPanelInfo().mePanel3DType;
			sJinxin = miscM.getCurrentProductChassisName();
			// Only the two 2D panel types give "00", and every other type gives "3D". For example,
			// chassis "M1", DTV support, an LCD 2D panel and app "A" give "CH-M1-DTV-00-A".
			switch (tmpPanel) {
			case PANEL_PDP_2D:
			case PANEL_LCD_2D:
				s3D = "00";
				break;
			default:
				s3D = "3D";
				break;
			}
		}

		if (tvP != null) {
			if (tvP.isSupportDTV()) {
				sDtv = "DTV";
			} else {
				sDtv = "000";
			}
		}

		if (miscM != null) {
			sAppcfg = miscM.getCurrentProductAPPName();
		}

		return "CH" + "-" + sJinxin + "-" + sDtv + "-" + s3D + "-" + sAppcfg;
	}
}
