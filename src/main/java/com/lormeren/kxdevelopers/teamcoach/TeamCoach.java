/*
 * Holds the data for one coach row: the coach's name and image, plus the name and logo of the
 * coach's team. The no-argument constructor and the setters let fields be filled one at a time.
 * The four-argument constructor does not set id.
 */
package com.lormeren.kxdevelopers.teamcoach;

public class TeamCoach {

    String coachName;
    String coachImage;
    String teamName;
    String teamLogo;
    /**
     * Neither constructor assigns this, so it stays 0 unless setId is called.
     */
    int id;

    public TeamCoach(String coachName, String coachImage, String teamName, String teamLogo) {
        this.coachName = coachName;
        this.coachImage = coachImage;
        this.teamName = teamName;
        this.teamLogo = teamLogo;
    }

    public TeamCoach() {

    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public void setCoachImage(String coachImage) {
        this.coachImage = coachImage;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getCoachName() {
        return coachName;
    }

    public String getCoachImage() {
        return coachImage;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }
}
