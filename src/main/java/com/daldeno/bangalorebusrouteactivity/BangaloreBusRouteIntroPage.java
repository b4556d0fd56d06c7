/*
 * Welcome screen that links to the three search screens and opens two pre-addressed email drafts.
 * On a launch where the database holds no routes, it runs a fill on a background thread in three
 * steps. The steps update a progress dialog through a handler bound to the UI thread. The thread
 * sits in a static field that each new instance checks before starting one.
 */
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
import android.widget.Button;

import com.daldeno.util.DatabaseHandler;

public class BangaloreBusRouteIntroPage extends Activity{

	ProgressDialog progressBar;
	/**
	 * Holds the last value a fill step returned. The loop picks the next step by the exact values
	 * 0, 25 and 50 and stops at 100 or more.
	 */
	private int progressBarStatus = 0;
	/**
	 * Created with the screen on the UI thread, so the runnables posted to it run there.
	 */
	private Handler progressBarHandler = new Handler();
	// The one fill of the process, so a screen recreated while it runs starts no second one.
	private static Thread fill;

	public void onCreate(Bundle savedInstanceState){

		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_welcome); 

		Button nextSearchBusNum = findViewById(R.id.buttonsearchbusnum);
		nextSearchBusNum.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				Intent myIntent = new Intent(view.getContext(), BangaloreBusRouteAppActivity.class);
				startActivityForResult(myIntent, 0); 
			}
		});	        

		Button nextSearchOriginDestination = findViewById(R.id.buttonsearchorigindestination);
		nextSearchOriginDestination.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Intent myIntentorigin = new Intent(v.getContext(), BangaloreBusRouteOrginDestination.class);
				startActivityForResult(myIntentorigin, 0);
			}
		});

		Button nextSearchNightRoute = findViewById(R.id.searchnight);
		nextSearchNightRoute.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Intent myIntentNightSearch = new Intent(v.getContext(), BangaloreBusRouteNightService.class);
				startActivityForResult(myIntentNightSearch, 0);
			}
		}); 

		Button feedback = findViewById(R.id.questions);
		feedback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// ACTION_SEND with the message/rfc822 type makes the chooser offer email apps. The
				// two mail buttons differ only in subject.
				final Intent email = new Intent(android.content.Intent.ACTION_SEND);
				email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@app-support.example"});
				email.putExtra(android.content.Intent.EXTRA_SUBJECT, "Bangalore RouteCheck - Questions");
				email.putExtra(android.content.Intent.EXTRA_TEXT, "");
				email.setType("message/rfc822");
				startActivity(Intent.createChooser(email, "Choose an Email client :"));
			}
		});

		Button suggestion = findViewById(R.id.suggestion);
		suggestion.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final Intent email = new Intent(android.content.Intent.ACTION_SEND);
				email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@app-support.example"});
				email.putExtra(android.content.Intent.EXTRA_SUBJECT, "Bangalore RouteCheck - Suggestion");
				email.putExtra(android.content.Intent.EXTRA_TEXT, "");
				email.setType("message/rfc822");
				startActivity(Intent.createChooser(email, "Choose an Email client :"));
			}
		});

		final DatabaseHandler db = new DatabaseHandler(this);
		// Used here only for its three fill methods, each taking the database handler and the
		// current status and returning the next status.
		final BangaloreBusRouteAppActivity createDb = new  BangaloreBusRouteAppActivity();
		// A count of 0 means the route data has not been loaded yet. Once it is filled, later
		// launches skip this block, and so does a screen recreated while the fill still runs.
		if(db.getCount() == 0 && (fill == null || !fill.isAlive()))
		{
			progressBar = new ProgressDialog(this);
			// Cancelling only closes the dialog; the fill thread keeps going.
			progressBar.setCancelable(true);
			progressBar.setMessage("Please wait! Some update takes place, it may take few minutes! This is a one time update.");
			progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressBar.setProgress(0);
			progressBar.setMax(100);
			progressBar.show();
			progressBarStatus = 0;
			fill = new Thread(new Runnable() {
				public void run(){
					// With steps that return 25, 50 and 100, the loop runs three times: 0 fills
					// the first part and gives 25, 25 gives 50, and 50 gives 100. Each pass waits
					// a second and posts the new value to the bar.
					while (progressBarStatus < 100) {
						if(progressBarStatus == 0)
							progressBarStatus = createDb.createBusRouteDb(db,progressBarStatus);
						else if(progressBarStatus == 25)
							progressBarStatus = createDb.createBusRouteDb2(db,progressBarStatus);
						else if(progressBarStatus == 50)
							progressBarStatus = createDb.createBusRouteDb3(db,progressBarStatus);
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// The bar is set on the UI thread through the handler. The status field is
						// read when the runnable runs, so the bar shows the latest value.
						progressBarHandler.post(new Runnable() {
							public void run() {
								progressBar.setProgress(progressBarStatus);
							}
						});
					}
					// The loop only exits at 100 or more, so this always holds. The extra second
					// leaves the full bar visible before the dialog closes.
					if (progressBarStatus >= 100) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						progressBar.dismiss();
					}
				}
			});
			// Stored before it starts, so a later onCreate finds it alive and skips the fill.
			fill.start();
		}
	}
	@Override
	protected void onDestroy() {
		// The dialog belongs to this screen's window, so it closes with it; the fill goes on.
		if (progressBar != null)
			progressBar.dismiss();
		super.onDestroy();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.layout.menu, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.searchbusnummenu:
			Intent myIntent = new Intent(getApplicationContext(), BangaloreBusRouteAppActivity.class);
			// CLEAR_TOP brings an existing copy of the target to the front and closes the screens
			// above it instead of stacking another.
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
		// Every item, known or not, is reported as handled.
		return true;
	}
}
