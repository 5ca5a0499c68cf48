/*
 * Lets the user enter the ticket's purchase date and product quantity for the cached category
 * cashback. onCreate fills the form from any values already saved, onClick opens a date picker or
 * validates the form, and saveTicketInfo writes both values into categoryCashback, saves it and
 * finishes with RESULT_OK.
 */
package com.renmenex.myshopi.cashbacks.activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.cashbacks.activities.bank.CashbackActivityBase;
import com.renmenex.myshopi.helpers.DateFormatUtils;
import com.renmenex.myshopi.utils.StringUtils;

import java.util.Calendar;

/**
 * Activity to display and edit the ticket info like date and quantity of product 
 */
public class SavingsActionTicketInfo extends CashbackActivityBase implements View.OnClickListener{

	// UI
	private LinearLayout rootLayout;
	private Button confirmButton, dateButton;
	private EditText quantityField;
	private TextView quantityLabel;

	// Variables
	private Calendar selectedDate;

	//region LIFECYCLE
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.savings_ticket_infos_activity);

		// Initialize elements related to action bar
		setupDefaultToolbar();

		rootLayout = (LinearLayout)findViewById(R.id.linearLayout); 

		confirmButton = (Button)findViewById(R.id.bt_Positive);
		confirmButton.setOnClickListener(this);

		dateButton = (Button)findViewById(R.id.bt_Date);
		dateButton.setOnClickListener(this);
		// A saved completion date is shown on the button and also kept as selectedDate, so the
		// user can confirm without picking again.
		if(categoryCashback.completionDate != null){
			dateButton.setText(DateFormatUtils.formatDate(categoryCashback.completionDate, false));
			selectedDate = categoryCashback.completionDate;
		}
		
		quantityField = (EditText)findViewById(R.id.editText_ProductQuantity);
		quantityLabel = (TextView)findViewById(R.id.textView_ProductQuantity);

		// The quantity is filled in only when above zero, leaving the field empty for a new
		// ticket.
		if(categoryCashback.progress>0)
			quantityField.setText(""+categoryCashback.progress);
		quantityLabel.setText(cashback.reward);
	}
	//endregion

	//region ON_CLICK
	@Override
	public void onClick(View v) {
		if(v == confirmButton)
			saveTicketInfo();
		else if(v== dateButton) {
			String[] dateParts;

			// The button text is read as day/month/year split on "/"; if it does not have exactly
			// three parts, today's date is used as the picker's start.
			if(dateButton.getText().toString().split("/").length==3){
				dateParts = dateButton.getText().toString().split("/");
			}
			else{
				dateParts = DateFormatUtils.formatDate(Calendar.getInstance(),false).split("/");
			}
			final int year = Integer.parseInt(dateParts[2]);
			int month = Integer.parseInt(dateParts[1]);
			int day = Integer.parseInt(dateParts[0]);
			DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener(){
				@Override
				public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
					// The picker's month is zero-based, so one is added for display and one was
					// subtracted when opening it: month 3 from the text starts the picker at index
					// 2.
					dateButton.setText(dayOfMonth + "/" + (monthOfYear+1) + "/" + year);
					// selectedDate is parsed back from the button text, so it follows the same
					// day/month/year format that formatDate produces.
					selectedDate = DateFormatUtils.parseDate(dateButton.getText().toString());
				}
			}, year, month-1, day);
			dpd.show();
		}
	}
	//endregion

	//region CACHE 'N SEND
	/**
	 * Check the values of the form and saves the data to the cache
	 */
	private void saveTicketInfo(){
		// Saving needs a numeric, non-zero quantity and a chosen date; otherwise nothing is stored
		// and a snackbar asks the user to fill every field.
		if(StringUtils.isNumeric(quantityField.getText().toString()) && Integer.parseInt(quantityField.getText().toString())!=0 && selectedDate != null){
			categoryCashback.completionDate = selectedDate;
			categoryCashback.progress= Integer.parseInt(quantityField.getText().toString());
			// Both fields are set before save so the steps screen, on resume, sees the ticket step
			// as complete.
			categoryCashback.save();
			
			setResult(RESULT_OK);
			finish();
		}
		else
			Snackbar.make(rootLayout, getString(R.string.Please_fill_all_fields), Snackbar.LENGTH_LONG).show();
	}
	//endregion
}
