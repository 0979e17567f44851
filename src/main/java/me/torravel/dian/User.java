/*
 * Plain holder for one user's id, name, password and token as four nullable strings with getters
 * and setters and no validation; the password is kept exactly as given.
 */
package me.torravel.dian;

/**
 * Entity mapped to table user.
 * The logged-in user kept for auto login; LocalDataManager keeps one row at most.
 */
public class User {

    private String userid;
    private String username;
    private String password;
    private String token;

    public User() {
    }

    /**
     * Arguments follow the table's column order, which is the order the DAO passes row values in.
     */
    public User(String userid, String username, String password, String token) {
        this.userid = userid;
        this.username = username;
        this.password = password;
        this.token = token;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
