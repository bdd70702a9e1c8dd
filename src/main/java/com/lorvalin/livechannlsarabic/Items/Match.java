/*
 * Holds the text of one match listing: the channel, the comment name, league name and logo, the
 * match time, each team's name and logo, and a server ID. Every value is a plain string stored and
 * returned unchanged, so the match time is kept as text and never parsed or checked.
 */
package com.lorvalin.livechannlsarabic.Items;

public class Match {

    /**
     * The team fields come in parallel name and logo pairs for Team1 and Team2, so changing one
     * side's name without its logo leaves them mismatched.
     */
    private String ChannelName,CommentName,LeagueLogo,LeagueName,MatchTime,Team1Logo,Team1Name,Team2Logo,Team2Name,ServerId;

    /**
     * Leaves every field null until its setter is called.
     */
    public  Match(){}

    /**
     * All ten arguments are positional strings, so swapping two of them, such as a team name and
     * its logo, still compiles; their order follows the field declaration order.
     */
    public Match(String channelName, String commentName, String leagueLogo, String leagueName, String matchTime, String team1Logo, String team1Name, String team2Logo, String team2Name, String serverId) {
        this.ChannelName = channelName;
        this.CommentName = commentName;
        this.LeagueLogo = leagueLogo;
        this.LeagueName = leagueName;
        this.MatchTime = matchTime;
        this.Team1Logo = team1Logo;
        this.Team1Name = team1Name;
        this.Team2Logo = team2Logo;
        this.Team2Name = team2Name;
        this.ServerId = serverId;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public String getCommentName() {
        return CommentName;
    }

    public void setCommentName(String commentName) {
        CommentName = commentName;
    }

    public String getLeagueLogo() {
        return LeagueLogo;
    }

    public void setLeagueLogo(String leagueLogo) {
        LeagueLogo = leagueLogo;
    }

    public String getLeagueName() {
        return LeagueName;
    }

    public void setLeagueName(String leagueName) {
        LeagueName = leagueName;
    }

    public String getMatchTime() {
        return MatchTime;
    }

    public void setMatchTime(String matchTime) {
        MatchTime = matchTime;
    }

    public String getTeam1Logo() {
        return Team1Logo;
    }

    public void setTeam1Logo(String team1Logo) {
        Team1Logo = team1Logo;
    }

    public String getTeam1Name() {
        return Team1Name;
    }

    public void setTeam1Name(String team1Name) {
        Team1Name = team1Name;
    }

    public String getTeam2Logo() {
        return Team2Logo;
    }

    public void setTeam2Logo(String team2Logo) {
        Team2Logo = team2Logo;
    }

    public String getTeam2Name() {
        return Team2Name;
    }

    public void setTeam2Name(String team2Name) {
        Team2Name = team2Name;
    }

    public String getServerId() {
        return ServerId;
    }

    public void setServerId(String serverId) {
        ServerId = serverId;
    }
}
