/*
 * Shows a team's squad. It reads the team id from the "teamId" extra and posts it as "team_id" to
 * the players endpoint, with a progress bar visible while the request runs. On success, four role
 * arrays are flattened into one list, in the order batsman, wicket keeper, all rounder, bowler,
 * and handed to TeamPlayersAdapter. Otherwise an error text is shown. A banner ad is loaded at
 * start, and the activity's pause, resume and destroy are passed on to it.
 */
package com.lormeren.kxdevelopers.players;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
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
import com.lormeren.kxdevelopers.volley.HttpServerRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamPlayersActivity extends AppCompatActivity {

    ProgressBar pBarPlayers;
    TextView txtErrorPlayers;
    RecyclerView rvPlayers;

    TeamPlayersAdapter playersAdapter;
    ArrayList<Players> listPlayers;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView txtToolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        txtToolbarTitle.setText(getResources().getString(R.string.nav_team_players));

        // Filled only by the success callback; the request runs once, from onCreate.
        listPlayers = new ArrayList<>();

        txtErrorPlayers = findViewById(R.id.txtErrorTeam);
        pBarPlayers = findViewById(R.id.pBarTeam);

        rvPlayers = findViewById(R.id.rvTeams);
        rvPlayers.setLayoutManager(new LinearLayoutManager(this));
        // Lets the list skip re-measuring itself when items change, since its size does not depend
        // on its content.
        rvPlayers.setHasFixedSize(true);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The id arrives from whichever screen started this activity.
        getPlayersList(getIntent().getStringExtra("teamId"));
    }

    private void getPlayersList(String teamId) {
        // Loading state: only the progress bar is visible until one of the callbacks below swaps
        // the views.
        pBarPlayers.setVisibility(View.VISIBLE);
        rvPlayers.setVisibility(View.GONE);
        txtErrorPlayers.setVisibility(View.GONE);

        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("team_id", teamId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request object posts the JSON body, and its result arrives through the listener set
        // on it.
        HttpServerRequest httpServerRequest = new HttpServerRequest(this, AppConstant.API_REQUEST_GET_PLAYERS, jsonParam);
        httpServerRequest.volleyPostRequest();
        httpServerRequest.setHttpRequestListener(new HttpServerRequest.HttpRequestListener() {
            @Override
            public void onError(VolleyError error) {
                // Transport failures show a fixed message rather than the error's own text.
                pBarPlayers.setVisibility(View.GONE);
                rvPlayers.setVisibility(View.GONE);
                txtErrorPlayers.setText("No data found.");
                txtErrorPlayers.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                pBarPlayers.setVisibility(View.GONE);
                rvPlayers.setVisibility(View.VISIBLE);
                JSONObject playerObject;
                // These keys, spaces included, must match the role names the server uses as object
                // keys.
                JSONArray jsonBowlerArr = jsonObject.optJSONArray("Bowler");
                JSONArray jsonWicketKeeperArr = jsonObject.optJSONArray("Wicket Keeper");
                JSONArray jsonAllRounderArr = jsonObject.optJSONArray("All Rounder");
                JSONArray jsonBatsmanArr = jsonObject.optJSONArray("Batsman");
                int iBatsmanLen = jsonBatsmanArr.length();
                int iWicketKeeperLen = jsonWicketKeeperArr.length();
                int iAllRounderLen = jsonAllRounderArr.length();
                int iBowlerLen = jsonBowlerArr.length();
                // The loop order fixes the on-screen order of the groups. Since i restarts at 0 in
                // each loop, three batsmen get positions 0, 1 and 2, and the first wicket keeper
                // gets 0 again, which the adapter uses to start a new heading.
                for (int i = 0; i < iBatsmanLen; i++) {
                    playerObject = jsonBatsmanArr.optJSONObject(i);
                    listPlayers.add(new Players(i, playerObject.optString("player_id"), playerObject.optString("player_name"),
                            playerObject.optString("age"), playerObject.optString("role"), playerObject.optString("is_captain"),
                            playerObject.optString("is_vice_captain"), playerObject.optString("image_full_url")));
                }

                for (int i = 0; i < iWicketKeeperLen; i++) {
                    playerObject = jsonWicketKeeperArr.optJSONObject(i);
                    listPlayers.add(new Players(i, playerObject.optString("player_id"), playerObject.optString("player_name"),
                            playerObject.optString("age"), playerObject.optString("role"), playerObject.optString("is_captain"),
                            playerObject.optString("is_vice_captain"), playerObject.optString("image_full_url")));
                }

                for (int i = 0; i < iAllRounderLen; i++) {
                    playerObject = jsonAllRounderArr.optJSONObject(i);
                    listPlayers.add(new Players(i, playerObject.optString("player_id"), playerObject.optString("player_name"), playerObject.optString("age"),
                            playerObject.optString("role"), playerObject.optString("is_captain"),
                            playerObject.optString("is_vice_captain"), playerObject.optString("image_full_url")));
                }

                for (int i = 0; i < iBowlerLen; i++) {
                    playerObject = jsonBowlerArr.optJSONObject(i);
                    listPlayers.add(new Players(i, playerObject.optString("player_id"), playerObject.optString("player_name"), playerObject.optString("age"),
                            playerObject.optString("role"), playerObject.optString("is_captain"),
                            playerObject.optString("is_vice_captain"), playerObject.optString("image_full_url")));
                }

                // The adapter is built only once data exists, so the list stays empty until then.
                playersAdapter = new TeamPlayersAdapter(TeamPlayersActivity.this, listPlayers);
                rvPlayers.setAdapter(playersAdapter);

            }

            @Override
            public void onSuccess(JSONArray jsonArray) {

            }

            @Override
            public void onResponseError(String errorMsg) {
                pBarPlayers.setVisibility(View.GONE);
                rvPlayers.setVisibility(View.GONE);
                txtErrorPlayers.setText(errorMsg);
                txtErrorPlayers.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow simply closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity pauses and resumed after it resumes, in step with
        // the activity's lifecycle.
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
            // Frees the ad view's resources before the activity is torn down.
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
