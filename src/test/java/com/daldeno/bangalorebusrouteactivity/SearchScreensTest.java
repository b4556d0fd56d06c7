/*
 * Robolectric tests of the origin/destination search, the night-service search, the result list
 * and its stages screen, the Done key and CommaTokenizer. Searches run on the data from
 * IntroPageTest.filledDb. The search helper types stops, clicks search and returns the started
 * intent, or null when a dialog or toast appeared instead.
 */
package com.daldeno.bangalorebusrouteactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {

	/**
	 * Two stops fill the origin and destination fields. Any other count fills only the
	 * night-service field.
	 */
	static Intent search(Activity screen, String... stops) {
		int[] fields = stops.length == 2 ? new int[] {R.id.autocompleteorigin, R.id.autocompletedestination}
				: new int[] {R.id.autocompletenightorigin};
		for (int i = 0; i < stops.length; i++) {
			((TextView) screen.findViewById(fields[i])).setText(stops[i]);
		}
		screen.findViewById(R.id.buttonsearch).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void originDestinationSearchListsTheSharedBusesOnce() {
		IntroPageTest.filledDb();
		Activity screen = Robolectric.buildActivity(BangaloreBusRouteOrginDestination.class).setup().get();
		// The padded origin tests trimming. The partial "KEMPEGOWDA" tests that the query matches
		// part of a stage name.
		Intent found = search(screen, " LALBAGH MAIN GATE ", "KEMPEGOWDA");
		assertEquals(BangaloreSearchOriginDestinationListView.class.getName(), found.getComponent().getClassName());
		// The order is the query's first-seen order, with repeated numbers dropped.
		assertEquals(List.of("1", "171", "13"), found.getStringArrayListExtra("suggestedstages"));
		assertEquals("LALBAGH MAIN GATE", found.getStringExtra("selectedorigin"));
		assertEquals("KEMPEGOWDA", found.getStringExtra("selecteddestination"));

		screen.onBackPressed();
		assertTrue((IntroPageTest.opened(screen, BangaloreBusRouteIntroPage.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void originDestinationSearchWithAnEmptyFieldOrNoCommonBusFindsNothing() {
		IntroPageTest.filledDb();
		Activity screen = Robolectric.buildActivity(BangaloreBusRouteOrginDestination.class).setup().get();
		// An empty destination gives an alert and starts nothing.
		assertNull(search(screen, "HEBBAL", ""));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());

		// When no bus passes both stops, only the toast appears.
		assertNull(search(screen, "ELECTRONIC CITY", "YELAHANKA"));
		assertEquals("No Bus Routes Available :(", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resultListOpensTheStagesWithBothStopsHighlighted() {
		IntroPageTest.filledDb();
		ArrayList<String> buses = new ArrayList<>(List.of("290", "BIAS5"));
		Intent results = new Intent().putExtra("suggestedstages", buses).putExtra("selectedorigin", "MEKHRI CIRCLE")
				.putExtra("selecteddestination", "YELAHANKA");
		Activity list = Robolectric.buildActivity(BangaloreSearchOriginDestinationListView.class, results).setup().get();
		ListView rows = ((android.app.ListActivity) list).getListView();
		assertEquals(2, rows.getAdapter().getCount());
		// Clicking row 1 opens the stages for BIAS5. The outgoing keys are camel-case
		// ("selectedOrigin"), unlike the incoming "selectedorigin".
		shadowOf(rows).performItemClick(1);
		Intent picked = IntroPageTest.opened(list, BangaloreSearchOriginDestinationStages.class);
		assertEquals("BIAS5", picked.getStringExtra("selected_busnum"));
		assertEquals("MEKHRI CIRCLE", picked.getStringExtra("selectedOrigin"));
		assertEquals("YELAHANKA", picked.getStringExtra("selectedDestination"));

		Activity stages = Robolectric.buildActivity(BangaloreSearchOriginDestinationStages.class, picked).setup().get();
		assertEquals(List.of("KEMPEGOWDA BUS STATION/MAJESTIC", "MEKHRI CIRCLE", "HEBBAL", "YELAHANKA",
				"BANGALORE INTERNATIONAL AIRPORT"), BusNumSearchTest.rowTexts(stages));
		// Rows 1 and 3, which hold the chosen origin and destination, get the second colour. Every
		// other row gets the first.
		int[] colors = {0xff59ffb4, 0xffffff1c, 0xff59ffb4, 0xffffff1c, 0xff59ffb4};
		for (int i = 0; i < colors.length; i++) {
			assertEquals(colors[i], BusNumSearchTest.rowColor(stages, i));
		}
		stages.findViewById(R.id.sendMessageStages).performClick();
		Intent share = shadowOf(stages).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("BusNumber: BIAS5's Stages", share.getStringExtra(Intent.EXTRA_SUBJECT));
		stages.findViewById(R.id.stagesbuttonsearchbygooglemap).performClick();
		// The map receives all five stages, not only the two selected stops.
		assertEquals(5, shadowOf(stages).getNextStartedActivity().getStringArrayExtra("stages_to_show").length);

		// Back from these stages returns to the origin/destination search.
		stages.onBackPressed();
		IntroPageTest.opened(stages, BangaloreBusRouteOrginDestination.class);
	}

	@Test
	public void nightServiceSearchAsksForAStopListsItsBusesOrSaysNone() {
		IntroPageTest.filledDb();
		Activity screen = Robolectric.buildActivity(BangaloreBusRouteNightService.class).setup().get();
		assertNull(search(screen, ""));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		Intent found = search(screen, "BANASHANKARI");
		assertEquals(BangaloreSearchOriginDestinationListView.class.getName(), found.getComponent().getClassName());
		// The order is not asserted, only membership. For night service the destination extra is
		// sent as an empty string.
		assertTrue(found.getStringArrayListExtra("suggestedstages").containsAll(List.of("13", "25")));
		assertEquals("BANASHANKARI", found.getStringExtra("selectedorigin"));
		assertEquals("", found.getStringExtra("selecteddestination"));

		// A stop with no night bus gives the toast and starts nothing.
		assertNull(search(screen, "ABBIGERE"));
		assertEquals("No Bus Routes Available :(", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void nightServiceDoneKeyClosesTheKeyboardAndKeepsTheField() {
		// visible() is needed so the field can take focus and receive the soft keyboard.
		Activity screen = Robolectric.buildActivity(BangaloreBusRouteNightService.class).setup().visible().get();
		TextView field = screen.findViewById(R.id.autocompletenightorigin);
		InputMethodManager keyboard = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
		field.requestFocus();
		keyboard.showSoftInput(field, 0);
		assertTrue(shadowOf(keyboard).isSoftInputVisible());
		// Done hides the keyboard but leaves focus in the field.
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertTrue(!shadowOf(keyboard).isSoftInputVisible() && field.hasFocus());
	}

	@Test
	public void commaTokenizerSuggestsForTheStopAfterTheLastComma() {
		BangaloreBusRouteNightService.CommaTokenizer tokenizer = new BangaloreBusRouteNightService.CommaTokenizer();
		// In "HEBBAL, YELA" with the cursor at 12, the token starts at 8: the comma is at 6 and
		// the space at 7 is skipped. Without a comma the start is 0.
		assertEquals(8, tokenizer.findTokenStart("HEBBAL, YELA", 12));
		assertEquals(0, tokenizer.findTokenStart("HEBBAL", 6));
		// From 2 the end stops at the comma at 6. From 9 it runs to the text length, 12.
		assertEquals(6, tokenizer.findTokenEnd("HEBBAL, YELA", 2));
		assertEquals(12, tokenizer.findTokenEnd("HEBBAL, YELA", 9));
		// terminateToken returns the text unchanged, so a picked suggestion gets no trailing
		// comma.
		assertEquals("YELAHANKA", tokenizer.terminateToken("YELAHANKA").toString());
	}
}
