/*
 * Holds one server entry as three strings: a name, a link and a player type, stored and returned
 * as given with no validation.
 */
package com.lorvalin.livechannlsarabic.Items;

public class Server {

    private String ServerName, ServerLink,PlayerType;

    public  Server(){}

    /**
     * The player type comes last, after name and link; no argument is checked for null.
     */
    public Server(String serverName, String serverLink,String playerType) {
        ServerName = serverName;
        ServerLink = serverLink;
        PlayerType=playerType;
    }

    public String getServerName() {
        return ServerName;
    }

    public void setServerName(String serverName) {
        ServerName = serverName;
    }

    public String getServerLink() {
        return ServerLink;
    }

    public void setServerLink(String serverLink) {
        ServerLink = serverLink;
    }

    public String getPlayerType() {
        return PlayerType;
    }

    public void setPlayerType(String playerType) {
        PlayerType = playerType;
    }
}
