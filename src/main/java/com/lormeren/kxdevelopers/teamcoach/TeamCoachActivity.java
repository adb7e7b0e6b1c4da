/*
 * Lists coaches with their teams in a single-column list, reusing the activity_team layout and its
 * view ids. onCreate sets the toolbar title, the list and the banner ad, then getTeamCoachList
 * posts an empty JSON body to the all-coaches endpoint. On success, each array element becomes a
 * TeamCoach and a new TeamCoachAdapter is attached. On failure, the list is hidden and a message
 * goes to the error view. The ad view is paused, resumed and destroyed with the activity.
 */
package com.lormeren.kxdevelopers.teamcoach;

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
import org.json.JSONObject;

public class TeamCoachActivity extends AppCompatActivity {

    RecyclerView rvTeamCoach;
    ArrayList<TeamCoach> listTeamCoach;
    TeamCoachAdapter teamCoachAdapter;
    TextView txtErrorTeamCoach;
    ProgressBar pBarTeamCoach;

    private AdView mAdView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the same layout the team grid uses, which is why the ids below are txtErrorTeam,
        // pBarTeam and rvTeams.
        setContentView(R.layout.activity_team);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden in favour of toolbar_title, which gets the coach heading.
        // The up arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.nav_team_coach));

        listTeamCoach = new ArrayList<>();
        txtErrorTeamCoach = findViewById(R.id.txtErrorTeam);
        pBarTeamCoach = findViewById(R.id.pBarTeam);
        rvTeamCoach = findViewById(R.id.rvTeams);
        // A vertical single-column list, unlike the two-column grid on the team screen.
        rvTeamCoach.setLayoutManager(new LinearLayoutManager(TeamCoachActivity.this));
        rvTeamCoach.setHasFixedSize(true);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // No adapter is set until the request succeeds, so the list has no rows before then.
        getTeamCoachList();
    }

    private void getTeamCoachList(){
        // The spinner shows and the list hides until a callback below reverses them.
        pBarTeamCoach.setVisibility(View.VISIBLE);
        rvTeamCoach.setVisibility(View.GONE);
        JSONObject jsonObject = new JSONObject();
        HttpServerRequest httpServerRequest = new HttpServerRequest(TeamCoachActivity.this , AppConstant.API_REQUEST_GET_ALL_COACH , jsonObject);
        httpServerRequest.volleyPostRequest();
        httpServerRequest.setHttpRequestListener(new HttpServerRequest.HttpRequestListener() {
            @Override
            public void onSuccess(JSONArray jsonArray) {
                pBarTeamCoach.setVisibility(View.GONE);
                rvTeamCoach.setVisibility(View.VISIBLE);
                // There is no separate empty case: zero elements skip the loop and still attach an
                // adapter with no rows.
                int length = jsonArray.length();
                for (int i=0; i<length; i++){
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    // Missing keys become empty strings through optString, and the record's id
                    // stays 0.
                    TeamCoach teamCoach = new TeamCoach(jsonObject.optString("coach_name") , jsonObject.optString("coach_image"), jsonObject.optString("team_name") , jsonObject.optString("team_logo"));
                    listTeamCoach.add(teamCoach);
                }
                // A new adapter is created on each success, over the same listTeamCoach.
                teamCoachAdapter = new TeamCoachAdapter(TeamCoachActivity.this , listTeamCoach);
                rvTeamCoach.setAdapter(teamCoachAdapter);
            }

            @Override
            public void onError(VolleyError error) {
                // Network-level failures get a fixed message, while onResponseError shows the text
                // supplied with the response.
                pBarTeamCoach.setVisibility(View.GONE);
                rvTeamCoach.setVisibility(View.GONE);
                txtErrorTeamCoach.setText("No data found.");
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {

            }

            @Override
            public void onResponseError(String errorMessage) {
                pBarTeamCoach.setVisibility(View.GONE);
                rvTeamCoach.setVisibility(View.GONE);
                txtErrorTeamCoach.setText(errorMessage);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow enabled in onCreate closes this screen.
        if (id == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The ad follows the lifecycle: pause before super.onPause, resume after super.onResume,
        // and destroy before super.onDestroy.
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
