package com.daldeno.bangalorebusrouteactivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.MultiAutoCompleteTextView;

// Bus-number search screen: sets up the autocomplete field, reacts to a chosen bus number,
// and routes the options menu and back key to other screens.
public class BangaloreBusRouteAppActivity extends Activity implements
		AdapterView.OnItemSelectedListener {
	ProgressDialog progressBar;
	String[] stages;
	MultiAutoCompleteTextView textView;
	String selectedBusNum = "";
	String jsonStages = "";
	private int progressBarStatus = 0;
	private Handler progressBarHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		textView = (MultiAutoCompleteTextView) findViewById(R.id.autocomplete_busnum);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.list_item, BUS_NUM);
		textView.setAdapter(adapter);
		textView.setTokenizer(new CommaTokenizer());

		textView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos,
					long id) {
				// The check uses the whole trimmed field text, but the extra below carries only
				// the clicked suggestion, so earlier comma-separated entries are not passed on.
				selectedBusNum = textView.getText().toString().trim();
				if (selectedBusNum != null && !"".equalsIgnoreCase(selectedBusNum)) {
					Intent myIntent = new Intent(v.getContext(),
							BangaloreSearchBusNumStages.class);
					myIntent.putExtra("selected_busnum", parent.getItemAtPosition(pos)
							.toString());
					myIntent.putExtra("parentScreen", "searchBusNum");
					startActivityForResult(myIntent, 0);
				}
			}

		});
		
	}

	@Override
	public void onBackPressed() {
		// Back does not call super, so this screen is not just closed; the intro page is opened in
		// its place.
		Intent myIntent = new Intent(new View(getApplicationContext())
				.getContext(), BangaloreBusRouteIntroPage.class);
		// CLEAR_TOP finishes any activities above an existing intro page in the task, so going
		// back does not keep stacking screens.
		myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		startActivityForResult(myIntent, 0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.layout.menu, menu);
        return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent myIntent;
		Intent myIntentOrgin;
		Intent myIntentNightService;
		
		
		switch (item.getItemId())
        {
        case R.id.searchbusnummenu:
        	// Choosing this screen's own entry relaunches it with CLEAR_TOP, which recreates it
        	// and leaves the search field empty.
        	myIntent = new Intent(new View(getApplicationContext())
				.getContext(), BangaloreBusRouteAppActivity.class);
        	myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
			startActivityForResult(myIntent, 0);
        	
            break;
        case R.id.searchorigindestinationmenu:
        	myIntentOrgin = new Intent(new View(getApplicationContext())
    				.getContext(), BangaloreBusRouteOrginDestination.class);
        	myIntentOrgin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
			startActivityForResult(myIntentOrgin, 0);
            break;
        case R.id.searchnightservicemenu:
        	 myIntentNightService = new Intent(new View(getApplicationContext())
     				.getContext(), BangaloreBusRouteNightService.class);
        	 myIntentNightService.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
 			startActivityForResult(myIntentNightService, 0);
            break;
        }
		// Returns true for every item id, including ones not in the switch, so each selection
		// counts as handled.
		return true;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
