package org.cocos2dx.javascript;

/**
 * The game server the player is on, as script sets it through NativeBridge.setServerInfo.
 */
public class Server {

    private String serverId;
    private String serverName;

    public String getServerId() { return serverId; }

    public void setServerId(String serverId) { this.serverId = serverId; }

    public String getServerName() { return serverName; }

    public void setServerName(String serverName) { this.serverName = serverName; }
}
