/*
 * Holds one past match for the history list: the cup name, both team names, the winner text and
 * both scores. It is filled either by the six-argument constructor or by the empty constructor
 * plus setters, and read back through getters. Scores stay as raw text and are split into runs and
 * overs only when a row is shown.
 */
package com.lormeren.kxdevelopers.worldcuphistory;

public class History {
    /**
     * Neither constructor sets id, so it stays 0 until setId is called.
     */
    int id;
    /**
     * HistoryAdapter expects each score string to contain "(" before ")", with the overs between
     * them.
     */
    String cupName, team1Name, team2Name, winnerTeamText, team1Score, team2Score;

    public History(String cupName, String team1Name, String team2Name, String winnerTeamText, String team1Score, String team2Score){
        this.cupName =cupName;
        this.team1Name =team1Name;
        this.team2Name =team2Name;
        this.winnerTeamText =winnerTeamText;
        this.team1Score =team1Score;
        this.team2Score =team2Score;
    }
    public History(){

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCupName(String cupName){
        this.cupName =cupName;
    }
    public void setTeam1Name(String team1Name){
        this.team1Name =team1Name;
    }
    public void setTeam2Name(String team2Name){
        this.team2Name =team2Name;
    }
    public void setWinnerTeamText(String winnerTeamText){
        this.winnerTeamText =winnerTeamText;
    }
    public void setTeam1Score(String team1Score){
        this.team1Score =team1Score;
    }
    public void setTeam2Score(String team2Score){
        this.team2Score =team2Score;
    }

    public String getCupName() {
        return cupName;
    }

    public String getTeam1Name() {
        return team1Name;
    }

    public String getTeam2Name() {
        return team2Name;
    }

    public String getWinnerTeamText() {
        return winnerTeamText;
    }

    public String getTeam1Score() {
        return team1Score;
    }

    public String getTeam2Score() {
        return team2Score;
    }
}
