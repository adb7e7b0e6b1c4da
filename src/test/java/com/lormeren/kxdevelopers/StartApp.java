/*
 * Drives the app in Robolectric and saves what the last screen draws as a PNG, at a 360x640dp
 * xhdpi size. The steps run in a fixed order, and each reads one system property: optional
 * favouriting on the Matches screen, then the home screen, then an optional tile tap, then an
 * optional row tap. Every screen passes through settle before it is used. next follows whichever
 * activity the previous tap started, so each tap step depends on that tap having started one. The
 * decor view is measured and laid out by hand to the display size before it is drawn.
 */
package com.lormeren.kxdevelopers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.lormeren.kxdevelopers.matches.MatchesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start command (see README): launches MainActivity in Robolectric against the stand-in server
 * and writes what the screen shows to target/screen.png. -Dtile=TITLE taps that home tile first;
 * -Dtap=N then taps row N of the list that opens; -Dfavourite=N,M first favourites those rows of
 * the Matches screen (time picker answered with OK).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandIn.start();
        // An empty value, the default, skips favouriting. Otherwise the value is a comma list of
        // row indexes such as "1,3", and each part is trimmed before parsing, so "1, 3" also works
        // but a non-number throws NumberFormatException.
        String favourites = System.getProperty("favourite", "");
        if (!favourites.isEmpty()) {
            RecyclerView matches = settle(Robolectric.setupActivity(MatchesActivity.class)).findViewById(R.id.rvTeams);
            for (String row : favourites.split(",")) {
                StandIn.row(matches, Integer.parseInt(row.trim())).findViewById(R.id.imgAddToFavourite).performClick();
                // The heart's click must leave a TimePickerDialog as the latest dialog or the cast
                // throws. OK is pressed with whatever time the picker opened at.
                TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
                picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        Activity screen = settle(Robolectric.setupActivity(MainActivity.class));
        String tile = System.getProperty("tile", "");
        if (!tile.isEmpty()) {
            RecyclerView tiles = screen.findViewById(R.id.rv_menus);
            // Every tile is checked by its title text, ignoring case, and every match is clicked.
            // If none matches, no activity is started, and next throws a NullPointerException on
            // the missing intent.
            for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
                View view = StandIn.row(tiles, i);
                if (tile.equalsIgnoreCase(((TextView) view.findViewById(R.id.txtTeam)).getText().toString())) {
                    view.findViewById(R.id.menuContainer).performClick();
                }
            }
            // From here on, screen is the activity the tile opened rather than the home screen.
            screen = next(screen);
        }
        String tap = System.getProperty("tap", "");
        if (!tap.isEmpty()) {
            // The row is looked up in the rvTeams list of whichever screen is current at this
            // point.
            StandIn.row((RecyclerView) screen.findViewById(R.id.rvTeams), Integer.parseInt(tap)).performClick();
            screen = next(screen);
        }
        DisplayMetrics metrics = screen.getResources().getDisplayMetrics();
        View root = screen.getWindow().getDecorView();
        // Measuring with EXACTLY specs of the display's pixel size and then laying out at the same
        // bounds gives the view tree its full size before draw. At xhdpi, 360x640dp comes to
        // 720x1280 pixels, which is also the bitmap's size.
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a target folder must exist there or
        // FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + screen.getClass().getSimpleName() + " written to target/screen.png");
    }

    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Class.forName loads the activity named in the intent's component, and asSubclass throws
        // for a class that is not an Activity. The same intent is passed to buildActivity so the
        // new screen receives its extras.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return settle(Robolectric.buildActivity(type, intent).setup().get());
    }

    /** Gives the screen's requests and image loads two seconds to land. */
    private static Activity settle(Activity activity) throws InterruptedException {
        // The deadline is fixed before idling begins, and the condition turns true only once the
        // wall clock passes it, so the wait ends on time rather than on any screen state.
        long end = System.currentTimeMillis() + 2000;
        StandIn.idleUntil(() -> System.currentTimeMillis() > end);
        return activity;
    }
}
