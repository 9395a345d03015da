/*
 * Supplies the five pages of a tabbed pager. getItem builds a new fragment for each position from
 * 0 to 4, getPageTitle gives the matching tab title, and getCount fixes the number of pages at
 * five.
 */
package com.jalravo.electronicfacultyguide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;

public class FragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter
{
	
	public FragmentAdapter(FragmentManager fm) 
	{
		super(fm);
	}

	@Override
	public int getIconResId(int index) {
		// Returns 0 for every tab, so no tab has an icon resource.
		return 0;
	}

	@Override
	public Fragment getItem(int position) 
	{
		// Positions outside 0–4 fall through to this first-page fragment.
		Fragment fragment=new HallsActivity();
		switch (position) 
		{
		case 0 :fragment=new HallsActivity();
			break;
		case 1 : fragment=new LabsActivity();
			break;
		case 2 : fragment=new DoctorsActivity();
			break;
		case 3 : fragment=new RoomsActivity();
			break;
		case 4 : fragment=new MapsActivity();
			break;

		default:
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() 
	{
		return 5;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		String title="";
		switch (position) 
		{
		case 0 :title="القاعات";
			break;
		case 1 : title="المخابر";
			break;
		case 2 : title="المدرسون";
			break;
		case 3 : title="الغرف";
			break;
		case 4 : title="مخطط الكلية";
			break;
		default:
			break;
		}
		// Positions outside 0–4 get an empty title.
		return title;
	}
}
