/*
 * Plain holder for one stored user: an id, an account identifier and a nickname, set through the
 * constructor or setters and returned unchanged by the getters.
 */
package com.quanonor.dbmanager;

/** A stored user (greenDAO entity, table USER_BEAN). */
public class UserBean {

    /**
     * Boxed, so a bean built with the no-argument constructor has a null id.
     */
    private Long id;
    private String wx_user_id;
    private String nickname;

    public UserBean() {
    }

    public UserBean(Long id, String wx_user_id, String nickname) {
        this.id = id;
        this.wx_user_id = wx_user_id;
        this.nickname = nickname;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWx_user_id() {
        return wx_user_id;
    }

    public void setWx_user_id(String wx_user_id) {
        this.wx_user_id = wx_user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
