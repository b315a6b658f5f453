/*
 * Converts a number typed on an on-screen keypad from one unit to another within a chosen
 * category, and hands the result text back to the activity that started it. A Gallery selects the
 * category; its selection listener reloads both unit spinners from the matching string-array
 * resource, shows or hides keypad keys for that category, and clears the last result. The convert
 * handler multiplies the input by the source unit's factor and divides by the target's, with
 * separate formula paths for temperature and for the degrees-minutes-seconds category. Gallery and
 * spinner positions are written to this activity's preferences on confirm, cancel and rotation,
 * and are read back by findViews and by the first gallery selection after it. onCreate must
 * inflate the layout before init, findViews and setListeners, because the listeners are attached
 * to the views that findViews looks up.
 */
package velvazo.helloworld;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.NumberFormat;
import java.util.Locale;

public class UnitConvActivity extends Activity {

	/**
	 * Category picker; its selected position indexes both unitNameArray and unitArray, so the
	 * category list, those two arrays and the Constant category values must all keep the same
	 * order.
	 */
	public Gallery unitGallery;
	/**
	 * Source-unit spinner; its position indexes unitArray[category]. It is hidden in the DEGREES
	 * category, where conversion never reads it.
	 */
	public Spinner spinner2;
	/**
	 * Target-unit spinner; its position indexes unitArray[category] or, in DEGREES, selects the
	 * output format in the convert handler.
	 */
	public Spinner spinner3;
	/**
	 * Input field; every keypad key edits its Editable directly rather than going through a soft
	 * keyboard.
	 */
	public EditText text;

	/**
	 * Digit keys 0 to 9 insert their digit, button10 inserts ".", button11 deletes and clears;
	 * findViews casts each to MyButton, so the layout must use that class for these ids.
	 */
	public MyButton button0;
	public MyButton button1;
	public MyButton button2;
	public MyButton button3;
	public MyButton button4;
	public MyButton button5;
	public MyButton button6;
	public MyButton button7;
	public MyButton button8;
	public MyButton button9;
	public MyButton button10;
	public MyButton button11;
	public MyButton buttonMinus;
	/**
	 * Declared as Button but cast to MyButton in findViews; shown only in the DEGREES category,
	 * where they insert the degree, minute and second marks.
	 */
	public Button degreeButton;
	public Button minuteButton;
	public Button secondButton;
	public Button clearButton;

	/**
	 * Action buttons: convert computes the result, confirm returns it to the caller, change-over
	 * swaps source and target, cancel leaves without a result.
	 */
	public Button convertButton;
	public Button confirmButton;
	public Button changeOverButton;
	public Button cancelButton;

	/**
	 * Label for spinner2, hidden together with it in the DEGREES category.
	 */
	public TextView spinner2TextView;
	/**
	 * Shows only the converted number; it is cleared whenever the category or either unit changes
	 * so a result never sits beside units it was not computed for.
	 */
	public TextView convertedUnitTextView;

	/**
	 * Rebuilt on every gallery selection from the category's string-array resource; both spinners
	 * get separate adapters over the same list, so any index valid in one is valid in the other.
	 */
	ArrayAdapter<CharSequence> spinner2Adapter;
	ArrayAdapter<CharSequence> spinner3Adapter;

	/**
	 * Set true by each findViews call and cleared by the next gallery selection, which uses it to
	 * restore saved spinner positions exactly once per layout inflation, including after rotation.
	 */
	public boolean isFirstRun;

	/**
	 * True until adjustFontSize has captured base text sizes. Both flags are cleared during the
	 * first adjustFontSize call, so both arrays hold the sizes read from the layout inflated
	 * first.
	 */
	boolean isLandInit = true;
	boolean isPortInit = true;
	/**
	 * Base key text sizes in pixels; slots 0 to 11 hold button0 to button11, 12 the minus key, 13
	 * to 15 the degree, minute and second keys, 16 the clear key. The remaining slots are never
	 * written.
	 */
	float[] landViewFontSizeArray = new float[30];
	float[] portViewFontSizeArray = new float[30];

	/**
	 * String-array resources for the spinner labels, indexed by gallery position. Each list must
	 * match the Unit array at the same index in unitArray in length and order, since one spinner
	 * position indexes both.
	 */
	public final static int unitNameArray[] = { R.array.unit_distance, R.array.unit_area, R.array.unit_volume,
			R.array.unit_weight, R.array.unit_force, R.array.unit_speed, R.array.unit_time, R.array.unit_pressure,
			R.array.unit_power, R.array.unit_energy, R.array.unit_temperature, R.array.unit_angle, R.array.unit_degrees,
			R.array.unit_density, R.array.unit_illuminance, R.array.unit_data_size };

	/**
	 * Each value is metres per one unit, and conversion is input × source.value ÷ target.value.
	 * For example 1 mi → km is 1 × 1609.344 ÷ 1000 = 1.609344.
	 */
	public final static Unit[] distanceUnitArray = { // 长度单位 以m为基准
	new Unit("m", 1.0d), new Unit("in", 0.0254d), // 英寸in
			new Unit("ft", 0.3048d), // 英尺ft
			new Unit("yd", 0.9144d), // 码yd
			new Unit("Fm", 1.8288d), // 英寻Fm（1 Fm =6ft=1.8288m）
			new Unit("fur", 201.168d), // 弗隆 fur
			new Unit("mi", 1609.344d), // 英里mi
			new Unit("ch", 185.2d), // 航海链ch
			new Unit("Nm", 1852.0d), // 海里Nm
			new Unit("hao", 3.3333333333333335e-05), // 毫hao
			new Unit("li", 0.0003333333333333333), // 厘li
			new Unit("fen", 0.003333333333333333), // 分fen
			new Unit("cun", 0.03333333333333333), // 寸cun
			new Unit("chi", 0.3333333333333333), // 尺chi
			new Unit("zhang", 3.3333333333333335), // 丈zhang
			new Unit("Li", 500.0), // 里Li
			new Unit("au", 1.4959787e11), // 天文单位au
			new Unit("ly", 9.4607304725808e15), // 光年ly
			new Unit("pc", 3.083599796281966e16), // 秒差距pc
			new Unit("am", 1e-18), // 阿米am
			new Unit("fm", 1e-15), // 法米fm
			new Unit("pm", 1e-12), // 皮米pm
			new Unit("å", 1e-10), // 埃å
			new Unit("nm", 1e-9), // 纳米nm
			new Unit("\u03bcm", 1e-6), // 微米μm
			new Unit("cmm", 1e-5), // 丝米cmm
			new Unit("dmm", 1e-4), // 忽米dmm
			new Unit("mm", 1e-3), // 毫米mm
			new Unit("cm", 1e-2), // 厘米cm
			new Unit("dm", 1e-1), // 分米dm
			new Unit("km", 1e3), // 千米km
			new Unit("Mm", 1e6), // 兆米Mm
			new Unit("Gm", 1e9), // 吉米Gm
			new Unit("Tm", 1e12), // 太米Tm
			new Unit("Pm", 1e15), // 拍米Pm
			new Unit("Em", 1e18), // 艾米Em
			new Unit("Zm", 1e21), // 泽米Zm
			new Unit("Ym", 1e24) };// 尧米Ym

	/**
	 * Values are square metres per unit. For example 1 ha → mu is 10000 ÷ 666.666… = 15.
	 */
	public final static Unit[] areaUnitArray = { // 面积单位 以m^2为基准
	new Unit("km²", 1.0 * 1e6),// 平方千米km²
			new Unit("ha", 1.0 * 10000),// 公顷ha
			new Unit("are", 1.0 * 100), // 公亩are
			new Unit("m²", 1.0), // 平方米m²
			new Unit("dm²", 1.0 * 0.01), // 平方分米dm²
			new Unit("cm²", 1.0 * 0.0001), // 平方厘米cm² = cm^2
			new Unit("mm²", 1.0 * 0.000001), // 平方毫米mm²
			new Unit("mi²", 1.0 * 2589988.110336),// 平方英里mi²
			new Unit("ac", 1.0 * 4046.8564224), // 英亩ac
			new Unit("rd²", 1.0 * 25.29285264), // 平方杆rd²
			new Unit("yd²", 1.0 * 0.83612736), // 平方码yd²
			new Unit("ft²", 1.0 * 0.09290304), // 平方英尺ft²
			new Unit("in²", 1.0 * 0.00064516), // 平方英寸in²
			new Unit("qing", 66666.66666666667), // 顷qing（顷=100亩）
			new Unit("mu", 666.6666666666666), // 亩mu
			new Unit("cun²", 0.0011111111111111111), // 平方寸cun²
			new Unit("chi²", 0.1111111111111111), // 平方尺chi²
			new Unit("zhang²", 11.11111111111111) };// 平方丈zhang²

