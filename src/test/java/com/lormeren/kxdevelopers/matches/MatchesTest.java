/*
 * Checks the Matches screen's row order, date text, search and error path. setUp opens the screen
 * after StandIn.start and waits for its adapter. assertRows compares each row's match number and
 * teams text, in order. The last test saves a favourite, then hides the screen's two data files
 * one at a time and checks that the screen still lands on its error text.
 */
package com.lormeren.kxdevelopers.matches;

import static com.lormeren.kxdevelopers.StandIn.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lormeren.kxdevelopers.R;
import com.lormeren.kxdevelopers.StandIn;
import com.lormeren.kxdevelopers.database.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MatchesTest {

    private MatchesActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        activity = Robolectric.setupActivity(MatchesActivity.class);
        list = activity.findViewById(R.id.rvTeams);
        StandIn.idleUntil(() -> list.getAdapter() != null);
    }

    private void assertRows(String[][] expected) {
        assertEquals(expected.length, list.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) {
            View row = StandIn.row(list, i);
            assertEquals(expected[i][0], text(row, R.id.txtMatchNumber));
            assertEquals(expected[i][1], text(row, R.id.txtMatch));
        }
    }

    @Test
    public void groupMatchesComeFirstThenSemiFinalsThenTheFinal() {
        // Group rows come first, then the knockouts. Knockout teams carry their position in
        // brackets, such as "India(1)", and the undecided final shows TBD on both sides.
        assertRows(new String[][]{{"Match 1", "England vs South Africa"}, {"Match 2", "South Africa vs India"},
                {"Match 3", "India vs Australia"}, {"Semi Final 1", "India(1) vs New Zealand(4)"},
                {"Semi Final 2", "Australia(2) vs England(3)"}, {"Final", "TBD vs TBD"}});
        View second = StandIn.row(list, 1);
        // Dates show as short month, two-digit day and short weekday.
        assertEquals("Jun 05, Wed", text(second, R.id.txtMatchDate));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.svMatches).getVisibility());
    }

    @Test
    public void searchKeepsMatchingGroupAndKnockoutRowsAndClearingShowsAll() {
        // Search ignores case and matches team names in group and knockout rows alike. An empty
        // query brings back all six rows.
        activity.onQueryTextChange("iNdIa");
        assertRows(new String[][]{{"Match 2", "South Africa vs India"}, {"Match 3", "India vs Australia"},
                {"Semi Final 1", "India(1) vs New Zealand(4)"}});
        activity.onQueryTextChange("");
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void withAFavouriteSavedAFailedRequestStillEndsInNoDataFound() throws Exception {
        new DatabaseHelper(RuntimeEnvironment.getApplication()).insertFavouriteMatch(new Matches(0, "102", "2",
                "2019/06/05 10:30", "", "", "", "South Africa", "", "India", "", "1559727000", "9:15"));
        // start is called again here to get the data folder, after the favourite is inserted, so
        // that each failing load runs with a saved favourite present.
        File data = StandIn.start();
        for (String request : new String[]{"get-matches.json", "get-semi-and-final.json"}) {
            File file = new File(data, request);
            File aside = new File(data, "aside");
            // With the file moved away, that request gets a failure answer instead of data. The
            // finally block moves the file back whether or not the assertions pass.
            file.renameTo(aside);
            try {
                MatchesActivity screen = Robolectric.setupActivity(MatchesActivity.class);
                TextView error = screen.findViewById(R.id.txtErrorTeam);
                StandIn.idleUntil(() -> error.getVisibility() == View.VISIBLE);
                assertEquals(request, "No data found.", error.getText().toString());
                // The progress bar must be hidden as well, so a failed load does not leave the
                // screen looking busy.
                assertEquals(request, View.GONE, screen.findViewById(R.id.pBarTeam).getVisibility());
            } finally {
                aside.renameTo(file);
            }
        }
    }
}
