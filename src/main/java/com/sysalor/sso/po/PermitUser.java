/*
 * Serializable bean for a logged-in user. It holds the account columns plus lists filled after
 * login: the supervised URL paths, and the URL, group and project rows this user may use. The row
 * lists hold maps keyed by column label, as the tests read them (group_name, project_name). It has
 * no logic of its own.
 */
package com.sysalor.sso.po;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 权限用户
 *
 */
public class PermitUser implements Serializable {

    private static final long serialVersionUID = 6562345863920636400L;

    private Integer userId;// 用户编号

    private String lname;// 登录名

    /**
     * ClientIT checks the remote user's lps against getMD5Str of the plain password, so this holds
     * the hex digest and not the password.
     */
    private String lps;// 密码(MD5)

    private Integer userType;// 用户类型

    /**
     * PermitServiceTest expects admin's list to contain /project/toQueryProject.htm after login.
     */
    private List<String> chekcedUrlList;// 受监管的URL

    /**
     * Serializing a PermitUser also serializes these lists, so every element and value in them
     * must be serializable.
     */
    private List<Map<String, Object>> urlList;// 有权限的URL

    private List<Map<String, Object>> groupList;// 所属分组

    private List<Map<String, Object>> projectList;// 可访问的项目

    public Integer getUserId() {
        return this.userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getLname() {
        return this.lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getLps() {
        return this.lps;
    }

    public void setLps(String lps) {
        this.lps = lps;
    }

    public Integer getUserType() {
        return this.userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public List<String> getChekcedUrlList() {
        return this.chekcedUrlList;
    }

    public void setChekcedUrlList(List<String> chekcedUrlList) {
        this.chekcedUrlList = chekcedUrlList;
    }

    public List<Map<String, Object>> getUrlList() {
        return this.urlList;
    }

    public void setUrlList(List<Map<String, Object>> urlList) {
        this.urlList = urlList;
    }

    public List<Map<String, Object>> getGroupList() {
        return this.groupList;
    }

    public void setGroupList(List<Map<String, Object>> groupList) {
        this.groupList = groupList;
    }

    public List<Map<String, Object>> getProjectList() {
        return this.projectList;
    }

    public void setProjectList(List<Map<String, Object>> projectList) {
        this.projectList = projectList;
    }

}
