package com.rt.other.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.TimeZone;

public class Utils {
	private static final String TAG = "Utils";

	/**
	 * @Des function [format url ]
	 * @param path 
	 * @return String format string
	 */
	public static String formatUrl(String path){
		return path.replace("/", "-");
	}

	/**
	 * @Des function [the time progress format]
	 * @param pts
	 * @return hh:mm:ss
	 */
	public static String getTimerByPts(int pts) {

		int iSeconds = pts;
		StringBuffer sb = new StringBuffer();
		int temp = iSeconds / 3600;
		sb.append(temp < 10 ? "0" + temp + ":" : "" + temp + ":");
		temp = iSeconds % 3600 / 60;
		sb.append((temp < 10) ? "0" + temp + ":" : "" + temp + ":");
		temp = iSeconds % 3600 % 60;
		sb.append((temp < 10) ? "0" + temp : "" + temp);
		return sb.toString();
	}
	
	
	
	
	
	/**
	 * 获取同步设置的当前时区：动态获取当前时区
	 * @return
	 */
	public static String getSyncTimeZone(){
		
		long offset = TimeZone.getDefault().getRawOffset()/(1000 * 60); // offset in minutes

        char sign;
        if (offset < 0) {
            sign = '-';
            offset = -offset;
        } else {
            sign = '+';
        }
        
        StringBuilder buf = new StringBuilder(9);
        buf.append(sign);
        appendNumber(buf, 2, offset / 60);
        buf.append(':');
        appendNumber(buf, 2, offset % 60);
		String timeZone = buf.toString();
		Log.d("test", "snycTimeZone ="+timeZone);
		
		
		/* GMT-10:00	Pacific/Honolulu	(GMT-10:00) Hawaii */
		/* GMT-09:30	Pacific/Marquesas	(GMT-09:30) Marquesas Islands */
		/* GMT-09:00	America/Anchorage	(GMT-09:00) Alaska */
		/* GMT-08:00	America/Los_Angeles	(GMT-08:00) Pacific Time (US & Canada) */
		/* GMT-07:00	America/Denver	(GMT-07:00) Mountain Time (US &Canada) */
		/* GMT-06:00	America/Mexico_City	(GMT-06:00) Central Time (US&Canada), Mexico City */
		/* GMT-05:00	America/Bogota	(GMT-05:00) Eastern Time (US & Canada) */
		/* GMT-04:30	America/Caracas	(GMT-04:30) Caracas */
		/* GMT-04:00	America/Halifax	(GMT-04:00) Atlantic Time (Canada) */
		/* GMT-03:30	America/St_Johns	(GMT-03:30) Newfoundland */
		/* GMT-03:00	America/Sao_Paulo	(GMT-03:00) Brasilia */
		/* GMT-02:00	Atlantic/South_Georgia	(GMT-02:00) Mid-Atlantic */
		/* GMT-01:00	Atlantic/Cape_Verde	(GMT-01:00) Azores, Cape Verde Islands */
		/* GMT-00:00	Europe/Dublin	(GMT-00:00) Western Europe Time */
		/* GMT+01:00	Europe/Brussels	(GMT+01:00) Central Europe Time */
		/* GMT+02:00	Europe/Athens	(GMT+02:00) Eastern Europe Time */
		/* GMT+03:00	Europe/Moscow	(GMT+03:00) Baghdad, Kuwait */
		/* GMT+03:30	Asia/Tehran	(GMT+03:30) Tehran */
		/* GMT+04:00	Asia/Baku	(GMT+04:00) Abu Dhabi, Muscat */
		/* GMT+04:30	Asia/Kabul	(GMT+04:30) Kabul */
		/* GMT+05:00	Asia/Karachi	(GMT+05:00) Islamabad, Karachi */
		/* GMT+05:30	Asia/Calcutta	(GMT+05:30) Bombay, Calcutta,Madras, New Delhi */
		/* GMT+05:45	Asia/Katmandu	(GMT+05:45) Nepal */
		/* GMT+06:00	Asia/Almaty	(GMT+06:00) Almaty,Dhaka,Colombo */
		/* GMT+06:30	Asia/Rangoon	(GMT+06:30) Rangoon */
		/* GMT+07:00	Asia/Bangkok	(GMT+07:00) Bangkok, Hanoi, Jakarta */
		/* GMT+08:00	Asia/Hong_Kong	(GMT+08:00) Beijing, Hong Kong, Singapore, Taipei */
		/* GMT+09:00	Asia/Tokyo	(GMT+09:00) Tokyo, Osaka, Sapporo, Seoul, Yakutsk */
		/* GMT+09:30	Australia/Adelaide	(GMT+09:30) Adelaide, Darwin */
		/* GMT+10:00	Pacific/Guam	(GMT+10:00) Brisbane, Canberra, Melbourne, Sydney, Guam */
		/* GMT+11:00	Asia/Magadan	(GMT+11:00) Magadan, Soloman Islands, New Caledonia */
		/* GMT+12:00	Pacific/Auckland	(GMT+12:00) Auckland, Fiji */
		/* GMT+13:00	Pacific/Tongatapu	(GMT+13:00) Tongatapu */
		/* GMT+14:00	Pacific/Kiritimati	(GMT+14:00) Kiritimati */
		if (timeZone.equals("-12:00")) {
			return "Etc/GMT+12";

		} else if (timeZone.equals("-11:00")) {
			return "Pacific/Pago_Pago";
			
		}else if (timeZone.equals("-10:00")) {
			return "Pacific/Honolulu";

		} else if (timeZone.equals("-09:30")) {
			return "Pacific/Marquesas";

		} else if (timeZone.equals("-09:00")) {
			return "America/Anchorage";
			
		} else if (timeZone.equals("-08:00")) {
			return "America/Los_Angeles";

		} else if (timeZone.equals("-07:00")) {
			return "America/Denver";
			
		} else if (timeZone.equals("-06:00")) {
			return "America/Mexico_City";

		} else if (timeZone.equals("-05:00")) {
			return "America/Bogota";

		} else if (timeZone.equals("-04:30")) {
			return "America/Caracas";
			
		}else if (timeZone.equals("-04:00")) {
			return "America/Halifax";

		} else if (timeZone.equals("-03:30")) {
			return "America/St_Johns";

		} else if (timeZone.equals("-03:00")) {
			return "America/Sao_Paulo";

		} else if (timeZone.equals("-02:00")) {
			return "Atlantic/South_Georgia";
		}else if (timeZone.equals("-01:00")) {
			return "Atlantic/Cape_Verde";

		} else if (timeZone.equals("+00:00")) {
			return "Europe/Dublin";
			
		}else if (timeZone.equals("+01:00")) {
			return "Europe/Brussels";

		} else if (timeZone.equals("+02:00")) {
			return "Europe/Athens";

		} else if (timeZone.equals("+03:00")) {
			return "Europe/Moscow";
			
		} else if (timeZone.equals("+03:30")) {
			return "Asia/Tehran";

		} else if (timeZone.equals("+04:00")) {
			return "Asia/Baku";

		} else if (timeZone.equals("+04:30")) {
			return "Asia/Kabul";
		}else if (timeZone.equals("+05:00")) {
			return "Asia/Karachi";

		} else if (timeZone.equals("+05:30")) {
			return "Asia/Calcutta";

		} else if (timeZone.equals("+05:45")) {
			return "Asia/Katmandu";
			
		}else if (timeZone.equals("+06:00")) {
			return "Asia/Almaty";

		} else if (timeZone.equals("+06:30")) {
			return "Asia/Rangoon";
			
		} else if (timeZone.equals("+07:00")) {
			return "Asia/Bangkok";

		} else if (timeZone.equals("+08:00")) {
			return "Asia/Hong_Kong";

		} else if (timeZone.equals("+09:00")) {
			return "Asia/Tokyo";

		} else if (timeZone.equals("+09:30")) {
			return "Australia/Adelaide";
			
		} else if (timeZone.equals("+10:00")) {
			return "Pacific/Guam";

		} else if (timeZone.equals("+11:00")) {
			return "Asia/Magadan";

		} else if (timeZone.equals("+12:00")) {
			return "Pacific/Auckland";
		}else if (timeZone.equals("+13:00")) {
			return "Pacific/Tongatapu";

		} else if (timeZone.equals("+14:00")) {
			return "Pacific/Kiritimati";
		}
		

		return null;
		
	}
	
	
	