	/**
	 * Values are cubic metres per unit. For example 1 USgal → L is 0.003785411784 ÷ 0.001 =
	 * 3.785411784.
	 */
	public final static Unit[] volumeUnitArray = { // 容积单位 以m^3为基准
	new Unit("m³", 1.0), // 立方米 m³
			new Unit("hL", 1.0e-1), // 百升hL
			new Unit("L", 1.0e-3), // 升L
			new Unit("dL", 1.0e-4), // 分升dL
			new Unit("cL", 1.0e-5), // 厘升cL
			new Unit("mL", 1.0e-6), // 毫升mL
			new Unit("mm³", 1.0e-9), // 立方毫米 mm³
			new Unit("yd³", 0.764554857984), // 立方码 yd³
			new Unit("ft³", 0.028316846592), // 立方尺 ft³
			new Unit("in³", 0.000016387064),// 立方寸in³
			new Unit("UKgal", 0.00454609188), // 英制加仑UKgal
			new Unit("USgal", 0.003785411784), // 美制加仑USgal
			new Unit("af", 1233.4818375475), // 英亩英尺af
			new Unit("acre", 102.7901531128958), // 英亩acre
			new Unit("bbl", 0.158987294928), // 桶bbl
			new Unit("c", 0.00023658824), // 杯c
			new Unit("floz", 0.00002957353), // 液量盎司fl.oz
			new Unit("tbsp", 0.000014786765), // 大汤匙tbsp
			new Unit("tsp", 4.928921666666667e-6) };// 茶匙tsp

	/**
	 * Values are kilograms per unit. For example 1 jin → g is 0.5 ÷ 0.001 = 500.
	 */
	public final static Unit[] weightUnitArray = { // 重量单位 以kg为基准
	new Unit("ton", 1.0e3), // 吨ton
			new Unit("q", 100.0), // 公担q
			new Unit("kg", 1.0), // 千克kg
			new Unit("g", 1.0e-3), // 克g
			new Unit("mg", 1.0e-6), // 毫克mg
			new Unit("\u03bcg", 1.0e-9), // 微克μg
			new Unit("lb", 0.45359237), // 磅Ib
			new Unit("oz", 0.028349523125), // 金衡常衡盎司oz
			new Unit("ct", 2.0e-4), // 克拉ct
			new Unit("gr", 6.479891e-5), // 格令gr

			new Unit("lt", 1016.0469088), // 长吨lt
			new Unit("st", 9.0718474e2), // 短吨st
			new Unit("lh", 50.80234544), // 长担lh
			new Unit("sh", 4.5359237e1), // 短担sh
			new Unit("st", 6.3502931800), // 英石st
			new Unit("dr", 1.7718451953125e-3), // 打兰dr
			new Unit("qian", 5.0e-3), // 钱qian
			new Unit("liang", 5.0e-2), // 两liang（1两=50g）
			new Unit("jin", 5.0e-1), // 斤jin（1斤=0.5kg）
			new Unit("dan", 50) };// 担dan（1担=100斤=50kg）

	/**
	 * Values are newtons per unit. For example 1 kgf → N is 9.80665 ÷ 1 = 9.80665.
	 */
	public final static Unit[] forceUnitArray = { // 力单位 以N为基准
	new Unit("\u03bcN", 1.0e-6), // 微牛μN
			new Unit("mN", 1.0e-3), // 毫牛mN
			new Unit("N", 1.0), // 牛N

			new Unit("kN", 1e+3), // 千牛kN
			new Unit("kgf", 9.80665), // 千克力kgf
			new Unit("lbf", 4.4482216153), // 磅力lbf
			new Unit("pdl", 0.13825495438), // 磅达pdl
			new Unit("gf", 0.00980665), // 克力gf
			new Unit("dyn", 1.0e-5) };// 达因dyn

	/**
	 * Values are metres per second per unit. For example 36 km/h → m/s is 36 × (1000 ÷ 3600) ÷ 1 =
	 * 10.
	 */
	public final static Unit[] speedUnitArray = { // 速率单位 以m/S为基准
	new Unit("c", 2.99792458e+8),// 光速c
			new Unit("km/s", 1000),// 千米每秒km/s
			new Unit("mach", 340.3), // 马赫mach
			new Unit("m/s", 1.0), // 米每秒m/s
			new Unit("kn", 0.5144444444444445), // 节kn
			new Unit("mi/h", 0.44704), // 英里每时mi/h
			new Unit("ft/s", 0.3048), // 英尺每秒ft/s
			new Unit("km/h", 1000.0 / 3600), // 千米每小时km/h
			new Unit("in/s", 0.0254) }; // 英寸每秒in/s

	/**
	 * Values are seconds per unit, with a month taken as 30 days and a year as 365 days. For
	 * example 1 week → hour is 604800 ÷ 3600 = 168.
	 */
	public final static Unit[] timeUnitArray = { // 时间单位 以s为基准
	new Unit("fs", 1.0e-15), // 飞秒fs
			new Unit("ps", 1.0e-12), // 皮秒ps
			new Unit("ns", 1.0e-9), // 纳秒ns
			new Unit("\u03bcs", 1.0e-6), // 微秒μs
			new Unit("ms", 1.0e-3), // 毫秒ms
			new Unit("sec", 1), // 秒sec
			new Unit("min", 60), // 分min
			new Unit("hour", 3600), // 时hour
			new Unit("day", 3600 * 24), // 天day
			new Unit("week", 3600 * 24 * 7), // 周week
			new Unit("month", 3600 * 24 * 30), // 月month
			new Unit("year", 3600 * 24 * 365) };// 年year

	/**
	 * Values are pascals per unit. For example 1 ATM → kPa is 101325 ÷ 1000 = 101.325.
	 */
	public final static Unit[] pressureUnitArray = { // 压强(压力)单位 以Pa为基准
	new Unit("MPa", 1.0e6), // 兆帕MPa(MN/m^2)
			new Unit("kPa", 1.0e3), // 千帕kPa(kN/m^2)
			new Unit("hPa", 1.0e2), // 百帕hPa(1 hPa=1 mbar)
			new Unit("Pa", 1.0), // 帕Pa(N/m^2)
			new Unit("B", 1.0e5), // 巴B(10^5Pa)
			new Unit("mB", 1.0e2), // 毫巴mB
			new Unit("torr", 133.32236842105), // 托torr(1mmHg=1torr)
			new Unit("ATM", 101325), // 标准大气压ATM
			new Unit("mmHg", 133.32236842105), // 毫米汞mmHg
			new Unit("inHg", 3386.3881578946693), // 英寸汞inHg
			new Unit("mmH2O", 9.8066135801985), // 毫米水柱mmH2O
			new Unit("inH2O", 249.08798493704188), // 英寸水柱inH2O
			new Unit("psi", 6894.7572932), // 磅力/平方英寸psi
			new Unit("psf", 47.8783036758333), // 磅力/平方英尺psf
			new Unit("kgf/cm²", 98066.5), // 公斤力／平方厘米
			new Unit("kgf/m²", 9.80665) };// 千克力/平方米

	/**
	 * Values are watts per unit. For example 1 KW → W is 1000 ÷ 1 = 1000.
	 */
	public final static Unit[] powerUnitArray = { // 功率单位 以W为基准
	new Unit("MW", 1.0e6), // 兆瓦MW
			new Unit("KW", 1.0e3), // 千瓦KW
			new Unit("W", 1.0), // 瓦W
			new Unit("mW", 1.0e-3), // 毫瓦mW
			new Unit("BHP", 745.69987158), // 英制马力BHP
			new Unit("MHP", 735.49875), // 公制马力MHP
			new Unit("kg·m/s", 9.80665), // 千克米每秒kg·m/s
			new Unit("kcal/s", 4184.1004), // 千卡每秒kcal/s
			new Unit("BTU/s", 1055.05585), // 英热单位每秒BTU/s
			new Unit("ft·lb/s", 1.3558179483) };// 英尺·磅每秒ft·lb/s

	/**
	 * Values are calories per unit, so J holds calories per joule. For example 1 kcal → J is 1000
	 * ÷ 0.2390057… ≈ 4184.
	 */
	public final static Unit[] energyUnitArray = { // 能量（功）单位 以cal为基准
	new Unit("kcal", 1.0e3), // 千卡kcal
			new Unit("cal", 1.0), // 卡cal
			new Unit("J", 0.2390057361376673), // 焦耳J（1J=0.23卡路里）
			new Unit("MJ", 0.2390057361376673e6), // 兆焦耳MJ
			new Unit("btu", 252.1644007218), // 英热单位btu
			new Unit("erg", 0.2390057361376673e-7), // 尔格erg
			new Unit("therm", 25216539.19694), // 热因therm
			new Unit("KWh", 0.8604206500956023e6), // 千瓦时KWh
			new Unit("ft·lb", 0.32403163793), // 英尺磅ft·lb
			new Unit("kg.m", 2.343193491873), // 千克米kg.m
			new Unit("MHP·h", 632558.34494993), // 公制马力小时MHP·h
			new Unit("BHP·h", 641331.71791481) };// 英制马力小时BHP·h，1BHP·h=1.014MHP·h

