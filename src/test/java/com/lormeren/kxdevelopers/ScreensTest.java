/*
 * Robolectric tests that open each list or table screen against the local HTTP server StandIn
 * starts, and check what the rows show. setUp points AppConstant's URLs at that server before
 * every test. The list and table helpers then run the main looper until the screen has an adapter
 * or a row, so the assertions see loaded data. The server's data folder is shared by every test in
 * the JVM, so tests that change it restore it in finally blocks.
 */
package com.lormeren.kxdevelopers;

import static com.lormeren.kxdevelopers.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.lormeren.kxdevelopers.iccranking.IccRankingActivity;
import com.lormeren.kxdevelopers.pointtable.PointTableActivity;
import com.lormeren.kxdevelopers.result.ResultActivity;
import com.lormeren.kxdevelopers.teamcoach.TeamCoachActivity;
import com.lormeren.kxdevelopers.venues.VenuesActivity;
import com.lormeren.kxdevelopers.worldcuphistory.WorldCupHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The list and table screens, each against the stand-in server's sample rows. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The server's data folder: editing or renaming a file in it changes what the next request
     * returns.
     */
    private File data;

    @Before
    public void setUp() throws Exception {
        data = StandIn.start();
    }

    private static RecyclerView list(Class<? extends Activity> screen) throws InterruptedException {
        RecyclerView list = Robolectric.setupActivity(screen).findViewById(R.id.rvTeams);
        // Waits for the adapter to be set, not for rows, so an adapter with no rows would also end
        // the wait.
        StandIn.idleUntil(() -> list.getAdapter() != null);
        return list;
    }

    private static TableLayout table(Class<? extends Activity> screen) throws InterruptedException {
        TableLayout table = Robolectric.setupActivity(screen).findViewById(R.id.tablePoints);
        // A table counts as loaded once its first row is added.
        StandIn.idleUntil(() -> table.getChildCount() > 0);
        return table;
    }

    /**
     * Row 0 is the header, so data row n sits at index n.
     */
    private static String cell(TableLayout table, int row, int column) {
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    @Test
    public void venuesShowCityCapacityAndMatches() throws Exception {
        View row = StandIn.row(list(VenuesActivity.class), 1);
        assertEquals("Manchester, Old Trafford", text(row, R.id.txtCityName));
        assertEquals("Capacity: 26000", text(row, R.id.txtCapacity));
        assertEquals("Matches: 6", text(row, R.id.txtMatches));
    }

    @Test
    public void pointTableHasABoldHeaderThenATeamARowInAlternatingColours() throws Exception {
        TableLayout table = table(PointTableActivity.class);
        // Four rows: the header and three teams.
        assertEquals(4, table.getChildCount());
        String[] header = {"Team", "M", "W", "L", "D", "NR", "PTS", "NRR"};
        String[] australia = {"Australia", "9", "7", "2", "0", "0", "14", "+0.868"};
        for (int column = 0; column < header.length; column++) {
            assertEquals(header[column], cell(table, 0, column));
            assertEquals(australia[column], cell(table, 2, column));
        }
        assertTrue(((TextView) ((TableRow) table.getChildAt(0)).getChildAt(0)).getTypeface().getStyle() == Typeface.BOLD);
        // Row 2 is white and row 1 gray, because the colour alternates from a white header at
        // index 0.
        int white = ((ColorDrawable) table.getChildAt(2).getBackground()).getColor();
        int gray = ((ColorDrawable) table.getChildAt(1).getBackground()).getColor();
        assertEquals(0xFFFFFFFF, white);
        assertTrue(gray != white);
    }

    @Test
    public void iccRankingShowsEveryRowOfEveryType() throws Exception {
        TableLayout table = table(IccRankingActivity.class);
        // Three rankings plus the header. Rows 1 and 3 show the rows kept in served order, ODI
        // before T20I.
        assertEquals(4, table.getChildCount());
        String[] pakistan = {"T20I", "1", "Pakistan", "286", "7365"};
        for (int column = 0; column < pakistan.length; column++) {
            assertEquals(pakistan[column], cell(table, 3, column));
        }
        assertEquals("ODI", cell(table, 1, 0));
        assertEquals("India", cell(table, 2, 2));
    }

    @Test
    public void resultsSplitTheScoresOfAFinishedMatch() throws Exception {
        RecyclerView list = list(ResultActivity.class);
        View finished = StandIn.row(list, 0);
        assertEquals("Match 1", text(finished, R.id.txtMatchNumber));
        assertEquals("311/8", text(finished, R.id.txtScoreTeam1));
        assertEquals("207/10", text(finished, R.id.txtScoreTeam2));
        assertEquals("England won by 104 runs", text(finished, R.id.txtResult));
        assertEquals("Man of the Match: Ben Stokes", text(finished, R.id.txtManOfTheMatch));
        View open = StandIn.row(list, 1);
        assertEquals("No result available", text(open, R.id.txtResult));
        assertEquals(View.GONE, open.findViewById(R.id.txtScoreTeam1).getVisibility());

        // replace returns the old file text, which the finally block writes back so later tests
        // see the original matches.
        String matches = StandIn.replace(data, "get-matches.json", "[{\"match_no\": \"4\", \"team1_name\": \"India\","
                + " \"team2_name\": \"Pakistan\", \"result\": \"\", \"extra_result_text\": \"No result\"}]");
        try {
            // A fresh screen is opened because the first one already holds its answer.
            View noScores = StandIn.row(list(ResultActivity.class), 0);
            assertEquals("No result", text(noScores, R.id.txtResult));
            // With an empty result string, the second score shows as empty text.
            assertEquals("", text(noScores, R.id.txtScoreTeam2));
        } finally {
            StandIn.replace(data, "get-matches.json", matches);
        }
    }

    @Test
    public void coachesShowNameTeamAndTeamLogo() throws Exception {
        View row = StandIn.row(list(TeamCoachActivity.class), 0);
        assertEquals("Ravi Shastri", text(row, R.id.txtPlayerName));
        assertEquals("India", text(row, R.id.txtAge));
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgTeamLogo).getVisibility());
        // Coach rows reuse the player row layout with the role field hidden.
        assertEquals(View.GONE, row.findViewById(R.id.txtRole).getVisibility());
    }

    @Test
    public void historyCutsRunsFromScores() throws Exception {
        View row = StandIn.row(list(WorldCupHistoryActivity.class), 1);
        assertEquals("World Cup 2011", text(row, R.id.txtWorldCup));
        assertEquals("Sri Lanka", text(row, R.id.txtTeam1));
        assertEquals("274/6", text(row, R.id.txtScoreTeam1));
        // trim allows spaces around the second score.
        assertEquals("277/4", text(row, R.id.txtScoreTeam2).trim());
        assertEquals("India won by 6 wickets", text(row, R.id.txtWinningTeamName));
    }

    @Test
    public void aRefusalShowsTheServersMessageOrNoDataFound() throws Exception {
        // Both files are moved aside so their requests find no data. The finally block moves them
        // back even when an assertion fails.
        File venues = new File(data, "get-venues.json");
        File matches = new File(data, "get-matches.json");
        File aside = new File(data, "aside");
        File aside2 = new File(data, "aside2");
        assertTrue(venues.renameTo(aside) && matches.renameTo(aside2));
        try {
            Activity screen = Robolectric.setupActivity(VenuesActivity.class);
            TextView error = screen.findViewById(R.id.txtErrorTeam);
            // Venues is awaited on its text and results on visibility. The venue screen shows the
            // server's own refusal text, while results show the fixed fallback.
            StandIn.idleUntil(() -> error.getText().length() > 0);
            assertEquals("No data for get-venues.", error.getText().toString());
            screen = Robolectric.setupActivity(ResultActivity.class);
            TextView resultError = screen.findViewById(R.id.txtErrorTeam);
            StandIn.idleUntil(() -> resultError.getVisibility() == View.VISIBLE);
            assertEquals("No data found.", resultError.getText().toString());
        } finally {
            aside.renameTo(venues);
            aside2.renameTo(matches);
        }
    }
}
