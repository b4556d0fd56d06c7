/*
 * Tests of DatabaseHandler on three routes seeded before each test: bus 7 in both directions and
 * night route N7. They cover the lookup by number, substring matching of stages, the night-service
 * filter, and emptying or recreating the table.
 */
package com.daldeno.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {
	DatabaseHandler db;

	@Before
	public void addRoutes() {
		db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		// Insertion order matters: getBusNum("7") is expected to return this first row.
		db.addBusNum(new BusNumDAO("7", "HEBBAL", "DOMLUR", "HEBBAL,K R MARKET,DOMLUR", "Ordinary"));
		db.addBusNum(new BusNumDAO("7", "DOMLUR", "HEBBAL", "DOMLUR,HEBBAL", "Ordinary"));
		db.addBusNum(new BusNumDAO("N7", "DOMLUR", "K R PURAM", "DOMLUR,K R MARKET,K R PURAM", "Night Service"));
	}

	static List<String> numbers(List<BusNumDAO> rows) {
		List<String> numbers = new ArrayList<>();
		for (BusNumDAO row : rows) {
			numbers.add(row.getBusnumber());
		}
		return numbers;
	}

	@Test
	public void lookUpByNumberGivesTheFirstRowOrNull() {
		BusNumDAO first = db.getBusNum("7");
		assertEquals("HEBBAL,K R MARKET,DOMLUR", first.getStages());
		assertEquals("HEBBAL", first.getOrigin());
		assertEquals("DOMLUR", first.getDestination());
		assertEquals("Ordinary", first.getServiceType());
		// An unknown number gives null rather than an empty row.
		assertNull(db.getBusNum("8"));
	}

	@Test
	public void stageAndOriginDestinationMatchPartsOfTheStagesInEitherOrder() {
		// "R MARKET" is only part of "K R MARKET", so partial stage names match.
		assertEquals(List.of("7", "N7"), numbers(db.getBusNumbersForStage("R MARKET")));
		// Both rows for 7 match whichever order the two stops have in their stages, and both are
		// returned.
		assertEquals(List.of("7", "7"), numbers(db.getListOfRoutesForOriginDestination("DOMLUR", "HEBBAL")));
		assertEquals(List.of("7", "N7"), numbers(db.getListOfRoutesForOriginDestination("K R MARKET", "DOMLUR")));
		// The night variant keeps only "Night Service" rows, so the two 7 rows drop out.
		assertEquals(List.of("N7"), numbers(db.getListOfRoutesForOriginDestinationForNightService("K R MARKET", "DOMLUR")));
		assertEquals(List.of(), numbers(db.getListOfRoutesForOriginDestinationForNightService("DOMLUR", "HEBBAL")));
	}

	@Test
	public void deleteDropAndCreateEmptyTheTable() {
		assertEquals(3, db.getCount());
		db.deleteAllRows();
		assertEquals(0, db.getCount());
		db.addBusNum(new BusNumDAO("7", "HEBBAL", "DOMLUR", "HEBBAL,DOMLUR", "Ordinary"));
		// Dropping and then creating the table leaves it empty and ready for adds again.
		db.dropTable();
		db.createTable();
		assertEquals(0, db.getCount());
		db.addBusNum(new BusNumDAO("7", "HEBBAL", "DOMLUR", "HEBBAL,DOMLUR", "Ordinary"));
		assertEquals(1, db.getCount());
	}
}
