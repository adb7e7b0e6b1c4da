package com.lormeren.kxdevelopers.global;

import android.content.Context;
import android.widget.Toast;

import com.lormeren.kxdevelopers.R;

/**
 * Helpers shared by the screens.
 */
public class AppMethod {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The flag drawable of one of the ten teams the live list keeps, or null for any other name,
     * so Glide shows its placeholder.
     */
    public static Integer getTeamFlag(String teamName) {
        switch (teamName) {
            case "Afghanistan":
                return R.drawable.flag_afghanistan;
            case "Australia":
                return R.drawable.flag_australia;
            case "Bangladesh":
                return R.drawable.flag_bangladesh;
            case "England":
                return R.drawable.flag_england;
            case "India":
                return R.drawable.flag_india;
            case "New Zealand":
                return R.drawable.flag_new_zealand;
            case "Pakistan":
                return R.drawable.flag_pakistan;
            case "South Africa":
                return R.drawable.flag_south_africa;
            case "Sri Lanka":
                return R.drawable.flag_sri_lanka;
            case "West Indies":
                return R.drawable.flag_west_indies;
            default:
                return null;
        }
    }
}
