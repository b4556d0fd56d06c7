/*
 * Shows the ordered stages of one bus route as table rows, and lets the user share the route as
 * text or open it on a map. The route is picked by the bus number passed in, along with the chosen
 * origin and destination. onCreate loads the route through DatabaseHandler. appendRow builds the
 * rows and the share button and returns the raw comma-separated stage string, which onCreate
 * splits into the stages array that the map button sends. The stagesInfo field is set in appendRow
 * and read only later, when the share button is clicked.
 */
package com.daldeno.bangalorebusrouteactivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.daldeno.util.BusNumDAO;
import com.daldeno.util.DatabaseHandler;

public class BangaloreSearchOriginDestinationStages extends Activity{
	/**
	 * Filled from routeStages in onCreate; stays null when the route has no stages, and then the
	 * map intent carries no stage extra.
	 */
	String[] stages ;
	/**
	 * Raw comma-separated stage text returned by appendRow, for example "A,B,C".
	 */
	String routeStages = "";
	String selectedOrigin = "";
	String selectedDestination = "";
	String selectedBusNum = "";
	String stagesInfo="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		TableLayout table = findViewById(R.id.tableLayoutSearch);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stages_busnum);
		Intent intent = getIntent();
		selectedBusNum = intent.getStringExtra("selected_busnum");
		selectedOrigin = intent.getStringExtra("selectedOrigin");
		selectedDestination = intent.getStringExtra("selectedDestination");
		BusNumDAO busInfo  = new BusNumDAO();
		try {
			// The database is only queried for a non-empty bus number; otherwise busInfo stays an
			// empty BusNumDAO.
			if (null != selectedBusNum && !"".equalsIgnoreCase(selectedBusNum)) {
				DatabaseHandler db = new DatabaseHandler(this);
				busInfo =  db.getBusNum(selectedBusNum);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// getBusNum returns null when the lookup fails or finds no row, so then no rows or share
		// button are set up.
		if (null != busInfo) {
			routeStages = appendRow(table, busInfo);
			
		}
		if (!"".equalsIgnoreCase(routeStages) && null != routeStages) {
			// "A,B,C" splits to {"A","B","C"}; the pieces are not trimmed, so "A, B" keeps " B"
			// with its leading space.
			stages = routeStages.split(",");
		}
		Button button = findViewById(R.id.stagesbuttonsearchbygooglemap);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent mapIntent = new Intent(v.getContext(),
						BangaloreBusRouteGoogleMapPage.class);
				// With CLEAR_TOP, if the map screen is already in the task, the activities above
				// it are finished and it is brought forward rather than stacked again.
				mapIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				// The extra is added only for a non-empty array, so otherwise the map screen
				// receives no "stages_to_show" key.
				if(null != stages && stages.length > 0){
					mapIntent.putExtra("stages_to_show", stages);
				}
				startActivityForResult(mapIntent, 0);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater() ;
		inflater.inflate(R.layout.menu, menu) ;
		return true ;
	}

	/**
	 * Rather than finishing this screen, the back key opens the origin/destination search screen
	 * with CLEAR_TOP.
	 */
	public void onBackPressed() {
		Intent myIntent = new Intent(getApplicationContext(),
				BangaloreBusRouteOrginDestination.class);
		myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(myIntent, 0);
	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Each case opens one search screen with CLEAR_TOP; an unknown item id matches no case and
		// the method still reports the item as handled.
		switch(item.getItemId())
		{
		case R.id.searchbusnummenu:      
			Intent myIntent = new Intent(getApplicationContext(),
					BangaloreBusRouteAppActivity.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(myIntent, 0);
			break ;


		case R.id.searchorigindestinationmenu:     
			Intent myIntentOrgin = new Intent(getApplicationContext(),
					BangaloreBusRouteOrginDestination.class);
			myIntentOrgin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(myIntentOrgin, 0);
			break ;

		case R.id.searchnightservicemenu:      
			Intent myIntentNightService = new Intent(getApplicationContext(),
					BangaloreBusRouteNightService.class);
			myIntentNightService.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(myIntentNightService, 0);
			break ;

		}
		return true ;
	}
	
	
	/**
	 * Returns the stages string as stored, or "" if reading or splitting it throws; a failure
	 * while building rows is only logged, and rows already added stay in the table.
	 */
	private String appendRow(TableLayout table ,BusNumDAO busRouteInfo){
		String storedStages = "";
		String[] stagesResponse = new String[] {};
		TableLayout table1 = findViewById(R.id.tableLayoutSearch);
		try {

			storedStages = busRouteInfo.getStages();
			stagesResponse = storedStages.split(",");
		}catch (Exception e) {
			e.printStackTrace();
		}

		try {
			stagesInfo = busRouteInfo.getStages();
			
			// Copied into final locals so the click listener can capture them; stagesInfo is a
			// field instead and is read when the button is clicked.
			final String smsBusNumber = ("BusNumber: "+busRouteInfo.getBusnumber());
			final String smsBusOrigin = ("Origin: "+busRouteInfo.getOrigin());
			final String smsBusDestination = ("Destination: "+busRouteInfo.getDestination());
			
			TextView messageSending = findViewById(R.id.textView1);
			messageSending.setVisibility(View.VISIBLE);
			Button sendSMS = findViewById(R.id.sendMessageStages);
			sendSMS.setVisibility(View.VISIBLE);
			sendSMS.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT, smsBusNumber+"'s Stages");
					// The shared text has four lines: bus number, origin, destination, then the
					// stages exactly as stored, commas included.
					sharingIntent.putExtra(Intent.EXTRA_TEXT, smsBusNumber+"\n"+smsBusOrigin+"\n"+smsBusDestination+"\n Stages: "+stagesInfo);
					startActivity(Intent.createChooser(sharingIntent, "Share via"));
				}
			});
			
			for (int i = 0; i < stagesResponse.length; i++) {

				TextView stageText = new TextView(this);
				stageText.setText(stagesResponse[i]);
				stageText.setTextColor(Color.BLACK);
				stageText.setGravity(Gravity.LEFT);

				TableRow row1 = new TableRow(this);
				row1.addView(stageText, new TableRow.LayoutParams());
				row1.setPadding(0,10,0,2);
				// Spaces are removed on both sides before a case-insensitive compare, so a stage "
				// Main  Road" matches a selected origin "main road" (both become "mainroad").
				// Origin and destination rows share one highlight colour.
				if(stagesResponse[i].replaceAll(" ","").trim().equalsIgnoreCase(selectedOrigin.replaceAll(" ","").trim())){
					row1.setBackgroundColor(Color.parseColor("#ffff1c"));
				}else if(stagesResponse[i].replaceAll(" ","").trim().equalsIgnoreCase(selectedDestination.replaceAll(" ","").trim())){
					row1.setBackgroundColor(Color.parseColor("#ffff1c"));
				}else if(i % 2 == 0){
					row1.setBackgroundColor(Color.parseColor("#59ffb4"));
				}
				table1.addView(row1, new TableLayout.LayoutParams());


			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return storedStages;
	}

}
