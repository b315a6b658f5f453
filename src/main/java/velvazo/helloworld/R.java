package velvazo.helloworld;

public final class R {
    public static final class attr {
        public static final int text=0x7f010000;
        public static final int textColor=0x7f010001;
        public static final int textSize=0x7f010002;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int add_constant=0x7f030001;
        public static final int add_function=0x7f030002;
        public static final int constant_listview=0x7f030003;
        public static final int constant_user_define_listview=0x7f030004;
        public static final int currency_conv=0x7f030005;
        public static final int function_listview=0x7f030006;
        public static final int gallery_image_item=0x7f030007;
        public static final int help=0x7f030008;
        public static final int hex_conv=0x7f030009;
        public static final int input_dialog=0x7f03000a;
        public static final int listview_dialog=0x7f03000b;
        public static final int main=0x7f03000c;
        public static final int new_constant=0x7f03000d;
        public static final int test_function=0x7f03000e;
        public static final int text_history=0x7f03000f;
        public static final int text_history_listview=0x7f030010;
        public static final int unit_conv=0x7f030011;
        public static final int user_define=0x7f030012;
        public static final int xyz_dialog=0x7f030013;
    }
    public static final class string {
    	public static final int hello=0x7f080000;
    	public static final int app_name=0x7f080001;
    	public static final int caculatorName=0x7f080002;
    	public static final int function_prompt=0x7f080003;
    	public static final int undo=0x7f080004;
    	public static final int redo=0x7f080005;
    	public static final int copy=0x7f080006;
    	public static final int paste=0x7f080008;
    	public static final int delete=0x7f080007;
    	public static final int backspace=0x7f080009;
    	public static final int constant=0x7f08000a;
    	public static final int function=0x7f08000b;
    	public static final int decimal=0x7f08000c;
    	public static final int symbol=0x7f08000d;
    	public static final int operate=0x7f08000e;
    	public static final int precision=0x7f08000f;
    	public static final int clear=0x7f080010;
    	public static final int oct=0x7f080012;
    	public static final int bin=0x7f080011;
    	public static final int dec=0x7f080013;
    	public static final int hex=0x7f080014;
    	public static final int save_text_content=0x7f080015;
    	public static final int look_up_text_history=0x7f080016;
    	public static final int untitled=0x7f080017;
    	public static final int please_input_title=0x7f080018;
    	public static final int delete_name=0x7f080057;
    	public static final int are_you_sure_to_delete=0x7f08005c;
    	public static final int be_sure_to_delete_this_record=0x7f08001a;
    	public static final int be_sure_to_read_out_this_record=0x7f080019;
    	public static final int record_deleted=0x7f08001b;
    	public static final int texts_export_hint=0x7f08001c;
    	public static final int texts_export_success=0x7f08001d;
    	public static final int texts_import_hint=0x7f08001f;
    	public static final int texts_import_success=0x7f080020;
    	public static final int text_xml_file_not_exist=0x7f08001e;
    	public static final int value_input_error=0x7f080022;
    	public static final int double_tap_to_back=0x7f080023;
    	public static final int constant1_remark=0x7f080024;
    	public static final int constant2_remark=0x7f080025;
    	public static final int function1_remark=0x7f080026;
    	public static final int function2_remark=0x7f080027;
    	public static final int function3_remark=0x7f080028;
    	public static final int function4_remark=0x7f080029;
    	public static final int function5_remark=0x7f08002a;
    	public static final int function6_remark=0x7f08002b;
    	public static final int string_not_copied_yet=0x7f08002c;
    	public static final int string_copied=0x7f08002d;
    	public static final int string_copy_hint=0x7f08002e;
    	public static final int title_functions=0x7f08002f;
    	public static final int title_constants=0x7f080030;
    	public static final int example_name=0x7f080031;
    	public static final int syntax_error=0x7f080032;
    	public static final int unit_conv=0x7f080033;
    	public static final int currency_conv=0x7f080034;
    	public static final int about=0x7f080035;
    	public static final int help=0x7f080036;
    	public static final int introduction=0x7f080037;
    	public static final int guide=0x7f080038;
    	public static final int settings=0x7f080039;
    	public static final int exit=0x7f08003a;
    	public static final int unit_conv_name=0x7f08003c;
    	public static final int hex_conv_name=0x7f08003b;
    	public static final int help_name=0x7f08003e;
    	public static final int currency_conv_name=0x7f08003d;
    	public static final int convert_type=0x7f080044;
    	public static final int from=0x7f080042;
    	public static final int to=0x7f080043;
    	public static final int please_choose_unit_type=0x7f080045;
    	public static final int from_unit=0x7f080046;
    	public static final int to_unit=0x7f080047;
    	public static final int convert=0x7f080048;
    	public static final int exchange_count=0x7f080049;
    	public static final int from_currency=0x7f08004a;
    	public static final int to_currency=0x7f08004b;
    	public static final int please_input_correct_digital=0x7f08004c;
    	public static final int downloading=0x7f08004d;
    	public static final int no_response_from_server=0x7f08004e;
    	public static final int button_vibration=0x7f080096;
    	public static final int network_setting=0x7f08004f;
    	public static final int no_available_network=0x7f080050;
    	public static final int change_over=0x7f080051;
    	public static final int retrieve=0x7f080052;
    	public static final int auto_save_text=0x7f0800a5;
    	public static final int auto_save_text_font_size=0x7f0800a7;
    	public static final int back=0x7f080041;
    	public static final int ok=0x7f08003f;
    	public static final int cancel=0x7f080040;
    	public static final int exit_with_no_prompt=0x7f0800a9;
    	public static final int exit_with_prompt=0x7f0800aa;
    	public static final int show_result_in_next_line=0x7f0800a3;
    	public static final int not_show_result_in_next_line=0x7f0800a4;
    	public static final int not_auto_save_text_font_size=0x7f0800a8;
    	public static final int not_auto_save_text=0x7f0800a6;
    	public static final int save=0x7f080069;
    	public static final int this_constant=0x7f08006e;
    	public static final int not_to_be_blank=0x7f08006b;
    	public static final int input_error=0x7f08006a;
    	public static final int constant_input_error=0x7f08006c;
    	public static final int please_input_right_value=0x7f08006d;
    	public static final int function_name_label=0x7f080072;
    	public static final int expression_name_label=0x7f080074;
    	public static final int remark_label=0x7f080067;
    	public static final int function_or_expression_null=0x7f080079;
    	public static final int variable_define_error=0x7f08007e;
    	public static final int variable_should_not_be_null=0x7f08007d;
    	public static final int function_define_error=0x7f08007a;
    	public static final int function_name_should_only_consist_of_english_letters=0x7f08007b;
    	public static final int hint=0x7f080083;
    	public static final int saved=0x7f080070;
    	public static final int this_function=0x7f08006f;
    	public static final int expression_hint=0x7f080075;
    	public static final int function_name_hint=0x7f080073;
    	public static final int add=0x7f080054;
    	public static final int modify=0x7f080055;
    	public static final int modify_name=0x7f080056;
    	public static final int user_define=0x7f080053;
    	public static final int add_constant=0x7f08005f;
    	public static final int add_function=0x7f080060;
    	public static final int edit_constant=0x7f080061;
    	public static final int edit_function=0x7f080062;
    	public static final int constant_name_label=0x7f080063;
    	public static final int constant_name_hint=0x7f080064;
    	public static final int value_label=0x7f080065;
    	public static final int constant_value_hint=0x7f080066;
    	public static final int constant_name=0x7f08005d;
    	public static final int constant_remark_hint=0x7f080068;
    	public static final int function_name=0x7f08005e;
    	public static final int function_remark_hint=0x7f080076;
    	public static final int test=0x7f080077;
    	public static final int test_function=0x7f080078;
    	public static final int constant_existed=0x7f080071;
    	public static final int function_have_been_defined=0x7f08007c;
    	public static final int variable_same_error=0x7f08007f;
    	public static final int variable_input_error=0x7f080080;
    	public static final int test_ok=0x7f080081;
    	public static final int test_wrong=0x7f080082;
    	public static final int decimal_digits=0x7f0800a0;
    	public static final int scientific_notation=0x7f08009d;
    	public static final int exit_hint=0x7f0800c0;
    	public static final int do_you_want_exit=0x7f0800c1;
    	public static final int yes_i_know=0x7f0800ba;
    	public static final int update=0x7f0800bb;
    	public static final int latest_version=0x7f0800bc;
    	public static final int connect_failed=0x7f0800bd;
    	public static final int new_version_detected=0x7f0800be;
    	public static final int decimal_digits_dialog_title=0x7f0800a1;
    	public static final int only_when_scientific_notation_off=0x7f0800a2;
    	public static final int scientific_notation_on=0x7f08009e;
    	public static final int scientific_notation_off=0x7f08009f;
    	public static final int not_display_text_hint=0x7f0800ac;
    	public static final int display_text_hint=0x7f0800ab;
    	public static final int window_mode=0x7f0800b0;
    	public static final int full_screen=0x7f0800af;
    	public static final int not_draw_lines_in_text_area=0x7f0800ae;
    	public static final int draw_lines_in_text_area=0x7f0800ad;
    	public static final int keep_screen_on=0x7f0800b1;
    	public static final int not_keep_screen_on=0x7f0800b2;
    	public static final int automatic_checking_for_update=0x7f0800b3;
    	public static final int update_period=0x7f0800b6;
    	public static final int automatic_checking_for_update_off=0x7f0800b5;
    	public static final int automatic_checking_for_update_on=0x7f0800b4;
    	public static final int new_features=0x7f0800b8;
    	public static final int new_features_content=0x7f0800b9;
    	public static final int theme=0x7f0800b7;
    	public static final int import_name=0x7f08005b;
    	public static final int export_name=0x7f08005a;
    	public static final int constants_import_hint=0x7f080086;
    	public static final int constants_export_hint=0x7f080084;
    	public static final int functions_import_hint=0x7f080087;
    	public static final int functions_export_hint=0x7f080085;
    	public static final int constants_import_success=0x7f08008a;
    	public static final int constants_export_success=0x7f080088;
    	public static final int functions_import_success=0x7f08008b;
    	public static final int functions_export_success=0x7f080089;
    	public static final int Please_put_sd_card_in=0x7f08008e;
    	public static final int import_failed=0x7f08008d;
    	public static final int export_failed=0x7f08008c;
    	public static final int xml_empty=0x7f08008f;
    	public static final int constant_xml_file_not_exist=0x7f080090;
    	public static final int function_xml_file_not_exist=0x7f080091;
    	public static final int Import=0x7f080059;
    	public static final int Export=0x7f080058;
    	public static final int common_settings=0x7f080092;
    	public static final int sound_setup=0x7f080093;
    	public static final int sound_setup_dialog_title=0x7f080094;
    	public static final int read_out_result=0x7f080095;
    	public static final int read=0x7f080021;
    	public static final int vibration_length=0x7f080097;
    	public static final int vibration_length_dialog_title=0x7f080098;
    	public static final int vibration_length_unit=0x7f080099;
    	public static final int multiply_divide_replace=0x7f08009a;
    	public static final int one_to_nine_in_reverse=0x7f08009b;
    	public static final int plus_minus_multiply_divide_in_reverse=0x7f08009c;
    	public static final int app_cracked=0x7f0800bf;
    	public static final int firstHint=0x7f0800c2;
    }
    public static final class array {
    	public static final int currency_names=0x7f090011;
    	public static final int unit_distance=0x7f090001;
    	public static final int unit_area=0x7f090002;
    	public static final int unit_volume=0x7f090003;
    	public static final int unit_weight=0x7f090004;
    	public static final int unit_force=0x7f090005;
    	public static final int unit_speed=0x7f090006;
    	public static final int unit_time=0x7f090007;
    	public static final int unit_pressure=0x7f090008;
    	public static final int unit_power=0x7f090009;
    	public static final int unit_energy=0x7f09000a;
    	public static final int unit_temperature=0x7f09000b;
    	public static final int unit_angle=0x7f09000c;
    	public static final int unit_degrees=0x7f09000d;
    	public static final int unit_density=0x7f09000e;
    	public static final int unit_illuminance=0x7f09000f;
    	public static final int unit_data_size=0x7f090010;
    	public static final int constant_name=0x7f090012;
    	public static final int constant_category=0x7f090013;
    	public static final int function_desc=0x7f090014;
        public static final int function_category=0x7f090015;
        public static final int unit_conv_category=0x7f090000;
        public static final int hints=0x7f090016;
        public static final int interface_style=0x7f090017;
        public static final int interface_style_values=0x7f090018;
        public static final int decimal_place_array=0x7f090019;
        public static final int vibration_length_array=0x7f09001a;
        public static final int sound_setup_array=0x7f09001b;
        public static final int sound_setup_value_array=0x7f09001c;
        public static final int symbols_meaning=0x7f09001d;
        public static final int update_period_array=0x7f09001e;
        public static final int update_period_value_array=0x7f09001f;
    }
    public static final class id {
    	public static final int button1=0x7f0b0055;
    	public static final int button2=0x7f0b0056;
    	public static final int button3=0x7f0b0057;
    	public static final int button4=0x7f0b005c;
    	public static final int button5=0x7f0b0067;
    	public static final int button6=0x7f0b005f;
    	public static final int button7=0x7f0b0060;
    	public static final int button8=0x7f0b0061;
    	public static final int button9=0x7f0b0064;
    	public static final int linearLayout1=0x7f0b0051;
    	public static final int user_define_tab2_listView=0x7f0b00c7;
    	public static final int currency_conv_button0=0x7f0b0021;
    	public static final int textView1=0x7f0b0014;
    	public static final int currencyConvText1=0x7f0b0015;
    	public static final int currency_conv_button1=0x7f0b0017;
    	public static final int currency_conv_button2=0x7f0b0018;
    	public static final int currency_conv_button3=0x7f0b0019;
    	public static final int currency_conv_button4=0x7f0b001a;
    	public static final int currency_conv_button5=0x7f0b001b;
    	public static final int currency_conv_button6=0x7f0b001d;
    	public static final int currency_conv_button7=0x7f0b001e;
    	public static final int currency_conv_button8=0x7f0b001f;
    	public static final int currency_conv_button9=0x7f0b0020;
    	public static final int currency_conv_button10=0x7f0b0022;
    	public static final int currency_conv_button11=0x7f0b001c;
    	public static final int textView2=0x7f0b0023;
    	public static final int currencyConvSpinner2=0x7f0b0024;
    	public static final int textView3=0x7f0b0025;
    	public static final int currencyConvSpinner3=0x7f0b0026;
    	public static final int currency_conv_button_retrieve=0x7f0b0027;
    	public static final int currency_conv_button_change_over=0x7f0b0028;
    	public static final int currency_conv_button_confirm=0x7f0b0029;
    	public static final int currency_conv_button_cancel=0x7f0b002a;
    	public static final int gallery_textview=0x7f0b002f;
    	public static final int help_tab1=0x7f0b0030;
    	public static final int helpwebview1=0x7f0b0031;
    	public static final int help_tab2=0x7f0b0032;
    	public static final int helpwebview2=0x7f0b0033;
    	public static final int hex_conv_text=0x7f0b0034;
    	public static final int hex_conv_buttonBin=0x7f0b0035;
    	public static final int hex_conv_buttonOct=0x7f0b0036;
    	public static final int hex_conv_buttonDec=0x7f0b0037;
    	public static final int hex_conv_buttonHex=0x7f0b0038;
    	public static final int hex_conv_buttonMinus=0x7f0b0039;
    	public static final int hex_conv_buttonBackspace=0x7f0b003a;
    	public static final int hex_conv_button0=0x7f0b003b;
    	public static final int hex_conv_button1=0x7f0b003c;
    	public static final int hex_conv_button2=0x7f0b003d;
    	public static final int hex_conv_button3=0x7f0b003e;
    	public static final int hex_conv_button4=0x7f0b003f;
    	public static final int hex_conv_button00=0x7f0b0040;
    	public static final int hex_conv_button5=0x7f0b0041;
    	public static final int hex_conv_button6=0x7f0b0042;
    	public static final int hex_conv_button7=0x7f0b0043;
    	public static final int hex_conv_button8=0x7f0b0044;
    	public static final int hex_conv_button9=0x7f0b0045;
    	public static final int hex_conv_button000=0x7f0b0046;
    	public static final int hex_conv_buttonA=0x7f0b0047;
    	public static final int hex_conv_buttonB=0x7f0b0048;
    	public static final int hex_conv_buttonC=0x7f0b0049;
    	public static final int hex_conv_buttonD=0x7f0b004a;
    	public static final int hex_conv_buttonE=0x7f0b004b;
    	public static final int hex_conv_buttonF=0x7f0b004c;

