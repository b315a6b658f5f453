/*
 * Holds the app's shared static values. These are request and result codes for activity calls,
 * main-screen style indices, edit action codes, category and unit indices for the conversion
 * screens, and the ADD and MODIFY flags. It also holds the built-in function names with their
 * index constants, two sound length tables and a date format. Every member is static, so the class
 * is used without instances. Both add/edit activities pass ADD as the default to getBooleanExtra
 * for "isAddOrModify", so a caller that sends no extra opens them in add mode.
 */
package velvazo.helloworld;

import java.text.SimpleDateFormat;

public class Constant {
	
	//对话框请求码
	public static final int SETTING_ACTIVITY_RESULT_CODE_1 = 30;
	/**
	 * The four setting result codes run from 30 to 33.
	 */
	public static final int SETTING_ACTIVITY_RESULT_CODE_2 = 31;
	public static final int SETTING_ACTIVITY_RESULT_CODE_3 = 32;
	public static final int SETTING_ACTIVITY_RESULT_CODE_4 = 33;

	/**
	 * These sit at 10, 20, 50–53 and 60, apart from the setting codes and the 1–5 hello-world
	 * codes, so every request and result code in this class is distinct.
	 */
	public static final int UNIT_CONV_ACTIVITY_RESULT_CODE_1 = 10;
	public static final int CURRENCY_CONV_ACTIVITY_RESULT_CODE_1 = 20;
	public static final int USER_DEFINE_ACTIVITY_REQUEST_CODE_1 = 50;
	public static final int USER_DEFINE_ACTIVITY_REQUEST_CODE_2 = 51;
	public static final int USER_DEFINE_ACTIVITY_REQUEST_CODE_3 = 52;
	public static final int USER_DEFINE_ACTIVITY_REQUEST_CODE_4 = 53;
	public static final int TEST_FUNCTION_ACTIVITY_REQUEST_CODE_1 = 60;
	
	//主界面风格
	public static final int UiStyle1 = 0;
	/**
	 * UiStyle1 to UiStyle4 map to 0–3, one less than the digit in each name.
	 */
	public static final int UiStyle2 = 1;
	public static final int UiStyle3 = 2;
	public static final int UiStyle4 = 3;
	
	public static final int HELLO_WORLD_ACTIVITY_REQUEST_CODE_1 = 1;
	public static final int HELLO_WORLD_ACTIVITY_REQUEST_CODE_2 = 2;
	public static final int HELLO_WORLD_ACTIVITY_REQUEST_CODE_3 = 3;
	/**
	 * The fourth code is 5 rather than 4, so the series 1, 2, 3, 5 is distinct but has a gap.
	 */
	public static final int HELLO_WORLD_ACTIVITY_REQUEST_CODE_4 = 5;
	
	/**
	 * Three distinct action codes, numbered 1 to 3.
	 */
	public static final int ADD_STR = 1; 
	public static final int DEL_STR = 2; 
	public static final int CURSOR_MOVE = 3; 
	
	//单位换算的二级菜单ListView的列表项

	public static final int DISTANCE = 0;
	/**
	 * Category indices run from 0 (DISTANCE) to 14 (DATA_SIZE) with no gaps. A new category in the
	 * middle means renumbering every one after it.
	 */
	public static final int AREA = 1;
	public static final int VOLUME = 2;
	public static final int WEIGHT = 3;

	public static final int FORCE = 4;
	public static final int SPEED = 5;
	public static final int TIME = 6;
	public static final int PRESSURE = 7;
	public static final int POWER = 8;

	public static final int ENERGY = 9;
	public static final int TEMPERATURE = 10;
	public static final int ANGLE = 11;
	public static final int DEGREES = 12;
	public static final int DENSITY = 13;

	public static final int DATA_SIZE = 14;

	/**
	 * Values cover 0 to 5 without gaps but not in declaration order. KAIERWEN = 2 is declared
	 * after LIESHIDU = 4, and SHESHIDU = 0 comes last.
	 */
	public static final int HUASHIDU = 1;
	public static final int LANSHIDU = 3;
	public static final int LIESHIDU = 4;
	public static final int HUDU = 5;
	public static final int KAIERWEN = 2;

	public static final int SHESHIDU = 0;
	
	//时间和角度的计量单位
	
	public static final int DUFEN = 1;
	/**
	 * These likewise cover 0 to 4 out of declaration order: DUFENMIAO is 0 and DUFEN, declared
	 * first, is 1.
	 */
	public static final int DUFENMIAO = 0;
	public static final int DU = 2;
	public static final int FEN = 3;

	public static final int MIAO = 4;
	
	//自定义对话框和主界面对话框的OK类型
	
	public static final boolean ADD = true;
	/**
	 * MODIFY is simply the opposite of ADD, so one boolean extra carries the mode.
	 */
	public static final boolean MODIFY = false;
	
	/**
	 * Names of the built-in functions. Each index constant below equals the position of its name
	 * here: SIN = 31 picks "sin", and TO_RADIANS = 39 picks the last of the 40 entries. Adding or
	 * reordering names therefore means renumbering the constants. Letter case is part of each
	 * name, as in "IEEEremainder".
	 */
	static String[] functionArray = {"abs", "acos", "acosr", "asin", "asinr", "atan", "atanr", "atan2",
	    "cbrt", "ceil", "cos", "cosr", "cosh", "exp", "expm1", "floor", "hypot", "IEEEremainder", "ln", "lg",
	    "log", "log2", "log1p", "max", "min", "pow", "quo", "random", "rem", "round", "signum", "sin", "sinr",
	    "sinh", "sqrt", "tan", "tanr", "tanh", "toDegrees", "toRadians"};
	