	/**
	 * The zero values are not read: the convert handler computes temperatures with formulas and
	 * takes only the names from here for the result header.
	 */
	public final static Unit[] tempretureUnitArray = { // 温度（温标）单位 以℃为基准
	new Unit("°C", 0), // 摄氏度℃
			new Unit("°F", 0), // 华氏温度℉(1℃=1.8℉)
			new Unit("K", 0), // 开氏度K
			new Unit("°Ra", 0), // 兰氏度°Ra
			new Unit("°Re", 0) };// 列氏度°Re

	/**
	 * Values are degrees per unit. For example 1 circle → gon is 360 ÷ 0.9 = 400, and 1 rad → ° is
	 * 180 ÷ π ≈ 57.2958.
	 */
	public final static Unit[] angleUnitArray = { // 圆周角单位 以°为基准
	new Unit("circle", 360.0), // 圆circle
			new Unit("ra", 90.0), // 直角ra(1ra=90°)
			new Unit("gon", 0.9), // 百分度gon(1ra=100gon)
			new Unit("°", 1.0), // 度°
			new Unit("′", 0.01666666666666667), // 角分′(1′=60″)
			new Unit("″", 1.0 / 3600), // 角秒″
			new Unit("rad", 180.0 / Math.PI), // 弧度rad
			new Unit("mrad", 0.05729577951308232) }; // 密位mrad

	/**
	 * The DEGREES branch of the convert handler switches on the target position and never indexes
	 * unitArray, so these entries are not read during conversion.
	 */
	public final static Unit[] degreesUnitArray = { // 方位单位 以rad为基准
	new Unit("", 0), // 密位
			new Unit("", 0), // 密位
			new Unit("", 0), // 密位
			new Unit("", 0), // 密位
			new Unit("", 0), // 密位
			new Unit("rad", 0) }; // rad 为长度除以长度

	/**
	 * Values are grams per cubic metre per unit. For example 1 g/cm³ → kg/m³ is 1.0e6 ÷ 1.0e3 =
	 * 1000.
	 */
	public final static Unit[] densityUnitArray = { // 密度单位 以g/m^3为基准
	new Unit("kg/cm³", 1.0e6 * 1.0e3), // 千克每立方厘米kg/cm³
			new Unit("g/cm³", 1.0e6), // 克每立方厘米g/cm³
			new Unit("kg/m³", 1.0e3), // 千克每立方米kg/m³
			new Unit("g/m³", 1.0), // 克每立方米g/m³
			new Unit("lb/ft³", 16.02e3), // 磅每立方英尺lb/ft³
			new Unit("lb/UKgal", 99.776e3), // 磅每英制加仑lb/UKgal
			new Unit("lb/in³", 27.6799e6), // 磅每立方英寸lb/in³
			new Unit("lb/USgal", 119.826e3), // 磅每美制加仑lb/USgal
			new Unit("lb/bbl", 2853) };// 磅每桶lb/bbl

	/**
	 * Values are lm/in² per unit. For example 1 lm/ft² → lux is (1 ÷ 144) ÷ 0.00064516 ≈ 10.764.
	 */
	public final static Unit[] illuminanceUnitArray = { // 照度单位 以lm/in^2为基准
	new Unit("W/cm²", 683 * 6.4516), // 瓦每平方厘米W/cm²
			new Unit("ph", 6.4516), // 辐透ph
			new Unit("lm/cm²", 6.4516),// 流明每平方厘米lm/cm²
			new Unit("lm/in²", 1.0), // 流明每平方英寸lm/in²
			new Unit("lm/ft²", 1.0 / 144), // 流明每平方英尺lm/ft²
			new Unit("fc", 1.0 / 144), // 英尺烛光fc
			new Unit("lm/m²", 0.00064516), // 流明每平方米lm/m²
			new Unit("lux", 0.00064516) };// 勒克斯lux

	/**
	 * Values are bits per unit with binary steps of 1024. For example 1 GB → MB is (1024³ × 8) ÷
	 * (1024² × 8) = 1024.
	 */
	public final static Unit[] dataSizeUnitArray = { // 数据存储大小单位 以bit为基准
	new Unit("EB", 1024.0 * 1024 * 1024 * 1024 * 1024 * 1024 * 8),// 艾字节
			new Unit("PB", 1024.0 * 1024 * 1024 * 1024 * 1024 * 8), // 拍字节
			new Unit("TB", 1024.0 * 1024 * 1024 * 1024 * 8), // 太字节
			new Unit("GB", 1024.0 * 1024 * 1024 * 8), // 吉字节
			new Unit("MB", 1024.0 * 1024 * 8), // 兆字节
			new Unit("KB", 1024.0 * 8), // 千字节
			new Unit("Byte", 1.0 * 8), // 字节
			new Unit("bit", 1.0) };// 位

	// 按类别（Gallery 位置）索引的各类单位数组
	public final static Unit[][] unitArray = {
			/* 长度 */distanceUnitArray, // 长度单位 以m为基准
			/* 面积 */areaUnitArray, // 面积单位 以m^2为基准
			/* 容积 */volumeUnitArray, // 容积单位 以m^3为基准
			/* 重量 */weightUnitArray, // 重量单位 以kg为基准
			/* 力 */forceUnitArray, // 力单位 以N为基准
			/* 速率 */speedUnitArray, // 速率单位 以m/S为基准
			/* 时间 */timeUnitArray, // 时间单位 以s为基准
			/* 压强(压力) */pressureUnitArray, // 压强(压力)单位 以Pa为基准
			/* 功率 */powerUnitArray, // 功率单位 以W为基准
			/* 能量(功) */energyUnitArray, // 能量（功）单位 以cal为基准
			/* 温度 */tempretureUnitArray, // 温度（温标）单位 以℃为基准
			/* 圆周角 */angleUnitArray, // 圆周角单位 以°为基准
			/* 方位角 */degreesUnitArray, // 方位角单位 以rad为基准
			/* 密度 */densityUnitArray, // 密度单位 以g/m^3为基准
			/* 照度 */illuminanceUnitArray, // 照度单位 以lm/in^2为基准
			/* 数据容量 */dataSizeUnitArray // 数据存储大小单位 以bit为基准
	};

	/**
	 * Base pixel size of the input text, captured on the first adjustFontSize call and multiplied
	 * by the zoom factor on every call.
	 */
	float textFontSize;

	/**
	 * Resets every view reference; called only from onCreate, before findViews assigns fresh ones.
	 */
	public void init() {
		unitGallery = null;
		spinner2 = null;
		spinner3 = null;
		text = null;

		button0 = null;
		button1 = null;
		button2 = null;
		button3 = null;
		button4 = null;
		button5 = null;
		button6 = null;
		button7 = null;
		button8 = null;
		button9 = null;
		button10 = null;
		button11 = null;
		buttonMinus = null;
		degreeButton = null;
		minuteButton = null;
		secondButton = null;
		clearButton = null;

		convertButton = null;
		confirmButton = null;
		changeOverButton = null;
		cancelButton = null;

		spinner2TextView = null;
		convertedUnitTextView = null;
	}

