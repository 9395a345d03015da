/*
 * Builds a menu of map buttons, one per floor or building. Each button opens
 * MapShowReactiveActivity with a "mapInfo" extra, and that activity uses the extra to choose the
 * floor image, the title and the database address for its tap lookup.
 */
package com.jalravo.electronicfacultyguide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class MapsActivity extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {

		View v=inflater.inflate(R.layout.maps_activity, null);
		Button eeef0Button=(Button)v.findViewById(R.id.eeef0Button);
		Button eeef1Button=(Button)v.findViewById(R.id.eeef1Button);
		Button eeef2Button=(Button)v.findViewById(R.id.eeef2Button);
		Button eeef3Button=(Button)v.findViewById(R.id.eeef3Button);
		Button tech1Button=(Button)v.findViewById(R.id.tech1Button);
		Button tech2Button=(Button)v.findViewById(R.id.tech2Button);
		Button eeefAndTechButton=(Button)v.findViewById(R.id.eeefAndTechButton);
		
		
		eeef0Button.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				Intent i=new Intent(getActivity(),MapShowReactiveActivity.class);
				// The value must equal one of the strings MapShowReactiveActivity.onCreate
				// compares against; for example "eeef0" gives address "10", so the labs and rooms
				// queries match addresses of "10" plus exactly one character through LIKE '10_'.
				i.putExtra("mapInfo","eeef0");
				startActivity(i);
			}
		});
		
		eeef1Button.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				Intent i=new Intent(getActivity(),MapShowReactiveActivity.class);
				// Every building button differs only in this extra; any new value needs a matching
				// branch in MapShowReactiveActivity, because nothing there handles an unmatched
				// value.
				i.putExtra("mapInfo","eeef1");
				startActivity(i);
			}
		});
		
		eeef2Button.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				Intent i=new Intent(getActivity(),MapShowReactiveActivity.class);
				i.putExtra("mapInfo","eeef2");
				startActivity(i);
			}
		});
		
		eeef3Button.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				Intent i=new Intent(getActivity(),MapShowReactiveActivity.class);
				i.putExtra("mapInfo","eeef3");
				startActivity(i);
			}
		});
		
		tech1Button.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				Intent i=new Intent(getActivity(),MapShowReactiveActivity.class);
				i.putExtra("mapInfo","tech1");
				startActivity(i);
			}
		});
		
		tech2Button.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				Intent i=new Intent(getActivity(),MapShowReactiveActivity.class);
				i.putExtra("mapInfo","tech2");
				startActivity(i);
			}
		});

		eeefAndTechButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				Intent i=new Intent(getActivity(),MapShowReactiveActivity.class);
				// For "eeeftech1", MapShowReactiveActivity shows the bridge image but skips both
				// the database load and the tap handling, so this map only zooms and scrolls.
				i.putExtra("mapInfo","eeeftech1");
				startActivity(i);
			}
		});
	
		// The listeners are attached before returning, so the buttons work as soon as the fragment
		// shows.
		return v;
	}		
}
