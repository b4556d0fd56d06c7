/*
 * Lists the bus numbers a caller found for an origin and destination, and opens the stage screen
 * for the one tapped. The origin and destination are passed on with it. The list comes from the
 * "suggestedstages" extra and is shown through an ArrayAdapter with type-to-filter turned on.
 */
package com.daldeno.bangalorebusrouteactivity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class BangaloreSearchOriginDestinationListView extends ListActivity {
	/**
	 * Bus numbers from the caller, in the order they are shown.
	 */
	ArrayList<String> suggestedBusNums;
	String routeStages= "";
	String selectedBusNum= "";
	String sendMapStages = "";
	String stagesInfo = "";
	String selectedOrigin= "";
	String selectedDestination= "";
	String fromScreen= "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		    
		Intent intent = getIntent();
		suggestedBusNums = intent.getStringArrayListExtra("suggestedstages");
		selectedOrigin=intent.getStringExtra("selectedorigin");
		selectedDestination=intent.getStringExtra("selecteddestination");

		// The adapter takes an array here; the list order is kept.
		String[] listBusNum = suggestedBusNums.toArray(new String[suggestedBusNums.size()]);   
		try{
			setListAdapter(new ArrayAdapter<String>(this,R.layout.list_item_stages, listBusNum));
			ListView listView = getListView();
			// Typing narrows the shown items, so list positions can stop matching the array.
			listView.setTextFilterEnabled(true);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View v, int pos,long id) {
					try {
						Intent myIntent = new Intent(v.getContext(), BangaloreSearchOriginDestinationStages.class);
						// The item is read through the adapter view, not the array, so the tapped
						// bus number is right even while the list is filtered.
						myIntent.putExtra("selected_busnum", parent.getItemAtPosition(pos).toString());
						// These keys are camelCase, unlike the lowercase ones this screen reads.
						myIntent.putExtra("selectedOrigin", selectedOrigin);
						myIntent.putExtra("selectedDestination", selectedDestination);
						startActivityForResult(myIntent, 0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			});
		}catch (Exception e) {
			e.printStackTrace();
		}


	}
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.layout.menu, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.searchbusnummenu:
			Intent myIntent = new Intent(getApplicationContext(), BangaloreBusRouteAppActivity.class);
			// CLEAR_TOP reuses an existing copy of the target screen and closes those above it.
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(myIntent, 0);
			break;
		case R.id.searchorigindestinationmenu:
			Intent myIntentOrgin = new Intent(getApplicationContext(), BangaloreBusRouteOrginDestination.class);
			myIntentOrgin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(myIntentOrgin, 0);
			break;				
		case R.id.searchnightservicemenu:
			Intent myIntentNightService = new Intent(getApplicationContext(), BangaloreBusRouteNightService.class);
			myIntentNightService.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(myIntentNightService, 0);
			break;
		}
		// Any item counts as handled.
		return true;
	}
}