	/**
	 * Looks up all views of the current layout and must run after setContentView, both in onCreate
	 * and after rotation. It also re-arms the saved-position restore, resets the input to "1",
	 * restores the saved category and rescales key text.
	 */
	public void findViews() {
		isFirstRun = true;
		unitGallery = (Gallery) findViewById(R.id.unitGallery);
		spinner2 = (Spinner) findViewById(R.id.unitConvSpinner2);
		spinner3 = (Spinner) findViewById(R.id.unitConvSpinner3);
		text = (EditText) findViewById(R.id.unitConvText1);
		// Default input with the cursor after it, so typed keys append; onConfigurationChanged
		// replaces this with the text saved before rotation.
		text.setText("1");
		text.setSelection(1);

		button0 = (MyButton) findViewById(R.id.unit_conv_button0);
		button1 = (MyButton) findViewById(R.id.unit_conv_button1);
		button2 = (MyButton) findViewById(R.id.unit_conv_button2);
		button3 = (MyButton) findViewById(R.id.unit_conv_button3);
		button4 = (MyButton) findViewById(R.id.unit_conv_button4);
		button5 = (MyButton) findViewById(R.id.unit_conv_button5);
		button6 = (MyButton) findViewById(R.id.unit_conv_button6);
		button7 = (MyButton) findViewById(R.id.unit_conv_button7);
		button8 = (MyButton) findViewById(R.id.unit_conv_button8);
		button9 = (MyButton) findViewById(R.id.unit_conv_button9);
		button10 = (MyButton) findViewById(R.id.unit_conv_button10);
		button11 = (MyButton) findViewById(R.id.unit_conv_button11);
		buttonMinus = (MyButton) findViewById(R.id.unit_conv_button_minus);
		degreeButton = (MyButton) findViewById(R.id.unit_degree_button);
		minuteButton = (MyButton) findViewById(R.id.unit_minute_button);
		secondButton = (MyButton) findViewById(R.id.unit_second_button);
		clearButton = (MyButton) findViewById(R.id.unit_clear_button);
		// The clear key exists only for landscape; in portrait the long press on button11 clears
		// instead.
		if (isLandscape()) {
			clearButton.setVisibility(View.VISIBLE);
		} else {
			clearButton.setVisibility(View.GONE);
		}
		convertButton = (Button) findViewById(R.id.unit_conv_button_convert);
		confirmButton = (Button) findViewById(R.id.unit_conv_button_confirm);
		changeOverButton = (Button) findViewById(R.id.unit_conv_button_change_over);
		cancelButton = (Button) findViewById(R.id.unit_conv_button_cancel);

		spinner2TextView = (TextView) findViewById(R.id.unitSpinner2TextView);
		convertedUnitTextView = (TextView) findViewById(R.id.convertedUnitTextView);

		// Category names in gallery order; their order has to match unitNameArray and unitArray.
		String[] textArray = getResources().getStringArray(
				R.array.unit_conv_category);
		// The adapter receives the smaller screen dimension from getZoomFactor.
		unitGallery.setAdapter(new ImageAdapter(this, textArray, getZoomFactor()));

		// getPreferences is this activity's own file, separate from the default preferences used
		// for settings in onCreate; a missing key gives category 0.
		SharedPreferences sp = getPreferences(MODE_PRIVATE);
		int unitPosition = sp.getInt("unitPosition", 0);
		unitGallery.setSelection(unitPosition);

		// Must follow the lookups above because it reads and sets the text size of the found keys.
		adjustFontSize();
	}

