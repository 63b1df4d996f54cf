/*
 * Holds the player's role as five plain fields with getters and setters. Nothing is checked: null
 * ids and names are kept as given.
 */
package org.cocos2dx.javascript;

/**
 * The player's role, as script sets it through NativeBridge.setRoleInfo.
 */
public class Role {

    private String roleId;
    private String roleName;
    /**
     * Level, money and vip level are plain ints with no range check, so zero or negative values
     * are stored as they come.
     */
    private int roleLevel;
    private int money;
    private int vipLevel;

    public String getRoleId() { return roleId; }

    public void setRoleId(String roleId) { this.roleId = roleId; }

    public String getRoleName() { return roleName; }

    public void setRoleName(String roleName) { this.roleName = roleName; }

    public int getRoleLevel() { return roleLevel; }

    public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }

    public int getMoney() { return money; }

    public void setMoney(int money) { this.money = money; }

    public int getVipLevel() { return vipLevel; }

    public void setVipLevel(int vipLevel) { this.vipLevel = vipLevel; }
}
