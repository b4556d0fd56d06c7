/*
 * Robolectric tests of the bus-number path: the search screen, its stages table, and the share and
 * map actions. The Geocoder shadow is active for the whole class, so the map page resolves exactly
 * two known stop names. Each test seeds routes either with IntroPageTest.filledDb or with a single
 * addBusNum. The helpers build the intent the search screen sends and read row texts and
 * background colours from the stages table.
 */
package com.daldeno.bangalorebusrouteactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.daldeno.util.BusNumDAO;
import com.daldeno.util.DatabaseHandler;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Registering the shadow here replaces Geocoder lookups in every test of this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BusNumSearchTest.StageGeocoder.class)
public class BusNumSearchTest {

	/**
	 * Resolves the two stops it knows, after the map page strips their digits, and no other; notes
	 * a look-up made on the main thread.
	 */
	@Implements(Geocoder.class)
	public static class StageGeocoder {
		/**
		 * This is static because it is read from the test outside the shadow. The OR-assignment
		 * keeps it true once any lookup runs on the main looper, so a later background lookup
		 * cannot clear it.
		 */
		static boolean onMainThread;

		@Implementation
		protected List<Address> getFromLocationName(String name, int maxResults) {
			// On a worker thread without a looper, myLooper() is null, so the comparison is false
			// and the flag is left as it was.
			onMainThread |= Looper.myLooper() == Looper.getMainLooper();
			List<Address> found = new ArrayList<>();
			// Names must match exactly, including the appended " Bangalore". For example,
			// ROUTE_1's "JAYANAGAR 4TH BLOCK" arrives as "JAYANAGAR TH BLOCK Bangalore". The three
			// middle stages get an empty list, which is why the map test expects 2 markers from 5
			// stages.
			double[] point = name.equals("KEMPEGOWDA BUS STATION/MAJESTIC Bangalore") ? new double[] {12.977, 77.572}
					: name.equals("JAYANAGAR TH BLOCK Bangalore") ? new double[] {12.925, 77.583} : null;
			if (point != null) {
				Address address = new Address(Locale.getDefault());
				address.setLatitude(point[0]);
				address.setLongitude(point[1]);
				found.add(address);
			}
			return found;
		}
	}

	/**
	 * Five stages. Only the first and last resolve through StageGeocoder.
	 */
	static final String ROUTE_1 = "KEMPEGOWDA BUS STATION/MAJESTIC,CORPORATION,TOWN HALL,LALBAGH MAIN GATE,JAYANAGAR 4TH BLOCK";

	/**
	 * These are the extras the search screen sends. The "searchBusNum" parent makes the back and
	 * share controls visible, which the third test contrasts with another parent.
	 */
	static Intent stagesOf(String busNumber) {
		return new Intent().putExtra("selected_busnum", busNumber).putExtra("parentScreen", "searchBusNum");
	}

