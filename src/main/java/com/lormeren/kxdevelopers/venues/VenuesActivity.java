/*
 * Shows a scrollable list of venues loaded from the server, with a banner ad below it. onCreate
 * wires up the toolbar, list and ad, then calls getVenuesList. That method posts the venues
 * request through HttpServerRequest and switches the views between loading, list and error states
 * from the listener callbacks. A successful array reply becomes Venues objects in listVenues,
 * which are handed to a new VenuesAdapter. The ad view is paused, resumed and destroyed in step
 * with the activity.
 */
package com.lormeren.kxdevelopers.venues;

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

public class VenuesActivity extends AppCompatActivity {

    ArrayList<Venues> listVenues;
    TextView txtErrorVenues;
    VenuesAdapter venuesAdapter;
    ProgressBar pBarVenues;
    RecyclerView rvVenues;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The team screen layout is reused, so the views below are looked up by their team ids.
        setContentView(R.layout.activity_team);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The built-in title is hidden in favour of the custom toolbar_title text, and the up
        // arrow is shown; onOptionsItemSelected handles its press.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Get the widget reference from xml layout
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.nav_venues));

        // Only the array callback fills this, and getVenuesList runs only from onCreate, so
        // entries are not added twice.
        listVenues = new ArrayList<>();

        txtErrorVenues = findViewById(R.id.txtErrorTeam);
        pBarVenues = findViewById(R.id.pBarTeam);
        rvVenues = findViewById(R.id.rvTeams);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvVenues.setLayoutManager(linearLayoutManager);
        rvVenues.setHasFixedSize(true);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        getVenuesList();
    }

    private void getVenuesList() {

        pBarVenues.setVisibility(View.VISIBLE);
        rvVenues.setVisibility(View.GONE);

        JSONObject jsonObject = new JSONObject();
        HttpServerRequest httpServerRequest = new HttpServerRequest(VenuesActivity.this, AppConstant.API_REQUEST_GET_VENUS, jsonObject);
        httpServerRequest.volleyPostRequest();
        httpServerRequest.setHttpRequestListener(new HttpServerRequest.HttpRequestListener() {
            @Override
            public void onSuccess(JSONArray jsonArray) {

                pBarVenues.setVisibility(View.GONE);
                rvVenues.setVisibility(View.VISIBLE);

                JSONObject jsonObjectVenue;
                int nArrayLength = jsonArray.length();
                // An empty array leaves the list visible but with no adapter, so the screen is
                // blank and shows no error text.
                if (nArrayLength == 0) return;

                for (int i = 0; i < nArrayLength; i++) {
                    // optString gives an empty string for a missing key, so a venue without
                    // capacity is shown as "Capacity: ".
                    jsonObjectVenue = jsonArray.optJSONObject(i);
                    listVenues.add(new Venues(jsonObjectVenue.optString("venue_id"),
                            jsonObjectVenue.optString("city_name"),
                            jsonObjectVenue.optString("capacity"),
                            jsonObjectVenue.optString("matches"),
                            jsonObjectVenue.optString("image_full_url")));
                }

               // The adapter is built once, after every row is added, so no notify call is needed.
               venuesAdapter = new VenuesAdapter(VenuesActivity.this, listVenues);
                rvVenues.setAdapter(venuesAdapter);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
            }

            @Override
            public void onResponseError(String error) {
                // On a server-reported failure, both spinner and list are hidden and the server's
                // msg is shown; that text is empty if the reply had no msg.
                pBarVenues.setVisibility(View.GONE);
                rvVenues.setVisibility(View.GONE);
                txtErrorVenues.setText(error);
            }

            @Override
            public void onError(VolleyError volleyError) {
                // On a network or parse failure, a fixed message is shown in place of any detail
                // from volleyError.
                pBarVenues.setVisibility(View.GONE);
                rvVenues.setVisibility(View.GONE);
                txtErrorVenues.setText("No data found.");
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem){
        if(menuItem.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause, resumed after super.onResume and destroyed before
        // super.onDestroy. The null checks cover a layout lookup that found no adView.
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
