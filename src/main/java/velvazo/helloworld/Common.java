/*
 * Parses calculator expressions typed as text, evaluates them and formats the result, and supplies
 * the tables of built-in constants and functions that the evaluation looks up. divEquation splits
 * the text into number, name and operator tokens. calcEquation then collapses bracket groups from
 * the deepest level outward, sending function-call brackets to functionCalc and plain groups to
 * basicEquationCalc. basicEquationCalc rewrites the token list in place, one operator class at a
 * time, until one number remains. Constant codes and the variables X, Y and Z are swapped for
 * numbers through checkConstant, and user-defined functions are read from an XML file under the
 * app's data folder and evaluated by recursion into calcEquation. The final number is rounded and
 * formatted according to two default shared-preference values.
 */
package velvazo.helloworld;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Has no fields; everything each call needs is passed in or read again from resources, preferences
 * or the XML files.
 */
public class Common {

	/**
	 * Rounds half up from the exact binary value of d, so round(2.675, 2) gives 2.67 because 2.675
	 * is stored as 2.67499999.... A NaN or infinite d, which BigDecimal can't hold, is returned as
	 * it is, and a null d throws on unboxing.
	 */
	public static Double round(Double d, int scale) {
		if (d.isNaN() || d.isInfinite()) {
			return d;
		}
		// BigDecimal可以实现对浮点数的任意精确运算
		BigDecimal bi1 = new BigDecimal(d);
		// setScale also accepts a negative scale, which rounds left of the point: round(1234.5,
		// -2) gives 1200.0.
		Double d2 = bi1.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
		return d2;
	}