	/**
	 * 获取设置的时区:获取当前的时区偏移值
	 * @return
	 */
	public static int getTimeZoneValue(){
		long offset = TimeZone.getDefault().getRawOffset()/(1000 * 60); // offset in minutes

        char sign;
        if (offset < 0) {
            sign = '-';
            offset = -offset;
        } else {
            sign = '+';
        }
        
        StringBuilder buf = new StringBuilder(9);
        buf.append(sign);
        appendNumber(buf, 2, offset / 60);
        buf.append(':');
        appendNumber(buf, 2, offset % 60);
		String timeZone = buf.toString();
		Log.d("test", "snycTimeZone ="+timeZone);
		
			
		/*GMT-11 39600  (GMT-11:00) Midway Island, Samoa*/
		/*GMT-10 36000  (GMT-10:00) Hawaii*/
		/*GMT-9  32400 (GMT-09:00) Alaska*/
		/*GMT-8  28800  (GMT-08:00) Pacific Time (US & Canada)*/
		/*GMT-7  25200 (GMT-07:00) Mountain Time (US & Canada)*/
		/*GMT-6  21600  (GMT-06:00) Central Time (US & Canada)*/
		/*GMT-5  18000   (GMT-05:00) Eastern Time (US & Canada) */
		/*GMT-4  14400  (GMT-04:00) Atlantic Time (Canada) */
		/*GMT-3.30 12600  (GMT-03:30) Newfoundland */
		/*GMT-3  10800  (GMT-03:00) Brazil, Buenos Aires */
		/*GMT-2  7200  (GMT-02:00) Mid-Atlantic*/
		/*GMT-1   3600 (GMT-01:00) Azores, Cape Verde Islands*/
		/*GMT  0 (GMT) Western Europe Time, London, Lisbon, Casablanca */
		/*GMT+1  -3600 (GMT+01:00) Central Europe Time, West Central Africa */
		/*GMT+2 -7200  (GMT+02:00) Eastern Europe Time, Cairo*/
		/*GMT+3 -10800  (GMT+03:00) Baghdad, Kuwait, Moscow, Nairobi*/
		/*GMT+3.30 -12600 (GMT+03:30) Tehran */
		/*GMT+4 -14400 (GMT+04:00) Abu Dhabi, Muscat, Tbilisi*/
		/*GMT+4.30 -16200   (GMT+04:30) Kabul*/
		/*GMT+5 -18000 (GMT+05:00) Islamabad, Karachi, Yekaterinburg*/
		/*GMT+5.30 -19800  (GMT+05:30) Chennai, Kolkata, Mumbai, New Delhi*/
		/*GMT+6 -21600  (GMT+06:00) Almaty, Dhaka*/
		/*GMT+7 -25200  (GMT+07:00) Bangkok, Hanoi, Jakarta*/
		/*GMT+8  -28800 (GMT+08:00) Beijing, Hong Kong, Singapore, Taipei*/
		/*GMT+9  -32400 (GMT+09:00) Tokyo, Seoul, Yakutsk*/
		/*GMT+9.30  -34200 (GMT+09:30) Adelaide, Darwin*/
		/*GMT+10 -36000  (GMT+10:00) Brisbane, Canberra, Melbourne, Sydney*/
		/*GMT+11 -39600 (GMT+11:00) Magadan, Soloman Islands*/
		/*GMT+12 -43200 (GMT+12:00) Auckland, Wellington, Fiji*/

		if (timeZone.equals("-11:00")) {
			return 39600;

		}else if (timeZone.equals("-10:00")) {
			return 36000;

		} else if (timeZone.equals("-09:00")) {
			return 32400;

		} else if (timeZone.equals("-08:00")) {
			return 28800;
			
		}else if (timeZone.equals("-07:00")) {
			return 25200;

		} else if (timeZone.equals("-06:00")) {
			return 21600;

		} else if (timeZone.equals("-05:00")) {
			return 18000;
			
		}else if (timeZone.equals("-04:00")) {
			return 14400;

		} else if (timeZone.equals("-03:30")) {
			return 12600;

		} else if (timeZone.equals("-03:00")) {
			return 10800;

		}else if (timeZone.equals("-02:00")) {
			return 7200;

		} else if (timeZone.equals("-01:00")) {
			return 3600;

		} else if (timeZone.equals("+00:00")) {
			return 0;
			
		}else if (timeZone.equals("+01:00")) {
			return -3600;

		} else if (timeZone.equals("+02:00")) {
			return -7200;

		} else if (timeZone.equals("+03:00")) {
			return -10800;
			
		} else if (timeZone.equals("+03:30")) {
			return -12600;

		} else if (timeZone.equals("+04:00")) {
			return -14400;

		} else if (timeZone.equals("+04:30")) {
			return -16200;
		}else if (timeZone.equals("+05:00")) {
			return -18000;

		} else if (timeZone.equals("+05:30")) {
			return -19800;

		} else if (timeZone.equals("+06:00")) {
			return -21600;
			
		} else if (timeZone.equals("+07:00")) {
			return -25200;

		} else if (timeZone.equals("+08:00")) {
			return -28800;

		} else if (timeZone.equals("+09:00")) {
			return -32400;

		} else if (timeZone.equals("+09:30")) {
			return -34200;
			
		} else if (timeZone.equals("+10:00")) {
			return -36000;

		} else if (timeZone.equals("+11:00")) {
			return -39600;

		} else if (timeZone.equals("+12:00")) {
			return -43200;
		}
		

		return -8*3600;
		
	}
	
	
	static private void appendNumber(StringBuilder buf, long width, long value) {
        String digits = Integer.toString((int) value);
        for (int i = 0; i < width - digits.length(); ++i) {
            buf.append('0');
        }
        buf.append(digits);
    }
	
	/**
	 * @Des function [ return true if the phone SSID is camera AP Mode SSID format ,else  return false]
	 * @param context
	 * @param camearSSIDHead  expected SSID prefix of the camera
	 */
	public static boolean isCameraAPMode(Context context,String camearSSIDHead){
		
		boolean isDeviceMatch = false;
		String phoneConnectSSID = getPhoneConnectSSID(context);
		Log.d(TAG, "phoneConnectSSID: "+phoneConnectSSID);
		if(phoneConnectSSID!=null&&phoneConnectSSID.length()>6){
			String ssidHead = phoneConnectSSID.substring(1, 6);
			Log.d(TAG, "wifiInfos: str = "+ssidHead);
			if (ssidHead.equals(camearSSIDHead)) {
				isDeviceMatch = true;
			}
		}
		return isDeviceMatch;
	}
	
	/**
	 * @Des function [get the phone connected SSID]
	 * @param context
	 * @return  the phone connected SSID
	 */
	public static String getPhoneConnectSSID(Context context){
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if (wifiManager!=null) {
			return wifiManager.getConnectionInfo().getSSID();
		}
		return null;
	}
	
	
	
	
	
}
