/*
 * Shows one doctor's details from the launching intent's extras. The name goes into the title
 * after a "د." prefix, and dash-separated lectures become separate lines. getDepartments and
 * getYears turn the digit strings for departments and years into Arabic labels.
 */
package com.jalravo.electronicfacultyguide;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

public class DoctorInfoActivity extends SherlockActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor_info_activity);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setSubtitle("عرض التفاصيل");
		TextView departmentsTextView = (TextView) findViewById(R.id.departmentsTextView);
		TextView lecturesTextView = (TextView) findViewById(R.id.lecturesTextView);
		TextView yearsTextView = (TextView) findViewById(R.id.yearsTextView);
		Intent intent = getIntent();
		String doctorName = intent.getExtras().getString("doctorName");
		setTitle("د." + doctorName);
		departmentsTextView.setText(getDepartments(intent.getExtras().getString("departments")));
		lecturesTextView.setText(intent.getExtras().getString("lectures").replace("-", "\n"));
		yearsTextView.setText(getYears(intent.getExtras().getString("years")));
	}

	String getYears(String years) {
		// Each digit 1 to 6 adds its label once, in fixed order whatever the input order or
		// repeats, so "31" and "133" both give "الأولى - الثالثة". Other characters are ignored,
		// and an empty string gives "".
		String temp = "";
		if (years.contains("1"))
			temp = temp.concat("الأولى ");
		if (years.contains("2"))
			temp = temp.concat("الثانية ");
		if (years.contains("3"))
			temp = temp.concat("الثالثة ");
		if (years.contains("4"))
			temp = temp.concat("الرابعة ");
		if (years.contains("5"))
			temp = temp.concat("الخامسة ");
		if (years.contains("6"))
			temp = temp.concat("ماجستير ");
		return temp.trim().replace(" ", " - ");
	}

	String getDepartments(String departments) {
		// Digits 1 to 7 each add one department followed by a dash, and the dashes then become
		// line breaks, so "25" yields two lines plus a trailing newline.
		String temp = "";
		if (departments.contains("1"))
			temp = temp.concat("هندسة الحواسيب-");
		if (departments.contains("2"))
			temp = temp.concat("هندسة الاتصالات-");
		if (departments.contains("3"))
			temp = temp.concat("هندسة التحكم والأتمتة-");
		if (departments.contains("4"))
			temp = temp.concat("الهندسة الالكترونية-");
		if (departments.contains("5"))
			temp = temp.concat("هندسة الميكاترونكس-");
		if (departments.contains("6"))
			temp = temp.concat("هندسة القيادة الكهربائية-");
		if (departments.contains("7"))
			temp = temp.concat("هندسة نظم القدرة الكهربائية-");
		return temp.replace("-", "\n");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return true;
	}
}