    	public static final int unitSpinner2TextView=0x7f0b00b7;
    	public static final int unitSpinner3TextView=0x7f0b00b9;
        
    	public static final int gallery = 0x7f0b004f;
    	/** Constant Page Variables */
    	public static final int ConstantItemTitle = 0x7f0b0010;
    	public static final int ConstantItemText = 0x7f0b0011;
    	public static final int constant_user_define_listview_textview = 0x7f0b0012;
    	public static final int constant_user_define_listview_radiobutton = 0x7f0b0013;
    	/** Function Page Variables */
    	public static final int FunctionRelativeLayout01 = 0x7f0b002b;
    	public static final int FunctionItemTitle = 0x7f0b002c;
    	public static final int FunctionItemText = 0x7f0b002d;
    	public static final int FunctionItemExample = 0x7f0b002e;
    	public static final int add_function_button_save = 0x7f0b000d;
    	public static final int add_function_button_test = 0x7f0b000c;
    	public static final int add_function_button_back = 0x7f0b000e;
    	public static final int RelativeLayout02 = 0x7f0b000f;
    	public static final int add_constant_button_save = 0x7f0b0006;
    	public static final int add_constant_button_back = 0x7f0b0007;
    	public static final int constant_name_edittext = 0x7f0b0002;
    	public static final int constant_value_edittext = 0x7f0b0003;
    	public static final int constant_remark_edittext = 0x7f0b0004;
    	public static final int constant_status_textview = 0x7f0b0005;
    	public static final int aboutwebview = 0x7f0b0000;
    	public static final int user_define_tab1 = 0x7f0b0001;
    	public static final int function_name_edittext = 0x7f0b0008;
    	public static final int expression_edittext = 0x7f0b0009;
    	public static final int function_remark_edittext = 0x7f0b000a;
    	public static final int function_status_textview = 0x7f0b000b;
    	public static final int function_test_edittext = 0x7f0b0091;
    	public static final int function_equation1_textview = 0x7f0b0092;
    	public static final int function_equation2_textview = 0x7f0b0093;
    	public static final int linearLayoutMain = 0x7f0b0053;
    	public static final int button10 = 0x7f0b0065;
    	public static final int button11 = 0x7f0b0069;
    	public static final int button12 = 0x7f0b006a;
    	public static final int button13 = 0x7f0b006b;
    	public static final int button14 = 0x7f0b0058;
    	public static final int button15 = 0x7f0b0062;
    	public static final int editText1 = 0x7f0b0052;
    	public static final int input_dialog_edittext = 0x7f0b004d;
    	public static final int LinearLayout01 = 0x7f0b004e;
    	public static final int ListView01 = 0x7f0b0050;
    	public static final int constantNametextView = 0x7f0b008e;
    	public static final int constantNameEditText = 0x7f0b008f;
    	public static final int convertedCurrencyTextView = 0x7f0b0016;
    	public static final int user_define_tab2 = 0x7f0b00c6;
    	public static final int user_define_tab1_listView = 0x7f0b00bf;
    	public static final int user_define_function_button_add = 0x7f0b00c8;
    	public static final int user_define_function_button_modify = 0x7f0b00c9;
    	public static final int user_define_function_button_delete = 0x7f0b00ca;
    	public static final int user_define_function_button_export = 0x7f0b00cb;
    	public static final int user_define_function_button_import = 0x7f0b00cc;
    	public static final int user_define_function_button_back = 0x7f0b00cd;
    	public static final int user_define_constant_button_add = 0x7f0b00c0;
    	public static final int user_define_constant_button_modify = 0x7f0b00c1;
    	public static final int user_define_constant_button_delete = 0x7f0b00c2;
    	public static final int user_define_constant_button_export = 0x7f0b00c3;
    	public static final int user_define_constant_button_import = 0x7f0b00c4;
    	public static final int user_define_constant_button_back = 0x7f0b00c5;
    	public static final int currencyConvLinearLayout5 = 0x7f0b0090;
    	public static final int function_result_textview = 0x7f0b0094;
    	public static final int function_test_hint_textview = 0x7f0b0095;
    	public static final int test_function_button_equal = 0x7f0b0096;
    	public static final int test_function_button_back = 0x7f0b0097;
    	public static final int unitConvSpinner3 = 0x7f0b00ba;
    	public static final int unitConvSpinner2 = 0x7f0b00b8;
        
