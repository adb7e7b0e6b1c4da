/*
 * Shows the favourite matches stored in the local database as a vertical list, reusing the team
 * screen layout with its progress bar hidden, since nothing loads over the network. onCreate reads
 * the rows once and hands that list object to FavouriteMatchesAdapter. It then registers itself as
 * the adapter's removal listener, so removeFavoriteMatch is where the empty message is checked
 * again. The banner ad is loaded in onCreate and is paused, resumed and destroyed with the
 * activity.
 */
package com.lormeren.kxdevelopers.favoritematches;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lormeren.kxdevelopers.R;
import com.lormeren.kxdevelopers.database.DatabaseHelper;
import com.lormeren.kxdevelopers.matches.Matches;

import java.util.ArrayList;

/**
 * Lists the favourite matches that have a reminder set, read from the local database. The
 * adapter's close icon removes a row and notifies this screen.
 */
public class FavouriteMatchesActivity extends AppCompatActivity implements FavouriteMatchesAdapter.OnRemoveFavoriteMatch {

    RecyclerView rvFavouriteMatches;
    TextView txtErrorFavourite;
    ArrayList<Matches> listFavouriteMatches;
    FavouriteMatchesAdapter favouriteMatchesAdapter;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.nav_favourite_matches));

        // The ids come from the team layout: txtErrorTeam serves as the empty-list message and
        // rvTeams as this list.
        txtErrorFavourite = findViewById(R.id.txtErrorTeam);
        findViewById(R.id.pBarTeam).setVisibility(View.GONE);
        rvFavouriteMatches = findViewById(R.id.rvTeams);
        rvFavouriteMatches.setLayoutManager(new LinearLayoutManager(this));

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // getAllFavouriteMatches closes the database itself.
        listFavouriteMatches = new DatabaseHelper(this).getAllFavouriteMatches();
        // The adapter gets the same list object that showEmptyText later inspects.
        favouriteMatchesAdapter = new FavouriteMatchesAdapter(this, listFavouriteMatches);
        favouriteMatchesAdapter.setOnRemoveFavoriteMatch(this);
        rvFavouriteMatches.setAdapter(favouriteMatchesAdapter);
        // Runs once after binding, so a screen opened with no favourites says so at once.
        showEmptyText();
    }

    @Override
    public void removeFavoriteMatch(Matches match) {
        // The removed match itself is not used here; only whether the list is now empty matters.
        showEmptyText();
    }

    /**
     * Checks the list this activity holds, which is the object passed to the adapter. It only ever
     * sets the message and never clears it when rows exist.
     */
    private void showEmptyText() {
        if (listFavouriteMatches.isEmpty()) {
            txtErrorFavourite.setText("No favourite matches found.");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The ad view is paused before the activity's own pause work, and onResume resumes it only
        // after super.onResume, so the two steps mirror each other.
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
