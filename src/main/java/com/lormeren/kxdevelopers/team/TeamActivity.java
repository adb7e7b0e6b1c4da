/*
 * Shows a two-column grid of teams fetched from the server and opens a team's player list when a
 * team logo is tapped. onCreate sets up the toolbar, grid, banner ad and click handler.
 * getTeamList then posts an empty JSON body to the teams endpoint. Its listener either fills
 * listTeams and attaches a fresh TeamAdapter, or hides the grid and writes a message to
 * txtErrorTeam. The banner ad is paused, resumed and destroyed along with the activity.
 */
package com.lormeren.kxdevelopers.team;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lormeren.kxdevelopers.R;
import com.lormeren.kxdevelopers.global.AppConstant;
import com.lormeren.kxdevelopers.players.TeamPlayersActivity;
import com.lormeren.kxdevelopers.volley.HttpServerRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeamActivity extends AppCompatActivity {

    RecyclerView rvTeams;
    /**
     * listTeams is the one list handed to every TeamAdapter built here, so the rows added in
     * onSuccess are exactly what the grid displays.
     */
    ArrayList<Team> listTeams;
    TeamAdapter teamAdapter;
    TextView txtErrorTeam;
    ProgressBar pBarTeam;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar just installed by setSupportActionBar. The
        // built-in title is hidden so the custom toolbar_title view carries the heading, and the
        // up arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.nav_teams));

        listTeams = new ArrayList<>();
        txtErrorTeam = findViewById(R.id.txtErrorTeam);
        pBarTeam = findViewById(R.id.pBarTeam);
        rvTeams = findViewById(R.id.rvTeams);
        // Two columns per row, so five teams lay out as three rows with one tile in the last.
        rvTeams.setLayoutManager(new GridLayoutManager(TeamActivity.this , 2));
        rvTeams.setHasFixedSize(true);
        // This adapter is used to register the click listener below. That listener lives in a
        // static field of TeamAdapter, so the adapter created later in onSuccess fires the same
        // handler.
        teamAdapter = new TeamAdapter(TeamActivity.this , listTeams);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        getTeamList();

        // The tapped team's id travels to TeamPlayersActivity under the "teamId" extra key.
        teamAdapter.setOnTeamClickListener(new TeamAdapter.OnTeamClickListener() {
            @Override
            public void onTeamClick(String teamId) {
                Intent intent = new Intent(TeamActivity.this , TeamPlayersActivity.class);
                intent.putExtra("teamId" , teamId);
                startActivity(intent);
            }
        });
    }

    private void getTeamList(){
        // The spinner shows and the grid hides until one of the callbacks below swaps them back.
        pBarTeam.setVisibility(View.VISIBLE);
        rvTeams.setVisibility(View.GONE);
        // The body sent is an empty JSON object, so the endpoint constant alone selects what the
        // server returns.
        JSONObject jsonObject = new JSONObject();
        HttpServerRequest httpServerRequest = new HttpServerRequest(TeamActivity.this , AppConstant.API_REQUEST_GET_TEAMS , jsonObject);
        httpServerRequest.volleyPostRequest();
        httpServerRequest.setHttpRequestListener(new HttpServerRequest.HttpRequestListener() {
            @Override
            public void onSuccess(JSONArray jsonArray) {
                pBarTeam.setVisibility(View.GONE);
                rvTeams.setVisibility(View.VISIBLE);
                int length = jsonArray.length();
                // An empty array skips building an adapter, so the grid becomes visible but has no
                // rows.
                if (length == 0){

                }else {
                    for (int i=0; i<length; i++){
                        // Each array element becomes one Team. optString yields an empty string
                        // for a missing key, so a record lacking a field still adds a tile.
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        Team team = new Team(jsonObject.optString("team_id") , jsonObject.optString("team_name"),jsonObject.optString("team_logo_full_url") );
                        listTeams.add(team);
                    }
                    // Each successful response attaches a new adapter over the same listTeams.
                    teamAdapter = new TeamAdapter(TeamActivity.this , listTeams);
                    rvTeams.setAdapter(teamAdapter);
                }

            }

            @Override
            public void onError(VolleyError error) {
                // Transport-level failures get a fixed message, while onResponseError below shows
                // the text supplied with the response.
                pBarTeam.setVisibility(View.GONE);
                rvTeams.setVisibility(View.GONE);
                txtErrorTeam.setText("No data found.");
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {

            }

            @Override
            public void onResponseError(String errorMessage) {
                pBarTeam.setVisibility(View.GONE);
                rvTeams.setVisibility(View.GONE);
                txtErrorTeam.setText(errorMessage);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // android.R.id.home is the up arrow enabled in onCreate. Finishing returns to the previous
        // screen, and returning true consumes the event.
        if (id == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Ad forwarding order: pause before super.onPause, resume after super.onResume, and
        // destroy before super.onDestroy. The null checks skip the ad calls if no AdView was
        // bound.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