    	// 文本历史函数所需要的控件标识符
    	
    	public static final int text_history_linearLayout = 0x7f0b0098;
    	
    	public static final int text_history_edittext = 0x7f0b0099;
    	
    	public static final int text_history_listView = 0x7f0b009a;
    	
    	public static final int text_history_buttonsLayout = 0x7f0b009b;
    	
    	public static final int text_history_read = 0x7f0b009c;
    	
    	public static final int text_history_delete = 0x7f0b009d;
    	
    	public static final int text_history_export = 0x7f0b009e;
    	
		public static final int text_history_import = 0x7f0b009f;
		
		public static final int text_history_listview_TextItem1 = 0x7f0b00a0;
		
		public static final int text_history_listview_TextItem2 = 0x7f0b00a1;
		
		public static final int text_history_listview_radiobutton = 0x7f0b00a2;
		
		public static final int xyz_dialog_linearLayout = 0x7f0b00ce;
		
		public static final int xyz_dialog_editText1 = 0x7f0b00cf;
		
		public static final int xyz_dialog_editText2 = 0x7f0b00d0;
		
		public static final int xyz_dialog_editText3 = 0x7f0b00d1;
		
		public static final int linearLayoutMain1 = 0x7f0b008d;
		
		public static final int myViewFlipperLinearLayout = 0x7f0b008c;
		
