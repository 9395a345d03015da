package com.jalravo.electronicfacultyguide;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Shows ColoringThread.result after waiting for the result activity's thread for this type to
 * finish producing it.
 */
public class MapShowResultActivity extends SherlockActivity{

	/* the image view */
	private ImageView map;
	/* the halls, labs and rooms name */
	private String name;
	/* the type */
	private String type;
	/* the zooming and scrolling attacher */
	private PhotoViewAttacher mAttacher;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_show_result_activity);			

		map=(ImageView)findViewById(R.id.imageView);
		
		mAttacher = new PhotoViewAttacher(map);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// get back the intent
		Intent i=getIntent();
		name=i.getExtras().getString("name");
		type=i.getExtras().getString("type");
		
		
		getSupportActionBar().setSubtitle("عرض على المخطط");

		if(type.equals("hall")){
			setTitle("القاعة "+name);
			
			if(HallsResultActivity.th!=null){
				/* if this thread is alive wait for it to finish work */
				try {
					HallsResultActivity.th.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}else{
				try {
					Thread.sleep(400);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				try {
					if(HallsResultActivity.th!=null) HallsResultActivity.th.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			
		}else if(type.equals("lab")){
			setTitle("مخبر "+name);
			
			if(LabsResultActivity.th!=null){
				/* if this thread is alive wait for it to finish work */
				try {
					LabsResultActivity.th.join();
				} catch (Exception e) {
					e.printStackTrace();
				} 
			}else{
				try {
					Thread.sleep(400);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				try {
					if(LabsResultActivity.th!=null) LabsResultActivity.th.join();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			try {
				if(LabsResultActivity.th!=null) LabsResultActivity.th.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
		}else if(type.equals("room")){
			// This room name is used as the title without the "room" prefix.
			if(!name.equals("غرفة الاجتماعات")){
				setTitle("غرفة "+name);
			}else{
				setTitle(name);
			}
			if(RoomsResultActivity.th!=null){
				/* if this thread is alive wait for it to finish work */
				try {
					RoomsResultActivity.th.join();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				try {
					Thread.sleep(400);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				try {
					if(RoomsResultActivity.th!=null) RoomsResultActivity.th.join();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		// Set only after the joins above, so the bitmap is complete. With no thread to wait for, it
		// is null: each result screen clears it, and its colouring has not started.
		map.setImageBitmap(ColoringThread.result);


	}
	
	@Override
	protected void onDestroy()
	{
		map.destroyDrawingCache();
		super.onDestroy();		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId()==android.R.id.home)
			finish();
		return true;
	}
}
