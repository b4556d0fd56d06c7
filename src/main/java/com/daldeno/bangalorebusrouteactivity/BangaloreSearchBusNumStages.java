/*
 * Shows the stages of one bus number, read from the database, as rows of a table, and lets the
 * user share them as text or see them on the map. The bus number and the name of the screen that
 * opened this one arrive as intent extras. The stored stage string is split on commas into the
 * array that the map button sends. That parent name decides whether the back button shows and
 * where Back leads.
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

public class BangaloreSearchBusNumStages extends Activity{
	/**
	 * Null until a non-empty stage string is split; the map button then sends no stages.
	 */
	String[] stages;
	String routeStages= "";
	String selectedBusNum= "";
	/**
	 * "searchBusNum" or "searchNightService"; decides whether the back button is shown and which
	 * screen Back opens.
	 */
	String parentScreen= "";
	String stagesInfo= "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		TableLayout table = findViewById(R.id.tableLayoutSearch);
		BusNumDAO busInfo = null;
		DatabaseHandler db = new DatabaseHandler(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stages_busnum);
		Intent intent = getIntent();
		selectedBusNum=intent.getStringExtra("selected_busnum");
		parentScreen=intent.getStringExtra("parentScreen");

		// Without a bus number nothing is loaded and none of the buttons is wired.
		if(selectedBusNum!=null && !"".equalsIgnoreCase(selectedBusNum)){
			busInfo = db.getBusNum(selectedBusNum);

			routeStages = appendRow(table, busInfo);
			// appendRow returns "" when the stage text can't be read and null when it is null, and
			// either case leaves stages null. The literal is compared first, so a null does not
			// throw here.
			if(!"".equalsIgnoreCase(routeStages) && routeStages != null){
				// For "A,B,C" this gives three stages; spaces around the commas are kept.
				stages = routeStages.split(",");		
			}

			Button mapButton = findViewById(R.id.stagesbuttonsearchbygooglemap);
			mapButton.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {		
					Intent mapIntent = new Intent(v.getContext(), BangaloreBusRouteGoogleMapPage.class);
					mapIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// The extra is put only when stages exist; otherwise the map opens with no
					// markers.
					if(stages!=null && stages.length>0){
						mapIntent.putExtra("stages_to_show", stages);
					}
					startActivityForResult(mapIntent, 0); 
				}});	        
			Button backToSelectBusNum = findViewById(R.id.back_searchbusnum);		
			// Made visible only for the bus-number search, though the listener is set either way.
			if("searchBusNum".equalsIgnoreCase(parentScreen)){
				backToSelectBusNum.setVisibility(Button.VISIBLE);
			}
			backToSelectBusNum.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View v) {		
					Intent myIntent = new Intent(v.getContext(), BangaloreBusRouteAppActivity.class);
					startActivityForResult(myIntent, 0);				
				}
			});
		}
	}
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.layout.menu, menu);
		return true;
	}
	@Override
	public void onBackPressed() {
		// For any other parent Back does nothing, since the default handling is not called.
		if("searchNightService".equalsIgnoreCase(parentScreen)){
			Intent myIntent = new Intent(getApplicationContext(), BangaloreBusRouteNightService.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(myIntent, 0);
		}else if("searchBusNum".equalsIgnoreCase(parentScreen)){
			Intent myIntent = new Intent(getApplicationContext(), BangaloreBusRouteAppActivity.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(myIntent, 0);			
		}
	}	
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.searchbusnummenu:
			Intent myIntent = new Intent(getApplicationContext(), BangaloreBusRouteAppActivity.class);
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
		return true;
	}

	/**
	 * Adds one table row per stage and wires the share button, then returns the raw stored stage
	 * string for the caller to split again.
	 */
	private String appendRow(TableLayout table, BusNumDAO busRouteInfo) {
		String[] stagesResponse = {};
		TableLayout table1 = findViewById(R.id.tableLayoutSearch); 
		String storedStages = "";
		try{
			storedStages = busRouteInfo.getStages();
			// If the record or its stages are missing, the exception is caught and the empty array
			// means no rows are added.
			stagesResponse = storedStages.split(",");
		}catch (Exception e) {
			e.printStackTrace();
		}

		try{
			// Kept in a field because the share click reads it later.
			stagesInfo=busRouteInfo.getStages();
		
		final String smsBusNumber = "BusNumber: "+busRouteInfo.getBusnumber();
		final String smsBusOrigin =	"Origin: "+busRouteInfo.getOrigin(); 
		final String smsBusDestination = "Destination: "+busRouteInfo.getDestination();
		
		TextView stageMsg = findViewById(R.id.textView1);
	    stageMsg.setVisibility(View.VISIBLE);
	    Button  sendSMS = findViewById(R.id.sendMessageStages);
	    sendSMS.setVisibility(View.VISIBLE);
	    sendSMS.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	        	sharingIntent.setType("text/plain");	
	        	sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, smsBusNumber+"'s Stages");
	        	// The shared text puts the bus number, origin, destination and comma-separated
	        	// stages on separate lines.
	        	sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, smsBusNumber+"\n"+smsBusOrigin+"\n"+smsBusDestination+"\n Stages: "+stagesInfo);
	            startActivity(Intent.createChooser(sharingIntent, "Share via")); 
	        }
	    });
		for (int i = 0; i < stagesResponse.length; i++) 
		{				
			TextView stageText = new TextView(this); 
			stageText.setText(stagesResponse[i]);
			stageText.setTextColor(Color.BLACK);	
			stageText.setGravity(Gravity.LEFT);
			TableRow row1 = new TableRow(this); 
			row1.addView(stageText, new TableRow.LayoutParams());
			row1.setPadding(0, 10, 0, 2);
			// Even indexes are shaded, so the first, third and fifth rows get the colour.
			if(i%2==0)
				row1.setBackgroundColor(Color.parseColor("#59ffb4"));
			table1.addView(row1, new TableLayout.LayoutParams());	
		}}
		catch (Exception e) {
			e.printStackTrace();
		}

		return storedStages;		
	}}