		public static final int unitGallery = 0x7f0b00a3;
		
		public static final int unitConvText1 = 0x7f0b00a4;
		
		public static final int convertedUnitTextView = 0x7f0b00a5;

		public static final int unit_conv_button0 = 0x7f0b00b2;
		public static final int unit_conv_button1 = 0x7f0b00a6;
		public static final int unit_conv_button2 = 0x7f0b00a7;
		public static final int unit_conv_button3 = 0x7f0b00a8;
		public static final int unit_conv_button4 = 0x7f0b00a9;
		public static final int unit_conv_button5 = 0x7f0b00aa;
		public static final int unit_conv_button6 = 0x7f0b00ae;
		public static final int unit_conv_button7 = 0x7f0b00af;
		public static final int unit_conv_button8 = 0x7f0b00b0;
		public static final int unit_conv_button9 = 0x7f0b00b1;
		public static final int unit_conv_button10 = 0x7f0b00b3;
		public static final int unit_conv_button11 = 0x7f0b00ad;
		public static final int unit_conv_button_convert = 0x7f0b00bb;
		public static final int unit_conv_button_change_over = 0x7f0b00bc;
		public static final int unit_conv_button_confirm = 0x7f0b00bd;
		public static final int unit_conv_button_cancel = 0x7f0b00be;
		public static final int unit_degree_button = 0x7f0b00ab;
		public static final int unit_minute_button = 0x7f0b00ac;
		public static final int unit_second_button = 0x7f0b00b5;
		public static final int unit_clear_button = 0x7f0b00b6;
		public static final int unit_conv_button_minus = 0x7f0b00b4;
		public static final int myViewFlipper = 0x7f0b006d;
		public static final int button36 = 0x7f0b006e;
		public static final int button37 = 0x7f0b006f;
		public static final int button38 = 0x7f0b0070;
		public static final int button39 = 0x7f0b0071;
		public static final int button40 = 0x7f0b0072;
		public static final int button41 = 0x7f0b0073;
		public static final int button42 = 0x7f0b0074;
		public static final int button43 = 0x7f0b0075;
		public static final int button44 = 0x7f0b0076;
		public static final int button45 = 0x7f0b0077;
		public static final int button46 = 0x7f0b0078;
		public static final int button47 = 0x7f0b0079;
		public static final int button48 = 0x7f0b007f;
		public static final int button49 = 0x7f0b0080;
		public static final int button50 = 0x7f0b0081;
		public static final int button51 = 0x7f0b007d;
		public static final int button52 = 0x7f0b007e;
		public static final int button53 = 0x7f0b007a;
		public static final int button54 = 0x7f0b007b;
		public static final int button55 = 0x7f0b007c;
		public static final int button16 = 0x7f0b0083;
		public static final int button17 = 0x7f0b0084;
		public static final int button18 = 0x7f0b0066;
		public static final int button19 = 0x7f0b006c;
		public static final int button20 = 0x7f0b0086;
		public static final int button21 = 0x7f0b005e;
		public static final int button22 = 0x7f0b0068;
		public static final int button23 = 0x7f0b0087;
		public static final int button24 = 0x7f0b0054;
		public static final int button25 = 0x7f0b0082;
		public static final int button26 = 0x7f0b0059;
		public static final int button27 = 0x7f0b005b;
		public static final int button28 = 0x7f0b005d;
		public static final int button29 = 0x7f0b0088;
		public static final int button30 = 0x7f0b0085;
		public static final int button31 = 0x7f0b005a;
		public static final int button32 = 0x7f0b0063;
		public static final int button33 = 0x7f0b008b;
		public static final int button34 = 0x7f0b0089;
		public static final int button35 = 0x7f0b008a;
    }
    