	/**
	 * Unlike the Double overload, the value keeps its exact decimal digits, so round(new
	 * BigDecimal("2.675"), 2) gives 2.68; a null bi throws NullPointerException.
	 */
	public static BigDecimal round(BigDecimal bi, int scale) {
		// BigDecimal可以实现对浮点数的任意精确运算
		BigDecimal bi1 = bi;
		return bi1.setScale(scale, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * Uses Double.valueOf as the test, so anything Java's parser accepts counts as a number:
	 * surrounding spaces, exponents such as "1E5", a trailing d or f, and the words NaN and
	 * Infinity. Only NumberFormatException is caught, and a symbol such as "π" gives false.
	 */
	public static boolean isDouble(String str) {
		boolean flag = false;
		try {
			Double.valueOf(str);
			flag = true;
		} catch (NumberFormatException e) {
		}
		return flag;
	}

	/**
	 * Tests the text form: Double.toString(3.0) is "3.0", its ".0" is cut and Integer.valueOf("3")
	 * succeeds, while "3.5" fails. Magnitudes of 10^7 or more print in E notation such as "1.0E7",
	 * and values beyond int range can't be parsed, so both give false; a false result also prints
	 * the stack trace.
	 */
	static boolean isInteger(double d) {
		boolean flag = false;
		try {
			// 将Double转成字符串，如果字符串以".0"结尾则去除后面的".0"
			String strDouble = Double.toString(d);
			if ((strDouble.length() >= 2)
					&& (strDouble.charAt(strDouble.length() - 2) == '.')
					&& (strDouble.charAt(strDouble.length() - 1) == '0')) {
				strDouble = strDouble.substring(0, strDouble.length() - 2);
			}

			Integer.valueOf(strDouble);
			flag = true;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * Same text conversion as isInteger, but text that doesn't reduce to an int literal throws
	 * NumberFormatException instead of returning false; the power step calls it only after
	 * isInteger passed, e.g. 4.0 becomes "4" and then 4.
	 */
	static int doubleToInt(double d) {
		// 将Double转成整数，如果字符串以".0"结尾则去除后面的".0"
		String strDouble = Double.toString(d);
		if ((strDouble.length() >= 2)
				&& (strDouble.charAt(strDouble.length() - 2) == '.')
				&& (strDouble.charAt(strDouble.length() - 1) == '0')) {
			strDouble = strDouble.substring(0, strDouble.length() - 2);
		}

		return Integer.valueOf(strDouble);
	}

	/**
	 * Scales the screen width in inches (widthPixels / densityDpi) by 0.3 in landscape and by 0.5
	 * for any other orientation, undefined included; e.g. 1080 px at 480 dpi in portrait gives
	 * 1080 × 0.5 / 480 = 1.125.
	 */
	public static float getZoomFactor(Context context) {
		float zoomFactor = 0.0f;

		Configuration con = context.getResources().getConfiguration();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		// 横屏
		if (con.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			zoomFactor = (float) (dm.widthPixels * 0.3 / dm.densityDpi);
		}
		// 竖屏
		else {
			zoomFactor = (float) (dm.widthPixels * 0.5 / dm.densityDpi);
		}
		return zoomFactor;
	}

	/**
	 * Builds six constant groups in a fixed order: user-defined constants read from constants.xml,
	 * then mathematical, universal, physicochemical, electromagnetic and atomic/nuclear groups
	 * built from literals. Display names come from the constant_name array by index 0 to 62, so
	 * that resource needs at least 63 entries. checkConstant matches a token against each entry's
	 * code, the second constructor argument, and substitutes its value, the third argument. A new
	 * table is built on every call.
	 */
	public static MyConstant[][] getMyConstantTwoDimensionArray(Context context) {
		Resources r = context.getResources();
		String constant_name_array[] = r
				.getStringArray(R.array.constant_name);
		MyConstant[][] myConstantTwoDimensionArray;

		// 创建保存用户自定义常数的xml文件
		String myFolderPath1 = "/data/data/" + context.getPackageName()
				+ "/XmlFiles";
		String myFileName1 = "constants.xml";
		XmlOperate xmlOperate = new XmlOperate(myFolderPath1, myFileName1);
		// This file access runs on every call of this method, and checkConstant calls this method
		// once for each token it checks.
		xmlOperate.createConstantXMLFile();

		// User-defined constants take slot 0; because checkConstant assigns every match in table
		// order, a built-in constant with the same code replaces a user value.
		MyConstant[] myConstantArrayUserDefined = xmlOperate.getConstantArray();
		MyConstant[] myConstantArrayMathematics = {
				new MyConstant(constant_name_array[0], "π",
						3.141592653589793, "", ""),
				new MyConstant(constant_name_array[1], "e",
						2.7182818284590455, "", ""),
				new MyConstant(constant_name_array[2], "φ",
						0.618033988749895, "",
						"(5<sup>1/2</sup>-1)/2") };
		MyConstant[] myConstantArrayUniversal = {
				new MyConstant(constant_name_array[3], "c", 2.99792458E08,
						"m·s<sup>-1</sup>", ""),
				new MyConstant(constant_name_array[4], "μ0",
						1.2566370614e-06, "N·A<sup>-2</sup>", ""),
				new MyConstant(constant_name_array[5], "ε0",
						8.854187817e-12, "F·m<sup>-1</sup>",
						"1/(μ0·c<sup>2</sup>)"),
				new MyConstant(constant_name_array[6], "Z0",
						376.730313461, "Ω", "μ0·c"),
				new MyConstant(constant_name_array[7], "g0",
						9.80665, "m·s<sup>-2</sup>", ""),
				new MyConstant(constant_name_array[8], "G", 6.67428e-11,
						"m<sup>3</sup>·kg<sup>-1</sup>·s<sup>-2</sup>", ""),
				new MyConstant(constant_name_array[9], "h",
						6.62606896e-34, "J·s", ""),
				new MyConstant(constant_name_array[10], "hbar",
						1.054571628e-34, "J·s", "h/(2π)"),
				new MyConstant(constant_name_array[11], "mP", 2.17644e-8,
						"kg", "(hbar·c/G)<sup>1/2<sup>"),
				new MyConstant(constant_name_array[12], "Tp", 1.416785e32,
						"K",
						"(hbar·c<sup>5</sup>/G)<sup>1/2</sup>/k"),
				new MyConstant(constant_name_array[13], "lp", 1.616252e-35,
						"m", "hbar/mP·c"),
				new MyConstant(constant_name_array[14], "tp",
						5.39124e-44, "s", "lp/c") };
		MyConstant[] myConstantArrayPhysicochemical = {
				new MyConstant(constant_name_array[15], "NA",
						6.02214179e23, "mol<sup>-1</sup>", ""),
				new MyConstant(constant_name_array[16], "u",
						1.660538782e-27, "kg", "1/12·m·(<sup>12</sup>C)"),
				new MyConstant(constant_name_array[17], "F",
						96485.3399, "C·mol<sup>-1</sup>", "NA·e"),
				new MyConstant(constant_name_array[18], "R",
						8.314472, "J·mol<sup>-1</sup>·K<sup>-1</sup>",
						"NA·k"),
				new MyConstant(constant_name_array[19], "κ", 1.3806504e-23,
						"J·K<sup>-1</sup>", "R/NA"),
				new MyConstant(constant_name_array[20], "σ", 5.6704e-8,
						"W·m<sup>-2</sup>·K<sup>-4</sup>",
						"π<sup>2</sup>k<sup>4</sup>/(60hbar<sup>3</sup>·c<sup>2</sup>"),
				new MyConstant(constant_name_array[21], "c1",
						3.74177118e-16, "W·m<sup>2</sup>",
						"2π·h·c<sup>2</sup>"),
				new MyConstant(constant_name_array[22], "c2", 0.014387752,
						"m·K", "hc/k"),
				new MyConstant(constant_name_array[23], "b", 0.0028977685,
						"m·K", "λ<sub>max</sub>·T"),
				new MyConstant(constant_name_array[24], "b\u02ca", 5.878933e10,
						"Hz·K<sup>-1</sup>", "v<sub>max</sub>/T") };
		MyConstant[] myConstantArrayEletromagnetic = {
				new MyConstant(constant_name_array[25], "\u0435", 1.602176487e-19,
						"C", ""),
				new MyConstant(constant_name_array[26], "φ0",
						2.067833667e-15, "Wb", "h/2e"),
				new MyConstant(constant_name_array[27], "G0", 7.7480917e-5,
						"S", "2e<sup>2</sup>/h"),
				new MyConstant(constant_name_array[28], "KJ",
						4.83597891e14, "HzV<sup>-1</sup>", "2e/h"),
				new MyConstant(constant_name_array[29], "RK",
						25812.807557, "Ω", "h/e<sup>2</sup>"),
				new MyConstant(constant_name_array[30], "μB",
						9.27400915e-24, "J·T<sup>-1</sup>",
						"e·hbar/2m<sub>e</sub>"),
				new MyConstant(constant_name_array[31], "μN",
						5.05078324e-27, "J·T<sup>-1</sup>",
						"e·hbar/2m<sub>p</sub>") };
		MyConstant[] myConstantArrayAtomicAndNuclear = {
				new MyConstant(constant_name_array[32], "α", 0.007297353,
						"",
						"e<sup>2</sup>/(4π·ε0·hbar·c)"),
				new MyConstant(constant_name_array[33], "R∞", 1.097373157e7,
						"m<sup>-1</sup>",
						"α<sup>2</sup>·m<sub>e·</sub>c/(2h)"),
				new MyConstant(constant_name_array[34], "\u0430∞",
						5.2917720859e-11, "m",
						"4π·ε0·hbar<sup>2</sup>/m<sub>e<sub>·e<sup>2</sup>"),
				new MyConstant(constant_name_array[35], "Eh",
						4.35974394e-18, "J", "2R∞·h·c"),
				new MyConstant(constant_name_array[36], "eV",
						1.602176487e-19, "J", "e/c·J"),
				new MyConstant(constant_name_array[37], "me",
						9.10938215e-31, "kg", ""),
				new MyConstant(constant_name_array[38], "Me",
						5.4857990943e-7, "kg·mol<sup>-1</sup>", "NA·me"),
				new MyConstant(constant_name_array[39], "λC",
						2.4263102175e-12, "m", "h/m<sub>e</sub>·c"),
				new MyConstant(constant_name_array[40], "re",
						2.8179402894e-15, "m",
						"e<sup>2</sup>/(4π·ε0·m<sub>e</sub>·c<sup>2</sup>)"),
				new MyConstant(constant_name_array[41], "σe",
						6.652458558e-29, "m<sup>2</sup>", "(8π/3)r<sub>e</sub><sup>2</sup>"),
				new MyConstant(constant_name_array[42], "μe",
						-9.28476377e-24, "J·T<sup>-1</sup>", ""),
				new MyConstant(constant_name_array[43], "ae",
						0.00115965218111, "", "|μe|/μB-1"),
				new MyConstant(constant_name_array[44], "ge",
						-2.0023193043622, "", "-2(1+ae)"),
				new MyConstant(constant_name_array[45], "γe",
						1.76085977e11, "s<sup>-1</sup>T<sup>-1</sup>",
						"2|μe|/hbar"),
				new MyConstant(constant_name_array[46], "mμ", 1.8835313e-28,
						"kg", ""),
				new MyConstant(constant_name_array[47], "Mμ",
						0.0001134289256, "kg·mol<sup>-1</sup>", "NA·mμ"),
				new MyConstant(constant_name_array[48], "μμ",
						-4.49044786e-26, "J·T<sup>-1</sup>", ""),
				new MyConstant(constant_name_array[49], "aμ",
						0.00116592069, "","|μμ|/(e·hbar/2mμ)-1"),
				new MyConstant(constant_name_array[50], "gμ",
						-2.0023318414, "", "-2(1+aμ)"),
				new MyConstant(constant_name_array[51], "mτ",
						3.16777E-27, "kg", ""),
				new MyConstant(constant_name_array[52], "Mτ",
						0.00190768, "kg·mol<sup>-1</sup>", "NA·mτ"),
				new MyConstant(constant_name_array[53], "mp", 1.672621637e-27,
						"kg", ""),
				new MyConstant(constant_name_array[54], "Mp",
						0.00100727646677, "kg·mol<sup>-1</sup>", "NA·mp"),
				new MyConstant(constant_name_array[55], "Rp", 8.768e-16, "m",
						""),
				new MyConstant(constant_name_array[56], "μp",
						1.410606662e-26, "J·T<sup>-1</sup>", ""),
				new MyConstant(constant_name_array[57], "gp",
						5.585694713, "", "2μp/μN"),
				new MyConstant(constant_name_array[58], "mn", 1.674927211e-27,
						"kg", ""),
				new MyConstant(constant_name_array[59], "Mn",
						0.00100866491597, "kg·mol<sup>-1</sup>", "NA·mn"),
				new MyConstant(constant_name_array[60], "μn",
						-9.6623641e-27, "J·T<sup>-1</sup>", ""),
				new MyConstant(constant_name_array[61], "gn",
						-3.82608545, "", "2μn/μN)"),
				new MyConstant(constant_name_array[62], "γn",
						1.83247185e8, "s<sup>-1</sup>T<sup>-1</sup>",
						"2|μn|/hbar") };
		myConstantTwoDimensionArray = new MyConstant[][] {
				myConstantArrayUserDefined, myConstantArrayMathematics,
				myConstantArrayUniversal, myConstantArrayPhysicochemical,
				myConstantArrayEletromagnetic, myConstantArrayAtomicAndNuclear };
		return myConstantTwoDimensionArray;
	}

	/**
	 * Builds three function groups (arithmetic, trigonometric, exponential and logarithmic). Each
	 * entry pairs a Constant id with the name string, a call pattern such as "pow(x,y)", the
	 * function_desc text at that id and an example string. The name strings are the same ones
	 * functionCalc dispatches on, e.g. "pow" taking two arguments.
	 */
	public static MyFunction[][] getMyFunctionTwoDimensionArray(Context context) {
		Resources r = context.getResources();
		// function_desc is indexed by the Constant ids, so the resource array must reach the
		// largest id used below.
		String function_desc_array[] = r.getStringArray(R.array.function_desc);
		MyFunction[][] myFunctionTwoDimensionArray;

		MyFunction[] myFunctionArrayArithmetic = {
				new MyFunction(Constant.POW, "pow", "pow(x,y)",
						function_desc_array[Constant.POW], "pow(2,3)=8 pow(2,-2)=0.25",
						""),
				new MyFunction(Constant.SQRT, "sqrt", "sqrt(x)",
						function_desc_array[Constant.SQRT],
						"sqrt(16)=4", ""),
				new MyFunction(Constant.CBRT, "cbrt", "cbrt(x)",
						function_desc_array[Constant.CBRT],
						"cbrt(8)=3 cbrt(-27)=-3", ""),
				new MyFunction(Constant.HYPOT, "hypot", "hypot(x,y)",
						function_desc_array[Constant.HYPOT],
						"hypot(3,4)=5", ""),
				new MyFunction(Constant.ABS, "abs", "abs(x)",
						function_desc_array[Constant.ABS], "abs(-5)=5 abs(5)=5", ""),
				new MyFunction(Constant.QUO, "quo", "quo(x,y)",
						function_desc_array[Constant.QUO],
						"quo(7,3)=2 quo(7,-3)=-2 quo(-7,3)=-2 quo(-7,-3)=2", ""),
				new MyFunction(Constant.REM, "rem", "rem(x,y)",
						function_desc_array[Constant.REM],
						"rem(7,3)=1 rem(7,-3)=1 rem(-7,3)=-1 rem(-7,-3)=-1",
						""),
				new MyFunction(Constant.IEEE_REMAINDER, "IEEEremainder", "IEEEremainder(x,y)",
						function_desc_array[Constant.IEEE_REMAINDER],
						"IEEEremainder(10,3)=1 IEEEremainder(11,3)=-1", ""),
				new MyFunction(Constant.MAX, "max", "max(x,y)",
						function_desc_array[Constant.MAX], "max(-2,3)=3", ""),
				new MyFunction(Constant.MIN, "min", "min(x,y)",
						function_desc_array[Constant.MIN], "min(-2,3)=-2", ""),
				new MyFunction(Constant.RANDOM, "random", "random()",
						function_desc_array[Constant.RANDOM], "ramdom()", ""),
				new MyFunction(Constant.CEIL, "ceil", "ceil(x)",
						function_desc_array[Constant.CEIL],
						"ceil(2.4)=3 ceil(-2.4)=-2", ""),
				new MyFunction(Constant.FLOOR, "floor", "floor(x)",
						function_desc_array[Constant.FLOOR],
						"floor(3.6)=3 floor(-3.6)=-4", ""),
				new MyFunction(
						Constant.ROUND,
						"round",
						"round(x)",
						function_desc_array[Constant.ROUND],
						"round(2.1)=2 round(2.7)=3 round(-2.1)=-2 round(-2.7)=-3 round(2.5)=3 round(-2.5)=-2",
						""),
				new MyFunction(Constant.SIGNUM, "signum", "signum(x)",
						function_desc_array[Constant.SIGNUM],
						"signum(5)=1 signum(0)=0 signum(-5)=-1", "") };
		MyFunction[] myFunctionArrayTrigonnom = {
				new MyFunction(Constant.SIN, "sin", "sin(x)",
						function_desc_array[Constant.SIN], "sin(30)=0.5", ""),
				new MyFunction(Constant.COS, "cos", "cos(x)",
						function_desc_array[Constant.COS], "cos(60)=0.5", ""),
				new MyFunction(Constant.TAN, "tan", "tan(x)",
						function_desc_array[Constant.TAN], "tan(45)=1", ""),
				new MyFunction(Constant.ASIN, "asin", "asin(x)",
						function_desc_array[Constant.ASIN], "asin(0.5)=30", ""),
				new MyFunction(Constant.ACOS, "acos", "acos(x)",
						function_desc_array[Constant.ACOS], "acos(0.5)=60", ""),
				new MyFunction(Constant.ATAN, "atan", "atan(x)",
						function_desc_array[Constant.ATAN], "atan(1)=45", ""),
				new MyFunction(Constant.SINR, "sinr", "sinr(x)",
						function_desc_array[Constant.SINR], "sinr(1/6*π)=0.5", ""),
				new MyFunction(Constant.COSR, "cosr", "cosr(x)",
						function_desc_array[Constant.COSR], "cosr(1/3*π)=0.5", ""),
				new MyFunction(Constant.TANR, "tanr", "tanr(x)",
						function_desc_array[Constant.TANR], "tanr(1/4*π)=1", ""),
				new MyFunction(Constant.ASINR, "asinr", "asinr(x)",
						function_desc_array[Constant.ASINR], "asinr(0.5)=1/6*π", ""),
				new MyFunction(Constant.ACOSR, "acosr", "acosr(x)",
						function_desc_array[Constant.ACOSR], "acosr(0.5)=1/3*π", ""),
				new MyFunction(Constant.ATANR, "atanr", "atanr(x)",
						function_desc_array[Constant.ATANR], "atanr(1)=1/4*π", ""),
				new MyFunction(Constant.SINH, "sinh", "sinh(x)",
						function_desc_array[Constant.SINH], "sinh(2)=(e^2-e^(-2))/2", ""),
				new MyFunction(Constant.COSH, "cosh", "cosh(x)",
						function_desc_array[Constant.COSH], "cosh(2)=(e^(2)+e^(-2))/2",
						""),
				new MyFunction(
						Constant.TANH,
						"tanh",
						"tanh(x)",
						function_desc_array[Constant.TANH],
						"tanh(2)=(e^2-e^(-2))/(e^2+e^(-2))",
						""),
				new MyFunction(
						Constant.ATAN2,
						"atan2",
						"atan2(x,y)",
						function_desc_array[Constant.ATAN2],
						"atan2(1,1)=1/4*π atan2(1,-1)=3/4*π",
						""),
				new MyFunction(Constant.TO_DEGREES, "toDegrees", "toDegrees(x)",
						function_desc_array[Constant.TO_DEGREES], "toDegrees(π÷3)=60", ""),
				new MyFunction(Constant.TO_RADIANS, "toRadians", "toRadians(x)",
						function_desc_array[Constant.TO_RADIANS], "toRadians(45)=1/4*π", "") };
		MyFunction[] myFunctionArrayExponent = {
				new MyFunction(Constant.EXP, "exp", "exp(x)",
						function_desc_array[Constant.EXP], "exp(2)=e^2", ""),
				new MyFunction(Constant.EXPM1, "expm1", "expm1(x)",
						function_desc_array[Constant.EXPM1], "expm1(3)=e^3-1", ""),
				new MyFunction(Constant.LN, "ln", "ln(x)",
						function_desc_array[Constant.LN], "ln(e^2)=2", ""),
				new MyFunction(Constant.LG, "lg", "lg(x)",
						function_desc_array[Constant.LG],
						"lg(1000)=3 lg(0.01)=-2", ""),
				new MyFunction(Constant.LOG, "log", "log(x,y)",
						function_desc_array[Constant.LOG], "log(2,8)=3 log(10,0.01)=-2", ""),
				new MyFunction(Constant.LOG2, "log2", "log2(x)",
						function_desc_array[Constant.LOG2],
						"log2(8)=3 log2(32)=5", ""),
				new MyFunction(Constant.LOG1P, "log1p", "log1p(x)",
						function_desc_array[Constant.LOG1P],
						"log1p(e^2-1)=2", "") };
		myFunctionTwoDimensionArray = new MyFunction[][] {
				myFunctionArrayArithmetic, myFunctionArrayTrigonnom,
				myFunctionArrayExponent };
		return myFunctionTwoDimensionArray;
	}

	/**
	 * 将算式按运算符号分割为字符串列表
	 */
	public static List divEquation(String baseEquation) {
		// Only these single characters split tokens; letters, digits, commas and spaces stay
		// inside a token, so "pow(2,3)" yields [pow, (, 2,3, )]. The list is raw, but every
		// element added is a String, which calcEquation relies on when it casts.
		char[] mathSymbols = new char[] { '+', '-', '×', '*', '÷', '/', '√',
				'^', '(', ')', '!', '%', '‰' };
		List subStrList = new LinkedList();

		int lastPos = 0;

		// 暂时替换科学计数法中的"E-"，避免其中的减号被当作运算符分割
		String formatBaseEquation = baseEquation.replace("E-", "E\ufe63");

		System.out.println("baseEquation=" + formatBaseEquation);

		for (int i = 0; i < formatBaseEquation.length(); i++) {
			char currentChar = formatBaseEquation.charAt(i);
			for (int j = 0; j < mathSymbols.length; j++) {
				if (currentChar == mathSymbols[j]) {
					// tmp is the text since the previous symbol; for two symbols in a row such as
					// "×(" it is empty and skipped, while the symbol is still added.
					String tmp = formatBaseEquation.substring(lastPos, i);
					
					// 如果字符串为空且只由空格组成的字符串就不作为一个元素添加到List里
					if ("".equals(tmp.trim())) {
						;
					} else {
						subStrList.add(tmp);						
					}

					subStrList.add(String.valueOf(currentChar));
					lastPos = i + 1;
				}
			}

			// 获取字符串的最后一部分
			if (i == (formatBaseEquation.length() - 1)) {
				// When the text ends on a symbol, e.g. "2+(3)", this adds the empty substring as a
				// final token, which basicEquationCalc's last loop skips; an empty input never
				// enters the loop and gives an empty list.
				subStrList.add(formatBaseEquation.substring(lastPos, i + 1));
			}
		}
		
		for(int i = 0; i < subStrList.size(); i++) {
			String str = (String) subStrList.get(i);
			String origalStr = str.replace("E\ufe63", "E-");
			subStrList.set(i, origalStr);
		}

		System.out.println(subStrList);

		return subStrList;
	}

	/**
	 * 计算算术表达式
	 */
	public static String calcEquation(Context context, List subStrList) {
		// Evaluates the token list in place, so the caller's list is left reduced; bracket groups
		// are collapsed deepest first, then the rest is evaluated and formatted. The first pass
		// finds the maximum nesting depth, e.g. 2 for ( 1 + ( 2 ) ); unbalanced brackets only
		// change these counts and raise no error here.
		int maxBracketLevel = 0;
		int currentBracketLevel = 0;
		// 找到最深层的括号层数
		for (int j = 0; j < subStrList.size(); j++) {
			String str = (String) subStrList.get(j);

			if ("(".equals(str)) {
				currentBracketLevel++;
			}

			if (")".equals(str)) {
				currentBracketLevel--;
			}

			if (maxBracketLevel < currentBracketLevel) {
				maxBracketLevel = currentBracketLevel;
			}
		}

		System.out.println("最深括号层数：" + maxBracketLevel);

		// 如果有括号就按最里层的括号从内到外依次计算，如果没有括号，就不进入该循环，直接执行基本算式的计算
			for (int i = maxBracketLevel; i > 0; i--) {
				System.out.println("当前括号层数：" + i);

				// 找到同一最深层有多少组括号
				currentBracketLevel = 0;
				int sameLevelBracketCount = 0;
				for (int j = 0; j < subStrList.size(); j++) {
					String str = (String) subStrList.get(j);

					if ("(".equals(str)) {
						currentBracketLevel++;
						if (currentBracketLevel == i) {
							sameLevelBracketCount++;
						}
					}

					if (")".equals(str)) {
						currentBracketLevel--;
						if (currentBracketLevel == i) {
							sameLevelBracketCount++;
						}
					}
				}

				System.out.println("当前最深层的个数：" + sameLevelBracketCount);

				// 依次计算当前层的每一对括号
				int pairCount = 0;
				// Each pass rescans from the start and takes the first group at depth i, because
				// the previous pass removed its group and shifted the later indexes.
				while (pairCount < sameLevelBracketCount) {
					currentBracketLevel = 0;
					int startBracketPos = 0;
					int endBracketPos = 0;
					boolean isfindDeepestLevel = false;
					boolean isBreakOut = false;
					// 找到第一个最深层的括号，形成的字符串就是当前应该计算的部分
					for (int j = 0; j < subStrList.size(); j++) {
						String str = (String) subStrList.get(j);

						if ("(".equals(str)) {
							currentBracketLevel++;
							if (currentBracketLevel == i) {
								isfindDeepestLevel = true;
								startBracketPos = j;
							}
						}

						if (")".equals(str)) {
							currentBracketLevel--;
							if (isfindDeepestLevel) {
								endBracketPos = j;
								isBreakOut = true;
							}

						}

						if (isBreakOut) {
							break;
						}
					}

					System.out.println("开始括号位置:" + startBracketPos);
					System.out.println("结束括号位置:" + endBracketPos);

					// endBracketPos stays 0 when no group at depth i is found, and the pass then
					// changes nothing.
					if (endBracketPos > startBracketPos) {
						// A token just before "(" that names a built-in or user-defined function
						// makes this a call, e.g. [pow, (, 2,3, )] with start 1 and end 3.
						if ((startBracketPos - 1 >= 0)
								&& isStrInFuntionArray(context, (String) subStrList
										.get(startBracketPos - 1))) {
							// The subList view writes through to subStrList, so every "×" inserted
							// among the arguments moves the closing bracket one place right;
							// addCount corrects the index.
							int addCount = addMultiplySymbolInBasicEquation(
									context, subStrList.subList(
											startBracketPos + 1, endBracketPos));
							endBracketPos = endBracketPos + addCount;

							// 生成函数名称括号中所有参数的字符串
							String paraStr = "";
							// Arguments are rejoined into one string because commas are not split
							// symbols: tokens [2, +, 1,3] join to "2+1,3", and the split below
							// yields "2+1" and "3".
							for (int k = startBracketPos + 1; k < endBracketPos; k++) {
								paraStr += subStrList.get(k);
							}
							System.out.println("函数括号中的字符串=" + paraStr);

							// 将上面paraStr字符串按逗号分割，每一部分是一个参数，先计算出各参数的值
							List sList = new LinkedList();
							// Empty brackets, as in random(), leave the argument list empty.
							if (!"".equals(paraStr)) {
								String[] strArray = paraStr.split(",");

								System.out.print("strArray=");
								for (int k = 0; k < strArray.length; k++) {

									System.out.print(strArray[k] + " ");

									// Deeper groups are already gone, so each argument is
									// bracket-free text for the string overload; results are
									// stored as Double.toString text, e.g. "3.0".
									sList.add(String.valueOf(basicEquationCalc(
											context, strArray[k])));
								}
								System.out.println();

								System.out.println("sList=" + sList);
							}

							// 计算函数的值
							double functionResult = functionCalc(context,
									(String) subStrList
											.get(startBracketPos - 1), sList);
							System.out.println("函数结果=" + functionResult);
							// Removes from "(" through ")": end − start + 1 removals at the same
							// index, since each one shifts the rest left. The name at start − 1
							// then becomes the result, so [pow, (, 2,3, )] ends as [8.0].
							for (int k = startBracketPos; k <= endBracketPos; k++) {
								subStrList.remove(startBracketPos);
							}
							subStrList.set(startBracketPos - 1, String
									.valueOf(functionResult));
						} else {
							// basicEquationCalc leaves the group's value at the first index of the
							// subList; removing "(" then shifts that value to start, so the ")" to
							// drop sits at start + 1.
							double baseEquationResult = basicEquationCalc(
									context, subStrList.subList(
											startBracketPos + 1, endBracketPos));
							System.out.println("本次结果为：" + baseEquationResult);

							System.out.println(subStrList);
							subStrList.remove(startBracketPos);
							subStrList.remove(startBracketPos + 1);
						}
						System.out.println("subStrList=" + subStrList);
					}
					pairCount++;
				}
			}

		/* 计算基本算式 */
		Double finalResult = basicEquationCalc(context, subStrList);

		// Settings come from the default shared preferences, whereas checkConstant reads X, Y and
		// Z from the Activity's own preferences. Without scientific notation the value is first
		// rounded to the chosen decimal places, default 14, and parseInt throws if the stored text
		// isn't an integer.
		SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

		// 获取科学计数法的设置
		boolean scientificNotationCheckBoxChecked = mySharedPreferences
				.getBoolean("scientific_notation_check_box", false);

		// 获取小数点后位数的设置
		String decimalPlaceListPreferenceSelectedValue = mySharedPreferences
				.getString("decimal_place_list_preference", "14");

		// 如果科学计数法没有被选中
		if (!scientificNotationCheckBoxChecked) {
			// 浮点数舍入
			finalResult = round(finalResult, Integer
					.parseInt(decimalPlaceListPreferenceSelectedValue));

		}

		String finalResultStr = null;
		if (scientificNotationCheckBoxChecked) {
			// Locale.ENGLISH keeps "." as the decimal separator whatever the device locale.
			// NumberFormat defaults to three fraction digits; raising the limit to 310 and turning
			// off grouping prints the full value with no thousands separators.
			NumberFormat f1 = NumberFormat.getInstance(Locale.ENGLISH);
			// NumberFormat.getInstance()方法会返回一个通用的数字格式，而
			// NumberFormat.getInstance(Locale)则返回针对某一种语言环境的数字格式，它会考虑到与该语言环境有关的千分位（金额）的整数位数等因素
			f1.setMaximumFractionDigits(310);
			f1.setGroupingUsed(false);
			finalResultStr = f1.format(finalResult);
			// Reparsing and printing with Double.toString gives E notation for magnitudes of 10^7
			// and above or below 10^-3, e.g. 12345678.9 becomes "1.23456789E7"; no decimal-place
			// rounding is applied in this mode.
			finalResultStr = String.valueOf(Double.valueOf(finalResultStr));
		} else {
			NumberFormat f1 = NumberFormat.getInstance(Locale.ENGLISH);
			f1.setMaximumFractionDigits(310);
			f1.setGroupingUsed(false);
			// The rounded value prints in plain digits, e.g. 0.00001 as "0.00001" rather than
			// "1.0E-5".
			finalResultStr = f1.format(finalResult);
		}
		System.out.println("finalResultStr = " + finalResultStr);

		return finalResultStr;
	}

	/**
	 * Inserts "×" between every two adjacent tokens that are both numbers after substitution, and
	 * returns how many it inserted for calcEquation to shift its bracket index. As a side effect,
	 * checkConstant rewrites every token of a list with two or more entries, so constant codes and
	 * X, Y, Z are numbers from here on. Example: [2, π] becomes [2, ×, 3.141592653589793] and 1 is
	 * returned.
	 */
	public static int addMultiplySymbolInBasicEquation(Context context,
			List<String> equationList) {
		List<Integer> multiplySymbolPositionList = new LinkedList<Integer>();
		for (int j = 0; j < equationList.size(); j++) {
			// 考虑到字符串的长度，防止下标越界
			if ((j + 1) < equationList.size()) {
				checkConstant(context, equationList, j);
				checkConstant(context, equationList, j + 1);
				String curStr = equationList.get(j);
				String nextStr = equationList.get(j + 1);				

				if (isDouble(curStr) && isDouble(nextStr)) {
					// Records j + 1, the index where "×" belongs before the list changes.
					multiplySymbolPositionList.add(j + 1);
				}
			}
		}

		// 如果要插入的乘号位置列表不为空且长度大于0，就依次倒序地插入乘号
		if ((multiplySymbolPositionList != null)
				&& (multiplySymbolPositionList.size() > 0)) {
			// Inserting from the last position backwards keeps the earlier recorded indexes valid:
			// for [2, 3, 4] the positions are [1, 2]; inserting at 2 and then 1 gives [2, ×, 3, ×,
			// 4].
			for (int k = (multiplySymbolPositionList.size() - 1); k >= 0; k--) {
				equationList.add(multiplySymbolPositionList.get(k), "×");
			}
			System.out.println("插入乘号后的算式为： " + equationList.toString());
			return multiplySymbolPositionList.size();
		} else {
			return 0;
		}
	}

	/**
	 * 计算基本算式，返回除括号、对象、函数外的其它平台算式计算结果
	 */
	public static double basicEquationCalc(Context context,
			List<String> equationList) {
		// Reduces a bracket-free token list in place, one operator class at a time: factorial,
		// percent, per mille, root, power, multiply/divide, then add/subtract. Each class is
		// counted, then applied that many times, each time to its leftmost occurrence, replacing
		// operand, operator and operand with the result. On return index 0 holds the result, which
		// is how calcEquation reads a group's value through a subList view.
		System.out.println("开始计算基本算式： " + equationList.toString());

		addMultiplySymbolInBasicEquation(context, equationList);
		// 处理负数，如果List中第一个数为负数，就在第一个数前面增加一个数字0
		if ((equationList != null) && (equationList.size() > 1)) {
			String firstStr = equationList.get(0);
			if (firstStr.equals("-")) {
				equationList.add(0, "0");
			}
		}

		// 找到阶乘号（！）的个数
		int factorialCount = 0;
		for (int l = 0; l < equationList.size(); l++) {
			String str = equationList.get(l);

			if ("!".equals(str)) {
				factorialCount++;
			}
		}

		// 计算等式里所有阶乘号
		for (int k = 0; k < factorialCount; k++) {
			for (int l = 0; l < equationList.size(); l++) {
				String str = equationList.get(l);

				if ("!".equals(str)) {

					String para1Str = equationList.get(l - 1);

					if ((para1Str.length() > 2)
							&& (para1Str.charAt(para1Str.length() - 2) == '.')
							&& (para1Str.charAt(para1Str.length() - 1) == '0')) {
						para1Str = para1Str.substring(0, para1Str.length() - 2);
					}

					int para1 = Integer.valueOf(para1Str);
					double factorialResult = 1.0;
					// The product is kept in a double: 5! = 120.0, 0! and negative operands give
					// 1.0 because the loop doesn't run, and 171! and above exceed the double range
					// and become Infinity.
					for (long j = 1; j <= para1; j++) {
						factorialResult = factorialResult * j;
					}
					// Removing the operand moves "!" to l − 1, which is then overwritten, so [5,
					// !] becomes [120.0]; a "!" at index 0 has no operand and get(l − 1) throws.
					equationList.remove(l - 1);
					equationList.set(l - 1, String.valueOf(factorialResult));
					break;
				}

			}
		}

		// 找到百分号（%）的个数
		int percentCount = 0;
		for (int l = 0; l < equationList.size(); l++) {
			String str = equationList.get(l);

			if ("%".equals(str)) {
				percentCount++;
			}
		}

		// 计算等式里所有百分号
		for (int k = 0; k < percentCount; k++) {
			int l = 0;
			while (l < equationList.size()) {
				String str = equationList.get(l);

				if ("%".equals(str)) {
					String para1Str = equationList.get(l - 1);
					// For example, [50, %] becomes [0.5]; the operand is parsed as a double, so it
					// must already be number text.
					double percentResult = Double.valueOf(para1Str) / 100;
					equationList.remove(l - 1);
					equationList.set(l - 1, String.valueOf(percentResult));
					break;
				}
				l++;
			}
		}

		// 找到千分号（‰）的个数
		int perMilleCount = 0;
		for (int l = 0; l < equationList.size(); l++) {
			String str = equationList.get(l);

			if ("‰".equals(str)) {
				perMilleCount++;
			}
		}

		// 计算等式里所有千分号
		for (int k = 0; k < perMilleCount; k++) {
			int l = 0;
			while (l < equationList.size()) {
				String str = equationList.get(l);

				if ("‰".equals(str)) {
					String para1Str = equationList.get(l - 1);
					// For example, [5, ‰] becomes [0.005].
					double perMilleResult = Double.valueOf(para1Str) / 1000;
					equationList.remove(l - 1);
					equationList.set(l - 1, String.valueOf(perMilleResult));
					break;
				}
				l++;
			}
		}

		// 找到开方号（√）的个数
		int openRadicalCount = 0;
		for (int k = 0; k < equationList.size(); k++) {
			String str = equationList.get(k);

			if ("√".equals(str)) {
				openRadicalCount++;
			}
		}

		// 计算等式里所有开方号的结果
		for (int k = 0; k < openRadicalCount; k++) {
			int l = 0;
			while (l < equationList.size()) {
				String str = equationList.get(l);

				if ("√".equals(str)) {
					if (l == 0) {
						// 如果开方号是等式的第一个字符，就说明开方号左边是空，就认为数字2
						checkConstant(context, equationList, l + 1);
					} else {
						checkConstant(context, equationList, l - 1);
						checkConstant(context, equationList, l + 1);
					}

					double para1 = 0;
					double para2 = 0;
					double openRadicalResult = 0;
					// 如果左边没有元素，就按开2次方计算
					if (l == 0) {
						para2 = Double.valueOf(equationList
								.get(l + 1));
						// Removing √ shifts the radicand to l, which is then overwritten with the
						// result.
						equationList.remove(l);
						openRadicalResult = Math.pow(para2, 0.5);
						equationList.set(l, String.valueOf(openRadicalResult));
						break;
					} else {
						// 如果开方号左边是一个有效数字，则按开方号左边的数字计算开方结果
						if (isDouble(equationList.get(l - 1))) {
							para1 = Double.valueOf(equationList
									.get(l - 1));
							para2 = Double.valueOf(equationList
									.get(l + 1));
							// Two removals at l − 1 drop the root index and the √ sign, leaving
							// the radicand at l − 1 to overwrite.
							equationList.remove(l - 1);
							equationList.remove(l - 1);
							openRadicalResult = Math.pow(para2, 1.0 / para1);
							equationList.set(l - 1, String
									.valueOf(openRadicalResult));
							break;
						} else {
							// 如果开方号左边不是数字，就按开方号右边的数开2次方
							para2 = Double.valueOf(equationList
									.get(l + 1));
							equationList.remove(l);
							openRadicalResult = Math.pow(para2, 0.5);
							equationList.set(l, String.valueOf(openRadicalResult));
							break;
						}
					}
				}
				l++;
			}
		}

		// 找到乘幂号（^）的个数
		int powerCount = 0;
		for (int k = 0; k < equationList.size(); k++) {
			String str = equationList.get(k);

			if ("^".equals(str)) {
				powerCount++;
			}
		}

		// 计算等式里所有乘幂号的结果
		for (int k = 0; k < powerCount; k++) {
			int l = 0;
			while (l < equationList.size()) {
				String str = equationList.get(l);

				if ("^".equals(str)) {
					checkConstant(context, equationList, l - 1);
					checkConstant(context, equationList, l + 1);
					String para1Str = equationList.get(l - 1);
					String para2Str = equationList.get(l + 1);
					double para1 = Double.valueOf(para1Str);
					double para2 = Double.valueOf(para2Str);
					double powerResult = Math.pow(para1, para2);
					// 如果乘幂的第二个参数是正整数，就用BigDecimal将第一个参数循环相乘来计算
					if (isInteger(para2)) {
						int para2Exponent = doubleToInt(para2);
						// 值大于0才能计算，bb^-1这种表达式不算
						if (para2Exponent > 0) {
							BigDecimal bd1 = new BigDecimal(para1Str);
							BigDecimal bdResult = bd1;
							// The loop runs exponent − 1 times, so its time grows with the
							// exponent itself, e.g. 999999 multiplications for ^1000000.
							for (int m = 0; m < para2Exponent - 1; m++) {
								bdResult = bdResult.multiply(bd1);
							}
							System.out.println("bdResult=" + bdResult);
							powerResult = bdResult.doubleValue();
							System.out.println("resultValue=" + powerResult);
						}
					}
					// Powers apply leftmost first: [2, ^, 3, ^, 2] becomes [8.0, ^, 2] and then
					// [64.0].
					equationList.remove(l - 1);
					equationList.remove(l - 1);
					equationList.set(l - 1, String.valueOf(powerResult));
					break;
				}
				l++;
			}
		}

		// 找到平级运算且优先级最低的加号和减号的个数
		int plusAndMinusCount = 0;
		// 找到平级运算且优先级最高的乘号和除号的个数
		int multiplyAndDivideCount = 0;
		// Both counts are taken once, before either step runs; the multiply and divide passes
		// leave the number of + and − tokens unchanged.
		for (int k = 0; k < equationList.size(); k++) {
			String str = equationList.get(k);

			if (("+".equals(str)) || ("-".equals(str))) {
				plusAndMinusCount++;
			}

			if (("×".equals(str)) || ("÷".equals(str))
					|| ("*".equals(str)) || ("/".equals(str))) {
				multiplyAndDivideCount++;
			}
		}

		// 计算等式里所有平级运算且优先级最高的乘法和除法
		for (int k = 0; k < multiplyAndDivideCount; k++) {
			for (int l = 0; l < equationList.size(); l++) {
				String str = equationList.get(l);

				if (("×".endsWith(str)) || ("*".endsWith(str))) {
					checkConstant(context, equationList, l - 1);
					checkConstant(context, equationList, l + 1);
					BigDecimal bd1 = new BigDecimal(equationList.get(l - 1));
					BigDecimal bd2 = new BigDecimal(equationList.get(l + 1));
					BigDecimal bd = bd1.multiply(bd2);
					double multiplyResult = bd.doubleValue();
					equationList.remove(l - 1);
					equationList.remove(l - 1);
					equationList.set(l - 1, String.valueOf(multiplyResult));
					break;
				} else if (("÷".endsWith(str)) || ("/".endsWith(str))) {
					checkConstant(context, equationList, l - 1);
					checkConstant(context, equationList, l + 1);
					BigDecimal bd1 = new BigDecimal(equationList.get(l - 1));
					BigDecimal bd2 = new BigDecimal(equationList.get(l + 1));
					// Division keeps 25 significant digits, rounding half up, so 1 ÷ 3 becomes
					// 0.3333333333333333 as a double; a zero divisor throws ArithmeticException.
					BigDecimal bd = bd1.divide(bd2, new MathContext(25));
					double divideResult = bd.doubleValue();
					equationList.remove(l - 1);
					equationList.remove(l - 1);
					equationList.set(l - 1, String.valueOf(divideResult));
					break;
				}
			}
		}

		// 计算等式里所有平级运算且优先级最低的加法和减法
		for (int k = 0; k < plusAndMinusCount; k++) {
			int l = 0;
			while (l < equationList.size()) {
				String str = equationList.get(l);

				if ("+".endsWith(str)) {
					checkConstant(context, equationList, l - 1);
					checkConstant(context, equationList, l + 1);
					BigDecimal bd1 = new BigDecimal(equationList.get(l - 1));
					BigDecimal bd2 = new BigDecimal(equationList.get(l + 1));
					BigDecimal bd = bd1.add(bd2);
					double addResult = bd.doubleValue();
					equationList.remove(l - 1);
					equationList.remove(l - 1);
					equationList.set(l - 1, String.valueOf(addResult));
					break;
				} else if ("-".endsWith(str)) {
					checkConstant(context, equationList, l - 1);
					checkConstant(context, equationList, l + 1);
					BigDecimal bd1 = new BigDecimal(equationList.get(l - 1));
					BigDecimal bd2 = new BigDecimal(equationList.get(l + 1));
					System.out.println("bd1=" + bd1 + " bd2=" + bd2);
					BigDecimal bd = bd1.subtract(bd2);
					double substractResult = bd.doubleValue();
					equationList.remove(l - 1);
					equationList.remove(l - 1);
					equationList.set(l - 1, String.valueOf(substractResult));
					break;
				}
				l++;
			}
		}

		// A single-token list such as [π] skipped the pairwise substitution in
		// addMultiplySymbolInBasicEquation, so its constant is replaced here; an empty list throws
		// at this call.
		checkConstant(context, equationList, 0);

		System.out.println("最后剩下的平级字符组为：" + equationList.toString());
		
		// Normally one number remains and the result is that number times 1. Any other non-empty
		// tokens except ")" that the loop visits are multiplied in, those past index 0 are
		// removed, and text that isn't a number makes parseDouble throw.
		Double finalResult = 1d;
		for (int x = 0;x < equationList.size(); x++) {
			String subStr = equationList.get(x);
			if (subStr != null && !subStr.equals("") && !subStr.equals(")")) {
				finalResult = finalResult * Double.parseDouble(subStr);
				if(x > 0) {
					equationList.remove(x);
				}
			}			
		}
		
		System.out.println("本次基本算式结果为：" + finalResult);
		equationList.set(0, String.valueOf(finalResult));
		return finalResult;
	}

	/**
	 * Tokenizes bracket-free text, such as one function argument, and evaluates it with the list
	 * overload. The symbols are divEquation's without the brackets, and unlike divEquation it has
	 * no "E-" handling. An empty string gives an empty list, which the list overload can't
	 * evaluate.
	 */
	public static double basicEquationCalc(Context context, String baseEquation) {
		char[] mathSymbols = new char[] { '+', '-', '×', '*', '÷', '/', '√',
				'^', '!', '%', '‰' };
		List<String> subStrList = new LinkedList<String>();

		int lastPos = 0;
		for (int i = 0; i < baseEquation.length(); i++) {
			char currentChar = baseEquation.charAt(i);
			for (int j = 0; j < mathSymbols.length; j++) {
				if (currentChar == mathSymbols[j]) {
					String tmp = baseEquation.substring(lastPos, i);
					// 如果字符串为空且只由空格组成的字符串就不作为一个元素添加到List里
					if ("".equals(tmp.trim())) {
						;
					} else {
						subStrList.add(tmp);
					}

					subStrList.add(String.valueOf(currentChar));
					lastPos = i + 1;
				}
			}

			// 获取字符串的最后一部分
			if (i == (baseEquation.length() - 1)) {
				subStrList.add(baseEquation.substring(lastPos, i + 1));
			}
		}

		return basicEquationCalc(context, subStrList);
	}

	/**
	 * Replaces the token at position with a number when it equals a constant code or X, Y or Z,
	 * and leaves any other token as it is. position must be a valid index: callers pass l − 1 and
	 * l + 1 around an operator, so an operator at either end of the list throws
	 * IndexOutOfBoundsException here.
	 */
	public static void checkConstant(Context context, List<String> strList,
			int position) {
		MyConstant[][] myConstantTwoDimensionArray = getMyConstantTwoDimensionArray(context);
		// 判断如果是常量就转成double型字符再计算
		String str = strList.get(position);
		// Every entry is compared with the original token and each match assigns, so when codes
		// repeat the last group in table order wins.
		for (int i = 0; i <= myConstantTwoDimensionArray.length - 1; i++) {
			for (int j = 0; j <= myConstantTwoDimensionArray[i].length - 1; j++) {
				if (str.equals(myConstantTwoDimensionArray[i][j].code)) {
					strList.set(position, String
							.valueOf(myConstantTwoDimensionArray[i][j].value));
				}
			}
		}

		// context must be an Activity or this cast throws ClassCastException; getPreferences opens
		// that Activity's private preference file, not the default preferences calcEquation reads.
		SharedPreferences equationInput = ((Activity) context)
				.getPreferences(Context.MODE_PRIVATE);
		// Unset variables default to "0"; stored text is substituted as it is, and later steps
		// parse it as a number.
		String x_value = equationInput.getString("x_value", "0");
		String y_value = equationInput.getString("y_value", "0");
		String z_value = equationInput.getString("z_value", "0");

		String[] constArray = { "X", "Y", "Z" };
		String[] valueArray = { x_value, y_value, z_value };
		// Checked after the constant table and against the original token, so a constant whose
		// code is X, Y or Z is overridden by the variable value.
		for (int i = 0; i <= constArray.length - 1; i++) {
			if (str.equals(constArray[i])) {
				strList.set(position, valueArray[i]);
			}
		}
	}

	/**
	 * Dispatches on the function name; sList holds the evaluated arguments as number text. In the
	 * trigonometric family, sin, cos and tan convert their argument from degrees and asin, acos
	 * and atan return degrees, while the r-suffixed names and atan2 work in radians. A missing
	 * argument throws IndexOutOfBoundsException, and extra arguments are ignored.
	 */
	public static double functionCalc(Context context, String functionStr,
			List sList) {
		double functionResult = 0;
		if ("abs".equals(functionStr)) {
			functionResult = Math.abs(Double.parseDouble(((String) sList
					.get(0))));
		} else if ("acos".equals(functionStr)) {
			functionResult = Math.toDegrees(Math.acos(Double
					.parseDouble(((String) sList.get(0)))));
		} else if ("acosr".equals(functionStr)) {
			functionResult = Math.acos(Double.parseDouble(((String) sList
					.get(0))));
		} else if ("asin".equals(functionStr)) {
			functionResult = Math.toDegrees(Math.asin(Double
					.parseDouble(((String) sList.get(0)))));
		} else if ("asinr".equals(functionStr)) {
			functionResult = Math.asin(Double.parseDouble(((String) sList
					.get(0))));
		} else if ("atan".equals(functionStr)) {
			functionResult = Math.toDegrees(Math.atan(Double
					.parseDouble(((String) sList.get(0)))));
		} else if ("atanr".equals(functionStr)) {
			functionResult = Math.atan(Double.parseDouble(((String) sList
					.get(0))));
		} else if ("atan2".equals(functionStr)) {
			double para1 = Double.parseDouble(((String) sList.get(0)));
			double para2 = Double.parseDouble(((String) sList.get(1)));
			// Math.atan2 takes y first, so atan2(1,-1) is 3π/4, about 2.356 radians.
			functionResult = Math.atan2(para1, para2);
		} else if ("cbrt".equals(functionStr)) {
			functionResult = Math.cbrt(Double.parseDouble(((String) sList
					.get(0))));
		} else if ("ceil".equals(functionStr)) {
			functionResult = Math.ceil(Double.parseDouble(((String) sList
					.get(0))));
		} else if ("cos".equals(functionStr)) {
			functionResult = Math.cos(Math.toRadians(Double
					.parseDouble(((String) sList.get(0)))));
		} else if ("cosr".equals(functionStr)) {
			functionResult = Math.cos(Double.parseDouble(((String) sList
					.get(0))));
		} else if ("cosh".equals(functionStr)) {
			functionResult = Math.cosh(Double.parseDouble(((String) sList
					.get(0))));
		} else if ("exp".equals(functionStr)) {
			functionResult = Math.exp(Double.parseDouble(((String) sList
					.get(0))));
		} else if ("expm1".equals(functionStr)) {
			functionResult = Math.expm1(Double.parseDouble(((String) sList
					.get(0))));
		} else if ("floor".equals(functionStr)) {
			functionResult = Math.floor(Double.parseDouble(((String) sList
					.get(0))));
		} else if ("hypot".equals(functionStr)) {
			double para1 = Double.parseDouble(((String) sList.get(0)));
			double para2 = Double.parseDouble(((String) sList.get(1)));
			functionResult = Math.hypot(para1, para2);
		} else if ("IEEEremainder".equals(functionStr)) {
			double para1 = Double.parseDouble(((String) sList.get(0)));
			double para2 = Double.parseDouble(((String) sList.get(1)));
			functionResult = Math.IEEEremainder(para1, para2);
		} else if ("ln".equals(functionStr)) {
			functionResult = Math.log(Double.parseDouble(((String) sList.get(0))));
		} else if ("lg".equals(functionStr)) {
			functionResult = Math.log10(Double.parseDouble(((String) sList
					.get(0))));
		} else if ("log".equals(functionStr)) {
			// Change of base gives the base-x logarithm of y: log(2,8) = log10 8 / log10 2, about
			// 3. Base 1 makes the divisor 0, so the result is infinite or NaN.
			double para1 = Double.parseDouble(((String) sList.get(0)));
			double para2 = Double.parseDouble(((String) sList.get(1)));
			// 以para1为底，得到para2的对数
			functionResult = Math.log10(para2) / Math.log10(para1);
		} else if ("log2".equals(functionStr)) {
			// 以2为底的log函数
			functionResult = Math.log10(Double.parseDouble(((String) sList
					.get(0)))) / Math.log10(2);
		} else if ("log1p".equals(functionStr)) {
			functionResult = Math.log1p(Double.parseDouble(((String) sList
					.get(0))));
		} else if ("max".equals(functionStr)) {
			double para1 = Double.parseDouble(((String) sList.get(0)));
			double para2 = Double.parseDouble(((String) sList.get(1)));
			functionResult = Math.max(para1, para2);
		} else if ("min".equals(functionStr)) {
			double para1 = Double.parseDouble(((String) sList.get(0)));
			double para2 = Double.parseDouble(((String) sList.get(1)));
			functionResult = Math.min(para1, para2);
		} else if ("pow".equals(functionStr)) {
			double para1 = Double.parseDouble(((String) sList.get(0)));
			double para2 = Double.parseDouble(((String) sList.get(1)));
			functionResult = Math.pow(para1, para2);
		} else if ("quo".equals(functionStr)) {
			// quo是计算除法得到的商
			String para1Str = (String) sList.get(0);
			String para2Str = (String) sList.get(1);
			// 如果字符串以".0"结尾，就将最后两位字符去掉，从而实现将比如1.0转成1
			if ((para1Str.length() >= 2)
					&& (para1Str.charAt(para1Str.length() - 2) == '.')
					&& (para1Str.charAt(para1Str.length() - 1) == '0')) {
				para1Str = para1Str.substring(0, para1Str.length() - 2);
			}
			if ((para2Str.length() >= 2)
					&& (para2Str.charAt(para2Str.length() - 2) == '.')
					&& (para2Str.charAt(para2Str.length() - 1) == '0')) {
				para2Str = para2Str.substring(0, para2Str.length() - 2);
			}
			// Integer.parseInt rejects any remaining fraction such as "7.5" with
			// NumberFormatException. int division truncates toward zero, so quo(-7,3) = -2, and a
			// zero divisor throws ArithmeticException.
			int para1 = Integer.parseInt(para1Str);
			int para2 = Integer.parseInt(para2Str);
			functionResult = para1 / para2;
		} else if ("random".equals(functionStr)) {
			functionResult = Math.random();
		} else if ("rem".equals(functionStr)) {
			// rem是计算除法得到的余数
			String para1Str = (String) sList.get(0);
			String para2Str = (String) sList.get(1);
			// 如果字符串以".0"结尾，就将最后两位字符去掉，从而实现将比如1.0转成1
			if ((para1Str.length() >= 2)
					&& (para1Str.charAt(para1Str.length() - 2) == '.')
					&& (para1Str.charAt(para1Str.length() - 1) == '0')) {
				para1Str = para1Str.substring(0, para1Str.length() - 2);
			}
			if ((para2Str.length() >= 2)
					&& (para2Str.charAt(para2Str.length() - 2) == '.')
					&& (para2Str.charAt(para2Str.length() - 1) == '0')) {
				para2Str = para2Str.substring(0, para2Str.length() - 2);
			}
			int para1 = Integer.parseInt(para1Str);
			int para2 = Integer.parseInt(para2Str);
			// The int dividend is widened to double before %, so the remainder takes the
			// dividend's sign, rem(-7,3) = -1.0, and a zero divisor gives NaN rather than an
			// exception.
			functionResult = (double) para1 % para2;
		} else if ("round".equals(functionStr)) {
			// Math.round rounds halves toward positive infinity, so round(2.5) = 3 and round(-2.5)
			// = -2; its long result is widened back to double.
			functionResult = Math.round(Double.parseDouble(((String) sList
					.get(0))));
		} else if ("signum".equals(functionStr)) {
			functionResult = Math.signum(Double.parseDouble(((String) sList
					.get(0))));
		} else if ("sin".equals(functionStr)) {
			functionResult = Math.sin(Math.toRadians(Double
					.parseDouble(((String) sList.get(0)))));
		} else if ("sinr".equals(functionStr)) {
			functionResult = Math.sin(Double.parseDouble(((String) sList
					.get(0))));
		} else if ("sinh".equals(functionStr)) {
			functionResult = Math.sinh(Double.parseDouble(((String) sList
					.get(0))));
		} else if ("sqrt".equals(functionStr)) {
			functionResult = Math.sqrt(Double.parseDouble(((String) sList
					.get(0))));
		} else if ("tan".equals(functionStr)) {
			functionResult = Math.tan(Math.toRadians(Double
					.parseDouble(((String) sList.get(0)))));
		} else if ("tanr".equals(functionStr)) {
			functionResult = Math.tan(Double.parseDouble(((String) sList
					.get(0))));
		} else if ("tanh".equals(functionStr)) {
			functionResult = Math.tanh(Double.parseDouble(((String) sList
					.get(0))));
		} else if ("toDegrees".equals(functionStr)) {
			functionResult = Math.toDegrees(Double
					.parseDouble(((String) sList.get(0))));
		} else if ("toRadians".equals(functionStr)) {
			functionResult = Math.toRadians(Double
					.parseDouble(((String) sList.get(0))));
		} else {
			// 在用户自定义函数中查找，找到后将参数代入表达式计算
			String myFolderPath = "/data/data/" + context.getPackageName()
					+ "/XmlFiles";
			// Any other name is looked up among the user definitions in functions.xml. A name such
			// as "f(a,b)" splits on "(" into "f" and the parameters "a,b". Tokens equal to a
			// parameter take the argument at the same position, and the result stays 0 if nothing
			// matches. A definition named like a built-in, e.g. sin(x), never gets here, because
			// the built-in branch matches first.
			String myFileName = "functions.xml";
			XmlOperate xmlOperate = new XmlOperate(myFolderPath, myFileName);
			List<DefinedFunction> functionsList = xmlOperate.getFunctions();

			for (DefinedFunction definedFunction : functionsList) {
				String functionNameStr = definedFunction.getFunctionName();
				String expressionStr = definedFunction.getExpression();

				List expressionList = Common.divEquation(expressionStr);

				String[] splitStr = functionNameStr.split("\\(");
				// A definition name without "(" leaves splitStr with one element, so splitStr[1]
				// throws when that name matches.
				if (splitStr[0].equals(functionStr)) {
					String para = splitStr[1].replace(")", "");
					String[] paraArray = para.split(",");

					for (int i = 0; i < expressionList.size(); i++) {
						for (int j = 0; j < paraArray.length; j++) {
							if (((String) expressionList.get(i))
									.equals(paraArray[j])) {
								// For example, f(a,b) with expression a×b called as f(2,3): sList
								// [2.0, 3.0] turns tokens [a, ×, b] into [2.0, ×, 3.0].
								expressionList.set(i, sList.get(j).toString());
							}
						}
					}
					String expStr = "";
					for (String str : (List<String>) expressionList) {
						expStr += str;
					}
					// calcEquation returns formatted text, already rounded to the decimal-place
					// setting unless scientific notation is on, so the outer expression works with
					// that rounded value; the recursion also lets a definition call other
					// functions.
					double expResult = Double.valueOf(calcEquation(context,
							expressionList));
					functionResult = expResult;
					break;
				}
			}
		}
		return functionResult;
	}

	/**
	 * 判断字符串是否在数学函数数组或用户自定义函数里
	 */
	public static boolean isStrInFuntionArray(Context context, String str) {
		// Built-in names are compared with both sides trimmed, while user names are compared on
		// the part before "(" without trimming; the user file is read only when no built-in name
		// matched.
		boolean isStrInFuntionArray = false;

		// 判断是否在数学函数数组里
		for (int i = 0; i < Constant.functionArray.length; i++) {
			if (Constant.functionArray[i].trim().equals(str.trim())) {
				return true;
			}
		}

		String myFolderPath = "/data/data/" + context.getPackageName()
				+ "/XmlFiles";
		String myFileName = "functions.xml";
		XmlOperate xmlOperate = new XmlOperate(myFolderPath, myFileName);
		List<DefinedFunction> functionsList = xmlOperate.getFunctions();
		for (DefinedFunction definedFunction : functionsList) {
			String functionNameStr = definedFunction.getFunctionName();

			String[] splitStr = functionNameStr.split("\\(");
			if (splitStr[0].equals(str)) {
				return true;
			}
		}
		return isStrInFuntionArray;
	}

	/**
	 * 判断一个字符串是否全部是由字母组成
	 * 
	 * @param str
	 * @return boolean
	 */
	public static boolean isComposedByCharacter(String str) {
		// matches needs the whole string to match, so "abc" is true while "" and "ab1" are false;
		// only ASCII letters count, so "π" is false, and a null str throws NullPointerException.
		String reg = "[a-zA-Z]+";
		boolean flag = str.matches(reg);
		return flag;
	}

}