	/**
	 * These index constants are package-private, unlike the public codes above, so only classes in
	 * velvazo.helloworld can use them.
	 */
	static final int ABS = 0;
	static final int ACOS = 1;
	static final int ACOSR = 2;
	static final int ASIN = 3;
	static final int ASINR = 4;
	static final int ATAN = 5;
	static final int ATANR = 6;
	static final int ATAN2 = 7;
	static final int CBRT = 8;
	static final int CEIL = 9;
	static final int COS = 10;
	static final int COSR = 11;
	static final int COSH = 12;
	static final int EXP = 13;
	static final int EXPM1 = 14;
	static final int FLOOR = 15;
	static final int HYPOT = 16;
	static final int IEEE_REMAINDER = 17;
	static final int LN = 18;
	static final int LG = 19;
	static final int LOG = 20;
	static final int LOG2 = 21;
	static final int LOG1P = 22;
	static final int MAX = 23;
	static final int MIN = 24;
	static final int POW = 25;
	static final int QUO = 26;
	static final int RANDOM = 27;
	static final int REM = 28;
	static final int ROUND = 29;
	static final int SIGNUM = 30;
	static final int SIN = 31;
	static final int SINR = 32;
	static final int SINH = 33;
	static final int SQRT = 34;
	static final int TAN = 35;
	static final int TANR = 36;
	static final int TANH = 37;
	static final int TO_DEGREES = 38;
	static final int TO_RADIANS = 39;

	/**
	 * Sized 47 but filled only for indices 1 to 46. Index 0 keeps Java's default of 0.
	 */
	public static final int[] soundLengthEnArray = new int[47];
	static {
	    soundLengthEnArray[1] = 153;
	    soundLengthEnArray[2] = 120;
	    soundLengthEnArray[3] = 350;
	    soundLengthEnArray[4] = 270;
	    soundLengthEnArray[5] = 430;
	    soundLengthEnArray[6] = 300;
	    soundLengthEnArray[7] = 200;
	    soundLengthEnArray[8] = 360;
	    soundLengthEnArray[9] = 300;
	    soundLengthEnArray[10] = 370;
	    soundLengthEnArray[11] = 220;
	    soundLengthEnArray[12] = 350;
	    soundLengthEnArray[13] = 350;
	    soundLengthEnArray[14] = 285;
	    soundLengthEnArray[15] = 400;
	    soundLengthEnArray[16] = 550;
	    soundLengthEnArray[17] = 630;
	    soundLengthEnArray[18] = 390;
	    soundLengthEnArray[19] = 325;
	    soundLengthEnArray[20] = 450;
	    soundLengthEnArray[21] = 600;
	    soundLengthEnArray[22] = 600;
	    soundLengthEnArray[23] = 400;
	    soundLengthEnArray[24] = 350;
	    soundLengthEnArray[25] = 425;
	    soundLengthEnArray[26] = 325;
	    soundLengthEnArray[27] = 490;
	    soundLengthEnArray[28] = 600;
	    soundLengthEnArray[29] = 490;
	    soundLengthEnArray[30] = 540;
	    soundLengthEnArray[31] = 660;
	    soundLengthEnArray[32] = 600;
	    soundLengthEnArray[33] = 535;
	    soundLengthEnArray[34] = 370;
	    soundLengthEnArray[35] = 385;
	    soundLengthEnArray[36] = 345;
	    soundLengthEnArray[37] = 425;
	    soundLengthEnArray[38] = 395;
	    soundLengthEnArray[39] = 440;
	    soundLengthEnArray[40] = 300;
	    soundLengthEnArray[41] = 440;
	    soundLengthEnArray[42] = 365;
	    soundLengthEnArray[43] = 550;
	    soundLengthEnArray[44] = 495;
	    soundLengthEnArray[45] = 440;
	    soundLengthEnArray[46] = 280;
	}
	
	/**
	 * Sized 30 with indices 1 to 29 set, so index 0 stays 0. The entries at indices 1 to 3 match
	 * those of soundLengthEnArray.
	 */
	public static final int[] soundLengthCnArray = new int[30];
	static {
	    soundLengthCnArray[1] = 153;
	    soundLengthCnArray[2] = 120;
	    soundLengthCnArray[3] = 350;
	    soundLengthCnArray[4] = 370;
	    soundLengthCnArray[5] = 255;
	    soundLengthCnArray[6] = 350;
	    soundLengthCnArray[7] = 305;
	    soundLengthCnArray[8] = 220;
	    soundLengthCnArray[9] = 255;
	    soundLengthCnArray[10] = 300;
	    soundLengthCnArray[11] = 275;
	    soundLengthCnArray[12] = 325;
	    soundLengthCnArray[13] = 250;
	    soundLengthCnArray[14] = 300;
	    soundLengthCnArray[15] = 300;
	    soundLengthCnArray[16] = 300;
	    soundLengthCnArray[17] = 470;
	    soundLengthCnArray[18] = 420;
	    soundLengthCnArray[19] = 570;
	    soundLengthCnArray[20] = 475;
	    soundLengthCnArray[21] = 515;
	    soundLengthCnArray[22] = 490;
	    soundLengthCnArray[23] = 490;
	    soundLengthCnArray[24] = 300;
	    soundLengthCnArray[25] = 320;
	    soundLengthCnArray[26] = 280;
	    soundLengthCnArray[27] = 355;
	    soundLengthCnArray[28] = 235;
	    soundLengthCnArray[29] = 235;
	}
	
	/**
     * standard date format
     */
    public static final SimpleDateFormat standardDateFormat = new SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ss");
}