	/**
	 * This assumes every table child is a TableRow whose first child is a TextView; any other
	 * layout throws ClassCastException.
	 */
	static List<String> rowTexts(Activity screen) {
		TableLayout table = screen.findViewById(R.id.tableLayoutSearch);
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < table.getChildCount(); i++) {
			texts.add(((TextView) ((TableRow) table.getChildAt(i)).getChildAt(0)).getText().toString());
		}
		return texts;
	}

	/**
	 * A row without a ColorDrawable background reads as 0, so unstriped rows compare equal to 0.
	 */
	static int rowColor(Activity screen, int row) {
		TableLayout table = screen.findViewById(R.id.tableLayoutSearch);
		return table.getChildAt(row).getBackground() instanceof ColorDrawable
				? ((ColorDrawable) table.getChildAt(row).getBackground()).getColor() : 0;
	}

	@Test
	public void pickingANumberOpensItsStagesAndBackLeadsToTheIntro() {
		// The full route data is loaded, so the adapter contains "201" and its stages below come
		// from that data.
		IntroPageTest.filledDb();
		Activity search = Robolectric.buildActivity(BangaloreBusRouteAppActivity.class).setup().get();
		MultiAutoCompleteTextView field = search.findViewById(R.id.autocomplete_busnum);
		@SuppressWarnings("unchecked")
		ArrayAdapter<String> numbers = (ArrayAdapter<String>) field.getAdapter();
		assertTrue(numbers.getPosition("201") >= 0);
		field.setText("201");
		// The listener is called directly instead of through a dropdown click, so this throwaway
		// ListView stands in as the parent that holds the adapter.
		ListView list = new ListView(search);
		list.setAdapter(numbers);
		field.getOnItemClickListener().onItemClick(list, field, numbers.getPosition("201"), 0);
		Intent stages = IntroPageTest.opened(search, BangaloreSearchBusNumStages.class);
		assertEquals("201", stages.getStringExtra("selected_busnum"));
		assertEquals("searchBusNum", stages.getStringExtra("parentScreen"));

		Activity screen = Robolectric.buildActivity(BangaloreSearchBusNumStages.class, stages).setup().get();
		assertEquals(List.of("BANASHANKARI", "JAYANAGAR 4TH BLOCK", "BTM LAYOUT WATER TANK", "CENTRAL SILK BOARD", "DOMLUR"),
				rowTexts(screen));

		// Back from the search screen leads to the intro screen with CLEAR_TOP, not to a plain
		// finish.
		search.onBackPressed();
		assertTrue((IntroPageTest.opened(search, BangaloreBusRouteIntroPage.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void stagesTableIsStripedAndSharedAndItsBackButtonReturnsToTheSearch() {
		// One seeded row makes "1" resolve to ROUTE_1.
		new DatabaseHandler(RuntimeEnvironment.getApplication()).addBusNum(new BusNumDAO("1", "KEMPEGOWDA BUS STATION/MAJESTIC",
				"JAYANAGAR 4TH BLOCK", ROUTE_1, "Ordinary"));
		Activity screen = Robolectric.buildActivity(BangaloreSearchBusNumStages.class, stagesOf("1")).setup().get();
		assertEquals(List.of(ROUTE_1.split(",")), rowTexts(screen));
		// Rows 0, 2 and 4 carry the stripe colour. Rows 1 and 3 have no ColorDrawable, so rowColor
		// gives 0 for them.
		for (int i = 0; i < 5; i++) {
			assertEquals(i % 2 == 0 ? 0xff59ffb4 : 0, rowColor(screen, i));
		}
		assertEquals(View.VISIBLE, screen.findViewById(R.id.textView1).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.sendMessageStages).getVisibility());

		screen.findViewById(R.id.sendMessageStages).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("BusNumber: 1's Stages", share.getStringExtra(Intent.EXTRA_SUBJECT));
		// The text joins the four fields with newlines and has a space before "Stages:". The
		// stages keep their original comma-joined form.
		assertEquals("BusNumber: 1\nOrigin: KEMPEGOWDA BUS STATION/MAJESTIC\nDestination: JAYANAGAR 4TH BLOCK\n Stages: " + ROUTE_1,
				share.getStringExtra(Intent.EXTRA_TEXT));

		View back = screen.findViewById(R.id.back_searchbusnum);
		assertEquals(View.VISIBLE, back.getVisibility());
		// The back control leads to the bus-number search screen.
		back.performClick();
		IntroPageTest.opened(screen, BangaloreBusRouteAppActivity.class);
	}

	@Test
	public void stagesFromAnotherScreenKeepTheBackButtonHiddenAndAnUnknownNumberGivesAnEmptyTable() {
		// Any parent other than "searchBusNum" hides back and share. "999" matches no row, so no
		// table rows are built.
		Activity screen = Robolectric.buildActivity(BangaloreSearchBusNumStages.class,
				new Intent().putExtra("selected_busnum", "999").putExtra("parentScreen", "searchNightService")).setup().get();
		assertTrue(rowTexts(screen).isEmpty());
		assertEquals(View.GONE, screen.findViewById(R.id.back_searchbusnum).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.sendMessageStages).getVisibility());
	}

	@Test
	public void mapMarksEachStageTheGeocoderFindsOffTheMainThread() throws Exception {
		new DatabaseHandler(RuntimeEnvironment.getApplication()).addBusNum(new BusNumDAO("1", "KEMPEGOWDA BUS STATION/MAJESTIC",
				"JAYANAGAR 4TH BLOCK", ROUTE_1, "Ordinary"));
		Activity screen = Robolectric.buildActivity(BangaloreSearchBusNumStages.class, stagesOf("1")).setup().get();
		// The map button passes all five stages as a string array, whether or not they can be
		// resolved.
		screen.findViewById(R.id.stagesbuttonsearchbygooglemap).performClick();
		Intent map = IntroPageTest.opened(screen, BangaloreBusRouteGoogleMapPage.class);
		assertEquals(List.of(ROUTE_1.split(",")), List.of(map.getStringArrayExtra("stages_to_show")));

		Activity page = Robolectric.buildActivity(BangaloreBusRouteGoogleMapPage.class, map).setup().get();
		MapView mapView = page.findViewById(R.id.mapview);
		ItemizedOverlay<?> markers = (ItemizedOverlay<?>) mapView.getOverlays().get(0);
		// The lookups run off the main thread, so this polls up to 100 times at 50 ms, idling the
		// main looper each time, until both markers are posted.
		for (int i = 0; i < 100 && markers.size() < 2; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// This fails if any lookup ran on the main looper.
		assertFalse(StageGeocoder.onMainThread);
		assertEquals(2, markers.size());
		// Markers hold microdegrees: 12.977 gives 12977000 and 77.583 gives 77583000. The first
		// marker is expected from the first stage and the second from the last.
		assertEquals(12977000, markers.getItem(0).getPoint().getLatitudeE6());
		assertEquals(77583000, markers.getItem(1).getPoint().getLongitudeE6());
		// The zoom and centre are fixed values; neither centre coordinate equals either marker's.
		assertEquals(13, mapView.getZoomLevel());
		assertEquals(12971598, mapView.getMapCenter().getLatitudeE6());
		assertEquals(77594562, mapView.getMapCenter().getLongitudeE6());
	}
}