    public static final class style{
    	public static final int button_digital_style = 0x7f0a0000;
    	public static final int button_symbol_style1 = 0x7f0a0001;
    	public static final int button_symbol_style2 = 0x7f0a0002;
    	public static final int button_symbol_style3 = 0x7f0a0003;
    	
    	public static final int button_edit_style1 = 0x7f0a0004;
    	public static final int button_edit_style2 = 0x7f0a0005;
    	
    	public static final int button_function_style1 = 0x7f0a0006;
    	public static final int button_function_style2 = 0x7f0a0007;
    	
    	public static final int button_equal_style = 0x7f0a0008;
    	
    	public static final int button_clear_style = 0x7f0a0009;
    	
    	public static final int text_view_style = 0x7f0a000a;

		public static final int button_gallery_text_style1 = 0x7f0a000b;
		
		public static final int button_gallery_text_style2 = 0x7f0a000c;
		
		public static final int button_style1_darkblue = 0x7f0a000d;
		
		public static final int button_style1_darkgray = 0x7f0a000f;
		
		public static final int button_style1_darkpink = 0x7f0a0012;
		
		public static final int button_style1_palevioletred = 0x7f0a0013;
		
		public static final int button_style1_red = 0x7f0a0014;
		
		public static final int button_style1_tan = 0x7f0a0017;
		
		public static final int button_style1_white = 0x7f0a0018;
		
		public static final int button_style1_yellow = 0x7f0a0019;
		
		public static final int button_style1_darkblue2 = 0x7f0a000e;
		
		public static final int button_style1_darkgray2 = 0x7f0a0010;
		
		public static final int button_style1_darkgray3 = 0x7f0a0011;
		
		public static final int button_style1_red2 = 0x7f0a0015;
		
		public static final int button_style1_red3 = 0x7f0a0016;
		
		public static final int toggle_button_style = 0x7f0a001a;
		
    }
    
    public static final class drawable{
    	public static final int backspace_128 = 0x7f020000;
    	public static final int button = 0x7f020001;
    	
    	public static final int button_clear = 0x7f020002;
    	public static final int button_clear_states = 0x7f020003;
    	
