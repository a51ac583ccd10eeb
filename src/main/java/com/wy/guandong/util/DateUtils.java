/*
 * Formats the current time, and the gap between a Date and now, as Chinese text. The relative
 * methods work on whole seconds taken from Date.getTime and split them with fixed-length units,
 * where a month is 30 days and a year is 12 such months, 360 days. Calendar fields are read only
 * for the current date parts and for a few clock parts of the given date. No method here reads the
 * public calendar field.
 */
package com.wy.guandong.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static Calendar calendar = Calendar.getInstance();
    private static final long ONE_MINUTE = 60;  
    private static final long ONE_HOUR = 3600;  
    private static final long ONE_DAY = 86400;  
    /**
     * 30 days of 86400 seconds; ONE_YEAR below is 12 of these.
     */
    private static final long ONE_MONTH = 2592000;  
    private static final long ONE_YEAR = 31104000;  

    public static String getDate() {
        // The month is shifted to be 1-based, and a single-digit month or day is not zero-padded.
        return getYear() + "-" + getMonth() + "-" + getDay();
    }

    public static String getDate(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date());
    }
    
    /**
     * 几分钟前 几天前 ---text
     */
    public static String fromToday(Date date) {
    	Calendar cal = Calendar.getInstance();
    	cal.setTime(date);
    	long dateSec = date.getTime()/1000;
    	long currentSec = new Date().getTime()/1000;
    	long delta = currentSec - dateSec;
    	// Bounds are inclusive, so exactly 3600 seconds still gives 60分钟前; any gap under 60
    	// seconds, or a date in the future, gives a minute count of zero or less and so 刚刚.
    	if(delta<=ONE_HOUR) {
    		int minute = (int) (delta / ONE_MINUTE);
    		if(minute<=0) {
    			return "刚刚";
    		}
    		return minute+"分钟前";
    	}else if(delta<=ONE_DAY){
    		int hour = (int) (delta / ONE_HOUR);
    		return hour+"小时前";
    	}else if(delta<=ONE_DAY*2) {
    		return "昨天";
    	}else if(delta<=ONE_DAY*3) {
    		return "前天";
    	}else if(delta<=ONE_MONTH) {
    		int day = (int) (delta / ONE_DAY);
    		return day+"天前";
    	}else if(delta<=ONE_YEAR) {
    		int month = (int) (delta / ONE_MONTH);
    		// Example: 45 days, 3888000 seconds, gives 1 month and 15 days.
    		int day = (int) (delta % ONE_MONTH / ONE_DAY);
    		return month+"个月"+day+"天前";
    	}else{
    		int year = (int) (delta / ONE_YEAR);
    		// Past 360 days, the month and day come from the date's own calendar, and the 0-based
    		// MONTH is shifted by one.
    		int month = cal.get(Calendar.MONTH);
    		int day = cal.get(Calendar.DAY_OF_MONTH);
    		return year+"年前"+(month+1)+"月"+day+ "日";
    	}
    }
    
    /**
     * 几天几时分钟
     */
    public static String fromDeadline(Date date) {
    	long dateSec = date.getTime()/1000;
    	long currentSec = new Date().getTime()/1000;
    	//deadline
    	long delta = dateSec - currentSec;
    	if(delta<=ONE_HOUR) {
    		long minute = delta / ONE_MINUTE;
    		return "只剩下"+minute+"分钟";
    	}else if(delta<=ONE_DAY) {
    		int hour = (int) (delta / ONE_HOUR);
    		int minute = (int) (delta % ONE_HOUR / ONE_MINUTE);
    		return "只剩下"+hour+"小时"+minute+"分钟";
    	}else {
    		// Example: 90061 seconds gives 1 day, then 3661 left gives 1 hour, then 61 left gives
    		// 1 minute: 只剩下1天1小时1分钟.
    		long day = delta / ONE_DAY;
    		delta = delta % ONE_DAY;
    		int hour = (int) (delta / ONE_HOUR);
    		delta = delta % ONE_HOUR;
    		int minute = (int)(delta / ONE_MINUTE);
    		return "只剩下"+day+"天"+hour+"小时"+minute+"分钟";
    	}
    }
    
    public static String convertSecToTimeString(long delta) {
		long day = delta / ONE_DAY;
		delta = delta % ONE_DAY;
		long hour = delta / ONE_HOUR;
		delta = delta % ONE_HOUR;
		long minute =delta / ONE_MINUTE;
		// Each part is padded to two digits and seconds are dropped, e.g. 3661 gives 00天01小时01分.
		return String.format("%02d天%02d小时%02d分", day,hour,minute);
	}
    
    /**
     * 时间往前追溯
     */
    public static String toToday(Date date) {
    	long dateSec = date.getTime()/1000;
    	long currentSec = new Date().getTime()/1000;
    	long delta = currentSec - dateSec;
    	// Same buckets as fromToday, but with no 刚刚 case: a gap under a minute shows 0分钟.
    	if(delta<=ONE_HOUR) {
    		long minute = delta / ONE_MINUTE;
    		return minute+"分钟";
    	}else if(delta<=ONE_DAY) {
    		int hour = (int) (delta / ONE_HOUR);
    		int minute = (int) (delta % ONE_HOUR / ONE_MINUTE);
    		return hour+"小时"+minute+"分钟";
    	}else if(delta<=ONE_DAY*2){
    		// The clock time of the date itself is shown, in its hour and minute of day.
    		Calendar cal = Calendar.getInstance();
    		cal.setTime(date);
    		int hour = cal.get(Calendar.HOUR_OF_DAY);
    		int minute = cal.get(Calendar.MINUTE);
    		return "昨天"+hour+"点"+minute+"分";
    	}else if(delta<=ONE_DAY*3) {
    		Calendar cal = Calendar.getInstance();
    		cal.setTime(date);
    		int hour = cal.get(Calendar.HOUR_OF_DAY);
    		int minute = cal.get(Calendar.MINUTE);
    		return "前天"+hour+"点"+minute+"分";
    	}else if(delta<=ONE_MONTH){
    		int day = (int) (delta / ONE_DAY);
    		delta = delta % ONE_DAY;
    		int hour = (int) (delta / ONE_HOUR);
    		delta = delta % ONE_HOUR;
    		int minute = (int)(delta / ONE_MINUTE);
    		// The day count is elapsed days, while 点 and 分 are the leftover hours and minutes of
    		// the gap, not the date's clock time.
    		return day+"天前"+hour+"点"+minute+"分";
    	}else if(delta<=ONE_YEAR) {
    		int month = (int) (delta / ONE_MONTH);
    		delta = delta % ONE_MONTH;
    		int day = (int) (delta / ONE_DAY);
    		delta = delta % ONE_DAY;
    		int hour = (int) (delta / ONE_HOUR);
    		delta = delta % ONE_HOUR;
    		int minute = (int)(delta / ONE_MINUTE);
    		return month+"个月"+day+"天"+hour+"点"+minute+"分前";
    	}else{
    		int year = (int) (delta/ONE_YEAR);
    		delta = delta % ONE_YEAR;
    		int month = (int) (delta / ONE_MONTH);
    		delta = delta % ONE_MONTH;
    		int day = (int) (delta / ONE_DAY);
    		// Month and day here are remainders of the 360-day year and 30-day month, not calendar
    		// fields as in fromToday.
    		return year+"年前"+month+"月"+day+"天";
    	}
    }
    
    public static String getDateAndMinute() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date());
    }

    public static String getFullDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }

    public static String getYear() {
        return "" + Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String getMonth() {
        // Calendar.MONTH is 0-based, hence the +1.
        return "" + (Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    public static String getDay() {
        return "" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
    
    public static String get24Hour() {

        return "" + Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static String getMinute() {

        return "" + Calendar.getInstance().get(Calendar.MINUTE);
    }

    public static String getSecond() {

        return "" + Calendar.getInstance().get(Calendar.SECOND);
    }
    
    /**
     * The value is read as seconds and cut to an int. Exactly 60 seconds carries over and
     * gives "0天0时1分0秒". A null argument throws.
     */
    public static String formatLongToTimeStr(Long mss) {
    	Integer time = mss.intValue();
        int days = 0;
        int hours = 0;
        int minutes = 0;
        int seconds = time;
        // Each unit carries only when it is full, so a value under 60 stays entirely in seconds.
        if (time >= 60) {
        	minutes = time / 60;
        	seconds = time % 60;
        }
        if (minutes >= 60) {
            hours = minutes / 60;
            minutes = minutes % 60;
        }
        if (hours >= 24) {
            days = hours / 24;
            hours = hours % 24;
        }
        return days + "天" + hours + "时" + minutes + "分" + seconds + "秒";
    }
}
