/*
 * Checks DatabaseHelper directly against the Robolectric application's database, with no screen
 * involved. One test stores a group favourite and a knockout favourite, built with the two Matches
 * constructor shapes. It follows them through reading back, lookup by id or by name, clearing a
 * reminder and deleting. The other test stores two venues and reads the second one back.
 */
package com.lormeren.kxdevelopers.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lormeren.kxdevelopers.matches.Matches;
import com.lormeren.kxdevelopers.venues.Venues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * A new helper is created for each test instance. The counts asserted below rely on each test
     * starting with no rows.
     */
    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    @Test
    public void favouritesOfBothShapesRoundTripAndOnlyThoseWithAReminderAreListed() {
        long group = db.insertFavouriteMatch(new Matches(0, "102", "2", "2019/06/05 10:30", "", "", "",
                "South Africa", "", "India", "", "1559727000", "9:15"));
        long knockout = db.insertFavouriteMatch(new Matches(1, "semi", "Semi Final 1", "India", "", "New Zealand", "",
                "1st vs 4th", "2019/07/09 10:30", "1562664600", "", "", "", "18:5"));
        assertEquals(2, db.getFavouriteMatchesCount());

        // Rows come back in insert order, so index 0 is the group match and index 1 the knockout.
        // A group row has no match name and a knockout row no match id; both read back as null.
        ArrayList<Matches> saved = db.getAllFavouriteMatches();
        assertEquals(group, saved.get(0).getId());
        assertEquals("102", saved.get(0).getMatchId());
        assertEquals("2", saved.get(0).getMatchNo());
        assertNull(saved.get(0).getMatchName());
        assertEquals(knockout, saved.get(1).getId());
        assertEquals("Semi Final 1", saved.get(1).getMatchName());
        assertEquals("1st vs 4th", saved.get(1).getExtraDetails());
        assertEquals("18:5", saved.get(1).getReminderTime());
        assertNull(saved.get(1).getMatchId());

        // Lookup accepts either the match id or, for knockout rows, the match name.
        assertTrue(db.isMatchAlreadyAdded("102"));
        assertTrue(db.isMatchAlreadyAdded("Semi Final 1"));
        assertFalse(db.isMatchAlreadyAdded("103"));

        // Updating with an empty reminder changes one row. The favourites list then drops that row
        // while getAllMatches still holds both, so a favourite is listed only while it has a
        // reminder.
        assertEquals(1, db.updateFavouriteMatch(saved.get(0), ""));
        assertEquals(1, db.getAllFavouriteMatches().size());
        assertEquals(2, db.getAllMatches().size());
        // Deleting the knockout leaves one row, which is the one with the cleared reminder.
        db.deleteFavouriteMatches(saved.get(1));
        assertEquals(1, db.getFavouriteMatchesCount());
    }

    @Test
    public void aDataSetIsSavedCountedAndReadBack() {
        db.insertVenues(new Venues("1", "London, Lord's", "30000", "5", ""));
        db.insertVenues(new Venues("2", "Manchester, Old Trafford", "26000", "6", ""));
        assertEquals(2, db.getVenuesCount());
        Venues venue = db.getAllVenues().get(1);
        assertEquals("2", venue.getVenueId());
        assertEquals("Manchester, Old Trafford", venue.getCityName());
        assertEquals("26000", venue.getCapacity());
        assertEquals("6", venue.getMatches());
    }
}
