/*
 * Shows the app's home screen as a three-column grid of ten menu tiles, each pairing a string
 * resource title with an icon, and opens the matching screen when a tile is tapped. Tapping a tile
 * sends its title through the adapter's icon-click listener to displayView, which compares it
 * against the same string resources to pick the activity to start. A banner ad is set up in
 * onCreate, and the pause, resume and destroy callbacks are passed on to it. The toolbar's options
 * menu offers a plain-text share of the app.
 */
package com.lormeren.kxdevelopers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.lormeren.kxdevelopers.favoritematches.FavouriteMatchesActivity;
import com.lormeren.kxdevelopers.iccranking.IccRankingActivity;
import com.lormeren.kxdevelopers.livescore.LiveMatchesActivity;
import com.lormeren.kxdevelopers.main.MainMenu;
import com.lormeren.kxdevelopers.main.MainMenuAdapter;
import com.lormeren.kxdevelopers.main.OnIconClickListener;
import com.lormeren.kxdevelopers.matches.MatchesActivity;
import com.lormeren.kxdevelopers.pointtable.PointTableActivity;
import com.lormeren.kxdevelopers.result.ResultActivity;
import com.lormeren.kxdevelopers.team.TeamActivity;
import com.lormeren.kxdevelopers.teamcoach.TeamCoachActivity;
import com.lormeren.kxdevelopers.venues.VenuesActivity;
import com.lormeren.kxdevelopers.worldcuphistory.WorldCupHistoryActivity;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity{

    /**
     * Custom toolbar text view that stands in for the action bar's own title, which onCreate
     * hides.
     */
    TextView toolBarTitle;
    RecyclerView rvMenus;
    MainMenuAdapter menuAdapter;
    /**
     * Tile models in display order; populateHomeMenu fills the list and the adapter renders it.
     */
    ArrayList<MainMenu> listMainMenus;

    private AdView mAdView;

    /**
     * Builds the toolbar, the tile grid and the banner ad, then wires tile taps to displayView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The default title is turned off so only the custom toolbar_title view shows the "HOME"
        // label.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolBarTitle = findViewById(R.id.toolbar_title);
        toolBarTitle.setText("HOME");

        rvMenus = findViewById(R.id.rv_menus);
        listMainMenus = new ArrayList<>();
        rvMenus.setHasFixedSize(true);
        // A span count of 3 lays the ten tiles out in rows of three, 3 + 3 + 3 + 1.
        rvMenus.setLayoutManager(new GridLayoutManager(this, 3));
        populateHomeMenu();

        MobileAds.initialize(this,getResources().getString(R.string.admob_app_id));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // This must run after populateHomeMenu, because that call is where menuAdapter is created;
        // before it the field is still null.
        menuAdapter.setOnIconClickListener(new OnIconClickListener() {
            @Override
            public void onIconClick(int position, String menuTitle) {
                displayView(menuTitle);
            }
        });
    }

    private String formatToTime(long value) {
        // Convert to String
        String timeInString = String.valueOf(value);
        // If value is less than 10 then prefix it with 0 [zero], otherwise return it as is
        return value < 10 ? "0" + timeInString : timeInString;
    }


    /**
     * Adds the ten tiles in the order they appear in the grid, then creates the adapter over the
     * list and attaches it to the RecyclerView. Each title here must come from the same string
     * resource that displayView compares against, or the tile opens nothing.
     */
    private void populateHomeMenu() {
        listMainMenus.add(new MainMenu(getResources().getString(R.string.nav_live_score), R.drawable.ic_live_score));
        listMainMenus.add(new MainMenu(getResources().getString(R.string.nav_teams), R.drawable.ic_team));
        listMainMenus.add(new MainMenu(getResources().getString(R.string.nav_matches), R.drawable.ic_matches));
        listMainMenus.add(new MainMenu(getResources().getString(R.string.nav_favourite_matches), R.drawable.ic_favourite));
        listMainMenus.add(new MainMenu(getResources().getString(R.string.nav_venues), R.drawable.ic_venue));
        listMainMenus.add(new MainMenu(getResources().getString(R.string.nav_point_table), R.drawable.ic_point_table));
        listMainMenus.add(new MainMenu(getResources().getString(R.string.nav_results), R.drawable.ic_result));
        listMainMenus.add(new MainMenu(getResources().getString(R.string.nav_team_coach), R.drawable.ic_team_coach));
        listMainMenus.add(new MainMenu(getResources().getString(R.string.nav_icc_ranking), R.drawable.ic_icc_ranking));
        listMainMenus.add(new MainMenu(getResources().getString(R.string.nav_world_cup_history), R.drawable.ic_history));

        menuAdapter = new MainMenuAdapter(this, listMainMenus);
        rvMenus.setAdapter(menuAdapter);
    }

    /**
     * Loads a drawable resource into the given view through Glide, cropped to a circle and cached
     * on disk in its transformed form.
     */
    private void addImageToImageView(int drawable, ImageView imageView)
    {
        Glide.with(MainActivity.this)
                .load(drawable)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    /**
     * A back press first closes the navigation drawer if it is open on the start side; only when
     * it is closed does the default back behaviour finish the activity.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Only the share item is handled here; any other item id falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if(id==R.id.action_share)
        {
            // Share App
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareSub = "Share App";
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Wc 2019. Get notify with your favourite match. \n https://play.google.com/store/apps/details?id=com.lormeren.kxdevelopers");
            startActivity(sharingIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps a tapped tile's title to its activity by checking the ten nav string resources one
     * after another. A title that matches none of them starts nothing. Because the check uses
     * localized strings, it follows whatever language the resources resolve to.
     */
    private void displayView(String title)
    {
        if(title.equals(getResources().getString(R.string.nav_live_score)))
        {
            Intent intent = new Intent(MainActivity.this,LiveMatchesActivity.class);
            startActivity(intent);
        }
        else if(title.equals(getResources().getString(R.string.nav_teams)))
        {
            Intent intent = new Intent(MainActivity.this,TeamActivity.class);
            startActivity(intent);
        }
        else if(title.equals(getResources().getString(R.string.nav_matches)))
        {
            Intent intent = new Intent(MainActivity.this,MatchesActivity.class);
            startActivity(intent);
        }
        else if(title.equals(getResources().getString(R.string.nav_favourite_matches)))
        {
            Intent intent = new Intent(MainActivity.this,FavouriteMatchesActivity.class);
            startActivity(intent);
        }
        else if(title.equals(getResources().getString(R.string.nav_venues)))
        {
            Intent intent = new Intent(MainActivity.this,VenuesActivity.class);
            startActivity(intent);
        }
        else if(title.equals(getResources().getString(R.string.nav_point_table)))
        {
            Intent intent = new Intent(MainActivity.this,PointTableActivity.class);
            startActivity(intent);
        }
        else if(title.equals(getResources().getString(R.string.nav_results)))
        {
            Intent intent = new Intent(MainActivity.this,ResultActivity.class);
            startActivity(intent);
        }
        else if(title.equals(getResources().getString(R.string.nav_team_coach)))
        {
            Intent intent = new Intent(MainActivity.this,TeamCoachActivity.class);
            startActivity(intent);
        }
        else if(title.equals(getResources().getString(R.string.nav_icc_ranking)))
        {
            Intent intent = new Intent(MainActivity.this,IccRankingActivity.class);
            startActivity(intent);
        }
        else if(title.equals(getResources().getString(R.string.nav_world_cup_history)))
        {
            Intent intent = new Intent(MainActivity.this,WorldCupHistoryActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The ad is paused before the superclass call and resumed after it, so it is only active while
     * the activity is in the foreground. The null checks cover the case where the ad view was
     * never found.
     */
    @Override
    public void onPause() {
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

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