    	public static final int button_digital = 0x7f020004;
    	public static final int button_digital_states = 0x7f020005;
    	
    	public static final int button_disable = 0x7f020006;
    	
    	public static final int button_edit = 0x7f020007;
    	public static final int button_edit_states = 0x7f020008;
    	
    	public static final int button_equal = 0x7f020009;
    	public static final int button_equal_states = 0x7f02000a;
    	
    	public static final int button_function = 0x7f02000b;
    	public static final int button_function_states = 0x7f02000c;
    	
    	public static final int button_gallery_text1 = 0x7f02000d;
    	public static final int button_gallery_text2 = 0x7f02000e;
    	
    	public static final int button_press_down = 0x7f02000f;
    	
    	public static final int button_symbol = 0x7f020010;
    	public static final int button_symbol_states = 0x7f020011;
    	
    	public static final int clear_white_128 = 0x7f020012;
    	public static final int cursor_left_128 = 0x7f020013;
    	public static final int cursor_right_128 = 0x7f020014;
    	public static final int enter_black_128 = 0x7f020015;
    	public static final int enter_white_128 = 0x7f020016;
    	
    	public static final int flag_afghanistan = 0x7f020017;
    	public static final int flag_albania = 0x7f020018;
    	public static final int flag_algeria = 0x7f020019;
    	public static final int flag_argentina = 0x7f02001a;
    	public static final int flag_aruba = 0x7f02001b;
    	public static final int flag_australia = 0x7f02001c;
    	public static final int flag_bahamas = 0x7f02001d;
    	public static final int flag_bahrain = 0x7f02001e;
    	public static final int flag_bangladesh = 0x7f02001f;
    	public static final int flag_barbados = 0x7f020020;
    	public static final int flag_belarus = 0x7f020021;
    	public static final int flag_belize = 0x7f020022;
    	public static final int flag_bermuda = 0x7f020023;
    	public static final int flag_bhutan = 0x7f020024;
    	public static final int flag_bolivia = 0x7f020025;
    	public static final int flag_botswana = 0x7f020026;
    	public static final int flag_brazil = 0x7f020027;
    	public static final int flag_brunei = 0x7f020028;
    	public static final int flag_bulgaria = 0x7f020029;
    	public static final int flag_burundi = 0x7f02002a;
    	public static final int flag_cambodja = 0x7f02002b;
    	public static final int flag_canada = 0x7f02002c;
    	public static final int flag_cape_verde = 0x7f02002d;
    	public static final int flag_cayman_islands = 0x7f02002e;
    	public static final int flag_central_african_republic = 0x7f02002f;
    	public static final int flag_chile = 0x7f020030;
    	public static final int flag_china = 0x7f020031;
    	public static final int flag_colombia = 0x7f020032;
    	public static final int flag_comoros = 0x7f020033;
    	public static final int flag_costa_rica = 0x7f020034;
    	public static final int flag_croatia = 0x7f020035;
    	public static final int flag_cuba = 0x7f020036;
    	public static final int flag_cyprus = 0x7f020037;
    	public static final int flag_czech_republic = 0x7f020038;
    	public static final int flag_denmark = 0x7f020039;
    	public static final int flag_djibouti = 0x7f02003a;
    	public static final int flag_dominica = 0x7f02003b;
    	public static final int flag_east_caribbean = 0x7f02003c;
    	public static final int flag_eccas = 0x7f02003d;
    	public static final int flag_ecowas = 0x7f02003e;
    	public static final int flag_ecuador = 0x7f02003f;
    	public static final int flag_egypt = 0x7f020040;
    	public static final int flag_eritrea = 0x7f020041;
    	public static final int flag_estonia = 0x7f020042;
    	public static final int flag_ethiopia = 0x7f020043;
    	public static final int flag_european_union = 0x7f020044;
    	public static final int flag_falkland_islands = 0x7f020045;
    	public static final int flag_fiji = 0x7f020046;
    	public static final int flag_france = 0x7f020047;
    	public static final int flag_gambia = 0x7f020048;
    	public static final int flag_ghana = 0x7f020049;
    	public static final int flag_gibraltar = 0x7f02004a;
    	public static final int flag_guatemala = 0x7f02004b;
    	public static final int flag_guinea = 0x7f02004c;
    	public static final int flag_guyana = 0x7f02004d;
    	public static final int flag_haiti = 0x7f02004e;
    	public static final int flag_honduras = 0x7f02004f;
    	public static final int flag_hong_kong = 0x7f020050;
    	public static final int flag_hungary = 0x7f020051;
    	public static final int flag_iceland = 0x7f020052;
    	public static final int flag_india = 0x7f020053;
    	public static final int flag_indonezia = 0x7f020054;
    	public static final int flag_iran = 0x7f020055;
    	public static final int flag_iraq = 0x7f020056;
    	public static final int flag_israel = 0x7f020057;
    	public static final int flag_jamaica = 0x7f020058;
    	public static final int flag_japan = 0x7f020059;
    	public static final int flag_jordan = 0x7f02005a;
    	public static final int flag_kazakhstan = 0x7f02005b;
    	public static final int flag_kenya = 0x7f02005c;
    	public static final int flag_kuwait = 0x7f02005d;
    	public static final int flag_laos = 0x7f02005e;
    	public static final int flag_latvia = 0x7f02005f;
    	public static final int flag_lebanon = 0x7f020060;
    	public static final int flag_lesotho = 0x7f020061;
    	public static final int flag_liberia = 0x7f020062;
    	public static final int flag_libya = 0x7f020063;
    	public static final int flag_lithuania = 0x7f020064;
    	public static final int flag_macao = 0x7f020065;
    	public static final int flag_macedonia = 0x7f020066;
    	public static final int flag_madagascar = 0x7f020067;
    	public static final int flag_malawi = 0x7f020068;
    	public static final int flag_malaysia = 0x7f020069;
    	public static final int flag_maldives = 0x7f02006a;
    	public static final int flag_malta = 0x7f02006b;
    	public static final int flag_mauritania = 0x7f02006c;
    	public static final int flag_mauritius = 0x7f02006d;
    	public static final int flag_mexico = 0x7f02006e;
    	public static final int flag_moldova = 0x7f02006f;
    	public static final int flag_mongolia = 0x7f020070;
    	public static final int flag_morocco = 0x7f020071;
    	public static final int flag_mozambique = 0x7f020072;
    	public static final int flag_myanmar = 0x7f020073;
    	public static final int flag_namibia = 0x7f020074;
    	public static final int flag_nepal = 0x7f020075;
    	public static final int flag_netherlands_antilles = 0x7f020076;
    	public static final int flag_new_zealand = 0x7f020077;
    	public static final int flag_nicaragua = 0x7f020078;
    	public static final int flag_nigeria = 0x7f020079;
    	public static final int flag_north_korea = 0x7f02007a;
    	public static final int flag_norway = 0x7f02007b;
    	public static final int flag_oman = 0x7f02007c;
    	public static final int flag_pakistan = 0x7f02007d;
    	public static final int flag_panama = 0x7f02007e;
    	public static final int flag_papua_new_guinea = 0x7f02007f;
    	public static final int flag_paraguay = 0x7f020080;
    	public static final int flag_peru = 0x7f020081;
    	public static final int flag_philippines = 0x7f020082;
    	public static final int flag_poland = 0x7f020083;
    	public static final int flag_qatar = 0x7f020084;
    	public static final int flag_romania = 0x7f020085;
    	public static final int flag_russian = 0x7f020086;
    	public static final int flag_rwanda = 0x7f020087;
    	public static final int flag_salvador = 0x7f020088;
    	public static final int flag_samoa = 0x7f020089;
    	public static final int flag_sao_tome_and_principe = 0x7f02008a;
    	public static final int flag_saudi_arabia = 0x7f02008b;
    	public static final int flag_seychelles = 0x7f02008c;
    	public static final int flag_sierra_leone = 0x7f02008d;
    	public static final int flag_singapore = 0x7f02008e;
    	public static final int flag_slovakia = 0x7f02008f;
    	public static final int flag_slovenia = 0x7f020090;
    	public static final int flag_solomon_islands = 0x7f020091;
    	public static final int flag_somalia = 0x7f020092;
    	public static final int flag_south_africa = 0x7f020093;
    	public static final int flag_south_korea = 0x7f020094;
    	public static final int flag_sri_lanka = 0x7f020095;
    	public static final int flag_sudan = 0x7f020096;
    	public static final int flag_surinam = 0x7f020097;
    	public static final int flag_swaziland = 0x7f020098;
    	public static final int flag_sweden = 0x7f020099;
    	public static final int flag_switzerland = 0x7f02009a;
    	public static final int flag_syria = 0x7f02009b;
    	public static final int flag_taiwan = 0x7f02009c;
    	public static final int flag_tanzania = 0x7f02009d;
    	public static final int flag_thailand = 0x7f02009e;
    	public static final int flag_tinidad_and_tobago = 0x7f02009f;
    	public static final int flag_tonga = 0x7f0200a0;
    	public static final int flag_tunisia = 0x7f0200a1;
    	public static final int flag_turkey = 0x7f0200a2;
    	public static final int flag_uganda = 0x7f0200a3;
    	public static final int flag_ukraine = 0x7f0200a4;
    	public static final int flag_united_arab_emirates = 0x7f0200a5;
    	public static final int flag_united_kingdom = 0x7f0200a6;
    	public static final int flag_united_states_of_america = 0x7f0200a7;
    	public static final int flag_uruguay = 0x7f0200a8;
    	public static final int flag_vanuatu = 0x7f0200a9;
    	public static final int flag_venezuela = 0x7f0200aa;
    	public static final int flag_vietnam = 0x7f0200ab;
    	public static final int flag_yemen = 0x7f0200ac;
    	public static final int flag_zambia = 0x7f0200ad;
    	public static final int flag_zimbabwe = 0x7f0200ae;
    	public static final int icon = 0x7f0200b1;
    	public static final int icon_lenovo = 0x7f0200b2;
    	
