/*
 * Shows the details of one lab that the caller passes as Intent extras: year and department codes,
 * lectures, teachers, a description and an id. onCreate reads the extras, hides the description
 * block when the description is "-", and sets the title. It then fills the text views, expanding
 * digit codes into labels through getYears and getDepartments, and turning dash separators into
 * line breaks. The up button closes the screen.
 */
package com.jalravo.electronicfacultyguide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

public class LabInfoActivity extends SherlockActivity {

	
	static String yt2 = "SDFGH127890JKLZXCVBNMqwertyuiopasdfghjklzxcvbnm";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.lab_info_activity);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		TextView labInfoYears = (TextView) findViewById(R.id.labInfoYears);
		TextView labInfoDepartments = (TextView) findViewById(R.id.labInfoDepartments);
		TextView labInfoLectures = (TextView) findViewById(R.id.labInfoLectures);
		TextView labInfoTeachers = (TextView) findViewById(R.id.labInfoTeachers);
		TextView labInfoTextView5 = (TextView) findViewById(R.id.labInfoTextView5);
		TextView labInfoTextView9 = (TextView) findViewById(R.id.labInfoTextView9);
		TextView labInfoTextView7 = (TextView) findViewById(R.id.labInfoTextView7);
		View labInfoView5 = findViewById(R.id.labInfoView5);
		TextView labInfoMore = (TextView) findViewById(R.id.labInfoMore);
		
		Intent i = getIntent();
		
		// Every string extra must be present, because each one is later dereferenced by equals or
		// replace, and a missing one throws.
		String lab_name = i.getExtras().getString("labName");
		String years = i.getExtras().getString("years");
		String departments = i.getExtras().getString("departments");
		String lectures = i.getExtras().getString("lectures");
		String teachers = i.getExtras().getString("teachers");
		String description = i.getExtras().getString("description");
		int _id = i.getExtras().getInt("_id");
		
		// A description of exactly "-" hides its heading, divider and text together, leaving no
		// empty block.
		if(description.equals("-")){
			labInfoTextView9.setVisibility(View.INVISIBLE);
			labInfoView5.setVisibility(View.INVISIBLE);
			labInfoMore.setVisibility(View.INVISIBLE);
		}

		// Only id 9 gets a different title prefix and relabels two headings; every other lab uses
		// the default ones.
		if(_id == 9){
			setTitle("المخبر " + lab_name);
			labInfoTextView5.setText("المهام");
			labInfoTextView7.setText("الطلاب المشرفون");
		}
		else
			setTitle("مخبر " + lab_name);
			
		getSupportActionBar().setSubtitle("معلومات عن المخبر");
		
		labInfoYears.setText(getYears(years));
		
		labInfoDepartments.setText(getDepartments(departments));
		
		// Entries are stored with "-" between them and are shown one per line.
		labInfoLectures.setText(lectures.replace("-", "\n"));
		
		labInfoTeachers.setText(teachers.replace("-", "\n"));
		
		if(!description.equals("-"))
			labInfoMore.setText(description.replace("--", "\n")+ "\n" + "\n");

		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
	    case android.R.id.home:
	        finish();
	        break;
	 
	    default:
	        break;
		}		
		// Returns true for every item, including ones this switch ignores.
		return true;
	}
	
	/**
	 * Tests each digit 1 to 6 with contains and appends its label in that fixed order, so "31" and
	 * "13" give the same result and repeated digits add nothing. Labels are single words, so
	 * replacing spaces joins them: "13" gives "الأولى - الثالثة". An empty string gives "".
	 */
	String getYears(String years){
		String  temp = "";
		if(years.contains("1"))
			temp = temp.concat("الأولى ");
		if(years.contains("2"))
			temp = temp.concat("الثانية ");
		if(years.contains("3"))
			temp = temp.concat("الثالثة ");
		if(years.contains("4"))
			temp = temp.concat("الرابعة ");
		if(years.contains("5"))
			temp = temp.concat("الخامسة ");
		if(years.contains("6"))
			temp = temp.concat("ماجستير ");
		
		return temp.trim().replace(" ", " - ");
	}
	
	/**
	 * Tests digits 1 to 7 the same way; each label ends in "-", which becomes a newline, so the
	 * result has one department per line plus a trailing newline.
	 */
	String getDepartments(String departments){
		String  temp = "";
		if(departments.contains("1"))
			temp = temp.concat("هندسة الحواسيب-");
		if(departments.contains("2"))
			temp = temp.concat("هندسة الاتصالات-");
		if(departments.contains("3"))
			temp = temp.concat("هندسة التحكم والأتمتة-");
		if(departments.contains("4"))
			temp = temp.concat("الهندسة الالكترونية-");
		if(departments.contains("5"))
			temp = temp.concat("هندسة الميكاترونكس-");
		if(departments.contains("6"))
			temp = temp.concat("هندسة القيادة الكهربائية-");
		if(departments.contains("7"))
			temp = temp.concat("هندسة نظم القدرة الكهربائية-");
		
			
		return temp.replace("-" ,"\n");
	}

}
