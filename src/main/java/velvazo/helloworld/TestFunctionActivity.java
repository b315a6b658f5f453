/*
 * Lets the user test a user-defined function by typing argument values and evaluating it. The
 * launching intent supplies the function header, a name with a parenthesised comma-separated
 * parameter list, and its expression. other() prefills the input with the name and empty argument
 * slots. On the equal button, Common.divEquation splits the expression into tokens and each token
 * equal to a parameter name is replaced by the matching typed value. The substituted tokens are
 * then shown and evaluated by Common.calcEquation. Any failure shows the test_wrong hint instead
 * of a result.
 */
package velvazo.helloworld;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

public class TestFunctionActivity extends Activity
{
	public Button equalButton = null;	
	public Button backButton = null;
	public EditText functionTestEditText = null;
	public TextView functionEquation1Textview = null;
	public TextView functionEquation2Textview = null;
	public TextView functionResultTextview = null;
	public TextView functionTestHintTextview = null;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this); 
        boolean isFullScreen = sharedPreferences.getBoolean("full_screen_check_box", false);
        if (isFullScreen) 
        {   
            WindowManager.LayoutParams lp = getWindow().getAttributes(); 
        	lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        	

            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);  
        } 
        else {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(lp);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);             
        } 
        boolean isKeepScreenOn = sharedPreferences.getBoolean("keep_screen_on_check_box", false);
        if (isKeepScreenOn) 
        {
        	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }   
        
		setContentView( R.layout.test_function );
		
		// init nulls the view fields, findViews fills them, and setListeners and other use those
		// views, so this order must hold.
		init();	
		findViews();
		setListeners();
		other();
	}

	public void init()
	{
		equalButton = null;
		backButton = null;
		functionTestEditText = null;
		functionEquation1Textview = null;
		functionEquation2Textview = null;
		functionResultTextview = null;
		functionTestHintTextview = null;
	}

	public void findViews()
	{
		equalButton = ( Button ) this.findViewById( R.id.test_function_button_equal );
		backButton = ( Button ) this.findViewById( R.id.test_function_button_back );

		functionTestEditText = ( EditText ) this.findViewById( R.id.function_test_edittext );
		functionEquation1Textview = ( TextView ) this.findViewById( R.id.function_equation1_textview );
		functionEquation2Textview = ( TextView ) this.findViewById( R.id.function_equation2_textview );
		functionResultTextview = ( TextView ) this.findViewById( R.id.function_result_textview );
		functionTestHintTextview = ( TextView ) this.findViewById( R.id.function_test_hint_textview );
	}

	public void setListeners()
	{
		equalButton.setOnClickListener( new FunctionTestEqualButtonListener() );
		backButton.setOnClickListener( new FunctionTestCancelButtonListener() );
	}

	public void other()
	{
		Intent intent = this.getIntent();
		function = ( String ) intent.getStringExtra( "function" );
		functionExpression = ( String ) intent.getStringExtra( "functionExpression" );
		functionEquation1Textview.setText( functionExpression );
		
		// Example: function f(x,y) splits on the parenthesis into f and x,y), so variables are x
		// and y. One comma per extra variable gives f(,) in the field, with the cursor at index 2,
		// just inside the parenthesis.
		function = function.replace( " ", "" );
		functionExpression = functionExpression.replace( " ", "" );
		Common.divEquation( functionExpression );
		
		String[] str = function.split( "\\(" );
		variables = str[ 1 ].replace( ")", "" ).split( "," );
		String str_function = "";
		for ( int i = 0; i < variables.length - 1; i++ )
		{
			str_function += ",";
		}
		functionTestEditText.setText( str[ 0 ] + "(" + str_function + ")" );
		functionTestEditText.setSelection( str[ 0 ].length() + 1 );
	}

	/**
	 * function and functionExpression hold the intent extras with spaces removed. variables holds
	 * the parameter names and is recomputed on each equal click.
	 */
	String function;
	String functionExpression;
	String [] variables;
	class FunctionTestCancelButtonListener implements View.OnClickListener
	{
		@Override
		public void onClick( View v )
		{
			finish();
		}
	}

	class FunctionTestEqualButtonListener implements View.OnClickListener
	{
		@Override
		public void onClick( View v )
		{
			try
			{
				String functionUserDefinedInput = functionTestEditText.getText().toString().replace( " ", "" );
				functionExpression = functionExpression.replace( " ", "" );
				
				// Tokens come fresh from the expression on every click, so earlier substitutions
				// never build up.
				List< String > strList = Common.divEquation(functionExpression);
				
				String str1 = function.split( "\\(" )[ 1 ].replace( ")", "" );
				// For input f(2,3), str2 is 2,3. Input without an opening parenthesis makes index
				// 1 out of range, which the catch reports.
				String str2 = functionUserDefinedInput.split( "\\(" )[ 1 ].replace( ")", "" );
				
				variables = str1.split( "," );
				String[] valuesInput  = str2.split( "," );
								
				// Replace each variable token in the expression with the entered value
				for ( int j = 0; j < strList.size(); j++ )
				{
					for ( int n = 0; n < variables.length; n++ )
					{
						if ( strList.get( j ).equals( variables[ n ] ) )
						{
							// Values pair with parameters by position: with parameters x,y and
							// input 2,3, every x token becomes 2 and every y becomes 3. A token
							// matching a parameter with no typed value throws and lands in the
							// catch.
							strList.set( j, valuesInput[n] );
						}
					}
				}
				
				String car = "";
				for ( String cr : strList )
				{
					car += cr;
				}
				
				// The substituted expression is shown before evaluation, so it stays visible even
				// if calcEquation then throws.
				functionEquation2Textview.setText( car );
				
				String result = Common.calcEquation( TestFunctionActivity.this, strList );
				

				functionResultTextview.setText( result );
				functionTestHintTextview.setText( R.string.test_ok );
			}
			catch ( Exception e )
			{
				// Any exception, from reading the input or from evaluating, shows the test_wrong
				// hint and leaves the earlier result text as it was.
				functionTestHintTextview.setText( R.string.test_wrong );
				
				e.printStackTrace();
			}
		}
	}
}