    	public static final int light_green = 0x7f0200b3;
    	
    	public static final int ic_menu_copy_holo_white_128 = 0x7f0200af;
    	
    	public static final int ic_menu_paste_holo_white_128 = 0x7f0200b0;
    	
    	public static final int redo_white_128 = 0x7f0200b4;
    	
    	public static final int reverse_white_128 = 0x7f0200b5;

		public static final int style1_darkblue = 0x7f0200b6;
		
		public static final int style1_darkgray = 0x7f0200b7;
		
		public static final int style1_darkgreen = 0x7f0200b8;
		
		public static final int style1_darkorange = 0x7f0200b9;
		
		public static final int style1_darkpink = 0x7f0200ba;
		
		public static final int style1_darkyellow = 0x7f0200bb;
		
		public static final int style1_lightblue = 0x7f0200bc;
		
		public static final int style1_lightgreen = 0x7f0200bd;
		
		public static final int style1_lightorange = 0x7f0200be;
		
		public static final int style1_palevioletred = 0x7f0200bf;
		
		public static final int style1_red = 0x7f0200c0;
		
		public static final int style1_tan = 0x7f0200c1;
		
		public static final int style1_white = 0x7f0200c2;
		
		public static final int style1_yellow = 0x7f0200c3;
		
		public static final int toggle_button_states = 0x7f0200c4;
    	
    }
    
