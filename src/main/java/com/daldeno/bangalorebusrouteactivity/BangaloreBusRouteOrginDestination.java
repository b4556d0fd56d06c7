/*
 * An origin/destination search screen. Both stop fields suggest from
 * BangaloreBusRouteNightService.ORIGIN, and suggestions are cut at commas. On a click the handler
 * first checks that neither trimmed field is blank, then runs one DatabaseHandler query. It then
 * either starts the result list with the distinct bus numbers and both stops, or shows a toast.
 * The back key and the three options-menu items all start other screens with
 * FLAG_ACTIVITY_CLEAR_TOP, so this screen does not simply finish.
 */
package com.daldeno.bangalorebusrouteactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Toast;

import com.daldeno.bangalorebusrouteactivity.BangaloreBusRouteNightService.CommaTokenizer;
import com.daldeno.util.BusNumDAO;
import com.daldeno.util.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Origin/destination search: two stop fields with the stop suggestions and a search button. The
 * buses that pass both stops go, without repeats, to BangaloreSearchOriginDestinationListView.
 */
public class BangaloreBusRouteOrginDestination extends Activity {

	/**
	 * These are set in onCreate and read by the click listener when the button is clicked, so the
	 * search always uses the text present at that moment.
	 */
	MultiAutoCompleteTextView textViewOrigin;
	MultiAutoCompleteTextView textViewDestination;
	/**
	 * Inside the anonymous listeners `this` is the listener, so the AlertDialog builder needs this
	 * captured activity reference.
	 */
	final Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is final so the anonymous click listener can capture it. One handler serves every
		// search made while this screen exists.
		final DatabaseHandler db = new DatabaseHandler(BangaloreBusRouteOrginDestination.this);
		setContentView(R.layout.main_orgindistination);
		textViewOrigin = findViewById(R.id.autocompleteorigin);
		textViewDestination = findViewById(R.id.autocompletedestination);
		// Both fields get the same stop list. CommaTokenizer makes suggestions apply to the text
		// after the last comma, but the whole trimmed field is still sent below as one stop
		// string.
		textViewOrigin.setAdapter(new ArrayAdapter<String>(this, R.layout.list_item, BangaloreBusRouteNightService.ORIGIN));
		textViewOrigin.setTokenizer(new CommaTokenizer());
		textViewDestination.setAdapter(new ArrayAdapter<String>(this, R.layout.list_item, BangaloreBusRouteNightService.ORIGIN));
		textViewDestination.setTokenizer(new CommaTokenizer());

		Button button = findViewById(R.id.buttonsearch);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A field holding only spaces counts as empty here, so no query runs and only the
				// alert appears.
				if ("".equalsIgnoreCase(textViewOrigin.getText().toString().trim())
						|| "".equalsIgnoreCase(textViewDestination.getText().toString().trim())) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
					alertDialogBuilder
							.setMessage("Please enter the origin and destination")
							.setCancelable(false)
							.setPositiveButton("OK",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int id) {
											dialog.cancel();
										}
									});
					alertDialogBuilder.create().show();
				} else {
					// The query and the extras both get the trimmed text. For example, " LALBAGH
					// MAIN GATE " is sent as "LALBAGH MAIN GATE".
					String selectedOrigin = textViewOrigin.getText().toString().trim();
					String selectedDestination = textViewDestination.getText().toString().trim();
					try {
						// This is an ArrayList so the whole list can go into the intent as one
						// extra, which the list screen reads back with getStringArrayListExtra.
						ArrayList<String> suggestedBusNums = new ArrayList<>();
						List<BusNumDAO> busRouteInfo = db.getListOfRoutesForOriginDestination(selectedOrigin, selectedDestination);
						for (BusNumDAO availableBus : busRouteInfo) {
							// Null bus numbers are skipped and later repeats are dropped, keeping
							// first-seen order. For example, rows numbered 7, 7, N7 become [7,
							// N7].
							if (availableBus.getBusnumber() != null && !suggestedBusNums.contains(availableBus.getBusnumber())) {
								suggestedBusNums.add(availableBus.getBusnumber());
							}
						}
						// An empty list means no row passed both stops, so no screen starts and
						// only the top-centred toast appears.
						if (suggestedBusNums.size() > 0) {
							Intent myIntent = new Intent(v.getContext(), BangaloreSearchOriginDestinationListView.class);
							myIntent.putExtra("suggestedstages", suggestedBusNums);
							myIntent.putExtra("selectedorigin", selectedOrigin);
							myIntent.putExtra("selecteddestination", selectedDestination);
							startActivityForResult(myIntent, 0);
						} else {
							Toast toast = Toast.makeText(getApplicationContext(),
									"No Bus Routes Available :(", Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
							toast.show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back opens the intro screen with CLEAR_TOP instead of finishing. If the intro screen is
		// already on the stack, everything above it is removed.
		Intent myIntent = new Intent(getApplicationContext(), BangaloreBusRouteIntroPage.class);
		myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(myIntent, 0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// The same menu resource carries the three search items handled in onOptionsItemSelected.
		inflater.inflate(R.layout.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Unmatched item ids fall through, and true is still returned for them.
		switch (item.getItemId()) {
		case R.id.searchbusnummenu:
			Intent myIntent = new Intent(getApplicationContext(), BangaloreBusRouteAppActivity.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(myIntent, 0);
			break;
		// Choosing this screen's own item starts it again with CLEAR_TOP rather than being
		// ignored.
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
}
