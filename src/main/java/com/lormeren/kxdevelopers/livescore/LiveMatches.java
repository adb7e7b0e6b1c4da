package com.lormeren.kxdevelopers.livescore;

/**
 * One live match of the score feed: its feed id and both team names.
 */
public class LiveMatches {

    String id, team1, team2;

    public LiveMatches(String id, String team1, String team2) {
        this.id = id;
        this.team1 = team1;
        this.team2 = team2;
    }

    public String getId() {
        return id;
    }

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }
}