    public static final class color{
    	public static final int button_text = 0x7f070000;
    	public static final int green = 0x7f070001;
    	public static final int blue = 0x7f070002;
    	public static final int red = 0x7f070003;
    	public static final int pink = 0x7f070004;
    	public static final int black = 0x7f070005;
    	public static final int brown = 0x7f070006;
    	public static final int white = 0x7f070007;
    	public static final int yellow = 0x7f070008;
    	public static final int gray = 0x7f070009;
    	public static final int purple = 0x7f07000a;
    }
    
    public static final class raw{
    	public static final int one = 0x7f06001f;
    	public static final int two = 0x7f060037;
    	public static final int three = 0x7f060033;
    	public static final int four = 0x7f060011;
    	public static final int five = 0x7f06000f;
    	public static final int six = 0x7f06002a;
    	public static final int seven = 0x7f060027;
    	public static final int eight = 0x7f060007;
    	public static final int nine = 0x7f06001c;
    	public static final int zero = 0x7f060038;
    	public static final int bracket = 0x7f060002;
    	public static final int clear = 0x7f060003;
    	public static final int equal = 0x7f06000b;
    	public static final int leftbracket = 0x7f060018;
    	public static final int rightbracket = 0x7f060026;
    	public static final int divide = 0x7f060004;
    	public static final int e = 0x7f060005;
    	public static final int fuhao = 0x7f060013;
    	public static final int minus = 0x7f06001a;
    	public static final int multiply = 0x7f06001b;
    	public static final int plus = 0x7f060021;
    	public static final int point = 0x7f060022;
    	public static final int radical = 0x7f060024;
    	public static final int power = 0x7f060023;
    	public static final int ten = 0x7f06002e;
    	public static final int eleven = 0x7f06000a;
    	public static final int twelve = 0x7f060035;
    	public static final int thirteen = 0x7f060030;
    	public static final int fourteen = 0x7f060012;
    	public static final int fifteen = 0x7f06000d;
    	public static final int sixteen = 0x7f06002b;
    	public static final int seventeen = 0x7f060028;
    	public static final int eighteen = 0x7f060008;
    	public static final int nineteen = 0x7f06001d;
    	public static final int twenty = 0x7f060036;
    	public static final int thirty = 0x7f060031;
    	public static final int forty = 0x7f060010;
    	public static final int fifty = 0x7f06000e;
    	public static final int sixty = 0x7f06002c;
    	public static final int seventy = 0x7f060029;
    	public static final int eighty = 0x7f060009;
    	public static final int ninety = 0x7f06001e;
    	public static final int hundred = 0x7f060014;
    	public static final int thousand = 0x7f060032;
    	public static final int tenthousand = 0x7f06002f;
    	public static final int hundredmillion = 0x7f060015;
    	public static final int million = 0x7f060019;
    	public static final int billion = 0x7f060001;
    	public static final int and = 0x7f060000;
    	public static final int kaifang = 0x7f060016;
    	public static final int factorial = 0x7f06000c;
    	public static final int times = 0x7f060034;
    	public static final int ede = 0x7f060006;
    	public static final int left_bracket = 0x7f060017;
    	public static final int right_bracket = 0x7f060025;
    	public static final int percent = 0x7f060020;
    	public static final int tap = 0x7f06002d;
		
    }
    
    public static final class anim{
    	
		public static final int push_left_in = 0x7f040000;
    	
    	public static final int push_left_out = 0x7f040001;
    	
    	public static final int push_right_in = 0x7f040002;
    	
    	public static final int push_right_out = 0x7f040003;

    }
    
    public static final class xml{
    	
    	public static final int setting = 0x7f050000;
    	
    }
    
    public static final class styleable {
        /** Attributes that can be used with a LabelView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <tr><th>Attribute</th></tr>
           <tr><td><code>{@link #LabelView_text velvazo.helloworld:text}</code></td></tr>
           <tr><td><code>{@link #LabelView_textColor velvazo.helloworld:textColor}</code></td></tr>
           <tr><td><code>{@link #LabelView_textSize velvazo.helloworld:textSize}</code></td></tr>
           </table>
           @see #LabelView_text
           @see #LabelView_textColor
           @see #LabelView_textSize
         */
        public static final int[] LabelView = {
        	0x7f010000, 0x7f010001, 0x7f010002
        };
        
        public static final int[] TogglePrefAttrs = {
			0x01010094
        };
        
        /**
         <p>This symbol is the offset where the {@link android.R.attr#galleryItemBackground}
         attribute's value can be found in the {@link #Gallery1} array.


         @attr name android:galleryItemBackground
         */
        public static final int Gallery1_android_galleryItemBackground = 0;
        /**
           <p>This symbol is the offset where the {@link velvazo.helloworld.R.attr#text}
           attribute's value can be found in the {@link #LabelView} array.


           @attr name velvazo.helloworld:text
         */
        public static final int LabelView_text = 0;
        /**
           <p>This symbol is the offset where the {@link velvazo.helloworld.R.attr#textColor}
           attribute's value can be found in the {@link #LabelView} array.


           @attr name velvazo.helloworld:textColor
         */
        public static final int LabelView_textColor = 1;
        /**
           <p>This symbol is the offset where the {@link velvazo.helloworld.R.attr#textSize}
           attribute's value can be found in the {@link #LabelView} array.


           @attr name velvazo.helloworld:textSize
         */
        public static final int LabelView_textSize = 2;
        
        public static final int TogglePrefAttrs_android_preferenceLayoutChild = 0;
        
        public static final int[] Gallery1 = {
                0x0101004c
            };
      };
}
