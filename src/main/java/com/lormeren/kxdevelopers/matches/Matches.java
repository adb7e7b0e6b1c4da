/*
 * Holds one row of the matches list in one of two shapes, told apart by type: league rows carry
 * matchId and matchNo, while semi-final and final rows carry semiFinal, matchName and extraDetails
 * instead. Both shapes share the team, time, result and reminder fields. Constructors come in
 * pairs, with and without id, and store every argument as given, without parsing or checks. Any
 * field a constructor does not take stays null, or 0 for the ints. The fields are package-private,
 * so code in this package can read them without the getters.
 */
package com.lormeren.kxdevelopers.matches;

public class Matches {

    /**
     * The activity stores a favourite's id here, or 0 when the row matches no favourite; type is 0
     * for league rows and 1 for knockout rows.
     */
    int id, type;
    /**
     * Times and results are kept as plain strings; matchId and matchNo are filled only on league
     * rows.
     */
    String matchId, matchNo, matchTime, result, extraResultText, manOfTheMatch, team1Name, team1Logo, team2Name, team2Logo, matchTimeUtc, reminderTime;
    /**
     * Knockout-only fields; the activity puts the label "semi" or "final" into semiFinal.
     */
    String semiFinal, matchName, extraDetails;

    /**
     * League row without id, so id stays 0; the knockout fields stay null.
     */
    public Matches(int type, String matchId, String matchNo, String matchTime, String result, String extraResultText, String manOfTheMatch, String team1Name, String team1Logo, String team2Name, String team2Logo, String matchTimeUtc, String reminderTime) {
        this.type = type;
        this.matchId = matchId;
        this.matchNo = matchNo;
        this.matchTime = matchTime;
        this.result = result;
        this.extraResultText = extraResultText;
        this.manOfTheMatch = manOfTheMatch;
        this.team1Name = team1Name;
        this.team1Logo = team1Logo;
        this.team2Name = team2Name;
        this.team2Logo = team2Logo;
        this.matchTimeUtc = matchTimeUtc;
        this.reminderTime = reminderTime;
    }

    /**
     * Same as the league constructor above, but reminderTime also stays null, so getReminderTime
     * returns null for rows built this way.
     */
    public Matches(int type, String matchId, String matchNo, String matchTime, String result, String extraResultText, String manOfTheMatch, String team1Name, String team1Logo, String team2Name, String team2Logo, String matchTimeUtc) {
        this.type = type;
        this.matchId = matchId;
        this.matchNo = matchNo;
        this.matchTime = matchTime;
        this.result = result;
        this.extraResultText = extraResultText;
        this.manOfTheMatch = manOfTheMatch;
        this.team1Name = team1Name;
        this.team1Logo = team1Logo;
        this.team2Name = team2Name;
        this.team2Logo = team2Logo;
        this.matchTimeUtc = matchTimeUtc;
    }

    /**
     * The league constructor the activity uses, passing the favourite id first. It has the same
     * parameter count as the knockout constructor below, and Java tells them apart by the second
     * parameter being an int.
     */
    public Matches(int id, int type, String matchId, String matchNo, String matchTime, String result, String extraResultText, String manOfTheMatch, String team1Name, String team1Logo, String team2Name, String team2Logo, String matchTimeUtc, String reminderTime) {
        this.id = id;
        this.type = type;
        this.matchId = matchId;
        this.matchNo = matchNo;
        this.matchTime = matchTime;
        this.result = result;
        this.extraResultText = extraResultText;
        this.manOfTheMatch = manOfTheMatch;
        this.team1Name = team1Name;
        this.team1Logo = team1Logo;
        this.team2Name = team2Name;
        this.team2Logo = team2Logo;
        this.matchTimeUtc = matchTimeUtc;
        this.reminderTime = reminderTime;
    }


