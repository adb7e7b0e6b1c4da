package com.lormeren.kxdevelopers.team;

/**
 * One team of the team grid: its server id, name and logo URL. id is the local row id, 0 until
 * setId.
 */
public class Team {

    int id;
    String teamId, teamName, teamLogoFullUrl;

    public Team(String teamId, String teamName, String teamLogoFullUrl) {
        this.teamId = teamId;
        this.teamName = teamName;
        this.teamLogoFullUrl = teamLogoFullUrl;
    }

    public Team() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamLogoFullUrl(String teamLogoFullUrl) {
        this.teamLogoFullUrl = teamLogoFullUrl;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamLogoFullUrl() {
        return teamLogoFullUrl;
    }
}
