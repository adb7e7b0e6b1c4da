/*
 * Checks the team grid and the players screen. players opens TeamPlayersActivity with a teamId
 * extra and returns its list without waiting. Each test therefore waits for itself: on the adapter
 * when the team has players, or on the error text when it has none.
 */
package com.lormeren.kxdevelopers.team;

import static com.lormeren.kxdevelopers.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lormeren.kxdevelopers.R;
import com.lormeren.kxdevelopers.StandIn;
import com.lormeren.kxdevelopers.players.TeamPlayersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TeamsTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @Test
    public void tappingATeamsFlagOpensItsPlayers() throws Exception {
        TeamActivity activity = Robolectric.setupActivity(TeamActivity.class);
        RecyclerView grid = activity.findViewById(R.id.rvTeams);
        StandIn.idleUntil(() -> grid.getAdapter() != null);
        // The grid lays teams out two per row. Four teams are served, and the one at index 1 is
        // Australia.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, grid.getAdapter().getItemCount());
        View australia = StandIn.row(grid, 1);
        assertEquals("Australia", text(australia, R.id.txtTeamName));
        // The flag image is tapped, not the whole cell. It starts TeamPlayersActivity with the
        // team's id "2" as the teamId extra.
        australia.findViewById(R.id.imgVenue).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeamPlayersActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("teamId"));
    }

    @Test
    public void playersComeGroupedByRoleWithAHeadingOnEachGroupsFirstRow() throws Exception {
        RecyclerView list = players("1");
        StandIn.idleUntil(() -> list.getAdapter() != null);
        // Rows follow the role order Batsman, Wicket Keeper, All Rounder, Bowler. A null role
        // marks a row whose heading must be GONE, because an earlier row of the same role already
        // shows it.
        String[][] expected = {{"Rohit Sharma", "Batsman"}, {"Virat Kohli", null}, {"MS Dhoni", "Wicket Keeper"},
                {"Hardik Pandya", "All Rounder"}, {"Jasprit Bumrah", "Bowler"}, {"Mohammed Shami", null}};
        assertEquals(expected.length, list.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) {
            View row = StandIn.row(list, i);
            assertEquals(expected[i][0], text(row, R.id.txtPlayerName));
            boolean heading = expected[i][1] != null;
            assertEquals(heading ? View.VISIBLE : View.GONE, row.findViewById(R.id.txtRole).getVisibility());
            if (heading) {
                assertEquals(expected[i][1], text(row, R.id.txtRole));
            }
        }
    }

    @Test
    public void aTeamWithoutPlayersShowsTheServersMessage() throws Exception {
        // Team 99 has no players, so the screen shows the server's message and hides the list.
        RecyclerView list = players("99");
        // The root view is reached through the list because the activity is not kept.
        View screen = list.getRootView();
        StandIn.idleUntil(() -> screen.findViewById(R.id.txtErrorTeam).getVisibility() == View.VISIBLE);
        assertEquals("No players found for this team.", text(screen, R.id.txtErrorTeam));
        assertEquals(View.GONE, list.getVisibility());
    }

    private static RecyclerView players(String teamId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamPlayersActivity.class).putExtra("teamId", teamId);
        return Robolectric.buildActivity(TeamPlayersActivity.class, intent).setup().get().findViewById(R.id.rvTeams);
    }
}