    /**
     * Knockout row: note the order, with names and logos before the times, unlike the league
     * constructors. Every argument after type is a String, so swapped arguments still compile.
     * matchId and matchNo stay null.
     */
    public Matches(int type, String semiFinal, String matchName, String team1Name, String team1Logo, String team2Name, String team2Logo, String extraDetails, String matchTime, String matchTimeUtc, String result, String extraResultText, String manOfTheMatch, String reminderTime) {
        this.type = type;
        this.semiFinal = semiFinal;
        this.matchName = matchName;
        this.team1Name = team1Name;
        this.team1Logo = team1Logo;
        this.team2Name = team2Name;
        this.team2Logo = team2Logo;
        this.extraDetails = extraDetails;
        this.matchTime = matchTime;
        this.matchTimeUtc = matchTimeUtc;
        this.result = result;
        this.extraResultText = extraResultText;
        this.manOfTheMatch = manOfTheMatch;
        this.reminderTime = reminderTime;
    }

    /**
     * The knockout constructor the activity uses, with id first; the order of the assignments has
     * no effect.
     */
    public Matches(int id, int type, String semiFinal, String matchName, String team1Name, String team1Logo, String team2Name, String team2Logo, String extraDetails, String matchTime, String matchTimeUtc, String result, String extraResultText, String manOfTheMatch, String reminderTime) {
        this.type = type;
        this.id = id;
        this.semiFinal = semiFinal;
        this.matchName = matchName;
        this.team1Name = team1Name;
        this.team1Logo = team1Logo;
        this.team2Name = team2Name;
        this.team2Logo = team2Logo;
        this.extraDetails = extraDetails;
        this.matchTime = matchTime;
        this.matchTimeUtc = matchTimeUtc;
        this.result = result;
        this.extraResultText = extraResultText;
        this.manOfTheMatch = manOfTheMatch;
        this.reminderTime = reminderTime;
    }


    /**
     * Returns null on league rows, and "semi" or "final" on knockout rows built by the activity.
     */
    public String getSemiFinal() {
        return semiFinal;
    }

    public void setSemiFinal(String semiFinal) {
        this.semiFinal = semiFinal;
    }

    public String getReminderTime() {
        return reminderTime;
    }

    public void setReminderTime(String reminderTime) {
        this.reminderTime = reminderTime;
    }


    /**
     * Leaves every String null and both ints 0.
     */
    public Matches() {
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns null on league rows; the activity calls equals on this value only for favourites
     * whose type is 1.
     */
    public String getMatchName() {
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public String getExtraDetails() {
        return extraDetails;
    }

    public void setExtraDetails(String extraDetails) {
        this.extraDetails = extraDetails;
    }


    /**
     * 0 or 1 as set by the activity; no other value is checked anywhere here.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns null on knockout rows; the activity compares it only for type 0 favourites.
     */
    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }


    public String getMatchNo() {
        return matchNo;
    }

    public void setMatchNo(String matchNo) {
        this.matchNo = matchNo;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getExtraResultText() {
        return extraResultText;
    }

    public void setExtraResultText(String extraResultText) {
        this.extraResultText = extraResultText;
    }

    public String getManOfTheMatch() {
        return manOfTheMatch;
    }

    public void setManOfTheMatch(String manOfTheMatch) {
        this.manOfTheMatch = manOfTheMatch;
    }

    /**
     * The search lowercases this without a null check; rows filled from JSON with optString are
     * never null here.
     */
    public String getTeam1Name() {
        return team1Name;
    }

    public void setTeam1Name(String team1Name) {
        this.team1Name = team1Name;
    }

    public String getTeam1Logo() {
        return team1Logo;
    }

    public void setTeam1Logo(String team1Logo) {
        this.team1Logo = team1Logo;
    }

    /**
     * Read by the search in the same way as team 1's name.
     */
    public String getTeam2Name() {
        return team2Name;
    }

    public void setTeam2Name(String team2Name) {
        this.team2Name = team2Name;
    }

    public String getTeam2Logo() {
        return team2Logo;
    }

    public void setTeam2Logo(String team2Logo) {
        this.team2Logo = team2Logo;
    }

    /**
     * Kept apart from matchTime; both are stored exactly as the server sent them.
     */
    public String getMatchTimeUtc() {
        return matchTimeUtc;
    }

    public void setMatchTimeUtc(String matchTimeUtc) {
        this.matchTimeUtc = matchTimeUtc;
    }
}
