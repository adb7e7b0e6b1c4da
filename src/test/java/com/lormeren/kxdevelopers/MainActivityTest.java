/*
 * Robolectric checks of the home screen: its toolbar title, its ten menu tiles and the share
 * action. The tile test walks titles and screens in step, so adapter position i must carry
 * titles[i] and open screens[i]. Reordering the menu means reordering both arrays.
 */
package com.lormeren.kxdevelopers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lormeren.kxdevelopers.favoritematches.FavouriteMatchesActivity;
import com.lormeren.kxdevelopers.iccranking.IccRankingActivity;
import com.lormeren.kxdevelopers.livescore.LiveMatchesActivity;
import com.lormeren.kxdevelopers.matches.MatchesActivity;
import com.lormeren.kxdevelopers.pointtable.PointTableActivity;
import com.lormeren.kxdevelopers.result.ResultActivity;
import com.lormeren.kxdevelopers.team.TeamActivity;
import com.lormeren.kxdevelopers.teamcoach.TeamCoachActivity;
import com.lormeren.kxdevelopers.venues.VenuesActivity;
import com.lormeren.kxdevelopers.worldcuphistory.WorldCupHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachTileOpensTheScreenItsTitleNames() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("HOME", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        String[] titles = {"Live Score", "Teams", "Matches", "Favourite Matches", "Venues", "Point Table",
                "Results", "Team Coach", "ICC Ranking", "World Cup History"};
        Class<?>[] screens = {LiveMatchesActivity.class, TeamActivity.class, MatchesActivity.class,
                FavouriteMatchesActivity.class, VenuesActivity.class, PointTableActivity.class, ResultActivity.class,
                TeamCoachActivity.class, IccRankingActivity.class, WorldCupHistoryActivity.class};
        RecyclerView tiles = activity.findViewById(R.id.rv_menus);
        // The count guards the loop: one tile more or less fails here, before any click.
        assertEquals(10, tiles.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            // StandIn.row binds a fresh view holder for position i, so tiles that are off screen
            // can be checked too.
            View tile = StandIn.row(tiles, i);
            assertEquals(titles[i], ((TextView) tile.findViewById(R.id.txtTeam)).getText().toString());
            tile.findViewById(R.id.menuContainer).performClick();
            // getNextStartedActivity removes the recorded start it returns, so each click's intent
            // is checked on its own.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void shareSendsPlainText() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Only the action and the MIME type are checked, not the shared text.
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
    }
}