	/**
	 * Reads the current configuration, so after rotation it reflects the new orientation.
	 */
	public boolean isLandscape() {
		Configuration cf = this.getResources().getConfiguration();
		return cf.orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * Attaches one listener per key and must run after each findViews call, because rotation
	 * inflates new view objects that have no listeners; button11 gets both a click and a
	 * long-click listener.
	 */
	public void setListeners() {

		button0.setOnClickListener(new Button0Listener());
		button1.setOnClickListener(new Button1Listener());
		button2.setOnClickListener(new Button2Listener());
		button3.setOnClickListener(new Button3Listener());
		button4.setOnClickListener(new Button4Listener());
		button5.setOnClickListener(new Button5Listener());
		button6.setOnClickListener(new Button6Listener());
		button7.setOnClickListener(new Button7Listener());
		button8.setOnClickListener(new Button8Listener());
		button9.setOnClickListener(new Button9Listener());
		button10.setOnClickListener(new Button10Listener());
		button11.setOnClickListener(new Button11Listener());
		button11.setOnLongClickListener(new Button11LongClickListener());
		buttonMinus.setOnClickListener(new ButtonMinusListener());

		unitGallery.setOnItemSelectedListener(new UnitGallaryOnItemSelectedListener());
		spinner2.setOnItemSelectedListener(new Spinner2OnItemSelectedListener());
		spinner3.setOnItemSelectedListener(new Spinner3OnItemSelectedListener());

		convertButton.setOnClickListener(new ConvertButtonlistener());
		confirmButton.setOnClickListener(new ConfirmButtonlistener());
		changeOverButton.setOnClickListener(new ChangeOverButtonlistener());
		cancelButton.setOnClickListener(new CancelButtonlistener());

		degreeButton.setOnClickListener(new DegreeButtonListener());
		minuteButton.setOnClickListener(new MinuteButtonListener());
		secondButton.setOnClickListener(new SecondButtonListener());

		clearButton.setOnClickListener(new ClearButtonListener());

	}

	// 手机屏幕缩放倍数，主要用于图标按钮放大
	public float getZoomFactor() {
		this.getResources().getConfiguration();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return Math.min(dm.widthPixels, dm.heightPixels);
	}

	/**
	 * Last conversion as text, e.g. "5 km = ? mi\n3.1…" or "1 = 57.29…°\n". It stays null until a
	 * conversion succeeds, and category or unit changes do not reset it, so confirm returns the
	 * last successful result.
	 */
	String convertedCurrencyResult;

	/**
	 * Called once from onCreate, not after rotation, so a result survives orientation changes.
	 */
	public void otherInit() {
		convertedCurrencyResult = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		boolean isFullScreen = pref.getBoolean("full_screen_check_box",false);
		if (isFullScreen) {
	        WindowManager.LayoutParams attrs = getWindow().getAttributes();
	        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
	        getWindow().setAttributes(attrs);
	        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}else {
	        WindowManager.LayoutParams attrs = getWindow().getAttributes();
	        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        getWindow().setAttributes(attrs);
	        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}

		// This flag is only added here, never cleared, when the setting is on.
		boolean isKeepScreenOn = pref.getBoolean("keep_screen_on_check_box",false);
		if (isKeepScreenOn) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		}
		
		// Order matters: inflate, clear references, look up views, attach listeners, then reset
		// the stored result.
		setContentView(R.layout.unit_conv);
		init();
		findViews();
		setListeners();
		otherInit();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		CharSequence cs = text.getText();
		int selectionStart = text.getSelectionStart();
		int selectionEnd = text.getSelectionEnd();
		SharedPreferences sharedPreferences = this.getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
		editor.putInt("unitPosition", unitGallery.getSelectedItemPosition());
		editor.putInt("fromUnitPosition", spinner2.getSelectedItemPosition());
		editor.putInt("toUnitPosition", spinner3.getSelectedItemPosition());
		// commit writes before findViews reads the same keys a few lines below.
		editor.commit();

		super.onConfigurationChanged(newConfig);
		setContentView(R.layout.unit_conv);
		findViews();
		setListeners();
		// Put back after findViews, which would otherwise leave the default "1".
		text.setText(cs);
		text.setSelection(selectionStart, selectionEnd);
		text.requestFocus();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Inserts at the selection start without replacing any selected text; e.g. with "15" and the
	 * cursor between the digits, pressing 0 gives "105".
	 */
	public void insertText(String str) {
		int startPos = text.getSelectionStart();
		Editable ea = text.getText();
		ea.insert(startPos, str);
	}

	/************** string和字符 静态 公共方法 *********************/
	public static int charCountInString(char c, String str) {
		int result = 0;
		char[] ChArray = str.toCharArray();
		for (char ch : ChArray) {
			if (c == ch) {
				result++;
			}
		}
		return result;
	}

	/**
	 * True when Double.valueOf accepts the text, which includes forms such as "1e3" and "NaN"; a
	 * NumberFormatException gives false.
	 */
	public static boolean isDouble(String str) {
		boolean result = false;
		try {
			Double.valueOf(str);
			result = true;
		} catch (NumberFormatException e) {

		}
		return result;
	}

	/**
	 * True when at least one of °, ′, ″ appears and none appears more than once; e.g. "12°30′" is
	 * true, "12°°" and "12.5" are false. It only prints its reason otherwise.
	 */
	public static boolean isDegreeFormat(String str) {
		boolean result = false;
		int degreeChCount = charCountInString('°', str);
		int minuteChCount = charCountInString('′', str);
		int secondChCount = charCountInString('″', str);
		if (degreeChCount != 0 || minuteChCount != 0 || secondChCount != 0) {
			if (degreeChCount <= 1 && minuteChCount <= 1 && secondChCount <= 1) {
				System.out.println(str + "是度分秒格式");
				result = true;
			} else {
				System.out.println("度分秒字符个数不符合要求");
			}
		} else {
			System.out.println("不包含度分秒字符");
		}
		return result;
	}

	/**
	 * Parses text such as "12°30′15″" into total arc seconds, returning null when it is rejected.
	 * Each mark splits off the number before it and an absent mark gives "0"; e.g. "12°30′15″"
	 * gives 12 × 3600 + 30 × 60 + 15 = 45015, and "90′" gives 5400.
	 */
	public static Double strToSeconds(String str) {
		Double result = null;
		String degrees = null;
		String minutes = null;
		String seconds = null;
		// String.split drops trailing empty strings, so "12°" splits to ["12"] and the length-1
		// case below means nothing follows the mark.
		String[] strDegreeArray = str.split("°");
		int degreeChCount = charCountInString('°', str);
		int minuteChCount = charCountInString('′', str);
		int secondChCount = charCountInString('″', str);
		if (degreeChCount != 0 || minuteChCount != 0 || secondChCount != 0) {
			if (degreeChCount <= 1 && minuteChCount <= 1 && secondChCount <= 1) {
				// The text holds at least one mark here, so it is not empty. A trailing digit
				// means an unmarked number, e.g. "12°30", which is rejected with null.
				char lastch = str.charAt(str.length() - 1);
				if (lastch == '1' || lastch == '2' || lastch == '3'
						|| lastch == '4' || lastch == '5' || lastch == '6'
						|| lastch == '7' || lastch == '8' || lastch == '9'
						|| lastch == '0') {
					System.out.println("最末尾字符不为度分秒");
				} else {
					/************* 解析度 *****************/
					if (str.indexOf("°") == -1) {
						degrees = "0";
					} else {
						// A text made only of the mark, such as "°", splits to an empty array,
						// matches no branch and leaves degrees null, which the null check below
						// turns into a null result.
						if (strDegreeArray.length == 1) {
							degrees = strDegreeArray[0];
							str = "";
						} else if (strDegreeArray.length == 2) {
							degrees = strDegreeArray[0];
							str = strDegreeArray[1];
						} else if (strDegreeArray.length > 2) {
							System.out.println("符号°多于一个");
							return result;
						}
					}
					/************* 解析分 *****************/
					strDegreeArray = str.split("′");
					if (str.indexOf("′") == -1) {
						minutes = "0";
					} else {
						if (strDegreeArray.length == 1) {
							minutes = strDegreeArray[0];
							str = "";
						} else if (strDegreeArray.length == 2) {
							minutes = strDegreeArray[0];
							str = strDegreeArray[1];
						} else if (strDegreeArray.length > 2) {
							System.out.println("符号′多于一个");
							return result;
						}
					}
					/************* 解析秒 *****************/
					strDegreeArray = str.split("″");
					if (str.indexOf("″") == -1) {
						seconds = "0";
					} else {
						if (strDegreeArray.length == 1) {
							seconds = strDegreeArray[0];
						} else if (strDegreeArray.length == 1) {
							seconds = strDegreeArray[0];
						} else if (strDegreeArray.length > 1) {
							System.out.println("符号″多于一个");
							return result;
						}
					}
					/************* 解析度分秒的值 *****************/
					if (degrees == null || minutes == null || seconds == null) {
						System.out.println("不含度分秒符号");
					} else {
						System.out.println(degrees + "度" + minutes + "分"
								+ seconds + "秒");
						if (!isDouble(degrees) && !isDouble(minutes)
								&& !isDouble(seconds)) {
							System.out.println("度分秒数值错误");
						} else {
							// An empty part, as in "°30′", reaches Double.valueOf here and throws
							// NumberFormatException to the caller, which the convert handler
							// reports with a toast.
							Double doubleDegree = Double.valueOf(degrees);
							Double doubleMinute = Double.valueOf(minutes);
							Double doubleSecond = Double.valueOf(seconds);
							// With a degree mark, minutes and seconds must lie in [0, 60), so
							// "12°75′" returns null; with only a minute mark, only seconds are
							// bounded, so "90′" is accepted.
							if (degreeChCount == 1) {
								if (doubleMinute >= 60 || doubleMinute < 0
										|| doubleSecond >= 60
										|| doubleSecond < 0) {
									System.out.println("分或秒不满足[0,60)的条件");
									return result;
								}
							} else {
								if (minuteChCount == 1) {
									if (doubleSecond >= 60 || doubleSecond < 0) {
										System.out.println("秒不满足[0,60)的条件");
										return result;
									}
								}
							}
							// Combines into seconds, e.g. 1°0′30″ gives 3600 + 0 + 30 = 3630.
							result = doubleDegree * 3600 + doubleMinute * 60
									+ doubleSecond;
							System.out.println("result = " + result);
						}
					}
				}
			} else {
				System.out.println("度分秒符号有多个");
			}
		} else {
			System.out.println("不包含度分秒符号");
		}
		return result;
	}

	/**
	 * Scales key and input text by widthPixels × 0.3 ÷ densityDpi in landscape and × 0.5 in
	 * portrait. For example portrait 720 px at 320 dpi gives 720 × 0.5 ÷ 320 = 1.125, so a 40 px
	 * base becomes 45 px. Sizes are always computed from the stored base values, not from the
	 * current view sizes.
	 */
	public void adjustFontSize() {
		// 获取屏幕分辨率与密度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		String strPM = "手机屏幕分辨率为:" + dm.widthPixels + "* " + dm.heightPixels;
		System.out.println(strPM);
		// Captured only on the first call, before any scaling has touched the input field.
		if (isLandInit && isPortInit) {
			textFontSize = text.getTextSize();
		}

		if (isLandInit) {
			landViewFontSizeArray[0] = button0.getTextSize();
			landViewFontSizeArray[1] = button1.getTextSize();
			landViewFontSizeArray[2] = button2.getTextSize();
			landViewFontSizeArray[3] = button3.getTextSize();
			landViewFontSizeArray[4] = button4.getTextSize();
			landViewFontSizeArray[5] = button5.getTextSize();
			landViewFontSizeArray[6] = button6.getTextSize();
			landViewFontSizeArray[7] = button7.getTextSize();
			landViewFontSizeArray[8] = button8.getTextSize();
			landViewFontSizeArray[9] = button9.getTextSize();
			landViewFontSizeArray[10] = button10.getTextSize();
			landViewFontSizeArray[11] = button11.getTextSize();
			landViewFontSizeArray[12] = buttonMinus.getTextSize();
			landViewFontSizeArray[13] = degreeButton.getTextSize();
			landViewFontSizeArray[14] = minuteButton.getTextSize();
			landViewFontSizeArray[15] = secondButton.getTextSize();
			landViewFontSizeArray[16] = clearButton.getTextSize();
			isLandInit = false;
		}
		if (isPortInit) {
			portViewFontSizeArray[0] = button0.getTextSize();
			portViewFontSizeArray[1] = button1.getTextSize();
			portViewFontSizeArray[2] = button2.getTextSize();
			portViewFontSizeArray[3] = button3.getTextSize();
			portViewFontSizeArray[4] = button4.getTextSize();
			portViewFontSizeArray[5] = button5.getTextSize();
			portViewFontSizeArray[6] = button6.getTextSize();
			portViewFontSizeArray[7] = button7.getTextSize();
			portViewFontSizeArray[8] = button8.getTextSize();
			portViewFontSizeArray[9] = button9.getTextSize();
			portViewFontSizeArray[10] = button10.getTextSize();
			portViewFontSizeArray[11] = button11.getTextSize();
			portViewFontSizeArray[12] = buttonMinus.getTextSize();
			portViewFontSizeArray[13] = degreeButton.getTextSize();
			portViewFontSizeArray[14] = minuteButton.getTextSize();
			portViewFontSizeArray[15] = secondButton.getTextSize();
			portViewFontSizeArray[16] = clearButton.getTextSize();
			isPortInit = false;
		}
		// Base sizes are in pixels, so the scaled size is set with COMPLEX_UNIT_PX to avoid a
		// second density conversion.
		float textZoomFactor = 0;
		Configuration cf = this.getResources().getConfiguration();
		int ori = cf.orientation;
		if (ori == Configuration.ORIENTATION_LANDSCAPE) {
			textZoomFactor = (float) (dm.widthPixels * 0.3 / dm.densityDpi);
			button0.setTextSize(TypedValue.COMPLEX_UNIT_PX, landViewFontSizeArray[0]
					* textZoomFactor);
			button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, landViewFontSizeArray[1]
					* textZoomFactor);
			button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, landViewFontSizeArray[2]
					* textZoomFactor);
			button3.setTextSize(TypedValue.COMPLEX_UNIT_PX, landViewFontSizeArray[3]
					* textZoomFactor);
			button4.setTextSize(TypedValue.COMPLEX_UNIT_PX, landViewFontSizeArray[4]
					* textZoomFactor);
			button5.setTextSize(TypedValue.COMPLEX_UNIT_PX, landViewFontSizeArray[5]
					* textZoomFactor);
			button6.setTextSize(TypedValue.COMPLEX_UNIT_PX, landViewFontSizeArray[6]
					* textZoomFactor);
			button7.setTextSize(TypedValue.COMPLEX_UNIT_PX, landViewFontSizeArray[7]
					* textZoomFactor);
			button8.setTextSize(TypedValue.COMPLEX_UNIT_PX, landViewFontSizeArray[8]
					* textZoomFactor);
			button9.setTextSize(TypedValue.COMPLEX_UNIT_PX, landViewFontSizeArray[9]
					* textZoomFactor);
			button10.setTextSize(TypedValue.COMPLEX_UNIT_PX, landViewFontSizeArray[10]
					* textZoomFactor);
			button11.setTextSize(TypedValue.COMPLEX_UNIT_PX, landViewFontSizeArray[11]
					* textZoomFactor);
			buttonMinus.setTextSize(TypedValue.COMPLEX_UNIT_PX, landViewFontSizeArray[12]
					* textZoomFactor);
			degreeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, landViewFontSizeArray[13]
					* textZoomFactor);
			minuteButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, landViewFontSizeArray[14]
					* textZoomFactor);
			secondButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, landViewFontSizeArray[15]
					* textZoomFactor);
			clearButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, landViewFontSizeArray[16]
					* textZoomFactor);
			System.out.println("button1.getTextSize() = "
					+ button1.getTextSize());
		} else {
			textZoomFactor = (float) (dm.widthPixels * 0.5 / dm.densityDpi);
			System.out.println("button1.getTextSize() = "
					+ button1.getTextSize() + "     textZoomFactor = "
					+ textZoomFactor + "     密度为：" + dm.density);
			System.out.println("textZoomFactor = " + textZoomFactor);

			button0.setTextSize(TypedValue.COMPLEX_UNIT_PX, portViewFontSizeArray[0]
					* textZoomFactor);
			button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, portViewFontSizeArray[1]
					* textZoomFactor);
			button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, portViewFontSizeArray[2]
					* textZoomFactor);
			button3.setTextSize(TypedValue.COMPLEX_UNIT_PX, portViewFontSizeArray[3]
					* textZoomFactor);
			button4.setTextSize(TypedValue.COMPLEX_UNIT_PX, portViewFontSizeArray[4]
					* textZoomFactor);
			button5.setTextSize(TypedValue.COMPLEX_UNIT_PX, portViewFontSizeArray[5]
					* textZoomFactor);
			button6.setTextSize(TypedValue.COMPLEX_UNIT_PX, portViewFontSizeArray[6]
					* textZoomFactor);
			button7.setTextSize(TypedValue.COMPLEX_UNIT_PX, portViewFontSizeArray[7]
					* textZoomFactor);
			button8.setTextSize(TypedValue.COMPLEX_UNIT_PX, portViewFontSizeArray[8]
					* textZoomFactor);
			button9.setTextSize(TypedValue.COMPLEX_UNIT_PX, portViewFontSizeArray[9]
					* textZoomFactor);
			button10.setTextSize(TypedValue.COMPLEX_UNIT_PX, portViewFontSizeArray[10]
					* textZoomFactor);
			button11.setTextSize(TypedValue.COMPLEX_UNIT_PX, portViewFontSizeArray[11]
					* textZoomFactor);
			buttonMinus.setTextSize(TypedValue.COMPLEX_UNIT_PX, portViewFontSizeArray[12]
					* textZoomFactor);
			degreeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, portViewFontSizeArray[13]
					* textZoomFactor);
			minuteButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, portViewFontSizeArray[14]
					* textZoomFactor);
			secondButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, portViewFontSizeArray[15]
					* textZoomFactor);
			clearButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, portViewFontSizeArray[16]
					* textZoomFactor);
			System.out.println("button1.getTextSize() = "
					+ button1.getTextSize());

		}
		// The input text uses the same factor as the keys of the current orientation.
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textFontSize * textZoomFactor);
	}

	/************** button 对应的 内部 类 *********************/

	class ClearButtonListener implements View.OnClickListener {
		public void onClick(View v) {
			text.setText("");
		}
	}

	/**
	 * Degree, minute and second keys insert the marks that strToSeconds and isDegreeFormat count.
	 */
	class DegreeButtonListener implements View.OnClickListener {
		public void onClick(View v) {
			String str = "°";
			insertText(str);
		}
	}

	class MinuteButtonListener implements View.OnClickListener {
		public void onClick(View v) {
			String str = "′";
			insertText(str);
		}
	}

	class SecondButtonListener implements View.OnClickListener {
		public void onClick(View v) {
			String str = "″";
			insertText(str);
		}
	}

	/**
	 * Digit, decimal point and minus keys all insert a single character at the cursor through
	 * insertText.
	 */
	class Button0Listener implements View.OnClickListener {
		public void onClick(View v) {
			String str = "0";
			insertText(str);
		}
	}

	class Button1Listener implements View.OnClickListener {
		public void onClick(View v) {
			String str = "1";
			insertText(str);
		}
	}

	class Button2Listener implements View.OnClickListener {
		public void onClick(View v) {
			String str = "2";
			insertText(str);
		}
	}

	class Button3Listener implements View.OnClickListener {
		public void onClick(View v) {
			String str = "3";
			insertText(str);
		}
	}

	class Button4Listener implements View.OnClickListener {
		public void onClick(View v) {
			String str = "4";
			insertText(str);
		}
	}

	class Button5Listener implements View.OnClickListener {
		public void onClick(View v) {
			String str = "5";
			insertText(str);
		}
	}

	class Button6Listener implements View.OnClickListener {
		public void onClick(View v) {
			String str = "6";
			insertText(str);
		}
	}

	class Button7Listener implements View.OnClickListener {
		public void onClick(View v) {
			String str = "7";
			insertText(str);
		}
	}

	class Button8Listener implements View.OnClickListener {
		public void onClick(View v) {
			String str = "8";
			insertText(str);
		}
	}

	class Button9Listener implements View.OnClickListener {
		public void onClick(View v) {
			String str = "9";
			insertText(str);
		}
	}

	/**
	 * Inserts "." at the cursor; more than one point makes parsing fail later and the convert
	 * handler shows a toast.
	 */
	class Button10Listener implements View.OnClickListener {
		public void onClick(View v) {
			String str = ".";
			insertText(str);
		}
	}

	/**
	 * The minus key is visible only in the temperature category, so negative input is entered only
	 * there.
	 */
	class ButtonMinusListener implements View.OnClickListener {
		public void onClick(View v) {
			String str = "-";
			insertText(str);
		}
	}

	// 回删与清空
	class Button11Listener implements View.OnClickListener {
		/**
		 * Deletes the last character of the text regardless of cursor position, e.g. "12.5"
		 * becomes "12."; empty text is left unchanged.
		 */
		public void onClick(View v) {
			int start = text.length();
			if (start - 1 >= 0) {
				text.getText().delete(start - 1, start);
			}
		}
	}

	class Button11LongClickListener implements View.OnLongClickListener {
		/**
		 * Returning true consumes the long press, so the click listener does not also delete a
		 * character.
		 */
		public boolean onLongClick(View v) {
			text.getText().clear();
			return true;
		}
	}

	class ChangeOverButtonlistener implements View.OnClickListener {

		/**
		 * Swaps the two positions; both spinners list the same units, so each index is valid in
		 * the other. Their selection listeners then clear the shown result.
		 */
		public void onClick(View v) {
			int spi2SelectPos = spinner2.getSelectedItemPosition();
			int spi3SelectPos = spinner3.getSelectedItemPosition();
			spinner2.setSelection(spi3SelectPos);
			spinner3.setSelection(spi2SelectPos);

		}

	}

	class UnitGallaryOnItemSelectedListener implements
			android.widget.AdapterView.OnItemSelectedListener {

		/**
		 * Handles each category change: sets key visibility, highlights the selected gallery item,
		 * rebuilds both spinner lists from unitNameArray[position] and, once after findViews,
		 * restores the saved unit positions.
		 */
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			// Only temperature shows the minus key. DEGREES shows the °′″ keys and hides the
			// from-spinner and the swap button. Its clear key is shown only in landscape.
			if (position == Constant.TEMPERATURE) {
				buttonMinus.setVisibility(View.VISIBLE);
			} else {
				buttonMinus.setVisibility(View.GONE);
			}
			if (position == Constant.DEGREES) {
				degreeButton.setVisibility(View.VISIBLE);
				minuteButton.setVisibility(View.VISIBLE);
				secondButton.setVisibility(View.VISIBLE);
				spinner2TextView.setVisibility(View.GONE);
				spinner2.setVisibility(View.GONE);
				changeOverButton.setVisibility(View.GONE);
				if (isLandscape()) {
					clearButton.setVisibility(View.VISIBLE);
				} else {
					clearButton.setVisibility(View.GONE);

				}
			} else {
				degreeButton.setVisibility(View.GONE);
				minuteButton.setVisibility(View.GONE);
				secondButton.setVisibility(View.GONE);
				spinner2TextView.setVisibility(View.VISIBLE);
				spinner2.setVisibility(View.VISIBLE);
				clearButton.setVisibility(View.GONE);
				changeOverButton.setVisibility(View.VISIBLE);
			}
			// 获取选中项的TextView
			TextView tvSelected = (TextView) ((LinearLayout) view)
					.findViewById(R.id.gallery_textview);
			// 被选中的文本框元素
			tvSelected.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.button_gallery_text1));
			// The selected item gets the first drawable with black text; all other visible items
			// get the second drawable with white text below.
			tvSelected.setTextColor(Color.parseColor("#ff000000"));// 设置选中的Gallery中的文本颜色
			// 循环遍历Gallery容器中的所有TextView
			for (int i = 0; i < parent.getChildCount(); i++) {
				// Each gallery child is cast to LinearLayout and must contain gallery_textview, so
				// the ImageAdapter item layout has to provide both.
				LinearLayout lay = (LinearLayout) parent.getChildAt(i);
				if (lay == view) {
					continue;// 跳过选中项
				}
				TextView tv = (TextView) lay
						.findViewById(R.id.gallery_textview);
				tv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.button_gallery_text2));
				tv.setTextColor(Color.parseColor("#ffffffff"));// 设置未选中的Gallery中的文本颜色
			}
			/************************** 改变 spinner 中的 string列表中的内容 ***************************/
			convertedUnitTextView.setText("");// 清空上次运算结果
			// The result is cleared first so the new unit lists never appear beside a result from
			// the previous category.
			Resources res = getResources();
			spinner2Adapter = ArrayAdapter.createFromResource(
					UnitConvActivity.this, unitNameArray[position],
					android.R.layout.simple_spinner_item);
			spinner2Adapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner2.setAdapter(spinner2Adapter);
			// The prompt is the from-unit label followed by the category name at the same
			// position.
			spinner2.setPrompt(getResources().getString(R.string.from_unit)
					+ " "
					+ res.getStringArray(R.array.unit_conv_category)[position]);

			spinner3Adapter = ArrayAdapter.createFromResource(
					UnitConvActivity.this, unitNameArray[position],
					android.R.layout.simple_spinner_item);
			spinner3Adapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner3.setAdapter(spinner3Adapter);
			spinner3.setPrompt(getResources().getString(R.string.to_unit)
					+ " "
					+ res.getStringArray(R.array.unit_conv_category)[position]);

			// Saved positions are stored together with the saved category, so they index the list
			// just loaded; later category changes skip this and keep the new adapters' default
			// selection.
			if (isFirstRun) {
				SharedPreferences sp = getPreferences(MODE_PRIVATE);
				int fromUnitPosition = sp.getInt("fromUnitPosition", 0);
				int toUnitPosition = sp.getInt("toUnitPosition", 0);
				spinner2.setSelection(fromUnitPosition);
				spinner3.setSelection(toUnitPosition);
				isFirstRun = false;
			}
		}

		/**
		 * No action: a category is always chosen while the gallery has items.
		 */
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	};

	class Spinner2OnItemSelectedListener implements AdapterView.OnItemSelectedListener {

		/**
		 * Any source change clears the result so it never pairs with other units; the next
		 * conversion recomputes it.
		 */
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			convertedUnitTextView.setText("");
			System.out.println("spinner2选中了" + pos);
		}

		public void onNothingSelected(AdapterView<?> parent) {
			System.out.println("没选中");
		}
	}

	class Spinner3OnItemSelectedListener implements AdapterView.OnItemSelectedListener {

		/**
		 * Same rule as spinner2: a target change clears the displayed result.
		 */
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			convertedUnitTextView.setText("");
			System.out.println("spinner3选中了" + pos);
		}

		public void onNothingSelected(AdapterView<?> parent) {
			System.out.println("没选中");
		}
	}

	// 转换
	class ConvertButtonlistener implements View.OnClickListener {
		/**
		 * Computes the conversion for the current category and units; any exception, from
		 * unparsable input or a rejected degree text, is caught below and shown as a toast.
		 */
		public void onClick(View v) {
			System.out.println("1111");
			try {
				int spi1SelectPos = unitGallery.getSelectedItemPosition();
				System.out.println("1112");
				int spi2SelectPos = -1;
				int spi3SelectPos = spinner3.getSelectedItemPosition();
				String degreeStr = text.getText().toString();
				// DEGREES never reads spinner2, which is hidden there. Text containing °, ′ or
				// ″ is parsed as degrees-minutes-seconds; plain text is taken as radians. Both
				// become a count of arc seconds.
				if (spi1SelectPos == Constant.DEGREES) {// 角度与度分秒的转换
					// Counting marks decides the input form: any mark routes to strToSeconds, none
					// treats the text as radians.
					int degreeChCount = charCountInString('°', degreeStr);
					int minuteChCount = charCountInString('′', degreeStr);
					int secondChCount = charCountInString('″', degreeStr);
					BigDecimal doubleSeconds = null;
					if (degreeChCount != 0 || minuteChCount != 0
							|| secondChCount != 0) {
						Double resultSeconds = strToSeconds(degreeStr);
						// When strToSeconds returns null, doubleSeconds stays null and the
						// doubleValue call below throws, which the catch turns into the same
						// toast.
						if (resultSeconds == null) {
							System.out.println("度分秒格式错误！");
						} else {
							doubleSeconds = BigDecimal
									.valueOf(resultSeconds.doubleValue());
						}
					} else {
						// Radians to arc seconds, e.g. "1" gives 1 × 57.29577951308232 × 3600 ≈
						// 206264.8; non-numeric text throws NumberFormatException here.
						BigDecimal bigRadDegree = new BigDecimal(degreeStr);
						BigDecimal convertedDegree = bigRadDegree
								.multiply(BigDecimal.valueOf(57.29577951308232));
						doubleSeconds = convertedDegree
								.multiply(BigDecimal.valueOf(3600));
					}
					double baseResult = doubleSeconds.doubleValue();// 基准是秒
					String finalResult = null;
					// The cases are the entries of the target list. HUDU is rad, matching the
					// last element of degreesUnitArray.
					switch (spi3SelectPos) {
					// E.g. 45015 seconds gives 12°, (45015 − 43200) ÷ 60 = 30.25 truncated to 30′,
					// and 15.0″. Casting to int truncates toward zero, so a negative input gives
					// all three parts negative.
					case Constant.DUFENMIAO:// 度分秒
						int degrees = (int) (baseResult / 3600);
						int minutes = (int) ((baseResult - degrees * 3600) / 60);
						double seconds = baseResult - degrees * 3600 - minutes
								* 60;
						finalResult = degrees + "°" + minutes + "′" + seconds
								+ "″";
						break;
					// E.g. 45015 seconds gives 12° and (45015 − 43200) ÷ 60 = 30.25′, so
					// "12°30.25′".
					case Constant.DUFEN:// 度分
						degrees = (int) (baseResult / 3600);
						double decimalMinutes = (baseResult - degrees * 3600) / 60;
						finalResult = degrees + "°" + decimalMinutes + "′";
						break;
					// E.g. 45015 seconds ÷ 3600 gives 12.504166…°.
					case Constant.DU:// 度
						double result = baseResult / 3600;
						finalResult = result + "°";
						break;
					case Constant.FEN:// 角分
						result = baseResult / 60;
						finalResult = result + "′";
						break;
					case Constant.MIAO:// 角秒
						result = baseResult / 1;
						finalResult = result + "″";
						break;
					// Divides with 20 decimal places rounding half up, e.g. 206264.8… seconds
					// gives 1.0 rad.
					case Constant.HUDU:// 弧度
						BigDecimal bigFinalResult = doubleSeconds.divide(
								BigDecimal.valueOf(57.29577951308232 * 3600),
								20, BigDecimal.ROUND_HALF_UP);
						result = bigFinalResult.doubleValue();
						finalResult = String.valueOf(result);
						break;
					default:
						break;
					}
					// Saved as "input = result" for confirm; the view shows only the result.
					convertedCurrencyResult = degreeStr + " = " + finalResult
							+ "\n";
					convertedUnitTextView.setText(finalResult);
				} else {// 非角度与度分秒的转换
					// All categories except DEGREES use both spinners and index unitArray with
					// their positions.
					spi2SelectPos = spinner2.getSelectedItemPosition();
					System.out.println("1113");
					System.out.println("1114" + text.getText().toString());
					// Rejects non-numeric input early by throwing into the catch before anything
					// else runs.
					Double.parseDouble(text.getText().toString());// 输入不是数字时抛出异常
					System.out.println("1115");
					System.out.println("2222");
					// Both positions index the same category's Unit array, so that array must be
					// as long as the category's string-array resource.
					Unit u1 = unitArray[spi1SelectPos][spi2SelectPos];
					Unit u2 = unitArray[spi1SelectPos][spi3SelectPos];
					// Header such as "5 km = ? mi\n"; the formatted result is appended to it
					// before it is stored for confirm.
					String convertedUnitStr = String.valueOf(text.getText()
							.toString())
							+ " "
							+ u1.name
							+ " = ? "
							+ u2.name + "\n";
					BigDecimal bigDegreeConvAnswer = null;
					// BigDecimal keeps the typed decimal digits exactly, e.g. "0.1" stays 0.1.
					BigDecimal bigWeightAnswer = new BigDecimal(text.getText()
							.toString());
					// Temperature goes in two steps: the input is turned into °C, then °C into the
					// target. The cases follow tempretureUnitArray order: °C, °F, K, °Ra, °Re. For
					// example, 212 °F → (212 − 32) ÷ 1.8 = 100 °C → 373.15 K.
					if (spi1SelectPos == Constant.TEMPERATURE) {// 单独处理温度转换
						// First step: the input converted into °C.
						BigDecimal tempBigWeightAnswer = null;
						switch (spi2SelectPos) {
						case Constant.SHESHIDU:
							tempBigWeightAnswer = bigWeightAnswer;
							break;
						case Constant.HUASHIDU:
							// °F to °C, e.g. (212 − 32) ÷ 1.8 = 100; MathContext(25) keeps
							// non-terminating quotients from throwing.
							tempBigWeightAnswer = bigWeightAnswer.subtract(
									new BigDecimal("32")).divide(
									new BigDecimal("1.8"), new MathContext(25));
							break;
						case Constant.KAIERWEN:
							// K to °C, e.g. 273.15 − 273.15 = 0.
							tempBigWeightAnswer = bigWeightAnswer
									.subtract(new BigDecimal("273.15"));
							break;
						case Constant.LANSHIDU:
							// °Ra to °C, e.g. 491.67 ÷ 1.8 − 273.15 = 0.
							tempBigWeightAnswer = bigWeightAnswer.divide(
									new BigDecimal("1.8"), new MathContext(25))
									.subtract(new BigDecimal("273.15"));
							break;
						case Constant.LIESHIDU:
							// °Re to °C is × 1.25, and LIESHIDU below reverses it with × 0.8. For
							// example, 80 °Re ↔ 100 °C.
							tempBigWeightAnswer = bigWeightAnswer
									.multiply(new BigDecimal("1.25"));
							break;
						default:
							break;
						}
						// Second step: °C to the target scale.
						switch (spi3SelectPos) {
						case Constant.SHESHIDU:
							bigDegreeConvAnswer = tempBigWeightAnswer;
							break;
						case Constant.HUASHIDU:
							// °C to °F, e.g. 100 × 1.8 + 32 = 212.
							bigDegreeConvAnswer = tempBigWeightAnswer.multiply(
									new BigDecimal("1.8")).add(
									new BigDecimal("32"));
							break;
						case Constant.KAIERWEN:
							// °C to K, e.g. 100 + 273.15 = 373.15.
							bigDegreeConvAnswer = tempBigWeightAnswer
									.add(new BigDecimal("273.15"));
							break;
						case Constant.LANSHIDU:
							// °C to °Ra, e.g. (0 + 273.15) × 1.8 = 491.67.
							bigDegreeConvAnswer = tempBigWeightAnswer
									.add(new BigDecimal("273.15"))
									.multiply(new BigDecimal("1.8"));
							break;
						case Constant.LIESHIDU:
							bigDegreeConvAnswer = tempBigWeightAnswer
									.multiply(new BigDecimal("0.8"));
							break;
						default:
							break;
						}
					} else {// 除了温度转换
						// Double.toString gives the shortest decimal text, so 0.3048 stays 0.3048
						// instead of the long binary expansion new BigDecimal(double) would
						// produce.
						BigDecimal bigU1NumValue = new BigDecimal(Double
								.toString(u1.value));
						BigDecimal bigU2NumValue = new BigDecimal(Double
								.toString(u2.value));
						System.out.println("3333");
						bigWeightAnswer = bigWeightAnswer
								.multiply(bigU1NumValue);
						System.out.println("4444");
						// MathContext(25) limits the quotient to 25 significant digits, so
						// non-terminating results such as 1 ÷ 3 do not throw ArithmeticException.
						bigDegreeConvAnswer = bigWeightAnswer.divide(
								bigU2NumValue, new MathContext(25));
						System.out.println("5555");
					}
					// The answer passes through double, so at most about 17 significant digits
					// reach the display.
					String bigDegreeConvAnswerStr = String
							.valueOf(bigDegreeConvAnswer.doubleValue());
					System.out.println("6666");
					// Strips a trailing ".0", e.g. "1000.0" becomes "1000"; other endings are left
					// as they are.
					if (bigDegreeConvAnswerStr.charAt(bigDegreeConvAnswerStr
							.length() - 2) == '.'
							&& bigDegreeConvAnswerStr
									.charAt(bigDegreeConvAnswerStr.length() - 1) == '0') {// 去除后缀为".0"的情况
						bigDegreeConvAnswerStr = bigDegreeConvAnswerStr
								.substring(0, bigDegreeConvAnswerStr.length() - 2);
					}
					// Parsed back to double for formatting below.
					double result = Double.valueOf(bigDegreeConvAnswerStr);
					String finalResult = null;
					// Read from the app's default settings on each conversion, so a changed
					// setting applies to the next press.
					SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(UnitConvActivity.this);
					boolean  isScientificNotation = pref.getBoolean("scientific_notation_check_box",false);
				        // Both branches format the same way without grouping; with the setting on,
				        // the text is parsed again and printed by String.valueOf, which gives
				        // exponent form for large and small values, e.g. 12345678 becomes
				        // "1.2345678E7" instead of "12345678".
				        if (isScientificNotation){
				        	// Grouping is off and up to 310 fraction digits are allowed, so the
				        	// value prints in plain positional form. Locale.ENGLISH fixes "." as
				        	// the decimal separator, so the text parses back with Double.valueOf.
				        	NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
					        nf.setMaximumFractionDigits(310);
					        nf.setGroupingUsed(false);
					    	finalResult = nf.format(result);
				            finalResult = String.valueOf(Double.valueOf(finalResult));
				        }else{
				        	NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
					        nf.setMaximumFractionDigits(310);
					        nf.setGroupingUsed(false);
					        finalResult = nf.format(result);
				        }
				        System.out.println("7777");
				        // Header plus result, e.g. "1 mi = ? km\n1.609344".
				        convertedUnitStr += finalResult;
					convertedCurrencyResult = convertedUnitStr;
					convertedUnitTextView.setText(finalResult);

				}
			} catch (Exception e) {
				// One toast covers every failure in the handler, including number parsing,
				// rejected degree text and index errors.
				Toast toast = Toast.makeText(getApplicationContext(),
						getResources()
								.getString(R.string.please_input_correct_digital),
						Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}

	class ConfirmButtonlistener implements View.OnClickListener {

		/**
		 * Returns the stored text to the caller under "strToText"; if no conversion has succeeded
		 * yet, the extra is null.
		 */
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.putExtra("strToText", convertedCurrencyResult);
			// setClass names the target explicitly, but the result goes back through setResult to
			// whichever activity started this one for a result.
			intent.setClass(UnitConvActivity.this, HelloWorldActivity.class);
			// Hands back UNIT_CONV_ACTIVITY_RESULT_CODE_1 with the text under "strToText". The positions are saved
			// so the next launch reopens on the same category and units.
			setResult(Constant.UNIT_CONV_ACTIVITY_RESULT_CODE_1, intent);
			SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
			editor.putInt("unitPosition", unitGallery.getSelectedItemPosition());
			editor.putInt("fromUnitPosition",
					spinner2.getSelectedItemPosition());
			editor.putInt("toUnitPosition", spinner3.getSelectedItemPosition());
			// commit runs before finish, so the saved positions are in place for the next launch.
			editor.commit();
			UnitConvActivity.this.finish();
		}

	}

	class CancelButtonlistener implements View.OnClickListener {

		/**
		 * Saves positions like confirm but sets no result; an exception while saving is swallowed
		 * and the activity then stays open.
		 */
		public void onClick(View v) {
			try {
				SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
				editor.putInt("unitPosition",
						unitGallery.getSelectedItemPosition());
				editor.putInt("fromUnitPosition",
						spinner2.getSelectedItemPosition());
				editor.putInt("toUnitPosition",
						spinner3.getSelectedItemPosition());
				editor.commit();
				UnitConvActivity.this.finish();
			} catch (Exception e) {
			}
		}
	}
}
