/*
 * Robolectric tests of the intro screen: the one-time route fill behind a ProgressDialog, a
 * recreate while that fill is blocked, the intro buttons, and the options menu on seven screens.
 * The static helpers are shared with the other test classes. filledDb seeds the table without any
 * dialog, opened checks the next started screen, and waitForFill drives the main looper until the
 * fill dialog closes.
 */
package com.daldeno.bangalorebusrouteactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.MenuItem;

import com.daldeno.util.BusNumDAO;
import com.daldeno.util.DatabaseHandler;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IntroPageTest {

	/**
	 * The three fill steps run synchronously on an activity that is never started, so the table is
	 * filled with no dialog and no background thread.
	 */
	static DatabaseHandler filledDb() {
		DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		BangaloreBusRouteAppActivity fill = new BangaloreBusRouteAppActivity();
		// The second argument differs per step, as 0, 25 and 50.
		fill.createBusRouteDb(db, 0);
		fill.createBusRouteDb2(db, 25);
		fill.createBusRouteDb3(db, 50);
		return db;
	}

	/** The activity that from started last, checked to be the expected screen. */
	static Intent opened(Activity from, Class<?> expected) {
		// getNextStartedActivity removes the intent it returns, so repeated calls see later starts
		// in order. If nothing started it returns null, and the next line then fails with
		// NullPointerException.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	/** Runs the main looper until the first-start dialog closes; false if it stays open. */
	static boolean waitForFill(Dialog dialog) throws InterruptedException {
		// This waits at most 300 × 100 ms, about 30 s. The looper is idled each round so the
		// fill's posts to the main thread can close the dialog.
		for (int i = 0; i < 300 && dialog.isShowing(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return !dialog.isShowing();
	}

	@Test
	public void firstStartFillsTheRouteTableOnceBehindItsDialog() throws Exception {
		DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		// On an empty table the intro screen shows a ProgressDialog while it fills.
		Robolectric.buildActivity(BangaloreBusRouteIntroPage.class).setup();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ProgressDialog);
		assertTrue(dialog.isShowing());
		assertTrue(waitForFill(dialog));
		// After the fill the table has 18 rows and the dialog has reached 100.
		assertEquals(18, db.getCount());
		assertEquals(100, ((ProgressDialog) dialog).getProgress());

		// The reset makes getLatestDialog return null unless the second start shows a new dialog.
		ShadowDialog.reset();
		Robolectric.buildActivity(BangaloreBusRouteIntroPage.class).setup();
		// The 1.5 s wait plus idling lets a late dialog appear before the null check.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowDialog.getLatestDialog());
		// The count is still 18, so the second start added no rows.
		assertEquals(18, db.getCount());
	}

	@Test
	public void aScreenRecreatedBeforeTheFirstRowsStartsNoSecondFillAndClosesItsDialog() throws Exception {
		DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		// Another writer holds the table, so the fill writes nothing until the screen is recreated.
		SQLiteDatabase writer = new DatabaseHandler(RuntimeEnvironment.getApplication()).getWritableDatabase();
		writer.beginTransactionNonExclusive();
		ActivityController<BangaloreBusRouteIntroPage> intro = Robolectric.buildActivity(BangaloreBusRouteIntroPage.class).setup();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The screen is recreated while the fill is blocked. The old screen's dialog must be
		// closed by then, as the check after the transaction ends confirms.
		intro.recreate();
		// Releasing the write lock lets the blocked fill continue writing.
		writer.endTransaction();
		assertFalse(dialog.isShowing());
		// This polls up to 10 s for the 18 rows, then waits 2.5 s and idles. Still exactly 18 rows
		// shows that the recreated screen started no second fill.
		for (int i = 0; i < 100 && db.getCount() < 18; i++) {
			Thread.sleep(100);
		}
		Thread.sleep(2500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(18, db.getCount());
	}

	@Test
	public void buttonsOpenTheSearchesAndTheMailChooser() {
		// With one row present the table is not empty, so no fill dialog appears, as the null
		// check confirms.
		new DatabaseHandler(RuntimeEnvironment.getApplication()).addBusNum(new BusNumDAO("1", "A", "B", "A,B", "Ordinary"));
		Activity intro = Robolectric.buildActivity(BangaloreBusRouteIntroPage.class).setup().get();
		assertNull(ShadowDialog.getLatestDialog());
		// These are parallel arrays: button i must open screen i.
		int[] buttons = {R.id.buttonsearchbusnum, R.id.buttonsearchorigindestination, R.id.searchnight};
		Class<?>[] screens = {BangaloreBusRouteAppActivity.class, BangaloreBusRouteOrginDestination.class,
				BangaloreBusRouteNightService.class};
		for (int i = 0; i < buttons.length; i++) {
			intro.findViewById(buttons[i]).performClick();
			opened(intro, screens[i]);
		}
		// Each mail button opens a chooser wrapping ACTION_SEND of type message/rfc822, with a
		// subject specific to that button.
		int[] mailButtons = {R.id.questions, R.id.suggestion};
		String[] subjects = {"Bangalore RouteCheck - Questions", "Bangalore RouteCheck - Suggestion"};
		for (int i = 0; i < mailButtons.length; i++) {
			intro.findViewById(mailButtons[i]).performClick();
			Intent chooser = shadowOf(intro).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, email.getAction());
			assertEquals("message/rfc822", email.getType());
			assertEquals("feedback@app-support.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
			assertEquals(subjects[i], email.getStringExtra(Intent.EXTRA_SUBJECT));
		}
	}

	@Test
	public void everyMenuOpensTheThreeSearchesWithClearTop() {
		new DatabaseHandler(RuntimeEnvironment.getApplication()).addBusNum(new BusNumDAO("1", "A", "B", "A,B", "Ordinary"));
		ArrayList<String> buses = new ArrayList<>();
		buses.add("1");
		// The result-list screen needs this extra to build its rows. The other screens start
		// without extras.
		Intent list = new Intent().putExtra("suggestedstages", buses);
		Activity[] screens = {
				Robolectric.buildActivity(BangaloreBusRouteIntroPage.class).setup().get(),
				Robolectric.buildActivity(BangaloreBusRouteAppActivity.class).setup().get(),
				Robolectric.buildActivity(BangaloreBusRouteOrginDestination.class).setup().get(),
				Robolectric.buildActivity(BangaloreBusRouteNightService.class).setup().get(),
				Robolectric.buildActivity(BangaloreSearchOriginDestinationListView.class, list).setup().get(),
				Robolectric.buildActivity(BangaloreSearchOriginDestinationStages.class).setup().get(),
				Robolectric.buildActivity(BangaloreSearchBusNumStages.class).setup().get()};
		int[] items = {R.id.searchbusnummenu, R.id.searchorigindestinationmenu, R.id.searchnightservicemenu};
		Class<?>[] targets = {BangaloreBusRouteAppActivity.class, BangaloreBusRouteOrginDestination.class,
				BangaloreBusRouteNightService.class};
		for (Activity screen : screens) {
			RoboMenu menu = new RoboMenu(screen);
			assertTrue(screen.onCreateOptionsMenu(menu));
			// Every screen inflates the same three-item menu.
			assertEquals(3, menu.size());
			for (int i = 0; i < items.length; i++) {
				MenuItem item = menu.findItem(items[i]);
				// Each item returns true and starts its target with CLEAR_TOP, including when the
				// target is the current screen.
				assertTrue(screen.onOptionsItemSelected(item));
				Intent next = opened(screen, targets[i]);
				assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
			}
		}
	}
}
